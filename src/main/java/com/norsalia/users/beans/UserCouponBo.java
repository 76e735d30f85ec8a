/*
 * Plain mutable bean describing one selectable coupon at checkout; it holds no logic or checks.
 * Every field starts null and changes only through its own setter. Amounts and flags are Strings,
 * so callers parse and compare them themselves.
 */
package com.norsalia.users.beans;

import java.util.List;

/**
 * 下单时可选的一张券：种类（3 超级会员红包，4 店铺红包，5 可用会员红包兑换的店铺红包，其他为平台券）、金额、门槛、
 * 是否可用（1）及不可用的原因、限品类、限手机号、有效期、店铺；兑换时用掉的会员红包金额
 */
public class UserCouponBo {
    private String userGetId;
    /**
     * The type code is text, so "3" and "03" differ under equals and only the exact digits match
     * the codes listed in the class comment.
     */
    private String couponType;
    private String couponName;
    /**
     * Both this amount and thresholdAmount are text; Double.parseDouble throws
     * NullPointerException on null and NumberFormatException on non-numeric text, so parse with
     * care.
     */
    private String amount;
    private String thresholdAmount;
    /**
     * The flag is text: a test such as "1".equals(available) treats null and every other value as
     * not available.
     */
    private String available;
    /**
     * The getter and setter pass the same list reference with no copy, so changes made through
     * either one show up here; the field is null until it is set.
     */
    private List<String> unavailableReasons;
    private String limitCategory;
    private String limitPhone;
    private String timeDesc;
    private String shopName;
    /**
     * Kept as text like the other amounts, and null until setMemberAmount is called.
     */
    private String memberAmount;

    public String getUserGetId() {
        return userGetId;
    }

    public void setUserGetId(String userGetId) {
        this.userGetId = userGetId;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getThresholdAmount() {
        return thresholdAmount;
    }

    public void setThresholdAmount(String thresholdAmount) {
        this.thresholdAmount = thresholdAmount;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public List<String> getUnavailableReasons() {
        return unavailableReasons;
    }

    public void setUnavailableReasons(List<String> unavailableReasons) {
        this.unavailableReasons = unavailableReasons;
    }

    public String getLimitCategory() {
        return limitCategory;
    }

    public void setLimitCategory(String limitCategory) {
        this.limitCategory = limitCategory;
    }

    public String getLimitPhone() {
        return limitPhone;
    }

    public void setLimitPhone(String limitPhone) {
        this.limitPhone = limitPhone;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getMemberAmount() {
        return memberAmount;
    }

    public void setMemberAmount(String memberAmount) {
        this.memberAmount = memberAmount;
    }
}
