/*
 * Tests two ways of calling the platform: OkHttpUtils.doPost with listener callbacks, and
 * GeneralOnSubscribe wrapped in an RxJava Observable. The targets are the Backend server, a local
 * HttpServer that records each request, and a port with nothing listening. The OkHttpUtils.HOST
 * system property redirects each call while keeping the original path. Every listener made by
 * recorder() appends to the shared calls list, and post() blocks until its own "end" arrives, so
 * the callbacks of consecutive calls never interleave.
 */
package com.norsalia.users.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norsalia.users.Backend;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.GeneralResultBean;
import com.norsalia.users.beans.PriceRuleResultBean;
import com.norsalia.users.exception.InterfaceFailException;
import com.norsalia.users.interfaces.OkHttpListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.PlatformServer;
import io.reactivex.Observable;

@RunWith(RobolectricTestRunner.class)
public class OkHttpUtilsTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * JUnit creates a new instance for each test, so this list starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();

    private OkHttpListener recorder() {
        return new OkHttpListener() {
            public void start() { calls.add("start"); }
            public void success(String json) { calls.add("success " + JSON.parseObject(json).getString("resultcode")); }
            public void fail(String code, String msg) { calls.add("fail " + code + " " + msg); }
            public void logout() { calls.add("logout"); }
            public void connectFail(String msg) { calls.add("connectFail"); }
            public void end() { calls.add("end"); }
        };
    }

    private void post(String type) throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        // The size before the call marks where this call's callbacks begin. After the first post,
        // calls holds [start, success 0, end], so the second post waits for an "end" at index 3 or
        // later.
        int before = calls.size();
        OkHttpUtils.getInstance().doPost("http://api.example/read_interface/cmd/", "useraccount", "queryRCostRules", map, recorder());
        Backend.await(() -> calls.lastIndexOf("end") >= before);
    }

    @Test
    public void successFailureAndNoAnswerEachEndLast() throws Exception {
        post("1");
        post("9");
        // The socket is bound to a free port and then closed by try-with-resources, so HOST points
        // at a port where the connection is refused, which produces connectFail.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(OkHttpUtils.HOST, "http://127.0.0.1:" + closed.getLocalPort());
        }
        // The "|" marker separates the two calls made against the Backend server from the one made
        // against the closed port in the expected string.
        calls.add("|");
        post("1");
        assertEquals("[start, success 0, end, start, fail 1 暂无该类型的计费规则, end, |, start, connectFail, end]",
                calls.toString());
    }

    @Test
    public void theUserKeyTravelsAndTheHostSettingKeepsThePath() throws Exception {
        final List<String> seen = new ArrayList<>();
        // Port 0 lets the system choose a free port, which is then read back through
        // getAddress().getPort().
        HttpServer capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        capture.createContext("/", exchange -> {
            seen.add(exchange.getRequestURI().getPath());
            seen.add(new String(PlatformServer.read(exchange.getRequestBody()), StandardCharsets.UTF_8));
            // Every request gets resultcode 1001, which the listener receives as logout rather
            // than fail.
            byte[] answer = "{\"resultcode\":\"1001\",\"resultdesc\":\"登录已失效\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        capture.start();
        System.setProperty(OkHttpUtils.HOST, "http://127.0.0.1:" + capture.getAddress().getPort());
        // USERKEY is static, so the finally block resets it to an empty string even if the post
        // fails.
        ContactUtils.USERKEY = "u9";
        try {
            post("1");
        } finally {
            capture.stop(0);
            ContactUtils.USERKEY = "";
        }
        // The HOST setting replaced only the scheme, host and port; the path from the original URL
        // is kept.
        assertEquals("/read_interface/cmd/", seen.get(0));
        JSONObject body = JSON.parseObject(seen.get(1));
        assertEquals("u9", body.getString("userKey"));
        assertEquals("useraccount/queryRCostRules", body.getString("module") + "/" + body.getString("cmd"));
        assertEquals("1", body.getJSONObject("params").getString("type"));
        assertEquals("[start, logout, end]", calls.toString());
        System.clearProperty(OkHttpUtils.HOST);
        // Once the property is cleared, route returns the URL unchanged.
        assertEquals("http://api.example/read_interface/cmd/", OkHttpUtils.route("http://api.example/read_interface/cmd/"));
    }

    /**
     * Completable.blockingGet returns the stream's error, or null if it completes, so this gives
     * the failure without throwing.
     */
    private Throwable error(String type) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        return Observable.create(new GeneralOnSubscribe<>("http://api.example/read_interface/cmd/", "useraccount", "queryRCostRules", map, PriceRuleResultBean.ResultBean.class))
                .map(GeneralResultBean::getResult).ignoreElements().blockingGet();
    }

    @Test
    public void generalOnSubscribeEmitsTheResultOrTheFailure() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        GeneralResultBean<PriceRuleResultBean.ResultBean> bean = Observable.create(new GeneralOnSubscribe<>(
                "http://api.example/read_interface/cmd/", "useraccount", "queryRCostRules", map, PriceRuleResultBean.ResultBean.class)).blockingFirst();
        // Type 2 answers successfully, and 家电 is the first rule in its list.
        assertEquals("家电", bean.getResult().getList().get(0).getTitle());

        Throwable failure = error("9");
        // A platform failure (type 9) arrives as InterfaceFailException, carrying the server's
        // resultdesc as its message.
        assertTrue(failure instanceof InterfaceFailException);
        assertEquals("暂无该类型的计费规则", failure.getMessage());
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(OkHttpUtils.HOST, "http://127.0.0.1:" + closed.getLocalPort());
        }
        // A refused connection arrives as an IOException instead.
        assertTrue(error("1") instanceof IOException);
    }
}
