/*
 * JSON response for the help-send goods types: a result that holds a list of types, each with a
 * name, a price text and a selection flag.
 */
package com.norsalia.users.beans;

import java.util.List;

/**
 * 帮送的物品类型
 */
public class HelpGoodResultBean extends com.norsalia.users.beans.ResultBean {

    /**
     * This nested ResultBean has the same simple name as the superclass, which is why the
     * superclass is written fully qualified.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<RGoodsListBean> rGoodsList;

        public List<RGoodsListBean> getRGoodsList() {
            return rGoodsList;
        }

        public void setRGoodsList(List<RGoodsListBean> rGoodsList) {
            this.rGoodsList = rGoodsList;
        }

        /** 一种物品：名称、特殊物品附加费（元）、是否选中 */
        public static class RGoodsListBean {
            private String name;
            /**
             * Kept as text; callers must parse it to use it as a number.
             */
            private String price;
            /**
             * A primitive boolean, so it is false when the JSON does not set it.
             */
            private boolean check;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
