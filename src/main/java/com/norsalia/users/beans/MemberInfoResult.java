/*
 * Holds a member-status response as serializable data: an outer object, extending the package's
 * base result type, carries one nested object whose string fields report membership, coupon
 * availability and amounts, a returned id and an activity id. Values are only stored and returned
 * through plain getters and setters, with no checks or conversion.
 */
package com.norsalia.users.beans;

import java.io.Serializable;

/**
 * The superclass is named by its full package path because inside this class the plain name
 * ResultBean refers to the nested class below.
 */
public class MemberInfoResult extends com.norsalia.users.beans.ResultBean implements Serializable {
    /**
     * Stays null until setResult is called; the getter returns whatever was last set.
     */
    private ResultBean result;

    public MemberInfoResult.ResultBean getResult() {
        return result;
    }

    public void setResult(MemberInfoResult.ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {

    /**
     * 1	是否是会员（0不是、1是）
     是否有商家优惠券（0否、1是）	hasShopCoupon
     是否有平台优惠券（0否、1是）	hasMemberCoupon
     平台优惠券额度（单位：元）	memberCouponAmount
     商家优惠券额度（单位：元）	shopCouponAmount
     关注或取消返回的ID	getId
     开通会员获得的活动ID	activityId
     * */

        String isMember;
        /**
         * These fields have package access, so same-package code can read or write them without
         * the accessors.
         */
        String hasShopCoupon;
        String hasMemberCoupon;
        /**
         * Amounts are kept as text, so a caller must parse them before comparing or adding them.
         */
        String memberCouponAmount;
        String shopCouponAmount;
        String getId;
        String activityId;

        public String getIsMember() {
            return isMember;
        }

        public void setIsMember(String isMember) {
            this.isMember = isMember;
        }

        public String getHasShopCoupon() {
            return hasShopCoupon;
        }

        public void setHasShopCoupon(String hasShopCoupon) {
            this.hasShopCoupon = hasShopCoupon;
        }

        public String getHasMemberCoupon() {
            return hasMemberCoupon;
        }

        public void setHasMemberCoupon(String hasMemberCoupon) {
            this.hasMemberCoupon = hasMemberCoupon;
        }

        public String getMemberCouponAmount() {
            return memberCouponAmount;
        }

        public void setMemberCouponAmount(String memberCouponAmount) {
            this.memberCouponAmount = memberCouponAmount;
        }

        public String getShopCouponAmount() {
            return shopCouponAmount;
        }

        public void setShopCouponAmount(String shopCouponAmount) {
            this.shopCouponAmount = shopCouponAmount;
        }

        public String getGetId() {
            return getId;
        }

        public void setGetId(String getId) {
            this.getId = getId;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }
    }

}
