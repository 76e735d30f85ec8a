package com.norsalia.users.activitys;

import com.norsalia.users.base.PlainAct;

/**
 * 外卖店铺
 */
public class WShopAct extends PlainAct {
}
