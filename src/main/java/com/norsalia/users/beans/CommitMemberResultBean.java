/*
 * Describes the response to a membership order: the inherited resultcode and resultdesc carry the
 * status, and the nested result holds the new order's id and code.
 */
package com.norsalia.users.beans;

/**
 * 开通/续费超级会员下单的返回
 */
public class CommitMemberResultBean extends com.norsalia.users.beans.ResultBean {
    /**
     * This refers to the nested ResultBean below; the superclass is written with its full package
     * name because the two share a simple name.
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
        private String orderCode;   //订单编号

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
    }
}
