/*
 * Response wrapper for one item's detail page, nested as wrapper → ResultBean → GoodsInfoBean.
 * Only GoodsInfoBean implements Serializable, so that is the level that can go through Java
 * serialization on its own, while the outer objects cannot. Its fields overlap YxGoodsListBean's,
 * but the two classes are unrelated types. A detail object therefore cannot be cast to a list
 * item; values have to be copied field by field, and there is no goodsImg, only a pictureList.
 */
package com.norsalia.users.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 优选商品详情
 */
public class YGoodsDetailResult extends com.norsalia.users.beans.ResultBean {

    /**
     * The simple name ResultBean resolves to the nested class below, not the fully qualified
     * superclass.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * This is null until it is set, so getResult().getGoodsInfo() can return null even when
         * getResult() does not.
         */
        private GoodsInfoBean goodsInfo;

        public GoodsInfoBean getGoodsInfo() {
            return goodsInfo;
        }

        public void setGoodsInfo(GoodsInfoBean goodsInfo) {
            this.goodsInfo = goodsInfo;
        }

        /**
         * Serializing an instance succeeds only if the List stored in pictureList is itself
         * serializable, because Java serialization walks every non-transient field.
         */
        public static class GoodsInfoBean implements Serializable {
            private String goodsId;
            private String goodsName;
            private String goodsSpec;
            private String price;
            private String originalPrice;
            /**
             * This field is meant to be read together with isSeckill. Both are text, so the choice
             * between price and seckillPrice rests on a string comparison of isSeckill.
             */
            private String seckillPrice;
            private String isSeckill;
            /**
             * Stock, the for-sale flag, the purchase limit and the sales count are all kept as
             * text; parse them before any numeric check, because parsing null throws.
             */
            private String qty;
            private String isForSale;
            private String limitedNumber;
            private String saleNum;
            /**
             * The list is returned by reference with no copy and may be null or empty when no
             * pictures were supplied.
             */
            private List<String> pictureList;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsSpec() {
                return goodsSpec;
            }

            public void setGoodsSpec(String goodsSpec) {
                this.goodsSpec = goodsSpec;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public String getSeckillPrice() {
                return seckillPrice;
            }

            public void setSeckillPrice(String seckillPrice) {
                this.seckillPrice = seckillPrice;
            }

            public String getIsSeckill() {
                return isSeckill;
            }

            public void setIsSeckill(String isSeckill) {
                this.isSeckill = isSeckill;
            }

            public String getQty() {
                return qty;
            }

            public void setQty(String qty) {
                this.qty = qty;
            }

            public String getIsForSale() {
                return isForSale;
            }

            public void setIsForSale(String isForSale) {
                this.isForSale = isForSale;
            }

            public String getLimitedNumber() {
                return limitedNumber;
            }

            public void setLimitedNumber(String limitedNumber) {
                this.limitedNumber = limitedNumber;
            }

            public String getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(String saleNum) {
                this.saleNum = saleNum;
            }

            public List<String> getPictureList() {
                return pictureList;
            }

            public void setPictureList(List<String> pictureList) {
                this.pictureList = pictureList;
            }
        }
    }
}
