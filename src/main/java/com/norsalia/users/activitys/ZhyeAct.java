package com.norsalia.users.activitys;

import com.norsalia.users.base.PlainAct;

/**
 * 账户余额
 */
public class ZhyeAct extends PlainAct {
}
