/*
 * Holds only a goods name as a mutable string with getter and setter.
 */
package com.norsalia.users.beans;

/**
 * 评价的订单里的一件商品
 */
public class GoodBean {
    private String goodsName;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
