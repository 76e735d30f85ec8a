package com.norsalia.users.activitys;

import com.norsalia.users.base.PlainAct;

/**
 * 我的发布
 */
public class MyPublicAct extends PlainAct {
}
