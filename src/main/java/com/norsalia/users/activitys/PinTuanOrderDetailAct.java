package com.norsalia.users.activitys;

import com.norsalia.users.base.PlainAct;

/**
 * 拼团订单详情
 */
public class PinTuanOrderDetailAct extends PlainAct {
}
