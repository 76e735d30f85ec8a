/*
 * Holds exactly one YxGoodsListBean with the same shape as YxAddClickBean, so only the class type
 * tells the two apart.
 */
package com.norsalia.users.beans;

public class YxMinusClickBean {
    private YxGoodsListBean yxGoodsListBean;

    public YxMinusClickBean(YxGoodsListBean yxGoodsListBean) {
        this.yxGoodsListBean = yxGoodsListBean;
    }

    public YxGoodsListBean getYxGoodsListBean() {
        return yxGoodsListBean;
    }

    public void setYxGoodsListBean(YxGoodsListBean yxGoodsListBean) {
        this.yxGoodsListBean = yxGoodsListBean;
    }
}
