/*
 * Response wrapper for the home screen. Its payload groups three independent parts: pickup point
 * details, top-level categories and an activity goods list. Any of the three can be null on its
 * own. Goods in the activity use the shared YxGoodsListBean, so goodsId equality and the default
 * checked state apply to them too.
 */
package com.norsalia.users.beans;

import java.util.List;

/**
 * 优选首页：自提点、一级分类、秒杀活动
 */
public class YxHomeResult extends com.norsalia.users.beans.ResultBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * This is null until it is set, so check it before reading shop fields, as each part is
         * filled independently.
         */
        private PickupInfo pickupInfo;
        /**
         * Category IDs in this list are Strings; a category chosen here is matched by text
         * comparison of typeId.
         */
        private List<OneType> oneTypeList;
        private ActivityInfo activityInfo;

        public PickupInfo getPickupInfo() {
            return pickupInfo;
        }

        public void setPickupInfo(PickupInfo pickupInfo) {
            this.pickupInfo = pickupInfo;
        }

        public List<OneType> getOneTypeList() {
            return oneTypeList;
        }

        public void setOneTypeList(List<OneType> oneTypeList) {
            this.oneTypeList = oneTypeList;
        }

        public ActivityInfo getActivityInfo() {
            return activityInfo;
        }

        public void setActivityInfo(ActivityInfo activityInfo) {
            this.activityInfo = activityInfo;
        }

        public static class PickupInfo {
            /**
             * The accessors keep the same spelling, getPoindId and setPoindId, so a rename has to
             * change the field and both methods together.
             */
            private String poindId;
            private String shopName;
            private String shopAddress;
            private String shopPicture;
            private String canPickTime;
            /**
             * Distance is text as supplied; nothing here formats it or converts its unit.
             */
            private String distance;

            public String getPoindId() {
                return poindId;
            }

            public void setPoindId(String poindId) {
                this.poindId = poindId;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getShopAddress() {
                return shopAddress;
            }

            public void setShopAddress(String shopAddress) {
                this.shopAddress = shopAddress;
            }

            public String getShopPicture() {
                return shopPicture;
            }

            public void setShopPicture(String shopPicture) {
                this.shopPicture = shopPicture;
            }

            /**
             * Pickup time is a free-text string and is not parsed into a date.
             */
            public String getCanPickTime() {
                return canPickTime;
            }

            public void setCanPickTime(String canPickTime) {
                this.canPickTime = canPickTime;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }
        }

        public static class OneType {
            private String typeId;
            private String typeName;

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }

        public static class ActivityInfo {
            /**
             * The list may be null when there is no activity; check it before iterating.
             */
            private List<YxGoodsListBean> goodsList;

            public List<YxGoodsListBean> getGoodsList() {
                return goodsList;
            }

            public void setGoodsList(List<YxGoodsListBean> goodsList) {
                this.goodsList = goodsList;
            }
        }
    }
}
