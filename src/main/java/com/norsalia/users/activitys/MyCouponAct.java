package com.norsalia.users.activitys;

import com.norsalia.users.base.PlainAct;

/**
 * 我的优惠券
 */
public class MyCouponAct extends PlainAct {
}
