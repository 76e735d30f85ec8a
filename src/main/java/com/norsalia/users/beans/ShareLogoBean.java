/*
 * Models share content as the parent status plus a nested result holding an image address and
 * description text.
 */
package com.norsalia.users.beans;

/**
 * 活动页的分享图和描述
 */
public class ShareLogoBean extends com.norsalia.users.beans.ResultBean {

    /**
     * Typed as the nested ResultBean, which is why the superclass is named with its full package.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String shareLogo;
        private String descr;

        public String getShareLogo() {
            return shareLogo;
        }

        public void setShareLogo(String shareLogo) {
            this.shareLogo = shareLogo;
        }

        public String getDescr() {
            return descr;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }
    }
}
