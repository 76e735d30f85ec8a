package com.norsalia.users.activitys;

import com.norsalia.users.base.PlainAct;

/**
 * 跑腿首页
 */
public class RunHomePageAct extends PlainAct {
}
