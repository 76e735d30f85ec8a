package com.norsalia.users.activitys.tuangou;

import com.norsalia.users.base.PlainAct;

/**
 * 团购首页
 */
public class TMainAct extends PlainAct {
}
