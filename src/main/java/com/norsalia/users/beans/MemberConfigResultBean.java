/*
 * Models the member configuration reply: the outer class extends the shared base ResultBean and
 * adds a result object holding the member settings, which in turn holds a list of coupons. The
 * nested types are plain getters and setters with no checks. Every value, including the 0/1 flags
 * and the amounts, is stored as a String, so callers compare or parse the text themselves.
 */
package com.norsalia.users.beans;

import java.util.List;

/**
 * The superclass is written fully qualified because, inside this class, the simple name ResultBean
 * means the nested class declared below, which shadows the package-level one.
 */
public class MemberConfigResultBean extends com.norsalia.users.beans.ResultBean {


    /**
     * result : {"id":"309290036437229568","monthAmount":"100","subsidyRatioXt":"100","subsidyRatioCity":"100","couponCountPerXday":"3","couponAmountPerXday":"100","memberCouponMsg":"测试一下","isMember":1,"isOpenMember":1,"memberEndTime":"2021-08-01","isCityOpenMember":1,"singleAmount":"100","rebatePic":"123","coupons":[{"id":"8","amount":"35","status":0},{"id":"4","amount":"22","status":1}]}
     */

    private ResultBean result;

    /**
     * Returns the nested settings object, not the outer base type, and returns null until
     * setResult is called.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Declared static, so it is created without an outer instance. Its name repeats the
     * superclass's simple name, which is why references to that base need the full name.
     */
    public static class ResultBean {
        /**
         * id : 309290036437229568
         * monthAmount : 100
         * subsidyRatioXt : 100
         * subsidyRatioCity : 100
         * couponCountPerXday : 3
         * couponAmountPerXday : 100
         * memberCouponMsg : 测试一下
         * isMember : 1
         * isOpenMember : 1
         * memberEndTime : 2021-08-01
         * isCityOpenMember : 1
         * singleAmount : 100
         * rebatePic : 123
         * coupons : [{"id":"8","amount":"35","status":0},{"id":"4","amount":"22","status":1}]
         */

        private String id;
        /**
         * monthAmount, singleAmount and the subsidy ratios are numbers held as text, as the
         * sample's "100" shows, so parse them before computing.
         */
        private String monthAmount;
        private String subsidyRatioXt;
        private String subsidyRatioCity;
        private String couponCountPerXday;     //购买时，每天可以送的优惠券数量
        private String couponAmountPerXday;    //购买时，每天可以送的优惠券额度（单位元）
        private String memberCouponMsg;
        /**
         * isMember, isOpenMember and isCityOpenMember are strings, so a check reads
         * "1".equals(getIsMember()) rather than comparing an int.
         */
        private String isMember;    //是否为此商城的会员（0否1是）
        private String isOpenMember;    //是否开启会员功能
        /**
         * Stays as the raw date text, in the sample's yyyy-MM-dd shape. No parsing happens in this
         * class.
         */
        private String memberEndTime;
        private String isCityOpenMember;
        private String singleAmount;
        private String rebatePic;
        /**
         * Null until set. The getter returns the stored list itself rather than a copy.
         */
        private List<CouponsBean> coupons;

        public String getRebatePic() {
            return rebatePic;
        }

        public void setRebatePic(String rebatePic) {
            this.rebatePic = rebatePic;
        }

        public String getSingleAmount() {
            return singleAmount;
        }

        public void setSingleAmount(String singleAmount) {
            this.singleAmount = singleAmount;
        }

        public String getIsCityOpenMember() {
            return isCityOpenMember;
        }

        public void setIsCityOpenMember(String isCityOpenMember) {
            this.isCityOpenMember = isCityOpenMember;
        }

        public String getMemberEndTime() {
            return memberEndTime;
        }

        public void setMemberEndTime(String memberEndTime) {
            this.memberEndTime = memberEndTime;
        }

        public String getMemberCouponMsg() {
            return memberCouponMsg;
        }

        public void setMemberCouponMsg(String memberCouponMsg) {
            this.memberCouponMsg = memberCouponMsg;
        }

        public String getIsMember() {
            return isMember;
        }

        public void setIsMember(String isMember) {
            this.isMember = isMember;
        }

        public String getIsOpenMember() {
            return isOpenMember;
        }

        public void setIsOpenMember(String isOpenMember) {
            this.isOpenMember = isOpenMember;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMonthAmount() {
            return monthAmount;
        }

        public void setMonthAmount(String monthAmount) {
            this.monthAmount = monthAmount;
        }

        public String getSubsidyRatioXt() {
            return subsidyRatioXt;
        }

        public void setSubsidyRatioXt(String subsidyRatioXt) {
            this.subsidyRatioXt = subsidyRatioXt;
        }

        public String getSubsidyRatioCity() {
            return subsidyRatioCity;
        }

        public void setSubsidyRatioCity(String subsidyRatioCity) {
            this.subsidyRatioCity = subsidyRatioCity;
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

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        /**
         * One coupon entry. In the sample, status takes the values 0 and 1, and this class
         * attaches no meaning to either.
         */
        public static class CouponsBean {
            /**
             * id : 8
             * amount : 35
             * status : 0
             */

            private String id;
            private String amount;
            /**
             * Stored as a String even though the sample gives a bare number, so status checks
             * compare text such as "0".
             */
            private String status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
