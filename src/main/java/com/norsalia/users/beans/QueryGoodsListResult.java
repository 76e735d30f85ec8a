/*
 * Here result is the list itself rather than a wrapper with a list field. It holds the categories
 * in response order, each with its typeName and goodsList.
 */
package com.norsalia.users.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 外卖店铺的商品：各分类及其商品
 */
public class QueryGoodsListResult extends com.norsalia.users.beans.ResultBean {
    /**
     * This is null until set, so an absent result must be checked before iterating.
     */
    private List<TypeBean> result;

    public List<TypeBean> getResult() {
        return result;
    }

    public void setResult(List<TypeBean> result) {
        this.result = result;
    }

    /**
     * Serializable, so a whole category can be passed; every GoodsBean in goodsList must also be
     * serializable, or writing it throws NotSerializableException.
     */
    public static class TypeBean implements Serializable {
        private String typeName;
        private List<GoodsBean> goodsList;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<GoodsBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsBean> goodsList) {
            this.goodsList = goodsList;
        }
    }
}
