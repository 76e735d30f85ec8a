/*
 * Holds one group-buy product as fourteen string fields with plain accessors. Counts, prices,
 * flags, distance and the countdown all stay text, so callers must parse them before comparing or
 * counting, and any field can be null when unset.
 */
package com.norsalia.users.beans;

/**
 * 拼团商品：分享赚、已售/已拼件数、几人拼、距离（米）、拼团价和单买价、积分/精选/券标记、自取或到店（1/2）、剩余秒数
 */
public class PintuanGoodsBean {
    private String goodId;
    private String goodName;
    private String goodPicture;
    private String shareAmount;
    /**
     * Text; "120" must go through Integer.parseInt, which throws on null or non-digit input.
     */
    private String quantity;
    private String groupNumber;
    /**
     * Meters as text; for example "1500" parses to 1500 and can then be shown as 1.5 km.
     */
    private String distance;
    /**
     * Both prices are strings, so showing a saving needs parsing; for example "9.90" against
     * "12.90" gives 3.00, and BigDecimal avoids double rounding.
     */
    private String groupPrice;
    private String singlePrice;
    /**
     * isIntegral, isSelect and isCoupon are text flags; nothing here interprets them, so compare
     * with equals.
     */
    private String isIntegral;
    private String isSelect;
    private String isCoupon;
    /**
     * Compare with "1".equals(isPickup) rather than ==, since == on strings tests identity.
     */
    private String isPickup;
    /**
     * Seconds as text; for example "3661" parses to 3661, which is 1 h 1 min 1 s for a countdown.
     */
    private String remainTime;

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodPicture() {
        return goodPicture;
    }

    public void setGoodPicture(String goodPicture) {
        this.goodPicture = goodPicture;
    }

    public String getShareAmount() {
        return shareAmount;
    }

    public void setShareAmount(String shareAmount) {
        this.shareAmount = shareAmount;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public String getIsIntegral() {
        return isIntegral;
    }

    public void setIsIntegral(String isIntegral) {
        this.isIntegral = isIntegral;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(String isCoupon) {
        this.isCoupon = isCoupon;
    }

    public String getIsPickup() {
        return isPickup;
    }

    public void setIsPickup(String isPickup) {
        this.isPickup = isPickup;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }
}
