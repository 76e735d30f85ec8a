package com.norsalia.users.activitys;

import com.norsalia.users.base.PlainAct;

/**
 * 跑腿订单详情
 */
public class RunOrderInfoAct extends PlainAct {
}
