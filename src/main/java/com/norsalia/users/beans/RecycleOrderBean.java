/*
 * Holds one row of the recycling order list as five strings. Status and the free-gift mark are
 * codes kept as text.
 */
package com.norsalia.users.beans;

/**
 * 回收订单列表的一条
 */
public class RecycleOrderBean {
    private String orderId;
    /** 1 待上门 2 上门中 3 已完成 4 已取消 */
    private String status;
    /** 1 免费赠送 */
    private String isFree;
    /**
     * Shown with weight, which is also text; no unit is fixed here.
     */
    private String typeName;
    private String weight;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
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
}
