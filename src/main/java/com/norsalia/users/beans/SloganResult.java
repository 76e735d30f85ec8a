/*
 * Holds one slogan string, which stays null until setInfo is called.
 */
package com.norsalia.users.beans;

/**
 * 分享标语
 */
public class SloganResult {
    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
