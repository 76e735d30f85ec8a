package com.alibaba.baichuan.trade.biz.context;

/** Stand-in for the Baichuan trade result (the trade service is not rebuilt here). */
public class AlibcTradeResult {
}
