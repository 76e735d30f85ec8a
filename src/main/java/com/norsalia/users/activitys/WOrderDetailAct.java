package com.norsalia.users.activitys;

import com.norsalia.users.base.PlainAct;

/**
 * 外卖订单详情
 */
public class WOrderDetailAct extends PlainAct {
}
