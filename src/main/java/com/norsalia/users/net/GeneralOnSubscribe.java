/*
 * Runs one platform request synchronously when an RxJava observable is subscribed, and turns the
 * reply into a single typed result. It relies on OkHttpUtils.execute and OkHttpUtils.parse, so a
 * failed connection, a non-2xx status or an unparsable body ends as IOException. A resultcode
 * other than "0" ends as InterfaceFailException, and only a success emits one item and then
 * completes. The network call blocks whichever thread subscribes.
 */
package com.norsalia.users.net;

import com.alibaba.fastjson.JSONObject;
import com.norsalia.users.beans.GeneralResultBean;
import com.norsalia.users.exception.InterfaceFailException;

import java.io.IOException;
import java.util.Map;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * 一次接口请求：成功发出 GeneralResultBean&lt;T&gt;；网络失败为 IOException，业务失败为 InterfaceFailException(resultdesc)
 */
public class GeneralOnSubscribe<T> implements ObservableOnSubscribe<GeneralResultBean<T>> {

    private final String url;
    private final String module;
    private final String cmd;
    private final Map<String, String> params;
    private final Class<T> resultClass;

    public GeneralOnSubscribe(String url, String module, String cmd, Map<String, String> params, Class<T> resultClass) {
        this.url = url;
        this.module = module;
        this.cmd = cmd;
        this.params = params;
        this.resultClass = resultClass;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralResultBean<T>> emitter) throws Exception {
        // Exceptions thrown from subscribe reach subscribers as onError through Observable.create,
        // so nothing here calls emitter.onError directly.
        JSONObject json = OkHttpUtils.parse(OkHttpUtils.getInstance().execute(url, module, cmd, params));
        if (json == null) {
            throw new IOException("数据解析失败");
        }
        // The code is compared as a string, so a missing resultcode (null) also counts as a
        // business failure.
        if (!"0".equals(json.getString("resultcode"))) {
            throw new InterfaceFailException(json.getString("resultdesc"));
        }
        GeneralResultBean<T> bean = new GeneralResultBean<>();
        bean.setResultcode(json.getString("resultcode"));
        bean.setResultdesc(json.getString("resultdesc"));
        // fastjson converts the "result" field into resultClass; the code and description are
        // copied as they came.
        bean.setResult(json.getObject("result", resultClass));
        emitter.onNext(bean);
        emitter.onComplete();
    }
}
