/*
 * Holds one product's data: identity (goodsId, shopId, typeId), price text, stock and purchase
 * limits, sale schedule, flags and labels, plus nested SKU and picture-text lists. Every member is
 * a plain getter or setter over a private field, so no value is checked, converted or derived
 * here. Callers parse price strings and compare 0/1 flags themselves. The class and its nested
 * LableBean are Serializable, so an instance can travel as an Intent or Bundle extra as long as
 * every object it references also serializes.
 */
package com.norsalia.users.beans;

import android.text.SpannableString;

import java.io.Serializable;
import java.util.List;

public class GoodsBean implements Serializable {

    /**
     * SKU entries reuse the detail response's GoodsSkuBean type. The setter stores the list
     * reference without copying it.
     */
    private List<QueryGoodsDetailResult.GoodsDetailBean.GoodsSkuBean> list;
    private String goodsId;
    private String shopId;
    private String typeId;
    /**
     * Kept beside typeId. Nothing in this class links the two, so changing one leaves the other
     * unchanged.
     */
    private String originalTypeId;
    private String picture;
    private String name;
    /**
     * price, discountPrice, discountAmount and boxPrice are text, so any arithmetic needs parsing
     * first, and a null or non-numeric value is for the caller to handle.
     */
    private String price;
    /**
     * saleNum, count, qty, saleNumber and limitedNumber are independent ints that default to 0,
     * and no setter keeps them consistent with one another.
     */
    private int saleNum;
    private int count;
    private int qty;
    private boolean boughtReplaced;
    private int limitedNumber;
    private String description;
    /**
     * Separate from price: setting price does not rebuild this span, so code that changes one must
     * refresh the other.
     */
    private SpannableString spanPrice;
    private String propertys;
    private String discountAmount;
    private String discountPrice;
    /**
     * Because the field is a String, the -1 default has to be compared as text, as in
     * "-1".equals(discountStock), or parsed before any numeric check.
     */
    private String discountStock = "-1";     //优惠商品库存数,-1表示不限制
    private int saleNumber;                 //商品限购量
    private String boxPrice;                 //包装费
    /**
     * Kept as a String so a pattern with leading zeros, such as 0000111, keeps all seven
     * characters. An int would drop those zeros.
     */
    private String saleWeek;                 //商品上架的星期（0-1111，七位二进制，0不上架，1上架）
    private String saleHours;                 //商品上架的时间段（格式：00:00-23:59）
    private List<ImgTxtList> imgTxtList;
    private int dispatchMode;
    private int isSelfTake;
    private int isShow;
    /**
     * rate defaults to an empty string and likeCount to "0", so their getters return non-null text
     * until a setter stores null.
     */
    private String rate = "";
    private int isRecommend;
    private int isNew;
    /**
     * isFacia, isPreSale, isNew, isRecommend and isShow are ints that read 0 until set.
     */
    private int isFacia;   //0否1是
    private int isPreSale;   //0否1是
    private String unit;
    private String startSale;
    private int isMultiSpec;
    /**
     * Holds a QueryGoodsListResult.TypeBean reference that is set independently of typeId and
     * originalTypeId.
     */
    private QueryGoodsListResult.TypeBean parentType;
    private String likeCount = "0";
    /**
     * Unlike the other int counts, this one starts at 1 rather than 0, so a bean whose value is
     * never set still reports 1.
     */
    private int startSaleNumber = 1;   //商品1单起售
    private List<LableBean> labelList;   //标签

    public List<ImgTxtList> getImgTxtList() {
        return imgTxtList;
    }

    public void setImgTxtList(List<ImgTxtList> imgTxtList) {
        this.imgTxtList = imgTxtList;
    }

    public int getDispatchMode() {
        return dispatchMode;
    }

    public void setDispatchMode(int dispatchMode) {
        this.dispatchMode = dispatchMode;
    }

    public int getIsSelfTake() {
        return isSelfTake;
    }

