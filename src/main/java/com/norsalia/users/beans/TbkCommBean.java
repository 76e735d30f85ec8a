/*
 * Response wrapper whose only payload is one estimated-commission value, kept as a String.
 */
package com.norsalia.users.beans;

/**
 * 淘宝商品的预估佣金
 */
public class TbkCommBean extends com.norsalia.users.beans.ResultBean {

    /**
     * Here the simple name ResultBean means the nested class below, which hides the fully
     * qualified superclass of the same name.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String returnPrice;

        public String getReturnPrice() {
            return returnPrice;
        }

        public void setReturnPrice(String returnPrice) {
            this.returnPrice = returnPrice;
        }
    }
}
