package com.norsalia.users.activitys;

import com.norsalia.users.base.PlainAct;

/**
 * 团购店铺详情
 */
public class TShopDetailAct extends PlainAct {
}
