/*
 * Only nests empty static classes, giving the spec type a name without any fields.
 */
package com.norsalia.users.beans;

/**
 * 拼团商品详情（选数量弹窗只用到规格的类型）
 */
public class PGoodsDetailResult {

    public static class PGoodsDetailBean {

        public static class GoodsInfoBean {

            public static class SpecListBean {
            }
        }
    }
}
