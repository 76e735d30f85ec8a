package com.norsalia.users.activitys;

import com.norsalia.users.base.PlainAct;

/**
 * 外卖首页
 */
public class WaimaiMainTabAct extends PlainAct {
}
