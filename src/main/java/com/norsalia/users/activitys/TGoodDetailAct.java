package com.norsalia.users.activitys;

import com.norsalia.users.base.PlainAct;

/**
 * 团购套餐详情
 */
public class TGoodDetailAct extends PlainAct {
}
