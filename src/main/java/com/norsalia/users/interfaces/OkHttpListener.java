package com.norsalia.users.interfaces;

/**
 * 网络请求回调，都在主线程；end 总是最后一个
 */
public interface OkHttpListener {
    /** 请求开始 */
    void start();

    /** 成功（resultcode 为 0），json 为整个返回 */
    void success(String json);

    /** 业务失败：code 为 resultcode，msg 为 resultdesc */
    void fail(String code, String msg);

    /** 登录失效 */
    void logout();

    /** 网络不通或返回无法解析 */
    void connectFail(String msg);

    /** 请求结束 */
    void end();
}
