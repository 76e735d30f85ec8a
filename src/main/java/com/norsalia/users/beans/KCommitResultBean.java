/*
 * Keeps status and order as public fields with no accessors and does not extend the shared
 * ResultBean.
 */
package com.norsalia.users.beans;

/**
 * 下单返回：resultcode "0" 成功，"1002" 配送费变化；result 为订单
 */
public class KCommitResultBean {
    public String resultcode;
    public String resultdesc;
    public ResultBean result;

    public static class ResultBean {
        public String orderId;
        public String orderCode;
    }
}
