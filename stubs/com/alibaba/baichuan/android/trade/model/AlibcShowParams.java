package com.alibaba.baichuan.android.trade.model;

/** Stand-in for the Baichuan trade page's show parameters (the trade service is not rebuilt here). */
public class AlibcShowParams {
    private OpenType openType;
    private String clientType;
    private String backUrl;

    public void setOpenType(OpenType openType) {
        this.openType = openType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setBackUrl(String backUrl) {
        this.backUrl = backUrl;
    }
}
