/*
 * Wraps one picture URL string. The only constructor always replaces the empty default with its
 * argument, which may be null.
 */
package com.norsalia.users.beans;

public class LoadHomePicUrl {
    private String homePicUrl = "";

    public LoadHomePicUrl(String homePicUrl) {
        this.homePicUrl = homePicUrl;
    }

    public String getHomePicUrl() {
        return homePicUrl;
    }

    public void setHomePicUrl(String homePicUrl) {
        this.homePicUrl = homePicUrl;
    }
}
