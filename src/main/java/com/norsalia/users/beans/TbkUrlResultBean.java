/*
 * Response wrapper whose only payload is one link string.
 */
package com.norsalia.users.beans;

/**
 * 淘宝商品的高佣链接
 */
public class TbkUrlResultBean extends com.norsalia.users.beans.ResultBean {

    /**
     * ResultBean here names the nested class below, not the fully qualified superclass that shares
     * its simple name.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
