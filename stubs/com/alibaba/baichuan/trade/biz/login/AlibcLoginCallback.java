package com.alibaba.baichuan.trade.biz.login;

/** Stand-in for the Baichuan sign-in's callback (the sign-in is not rebuilt here). */
public interface AlibcLoginCallback {
    void onSuccess(int code, String userId, String nick);

    void onFailure(int code, String msg);
}
