/*
 * Response wrapper for one order's full record. The record covers status codes, pickup or delivery
 * details, contact details, money fields, a remaining-payment countdown and the ordered goods. The
 * money values are stored as received, and nothing here checks that totalAmount matches
 * goodsAmount, discountAmount and freight. Status, mode and flag fields are Strings, so branching
 * on them means exact text comparison. The goods reuse YxGoodsListBean, where its quantity and
 * goodsAmount fields carry the per-line values.
 */
package com.norsalia.users.beans;

import java.util.List;

/**
 * 优选订单详情
 */
public class YxOrderDetailResult extends com.norsalia.users.beans.ResultBean {

    /**
     * ResultBean here names the nested class, which hides the fully qualified superclass of the
     * same simple name.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String orderId;
        private String orderCode;
        /**
         * Status, dispatch mode and evaluation flag are text codes, and none of their values are
         * defined in this class. Compare them with equals, never with ==, because == on Strings
         * tests identity.
         */
        private String orderStatus;
        private String dispatchMode;
        private String isEvaluate;
        /**
         * The pickup code and pickup time are only filled when the server sends them; they stay
         * null otherwise.
         */
        private String pickupCode;
        private String canPickTime;
        private String shopName;
        private String shopAddress;
        /**
         * The contact names, phones and address are plain Strings with no format check.
         */
        private String leaderName;
        private String leaderPhone;
        private String cneeName;
        private String cneeTel;
        private String cneeAddress;
        private String addTime;
        private String serviceRemark;
        /**
         * Amounts are text. Parse each one before summing, because adding Strings concatenates
         * them: "10" + "2" gives "102", not 12.
         */
        private String goodsAmount;
        private String discountAmount;
        private String freight;
        /**
         * Stored as received rather than derived from the three amounts above, so it can be shown
         * directly without recomputing it.
         */
        private String totalAmount;
        /**
         * This is an int with no unit given here. It is 0 when it is never set, which a countdown
         * would read as already expired.
         */
        private int payRemainTime;
        /**
         * Each line reuses YxGoodsListBean, so the lines start with checked true and num 0 unless
         * those are set.
         */
        private List<YxGoodsListBean> goodsList;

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

        public String getCanPickTime() {
            return canPickTime;
        }

        public void setCanPickTime(String canPickTime) {
            this.canPickTime = canPickTime;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public String getLeaderName() {
            return leaderName;
        }

        public void setLeaderName(String leaderName) {
            this.leaderName = leaderName;
        }

        public String getLeaderPhone() {
            return leaderPhone;
        }

        public void setLeaderPhone(String leaderPhone) {
            this.leaderPhone = leaderPhone;
        }

        public String getCneeName() {
            return cneeName;
        }

        public void setCneeName(String cneeName) {
            this.cneeName = cneeName;
        }

        public String getCneeTel() {
            return cneeTel;
        }

        public void setCneeTel(String cneeTel) {
            this.cneeTel = cneeTel;
        }

        public String getCneeAddress() {
            return cneeAddress;
        }

        public void setCneeAddress(String cneeAddress) {
            this.cneeAddress = cneeAddress;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getServiceRemark() {
            return serviceRemark;
        }

        public void setServiceRemark(String serviceRemark) {
            this.serviceRemark = serviceRemark;
        }

        public String getGoodsAmount() {
            return goodsAmount;
        }

        public void setGoodsAmount(String goodsAmount) {
            this.goodsAmount = goodsAmount;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getPayRemainTime() {
            return payRemainTime;
        }

        public void setPayRemainTime(int payRemainTime) {
            this.payRemainTime = payRemainTime;
        }

        public List<YxGoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<YxGoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }
    }
}
