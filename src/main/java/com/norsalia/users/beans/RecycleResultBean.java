/*
 * Models one page of recycling orders: the parent status plus a result holding count and a list of
 * RecycleOrderBean rows. Because count is the total page count, a caller on page 3 with count 3
 * has reached the last page.
 */
package com.norsalia.users.beans;

import java.util.List;

/**
 * 回收订单列表
 */
public class RecycleResultBean extends com.norsalia.users.beans.ResultBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /** 总页数 */
        private int count;
        private List<RecycleOrderBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<RecycleOrderBean> getList() {
            return list;
        }

        public void setList(List<RecycleOrderBean> list) {
            this.list = list;
        }
    }
}