    public void setIsSelfTake(int isSelfTake) {
        this.isSelfTake = isSelfTake;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getDiscountStock() {
        return discountStock;
    }

    public void setDiscountStock(String discountStock) {
        this.discountStock = discountStock;
    }

    public int getSaleNumber() {
        return saleNumber;
    }

    public void setSaleNumber(int saleNumber) {
        this.saleNumber = saleNumber;
    }

    public int getStartSaleNumber() {
        return startSaleNumber;
    }

    public void setStartSaleNumber(int startSaleNumber) {
        this.startSaleNumber = startSaleNumber;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<QueryGoodsDetailResult.GoodsDetailBean.GoodsSkuBean> getList() {
        return list;
    }

    public void setList(List<QueryGoodsDetailResult.GoodsDetailBean.GoodsSkuBean> list) {
        this.list = list;
    }

    public List<LableBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LableBean> labelList) {
        this.labelList = labelList;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public int getIsFacia() {
        return isFacia;
    }

    public void setIsFacia(int isFacia) {
        this.isFacia = isFacia;
    }

    public int getIsPreSale() {
        return isPreSale;
    }

    public void setIsPreSale(int isPreSale) {
        this.isPreSale = isPreSale;
    }

    public String getSaleWeek() {
        return saleWeek;
    }

    public void setSaleWeek(String saleWeek) {
        this.saleWeek = saleWeek;
    }

    public String getSaleHours() {
        return saleHours;
    }

    public void setSaleHours(String saleHours) {
        this.saleHours = saleHours;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getStartSale() {
        return startSale;
    }

    public void setStartSale(String startSale) {
        this.startSale = startSale;
    }

    public int getIsMultiSpec() {
        return isMultiSpec;
    }

    public void setIsMultiSpec(int isMultiSpec) {
        this.isMultiSpec = isMultiSpec;
    }

    public QueryGoodsListResult.TypeBean getParentType() {
        return parentType;
    }

    public void setParentType(QueryGoodsListResult.TypeBean parentType) {
        this.parentType = parentType;
    }

    public boolean isBoughtReplaced() {
        return boughtReplaced;
    }

    public void setBoughtReplaced(boolean boughtReplaced) {
        this.boughtReplaced = boughtReplaced;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getOriginalTypeId() {
        return originalTypeId;
    }

    public void setOriginalTypeId(String originalTypeId) {
        this.originalTypeId = originalTypeId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public SpannableString getSpanPrice() {
        return spanPrice;
    }

    public void setSpanPrice(SpannableString spanPrice) {
        this.spanPrice = spanPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPropertys() {
        return propertys;
    }

    public void setPropertys(String propertys) {
        this.propertys = propertys;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public int getLimitedNumber() {
        return limitedNumber;
    }

    public void setLimitedNumber(int limitedNumber) {
        this.limitedNumber = limitedNumber;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getBoxPrice() {
        return boxPrice;
    }

    public void setBoxPrice(String boxPrice) {
        this.boxPrice = boxPrice;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * A non-static inner class, so each instance holds a reference to an enclosing GoodsBean.
     * Outside code therefore needs an existing bean to create one, as in goods.new ImgTxtList().
     */
    public class ImgTxtList {
        private String imgHeight;
        private String imgWidth;

        /**
         * type is an int while the sizes are strings, so imgHeight and imgWidth need parsing
         * before any numeric use, for example "349" to 349.
         */
        private int type;
        private String content;

        /**
         * imgHeight : 349
         * imgWidth : 99
         * type : 1
         */


        public String getImgHeight() {
            return imgHeight;
        }

        public void setImgHeight(String imgHeight) {
            this.imgHeight = imgHeight;
        }

        public String getImgWidth() {
            return imgWidth;
        }

        public void setImgWidth(String imgWidth) {
            this.imgWidth = imgWidth;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Static and Serializable, so a label can be built without a GoodsBean and travels with the
     * bean when it is serialized.
     */
    public static class LableBean implements Serializable {

        /**
         * labelName : 精品店铺
         * sort : 0
         */

        private String labelName;
        /**
         * sort is a plain int, 0 in the sample. This class never orders labelList by it, so any
         * sorting is up to the caller.
         */
        private int sort;

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
