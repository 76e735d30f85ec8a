package com.norsalia.users.activitys.taobao;

import com.norsalia.users.base.PlainAct;

/**
 * 我的粉丝
 */
public class MyFansAct extends PlainAct {
}
