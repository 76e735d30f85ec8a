/*
 * Mutable record for one goods entry. It mixes server-supplied String fields with client-side
 * state: the counts num and cartNum and the checked selection. Equality and hashing depend on
 * goodsId alone and ignore every other field. A refreshed copy therefore matches the cart's copy
 * of the same goods in List.indexOf, contains, HashSet and HashMap, as long as goodsId stays the
 * same while the object sits in a hashed collection.
 */
package com.norsalia.users.beans;

/**
 * 优选商品（列表、购物车、下单共用）；价格、库存、限购为字符串，限购 "-1" 为不限
 */
public class YxGoodsListBean {

    private String goodsId;
    private String goodsName;
    private String goodsSpec;
    private String goodsImg;
    private String price;
    private String originalPrice;
    private String seckillPrice;
    /**
     * This is a String flag, so a choice between seckillPrice and price depends on an exact string
     * comparison.
     */
    private String isSeckill;
    /**
     * Stock is text; parse it before comparing it with num or cartNum, since both of those are
     * ints.
     */
    private String qty;
    private String isForSale;
    /**
     * Compared numerically, -1 is below any positive count. A check such as num <= limit would
     * therefore reject every amount, so the "-1" case has to be tested first.
     */
    private String limitedNumber;
    private String firstLabel;
    private String secondLabel;
    private String thirdLabel;
    /**
     * The strategy code and the two discount values are passed through as text; nothing in this
     * class applies them to the price.
     */
    private String priceStrategy;
    private String discountAmount;
    private String discountRate;
    private String sessionStatus;
    private String sessionTime;
    /**
     * Both counts are ints and default to 0 when they are not set, unlike the String fields, which
     * default to null.
     */
    private int num;
    private int cartNum;
    /**
     * New instances start selected, and the selection changes only through setChecked.
     */
    private boolean checked = true;
    /**
     * Unlike num and cartNum, this quantity is a String, so it must be parsed before it is
     * compared with them.
     */
    private String quantity;
    private String goodsAmount;

    public String getGoodsId() {
        return goodsId;
    }

    /**
     * Changing goodsId while the object sits in a HashSet or HashMap changes its hash, and lookups
     * for it there will then fail.
     */
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getSeckillPrice() {
        return seckillPrice;
    }

    public void setSeckillPrice(String seckillPrice) {
        this.seckillPrice = seckillPrice;
    }

    public String getIsSeckill() {
        return isSeckill;
    }

    public void setIsSeckill(String isSeckill) {
        this.isSeckill = isSeckill;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getIsForSale() {
        return isForSale;
    }

    public void setIsForSale(String isForSale) {
        this.isForSale = isForSale;
    }

    public String getLimitedNumber() {
        return limitedNumber;
    }

    public void setLimitedNumber(String limitedNumber) {
        this.limitedNumber = limitedNumber;
    }

    public String getFirstLabel() {
        return firstLabel;
    }

    public void setFirstLabel(String firstLabel) {
        this.firstLabel = firstLabel;
    }

    public String getSecondLabel() {
        return secondLabel;
    }

    public void setSecondLabel(String secondLabel) {
        this.secondLabel = secondLabel;
    }

    public String getThirdLabel() {
        return thirdLabel;
    }

    public void setThirdLabel(String thirdLabel) {
        this.thirdLabel = thirdLabel;
    }

    public String getPriceStrategy() {
        return priceStrategy;
    }

    public void setPriceStrategy(String priceStrategy) {
        this.priceStrategy = priceStrategy;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public String getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }

    public String getSessionTime() {
        return sessionTime;
    }

    public void setSessionTime(String sessionTime) {
        this.sessionTime = sessionTime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(String goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    /** 同一商品（购物车里的和列表里的是不同的对象） */
    @Override
    public boolean equals(Object o) {
        // True only when o is a YxGoodsListBean with the same non-null goodsId. Example: a cart
        // item and a list item that both have goodsId "12" are equal even if their qty differs. If
        // goodsId is null, the result is false even for the same object, so list.contains(x) will
        // not find x itself.
        return o instanceof YxGoodsListBean && goodsId != null && goodsId.equals(((YxGoodsListBean) o).goodsId);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal beans share a goodsId and so share a hash, and a null
        // goodsId hashes to 0.
        return goodsId == null ? 0 : goodsId.hashCode();
    }
}
