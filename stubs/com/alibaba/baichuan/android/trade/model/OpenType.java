package com.alibaba.baichuan.android.trade.model;

/** Stand-in for the Baichuan trade page's open type (the trade service is not rebuilt here). */
public enum OpenType {
    /**
     * Only Native here; the SDK's enum has more values.
     */
    Native
}
