/*
 * Carries a list of YxGoodsListBean entries for deleting cart goods. The constructor and setter
 * keep the given list reference as is, without copying.
 */
package com.norsalia.users.beans;

import java.util.List;

public class DeleteShopCarGoodsBean {
    private List<YxGoodsListBean> yxGoodsListBean;

    public DeleteShopCarGoodsBean(List<YxGoodsListBean> yxGoodsListBean) {
        this.yxGoodsListBean = yxGoodsListBean;
    }

    public List<YxGoodsListBean> getYxGoodsListBean() {
        return yxGoodsListBean;
    }

    public void setYxGoodsListBean(List<YxGoodsListBean> yxGoodsListBean) {
        this.yxGoodsListBean = yxGoodsListBean;
    }
}
