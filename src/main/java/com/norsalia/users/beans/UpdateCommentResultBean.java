/*
 * Holds one comment's stored details as a response payload. The outer class extends the package's
 * top-level ResultBean and keeps a nested ResultBean with the comment text, scores, anonymity and
 * edit flags, pictures and a goods list. Every member is a plain getter or setter, so values pass
 * through unchanged and unset ones stay null.
 */
package com.norsalia.users.beans;

import java.util.List;

/**
 * The superclass name is written in full because the nested class below hides the bare name
 * ResultBean inside this class.
 */
public class UpdateCommentResultBean extends com.norsalia.users.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * All scores and flags are Strings, so a score between 1 and 5 must be parsed before any
     * arithmetic, and a missing value arrives as null rather than 0.
     */
    public static class ResultBean {
        private List<GoodBean> list;
        /**
         * This list sits alongside the comma-separated id string in picture. Nothing in the class
         * keeps the two in step, so code that edits one must update the other.
         */
        private List<PictureListBean> pictureList;
        private String avgPrice;//	string	人均价格
        private String content;//	string	评论内容
        private String dispatchScore;//	配送分数 1～5
        private String evaluateId;//	string	评论id
        private String isAnonymous;//	是否匿名评论：1，匿名 2，不匿名
        /**
         * The values here run 0 and 1, unlike isAnonymous, which uses 1 and 2, so each flag needs
         * its own comparison.
         */
        private String isUpdate;//	是否还可以修改，0可以修改，1已经修改过不可以修改
        private String packingScore;//	包装分数 1～5
        private String picture;//	string	评论图片id，以逗号分隔
        private String shopScore;//	商家得分 1～5
        private String tasteScore;//	口味得分 1～5
        private String dispatchContent;

        public String getDispatchContent() {
            return dispatchContent;
        }

        public void setDispatchContent(String dispatchContent) {
            this.dispatchContent = dispatchContent;
        }

        public String getAvgPrice() {
            return avgPrice;
        }

        public void setAvgPrice(String avgPrice) {
            this.avgPrice = avgPrice;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDispatchScore() {
            return dispatchScore;
        }

        public void setDispatchScore(String dispatchScore) {
            this.dispatchScore = dispatchScore;
        }

        public String getEvaluateId() {
            return evaluateId;
        }

        public void setEvaluateId(String evaluateId) {
            this.evaluateId = evaluateId;
        }

        public String getIsAnonymous() {
            return isAnonymous;
        }

        public void setIsAnonymous(String isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public String getIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(String isUpdate) {
            this.isUpdate = isUpdate;
        }

        public String getPackingScore() {
            return packingScore;
        }

        public void setPackingScore(String packingScore) {
            this.packingScore = packingScore;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getShopScore() {
            return shopScore;
        }

        public void setShopScore(String shopScore) {
            this.shopScore = shopScore;
        }

        public String getTasteScore() {
            return tasteScore;
        }

        public void setTasteScore(String tasteScore) {
            this.tasteScore = tasteScore;
        }

        public List<GoodBean> getList() {
            return list;
        }

        public void setList(List<GoodBean> list) {
            this.list = list;
        }

        public List<PictureListBean> getPictureList() {
            return pictureList;
        }

        public void setPictureList(List<PictureListBean> pictureList) {
            this.pictureList = pictureList;
        }
    }
}
