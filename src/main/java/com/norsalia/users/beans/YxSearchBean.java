/*
 * Carries search results as two lists of YxGoodsListBean and an int count inside a nested
 * ResultBean. The outer class extends the top-level ResultBean, named in full because the nested
 * class hides that name.
 */
package com.norsalia.users.beans;

import java.util.List;

/**
 * 优选 搜索结果
 */
public class YxSearchBean extends com.norsalia.users.beans.ResultBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<YxGoodsListBean> oneList;
        private List<YxGoodsListBean> twoList;
        /**
         * As an int this reads 0 when unset, and nothing here ties it to the sizes of oneList or
         * twoList.
         */
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<YxGoodsListBean> getOneList() {
            return oneList;
        }

        public void setOneList(List<YxGoodsListBean> oneList) {
            this.oneList = oneList;
        }

        public List<YxGoodsListBean> getTwoList() {
            return twoList;
        }

        public void setTwoList(List<YxGoodsListBean> twoList) {
            this.twoList = twoList;
        }
    }


}
