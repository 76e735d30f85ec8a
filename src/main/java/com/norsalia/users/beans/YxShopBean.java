/*
 * Response wrapper for one shop page. The payload holds shop details and a list of categories, and
 * each category carries its own goods list and a client-side selected flag. Type is nested
 * directly in YxShopBean beside ResultBean, so outside code refers to it as YxShopBean.Type. Goods
 * reuse YxGoodsListBean, so equality by goodsId also holds here.
 */
package com.norsalia.users.beans;

import java.util.List;

/**
 * 优选店铺：店铺信息与分类商品（分类 typeId "-1" 为热销）
 */
public class YxShopBean extends com.norsalia.users.beans.ResultBean {

    /**
     * The simple name ResultBean resolves to the nested class below, not to the fully qualified
     * superclass.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String shopId;
        private String shopName;
        private String logo;
        private String bgPic;
        /**
         * Sales count and freight are text; parse them before any arithmetic.
         */
        private String saleNum;
        private String businessTime;
        private String freight;
        /**
         * The list may be null. Its order is kept exactly as set, so the first entry is simply
         * whatever came first.
         */
        private List<Type> typeList;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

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

        public String getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(String saleNum) {
            this.saleNum = saleNum;
        }

        public String getBusinessTime() {
            return businessTime;
        }

        public void setBusinessTime(String businessTime) {
            this.businessTime = businessTime;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public List<Type> getTypeList() {
            return typeList;
        }

        public void setTypeList(List<Type> typeList) {
            this.typeList = typeList;
        }
    }

    public static class Type {
        /**
         * Per the class comment, "-1" marks the hot-selling category. Test it with
         * "-1".equals(typeId), which is also null-tolerant.
         */
        private String typeId;
        private String typeName;
        /**
         * This defaults to false and changes only through setSelected; nothing here keeps a single
         * category selected, so callers must clear the others themselves.
         */
        private boolean selected;
        /**
         * The goods list is returned by reference with no copy and may be null for an empty
         * category.
         */
        private List<YxGoodsListBean> goodsList;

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

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public List<YxGoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<YxGoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }
    }
}
