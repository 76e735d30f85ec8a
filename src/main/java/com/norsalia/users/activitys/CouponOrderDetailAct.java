package com.norsalia.users.activitys;

import com.norsalia.users.base.PlainAct;

/**
 * 优惠券订单详情
 */
public class CouponOrderDetailAct extends PlainAct {
}
