/*
 * Response wrapper that returns fresh YxGoodsListBean records for items already in the cart.
 */
package com.norsalia.users.beans;

import java.util.List;

/**
 * 优选购物车商品的最新信息
 */
public class YouXuanGoodResultBean extends com.norsalia.users.beans.ResultBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Elements compare equal by goodsId alone, so list.indexOf(cartItem) finds the refreshed
         * record for a cart item even though the two are separate objects.
         */
        private List<YxGoodsListBean> list;

        public List<YxGoodsListBean> getList() {
            return list;
        }

        public void setList(List<YxGoodsListBean> list) {
            this.list = list;
        }
    }
}
