/*
 * One review picture, held as a single picture string.
 */
package com.norsalia.users.beans;

/**
 * 评价的一张图片
 */
public class PictureListBean {
    private String picture;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
