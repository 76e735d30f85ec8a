/*
 * Wraps a single YxGoodsListBean under its own type; the only constructor takes the item, and the
 * setter can later replace it.
 */
package com.norsalia.users.beans;

public class YxAddClickBean {
    private YxGoodsListBean yxGoodsListBean;

    public YxAddClickBean(YxGoodsListBean yxGoodsListBean) {
        this.yxGoodsListBean = yxGoodsListBean;
    }

    public YxGoodsListBean getYxGoodsListBean() {
        return yxGoodsListBean;
    }

    public void setYxGoodsListBean(YxGoodsListBean yxGoodsListBean) {
        this.yxGoodsListBean = yxGoodsListBean;
    }
}
