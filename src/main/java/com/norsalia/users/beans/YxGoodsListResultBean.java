/*
 * Response wrapper for one category page: a list of goods plus the total count across all of them.
 */
package com.norsalia.users.beans;

import java.util.List;

/**
 * 优选分类下的商品，count 为商品总数
 */
public class YxGoodsListResultBean extends com.norsalia.users.beans.ResultBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * This is an int, so it reads 0 when it is absent. When list.size() is below count, more
         * goods exist than this response holds.
         */
        private int count;
        /**
         * The list may be null; its elements use goodsId equality, so merging pages with contains
         * drops entries that share a goodsId.
         */
        private List<YxGoodsListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<YxGoodsListBean> getList() {
            return list;
        }

        public void setList(List<YxGoodsListBean> list) {
            this.list = list;
        }
    }
}
