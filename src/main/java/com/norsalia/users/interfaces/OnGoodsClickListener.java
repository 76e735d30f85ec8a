/*
 * Callback contract through which a goods list reports four kinds of taps, each with the item and
 * an isProcess flag.
 */
package com.norsalia.users.interfaces;

import com.norsalia.users.beans.GoodsBean;

/**
 * 外卖店铺商品的点击：商品、选规格、加、减
 */
public interface OnGoodsClickListener {
    void onGoodsClick(GoodsBean bean, boolean isProcess);

    void onChooseSpecClick(GoodsBean bean, boolean isProcess);

    void onAddClick(GoodsBean bean, boolean isProcess);

    void onMinusClick(GoodsBean bean, boolean isProcess);
}
