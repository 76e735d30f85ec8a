/*
 * Builds the platform's JSON POST requests and runs them either asynchronously, with results
 * posted to the main thread, or synchronously for callers such as GeneralOnSubscribe. Every
 * request goes through request(), which wraps module, cmd, the current ContactUtils.USERKEY and
 * params into one body. It also goes through route(), which can redirect it to another host. Async
 * replies are sorted in deliver into connect failure, success, logout or business failure, with
 * end() called last. One shared OkHttpClient, created with the lazy singleton, carries 10 s
 * connect and 20 s read timeouts.
 */
package com.norsalia.users.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.interfaces.OkHttpListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 平台接口：POST {"module","cmd","userKey","params"}，返回 {"resultcode","resultdesc","result"}
 */
public class OkHttpUtils {

    /** 设置后，代码里写的地址都换成这台主机（保留路径），如 -Dnorsalia.host=http://127.0.0.1:8080 */
    public static final String HOST = "norsalia.host";
    /** 登录失效 */
    public static final String LOGOUT = "1001";

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created lazily by getInstance; the method is synchronized so two threads cannot build two
     * clients.
     */
    private static OkHttpUtils instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    public void doPost(String url, String module, String cmd, Map<String, String> params, OkHttpListener listener) {
        // Copies the string map into an Object map so both entry points share one path; a null
        // params map throws here, before start() is called.
        doPostWithObject(url, module, cmd, new HashMap<String, Object>(params), listener);
    }

    public void doPostWithObject(String url, String module, String cmd, Map<String, Object> params, final OkHttpListener listener) {
        // start() runs on the caller's thread before the call is queued, while the matching end()
        // comes later on the main thread from deliver.
        listener.start();
        client.newCall(request(url, module, cmd, params)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network error passes a null body, so deliver reports e.getMessage() through
                // connectFail.
                deliver(listener, null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whatever the status; for a non-2xx reply it is dropped and the
                // failure text becomes e.g. "HTTP 500".
                String body = response.body().string();
                deliver(listener, response.isSuccessful() ? body : null, "HTTP " + response.code());
            }
        });
    }

    /** 上传文件（字段 file），回调在后台线程，返回体为文件地址 */
    public void doFile(String url, String filePath, Callback callback) {
        // Unlike the JSON calls, userKey goes as a multipart form field, and the response is
        // neither parsed nor posted to the main thread.
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userKey", ContactUtils.USERKEY)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        client.newCall(new Request.Builder().url(route(url)).post(body).build()).enqueue(callback);
    }

    /** 同步请求，返回整个返回体 */
    String execute(String url, String module, String cmd, Map<String, ?> params) throws IOException {
        // Blocks the calling thread; a non-2xx status becomes an IOException, and the raw body is
        // returned for parse to check.
        Response response = client.newCall(request(url, module, cmd, params)).execute();
        if (!response.isSuccessful()) {
            throw new IOException("HTTP " + response.code());
        }
        return response.body().string();
    }

    private Request request(String url, String module, String cmd, Map<String, ?> params) {
        JSONObject body = new JSONObject();
        body.put("module", module);
        body.put("cmd", cmd);
        // USERKEY is read on every request, so a key changed after login is used by the next call.
        body.put("userKey", ContactUtils.USERKEY);
        // params is nested as one JSON object under "params", not spread into the top level of the
        // body.
        body.put("params", params);
        return new Request.Builder().url(route(url)).post(RequestBody.create(JSON_TYPE, JSON.toJSONString(body))).build();
    }

    /**
     * Only scheme, host and port are swapped; the path and query of url are kept, e.g. a url with
     * path /a/b still ends in /a/b. A property without a port takes the scheme's default, 80 for
     * http. When the property is unset or empty the url is returned unchanged.
     */
    static String route(String url) {
        String host = System.getProperty(HOST);
        if (TextUtils.isEmpty(host)) {
            return url;
        }
        HttpUrl to = HttpUrl.parse(host);
        return HttpUrl.parse(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    /**
     * Posts to the main looper so every listener callback after start() runs on the UI thread. A
     * null body means transport or HTTP failure and shows error, while a body that is not valid
     * JSON shows the parse-failure text instead. Code "0" passes the raw body to success, LOGOUT
     * calls logout, and any other code goes to fail with code and description.
     */
    private void deliver(final OkHttpListener listener, final String body, final String error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject json = parse(body);
                try {
                    if (json == null) {
                        listener.connectFail(body == null ? error : "数据解析失败");
                    } else if ("0".equals(json.getString("resultcode"))) {
                        listener.success(body);
                    } else if (LOGOUT.equals(json.getString("resultcode"))) {
                        listener.logout();
                    } else {
                        listener.fail(json.getString("resultcode"), json.getString("resultdesc"));
                    }
                } finally {
                    // end() sits in finally so it still runs when a listener callback throws.
                    listener.end();
                }
            }
        });
    }

    /**
     * Returns null for a null body or malformed JSON, so callers treat null as "no usable reply";
     * only JSONException is caught.
     */
    static JSONObject parse(String body) {
        try {
            return body == null ? null : JSON.parseObject(body);
        } catch (JSONException e) {
            return null;
        }
    }
}
