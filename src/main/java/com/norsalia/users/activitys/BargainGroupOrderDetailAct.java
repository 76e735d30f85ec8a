package com.norsalia.users.activitys;

import com.norsalia.users.base.PlainAct;

/**
 * 砍价订单详情
 */
public class BargainGroupOrderDetailAct extends PlainAct {
}
