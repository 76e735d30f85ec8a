/*
 * A field-less type, so an instance carries no data beyond its class.
 */
package com.norsalia.users.beans;

public class DeleteShopCarShixiaoGoodsBean {

    //清空失效商品
    public DeleteShopCarShixiaoGoodsBean() {
    }
}
