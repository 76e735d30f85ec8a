package com.alibaba.baichuan.trade.biz.core.taoke;

/** Stand-in for the Baichuan affiliate (taoke) parameters (the trade service is not rebuilt here). */
public class AlibcTaokeParams {
    private String pid;
    private String unionId;
    private String subPid;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
