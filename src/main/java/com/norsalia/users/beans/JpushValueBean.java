/*
 * Stores the four string fields sent with a push message. It does no parsing or checking, so each
 * field can be null, and type must be compared by string equality to choose a jump target.
 */
package com.norsalia.users.beans;

/**
 * 推送附带的内容：type 为跳转类型，relId 为相关的 id（订单、消息）
 */
public class JpushValueBean {
    private String type;
    private String title;
    private String url;
    private String relId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRelId() {
        return relId;
    }

    public void setRelId(String relId) {
        this.relId = relId;
    }
}
