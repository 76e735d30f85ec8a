/*
 * Carries cart totals as three price strings plus an int item count. Nothing is computed here, so
 * whoever fills it must keep the prices consistent, for example originalPrice "35.00", price
 * "30.00" and lessPrice "5.00".
 */
package com.norsalia.users.beans;

/**
 * 购物车合计（价格、节省、原价、件数）
 */
public class SendPriceToShopCar {

    private String price;
    private String lessPrice;
    private String originalPrice;
    /**
     * An int that defaults to 0, which also stands for an empty cart.
     */
    private int num;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLessPrice() {
        return lessPrice;
    }

    public void setLessPrice(String lessPrice) {
        this.lessPrice = lessPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
