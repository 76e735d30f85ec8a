package com.norsalia.users.fragments.pintuan;

import com.norsalia.users.base.PlainAct;

/**
 * 拼团商品详情
 */
public class PintuanGoodsDetailAct extends PlainAct {
}
