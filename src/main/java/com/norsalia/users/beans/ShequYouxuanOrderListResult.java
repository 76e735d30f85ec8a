/*
 * Models one page of selection orders: the parent status plus a result with count and a list of
 * YouXuanOrderBean rows. Each row keeps ids, shop, goods summary, amount, status codes and pickup
 * data as strings. Numbers, codes and coordinates must therefore be parsed or compared with equals
 * before use.
 */
package com.norsalia.users.beans;

import java.util.List;

/**
 * 优选订单列表，count 为总页数
 */
public class ShequYouxuanOrderListResult extends com.norsalia.users.beans.ResultBean {

    /**
     * Typed as the nested ResultBean, which is why the superclass is written with its full package
     * name.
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
         * Total pages as an int; it defaults to 0 when absent, so paging stops at once, and for
         * example page 2 of count 2 is the last page.
         */
        private int count;
        /**
         * Null until set; check it before appending a page to an existing list.
         */
        private List<YouXuanOrderBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<YouXuanOrderBean> getList() {
            return list;
        }

        public void setList(List<YouXuanOrderBean> list) {
            this.list = list;
        }

        /**
         * One order row; every field is a string and can be null when the response omits it.
         */
        public static class YouXuanOrderBean {
            private String orderId;
            private String orderCode;
            private String shopName;
            /**
             * Text; "3" must go through Integer.parseInt before counting the goods beyond
             * firstGoodsName.
             */
            private String goodsCount;
            private String firstGoodsName;
            /**
             * Text, for example "25.80"; parse with BigDecimal before summing orders to avoid
             * double rounding.
             */
            private String totalAmount;
            /**
             * orderStatus, dispatchMode and isEvaluate are codes kept as text; compare them with
             * equals, since == tests identity.
             */
            private String orderStatus;
            private String dispatchMode;
            private String isEvaluate;
            /**
             * Kept as text so leading zeros in a code such as "0042" survive.
             */
            private String pickupCode;
            /**
             * Longitude and latitude are separate strings in that order; parse each with
             * Double.parseDouble, for example "116.40" and "39.90", before building a map point,
             * and watch for swapped arguments since both are plain doubles.
             */
            private String pickupLongitude;
            private String pickupLatitude;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getGoodsCount() {
                return goodsCount;
            }

            public void setGoodsCount(String goodsCount) {
                this.goodsCount = goodsCount;
            }

            public String getFirstGoodsName() {
                return firstGoodsName;
            }

            public void setFirstGoodsName(String firstGoodsName) {
                this.firstGoodsName = firstGoodsName;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getDispatchMode() {
                return dispatchMode;
            }

            public void setDispatchMode(String dispatchMode) {
                this.dispatchMode = dispatchMode;
            }

            public String getIsEvaluate() {
                return isEvaluate;
            }

            public void setIsEvaluate(String isEvaluate) {
                this.isEvaluate = isEvaluate;
            }

            public String getPickupCode() {
                return pickupCode;
            }

            public void setPickupCode(String pickupCode) {
                this.pickupCode = pickupCode;
            }

            public String getPickupLongitude() {
                return pickupLongitude;
            }

            public void setPickupLongitude(String pickupLongitude) {
                this.pickupLongitude = pickupLongitude;
            }

            public String getPickupLatitude() {
                return pickupLatitude;
            }

            public void setPickupLatitude(String pickupLatitude) {
                this.pickupLatitude = pickupLatitude;
            }
        }
    }
}
