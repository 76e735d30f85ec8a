/*
 * Models billing rules as the parent status plus result.list of titled groups, each holding
 * detailList rows of content and priceDesc. Display code walks list first and then each group's
 * detailList. Any list is null until set, so callers must check both levels before iterating.
 */
package com.norsalia.users.beans;

import java.util.List;

/**
 * 计费规则
 */
public class PriceRuleResultBean extends com.norsalia.users.beans.ResultBean {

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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One titled group; title heads the rows in detailList, which keep the order given.
         */
        public static class ListBean {
            private String title;
            private List<DetailListBean> detailList;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<DetailListBean> getDetailList() {
                return detailList;
            }

            public void setDetailList(List<DetailListBean> detailList) {
                this.detailList = detailList;
            }

            /**
             * One row of a group: descriptive content beside its price text, both kept exactly as
             * given.
             */
            public static class DetailListBean {
                private String content;
                private String priceDesc;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getPriceDesc() {
                    return priceDesc;
                }

                public void setPriceDesc(String priceDesc) {
                    this.priceDesc = priceDesc;
                }
            }
        }
    }
}
