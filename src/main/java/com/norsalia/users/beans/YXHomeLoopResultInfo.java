/*
 * Response wrapper carrying a list of short text lines for a scrolling notice on the home screen.
 */
package com.norsalia.users.beans;

import java.util.List;

/**
 * 优选首页滚动提示
 */
public class YXHomeLoopResultInfo extends com.norsalia.users.beans.ResultBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * The list may be null or empty; callers should check it before they start any rotation
         * over its entries.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Each entry holds one string, and that string is null unless it is set.
         */
        public static class ListBean {
            private String words;

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }
        }
    }
}
