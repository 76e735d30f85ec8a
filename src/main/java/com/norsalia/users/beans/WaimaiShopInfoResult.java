/*
 * Response wrapper for one takeout shop's details. The payload is a single WaimaiShopInfoBean,
 * whose fields are Strings plus two lists: full-reduce tiers and group-buy goods. Nothing here
 * computes or validates, so callers must parse coordinates, amounts and the open flag, and must
 * null-check each list before use.
 */
package com.norsalia.users.beans;

import java.util.List;

/**
 * 外卖店铺信息
 */
public class WaimaiShopInfoResult extends com.norsalia.users.beans.ResultBean {
    /**
     * The field is null until setResult is called, so reading getResult().getShopName() on an
     * unset wrapper throws NullPointerException.
     */
    private WaimaiShopInfoBean result;

    public WaimaiShopInfoBean getResult() {
        return result;
    }

    public void setResult(WaimaiShopInfoBean result) {
        this.result = result;
    }

    /** 店铺：名称、图片、公告、地址和位置、营业时间、是否营业（1）、自取提示、会员红包可兑换的店铺红包金额、满减、拼团商品 */
    public static class WaimaiShopInfoBean {
        private String shopName;
        private String logo;
        private String bgPic;
        private String notice;
        private String address;
        /**
         * Longitude and latitude are text. Convert them with Double.parseDouble before any map or
         * distance use; that call throws on null or non-numeric values.
         */
        private String longitude;
        private String latitude;
        private String businessTime;
        /**
         * Open flag kept as text: "1".equals(isOpen) is true only for exactly "1", and a null
         * value reads as closed under that test.
         */
        private String isOpen;
        private String pickupTip;
        /**
         * The amount is text and stays null unless it is set; parse it before doing arithmetic.
         */
        private String exchangeAmount;
        /**
         * This list and pintuanGoods are returned by reference with no copy and may be null, so
         * check both before iterating.
         */
        private List<FullReduceBean> fullReduceList;
        private List<PintuanGoodsBean> pintuanGoods;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getBgPic() {
            return bgPic;
        }

        public void setBgPic(String bgPic) {
            this.bgPic = bgPic;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getBusinessTime() {
            return businessTime;
        }

        public void setBusinessTime(String businessTime) {
            this.businessTime = businessTime;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        public String getPickupTip() {
            return pickupTip;
        }

        public void setPickupTip(String pickupTip) {
            this.pickupTip = pickupTip;
        }

        public String getExchangeAmount() {
            return exchangeAmount;
        }

        public void setExchangeAmount(String exchangeAmount) {
            this.exchangeAmount = exchangeAmount;
        }

        public List<FullReduceBean> getFullReduceList() {
            return fullReduceList;
        }

        public void setFullReduceList(List<FullReduceBean> fullReduceList) {
            this.fullReduceList = fullReduceList;
        }

        public List<PintuanGoodsBean> getPintuanGoods() {
            return pintuanGoods;
        }

        public void setPintuanGoods(List<PintuanGoodsBean> pintuanGoods) {
            this.pintuanGoods = pintuanGoods;
        }

        /** 满 full 元减 reduce 元 */
        public static class FullReduceBean {
            /**
             * Both tier values are Strings, so sorting or comparing them as text gives wrong
             * orders, for example "100" sorts before "30"; parse them to numbers first.
             */
            private String full;
            private String reduce;

            public String getFull() {
                return full;
            }

            public void setFull(String full) {
                this.full = full;
            }

            public String getReduce() {
                return reduce;
            }

            public void setReduce(String reduce) {
                this.reduce = reduce;
            }
        }
    }
}
