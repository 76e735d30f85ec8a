/*
 * Adds no fields to the parent status fields. It only nests GoodsDetailBean to scope the spec type
 * GoodsSkuBean.
 */
package com.norsalia.users.beans;

import java.io.Serializable;

/**
 * 外卖商品详情（只用到其规格）
 */
public class QueryGoodsDetailResult extends com.norsalia.users.beans.ResultBean {

    public static class GoodsDetailBean {

        /** 一个规格：名称和价格 */
        public static class GoodsSkuBean implements Serializable {
            /**
             * Serializable, so a chosen spec can be passed in an Intent extra; skuId identifies it
             * apart from the display name.
             */
            private String skuId;
            private String name;
            /**
             * Text, so "12.50" must be parsed before being added to a cart total.
             */
            private String price;

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
