/*
 * Bundles one cart snapshot into an event: goods list, total item count, total amount as a double
 * and saved amount as text. All four are fixed at construction and exposed only through getters.
 */
package com.norsalia.users.event;

import com.norsalia.users.beans.YxGoodsSaveBean;

import java.util.ArrayList;

/**
 * 热卖榜购物车变化：购物车商品、总件数、总金额、已节省金额
 */
public class UpdateCartEvent {
    private ArrayList<YxGoodsSaveBean> beans;
    private int totalNum;
    private double totalAmount;
    private String discountAmount;

    public UpdateCartEvent(ArrayList<YxGoodsSaveBean> beans, int totalNum, double totalAmount, String discountAmount) {
        // The caller's list reference is stored, not copied, so later changes to that list show
        // through getBeans.
        this.beans = beans;
        this.totalNum = totalNum;
        this.totalAmount = totalAmount;
        this.discountAmount = discountAmount;
    }

    public ArrayList<YxGoodsSaveBean> getBeans() {
        return beans;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }
}
