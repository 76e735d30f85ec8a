package com.norsalia.users.activitys;

import com.norsalia.users.base.PlainAct;

/**
 * 团购订单详情
 */
public class TOrderDetailAct extends PlainAct {
}
