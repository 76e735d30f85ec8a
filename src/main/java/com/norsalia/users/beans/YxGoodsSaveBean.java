/*
 * One row of the local community-pick cart, Serializable so a list of rows can go into a Bundle.
 * The count and prices are kept as strings, which readers parse.
 */
package com.norsalia.users.beans;

import java.io.Serializable;

/**
 * 优选购物车本地保存的商品（购物车表的一行）
 */
public class YxGoodsSaveBean implements Serializable {
    private String goodsId;
    /**
     * Decimal quantity text; the detail screen and HotListFragment read it with Integer.parseInt.
     */
    private String num;
    /**
     * Unit price text as stored in the cart; the misspelled name is used by both accessors.
     */
    private String goodsPirce;
    private String goodsOriginalPrice;
    /**
     * Cart kind; the detail screen and hot list both use 0.
     */
    private int goodsType;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getGoodsPirce() {
        return goodsPirce;
    }

    public void setGoodsPirce(String goodsPirce) {
        this.goodsPirce = goodsPirce;
    }

    public String getGoodsOriginalPrice() {
        return goodsOriginalPrice;
    }

    public void setGoodsOriginalPrice(String goodsOriginalPrice) {
        this.goodsOriginalPrice = goodsOriginalPrice;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }
}
