/*
 * Holds one response payload about invitations and rebates. The outer class extends the package's
 * top-level ResultBean and carries a nested ResultBean as its result. Callers fill it through the
 * setters and read it back through matching getters. No method computes or checks anything, so
 * every value comes out exactly as it went in.
 */
package com.norsalia.users.beans;

import java.util.List;

/**
 * The superclass is named in full because, inside this class, the bare name ResultBean resolves to
 * the nested class below.
 */
public class NumberRecordResultBean extends com.norsalia.users.beans.ResultBean {
    /**
     * Stays null until setResult is called, so check it before reading nested fields.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Apart from inviteCount, every field is a String, even where its comment gives a number or a
     * code such as 1 or 2. Readers must compare or parse the text and handle null themselves.
     */
    public static class ResultBean {
        private String phone;//String	当前登录用户手机号
        private String couponCountPerXday;//	优惠券发放张数
        private String couponAmountPerXday;//	优惠券发放面额
        private String fixedRebate;//	固定返利
        private String linearRebate;//	线性返利
        private String rebateType;//	返利类型 1:固定	2线性
        private String isRebate;//	当前用户是否可以领取返利(可以-1/不可以-2)
        private String rebateAmounts;//	返利金额
        /**
         * Being an int, this reads as 0 when never set, which cannot be told apart from a real
         * count of zero.
         */
        private int inviteCount;//	邀请人数
        /**
         * Null until set. The setter keeps the passed list itself, so later changes to that list
         * show through the getter.
         */
        private List<NumberRecordBean> inviteRecodeList;
        private String sendUserId;

        public String getSendUserId() {
            return sendUserId;
        }

        public void setSendUserId(String sendUserId) {
            this.sendUserId = sendUserId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCouponCountPerXday() {
            return couponCountPerXday;
        }

        public void setCouponCountPerXday(String couponCountPerXday) {
            this.couponCountPerXday = couponCountPerXday;
        }

        public String getCouponAmountPerXday() {
            return couponAmountPerXday;
        }

        public void setCouponAmountPerXday(String couponAmountPerXday) {
            this.couponAmountPerXday = couponAmountPerXday;
        }

        public String getFixedRebate() {
            return fixedRebate;
        }

        public void setFixedRebate(String fixedRebate) {
            this.fixedRebate = fixedRebate;
        }

        public String getLinearRebate() {
            return linearRebate;
        }

        public void setLinearRebate(String linearRebate) {
            this.linearRebate = linearRebate;
        }

        public String getRebateType() {
            return rebateType;
        }

        public void setRebateType(String rebateType) {
            this.rebateType = rebateType;
        }

        public int getInviteCount() {
            return inviteCount;
        }

        public void setInviteCount(int inviteCount) {
            this.inviteCount = inviteCount;
        }

        public String getIsRebate() {
            return isRebate;
        }

        public void setIsRebate(String isRebate) {
            this.isRebate = isRebate;
        }

        public String getRebateAmounts() {
            return rebateAmounts;
        }

        public void setRebateAmounts(String rebateAmounts) {
            this.rebateAmounts = rebateAmounts;
        }

        public List<NumberRecordBean> getInviteRecodeList() {
            return inviteRecodeList;
        }

        public void setInviteRecodeList(List<NumberRecordBean> inviteRecodeList) {
            this.inviteRecodeList = inviteRecodeList;
        }
    }

}
