/*
 * Models one recycling order's detail as the parent status plus a nested result of thirteen string
 * fields. Status, canceller and free-gift mark are codes kept as text, and both times are stored
 * unparsed. The same shape comes back whether the order is fetched or newly booked, so callers
 * read it the same way in both cases.
 */
package com.norsalia.users.beans;

/**
 * 回收订单详情（预约成功时也返回新订单）
 */
public class RecycleOrderDetailResultBean extends com.norsalia.users.beans.ResultBean {

    /**
     * Typed as the nested ResultBean, which is why the superclass is named with its full package.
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
         * orderId and orderCode are separate strings, so code must keep track of which one a later
         * request expects.
         */
        private String orderId;
        private String orderCode;
        /**
         * typeId and typeName are stored apart and nothing here keeps them consistent.
         */
        private String typeId;
        private String typeName;
        /**
         * Text with no unit fixed here; parse before any arithmetic.
         */
        private String weight;
        /** 上门时间 */
        private String selectTime;
        /** 上门地址 */
        private String sendAddress;
        /** 联系人 */
        private String sendName;
        /**
         * Kept as text so leading zeros and symbols in the number survive.
         */
        private String sendPhone;
        /** 下单时间 */
        private String addTime;
        /** 1 待上门 2 上门中 3 已完成 4 已取消 */
        private String status;
        /** 取消方，2 为平台 */
        private String cancleOperator;
        /** 1 免费赠送 */
        private String isFree;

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

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getSelectTime() {
            return selectTime;
        }

        public void setSelectTime(String selectTime) {
            this.selectTime = selectTime;
        }

        public String getSendAddress() {
            return sendAddress;
        }

        public void setSendAddress(String sendAddress) {
            this.sendAddress = sendAddress;
        }

        public String getSendName() {
            return sendName;
        }

        public void setSendName(String sendName) {
            this.sendName = sendName;
        }

        public String getSendPhone() {
            return sendPhone;
        }

        public void setSendPhone(String sendPhone) {
            this.sendPhone = sendPhone;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        /**
         * Returns the raw code; compare with equals against "1" to "4", since a null or unexpected
         * value matches none of them.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Raw text as received; only "2" has a meaning documented here, and every other value
         * falls through to the caller's default.
         */
        public String getCancleOperator() {
            return cancleOperator;
        }

        public void setCancleOperator(String cancleOperator) {
            this.cancleOperator = cancleOperator;
        }

        /**
         * Raw text; a null or any value other than "1" does not match the free case.
         */
        public String getIsFree() {
            return isFree;
        }

        public void setIsFree(String isFree) {
            this.isFree = isFree;
        }
    }
}
