package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform's HTTP API, which can't be had here. One small server: every request is
 * POST {"module","cmd","userKey","params"} to whatever host and path the app wrote; it dispatches on
 * (module, cmd) only and answers {"resultcode":"0","resultdesc":"…","result":…}, computed from its state.
 * The state lives in memory, seeded from one plain data file (stubs/backend/data.json).
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=backend.PlatformServer -Dexec.args=8080
 */
public class PlatformServer {

    public static final String DATA_FILE = "stubs/backend/data.json";

    /** A command: computes the result from the state and the request, or fails with a code and its text. */
    public interface Command {
        Object run(Request request) throws Failure;
    }

    public static class Failure extends Exception {
        final String code;

        public Failure(String code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    public static class Request {
        public final String userKey;
        public final JSONObject params;

        Request(JSONObject body) {
            userKey = body.getString("userKey");
            params = body.getJSONObject("params") == null ? new JSONObject() : body.getJSONObject("params");
        }

        public String param(String name) {
            return params.getString(name);
        }

        public int intParam(String name, int byDefault) {
            String value = params.getString(name);
            return value == null || value.isEmpty() ? byDefault : Integer.parseInt(value);
        }
    }

    /** What an order becomes once paid: the service that owns the order marks it paid and answers it. */
    public interface Paid {
        Object paid(String orderId) throws Failure;
    }

    /** The state, seeded from the data file. */
    public final JSONObject data;
    /**
     * The payment service's answer. Payment (WeChat, Alipay) is not rebuilt here: its stand-in answers unpaid,
     * and only a test's own call may set this.
     */
    public boolean paymentSucceeds;
    private final Map<String, Command> commands = new HashMap<>();
    final Map<String, Paid> paidOrders = new HashMap<>();
    /** The uploaded files (multipart bodies), in order. */
    public final List<byte[]> uploads = new ArrayList<>();
    private HttpServer http;

    public PlatformServer(String dataFile) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(new File(dataFile).toPath()), StandardCharsets.UTF_8));
        PayCommands.register(this);
        RecycleCommands.register(this);
        MemberCommands.register(this);
        YouxuanCommands.register(this);
        WebCommands.register(this);
        ShopCommands.register(this);
    }

    public void on(String module, String cmd, Command command) {
        commands.put(module + "/" + cmd, command);
    }

    /** Registers what paying an order of this type does. */
    public void onPaid(String orderType, Paid paid) {
        paidOrders.put(orderType, paid);
    }

    /** The signed-in user of the request; an unknown user key answers 1001, which signs the app out. */
    public JSONObject user(Request request) throws Failure {
        for (Object user : data.getJSONArray("users")) {
            if (((JSONObject) user).getString("userKey").equals(request.userKey)) {
                return (JSONObject) user;
            }
        }
        throw new Failure("1001", "请先登录");
    }

    public PlatformServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] answer;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        try {
            if (type != null && type.startsWith("multipart/")) {
                answer = upload(read(exchange.getRequestBody())).getBytes(StandardCharsets.UTF_8);
            } else {
                answer = answer(JSON.parseObject(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8))).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    /** The upload URL: keeps the file and answers, as plain text, the address it is kept under. */
    synchronized String upload(byte[] body) {
        uploads.add(body);
        return "http://comm.example/img/" + uploads.size() + ".jpg";
    }

    synchronized String answer(JSONObject body) {
        JSONObject envelope = new JSONObject(true);
        Command command = commands.get(body.getString("module") + "/" + body.getString("cmd"));
        try {
            if (command == null) {
                throw new Failure("404", "没有这个接口：" + body.getString("module") + "/" + body.getString("cmd"));
            }
            Object result = command.run(new Request(body));
            envelope.put("resultcode", "0");
            envelope.put("resultdesc", "成功");
            envelope.put("result", result == null ? new JSONObject() : result);
        } catch (Failure failure) {
            envelope.put("resultcode", failure.code);
            envelope.put("resultdesc", failure.getMessage());
        }
        return envelope.toJSONString();
    }

    /** The rows of a list (a JSON array in the state) that have the given value under the given key. */
    public JSONArray rows(String list, String key, String value) {
        JSONArray rows = new JSONArray();
        for (Object row : data.getJSONArray(list)) {
            if (value.equals(((JSONObject) row).getString(key))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        PlatformServer server = new PlatformServer(DATA_FILE).start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("platform stand-in at " + server.url());
    }
}
