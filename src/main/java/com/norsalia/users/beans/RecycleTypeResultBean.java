/*
 * Models recycling categories and banner images as the parent status plus a result holding a
 * category list and banners as plain strings. Each category carries an id, a name, reference price
 * text, gift score text and an int rule kind.
 */
package com.norsalia.users.beans;

import java.util.List;

/**
 * 回收分类和上门回收页的轮播图
 */
public class RecycleTypeResultBean extends com.norsalia.users.beans.ResultBean {

    /**
     * Typed as the nested ResultBean, which is why the superclass is written with its full package
     * name.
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
        /**
         * One image address per slide, in response order; null until set.
         */
        private List<String> banners;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<String> getBanners() {
            return banners;
        }

        public void setBanners(List<String> banners) {
            this.banners = banners;
        }

        public static class ListBean {
            private String typeId;
            private String name;
            /** 参考价 */
            private String priceRange;
            /** 免费赠送可得的积分 */
            private String score;
            /** 计费规则的种类 */
            private int ruleType;

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPriceRange() {
                return priceRange;
            }

            public void setPriceRange(String priceRange) {
                this.priceRange = priceRange;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public int getRuleType() {
                return ruleType;
            }

            public void setRuleType(int ruleType) {
                this.ruleType = ruleType;
            }
        }
    }
}
