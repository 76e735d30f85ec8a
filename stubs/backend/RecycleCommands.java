package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The platform's recycling (上门回收) commands, on the stand-in's state: cost rules, the recycling types,
 * and the signed-in user's recycling orders (book, list by status and page, detail, cancel, delete).
 * Order status: 1 waiting for the visit, 2 visiting, 3 done, 4 cancelled.
 */
class RecycleCommands {

    /** Orders per page of the order list. */
    static final int PAGE_SIZE = 5;

    static void register(PlatformServer server) {
        // 计费规则：type 为回收的种类
        server.on("useraccount", "queryRCostRules", request -> {
            JSONObject result = new JSONObject();
            result.put("list", server.rows("costRules", "type", request.param("type")));
            if (result.getJSONArray("list").isEmpty()) {
                throw new PlatformServer.Failure("1", "暂无该类型的计费规则");
            }
            return result;
        });
        // 回收分类和轮播图
        server.on("order", "queryRecyclingType", request -> {
            JSONObject result = new JSONObject();
            result.put("list", server.data.getJSONArray("recycleTypes"));
            result.put("banners", server.data.getJSONArray("recycleBanners"));
            return result;
        });
        // 预约上门：新的待上门订单
        server.on("order", "newRecyclingOrder", request -> {
            JSONObject user = server.user(request);
            JSONArray types = server.rows("recycleTypes", "typeId", String.valueOf(request.param("typeId")));
            if (types.isEmpty()) {
                throw new PlatformServer.Failure("1", "没有这种回收分类");
            }
            JSONArray orders = server.data.getJSONArray("recycleOrders");
            int next = 1001;
            for (Object order : orders) {
                next = Math.max(next, Integer.parseInt(((JSONObject) order).getString("orderId").substring(1)) + 1);
            }
            JSONObject order = new JSONObject();
            for (String key : new String[]{"typeId", "weight", "selectTime", "sendAddress", "sendName", "sendPhone", "isFree"}) {
                order.put(key, request.param(key));
            }
            order.put("orderId", "R" + next);
            order.put("orderCode", "HS" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + next);
            order.put("userKey", user.getString("userKey"));
            order.put("typeName", types.getJSONObject(0).getString("name"));
            order.put("status", "1");
            order.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            orders.add(order);
            return order;
        });
        // 回收订单列表：status 0 为全部；count 为总页数
        server.on("order", "appQueryRecyclingOrderList", request -> {
            String userKey = server.user(request).getString("userKey");
            String status = request.param("status");
            JSONArray rows = new JSONArray();
            JSONArray orders = server.data.getJSONArray("recycleOrders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JSONObject order = orders.getJSONObject(i);
                if (userKey.equals(order.getString("userKey")) && ("0".equals(status) || order.getString("status").equals(status))) {
                    rows.add(order);
                }
            }
            int from = Math.min(rows.size(), (request.intParam("page", 1) - 1) * PAGE_SIZE);
            JSONObject result = new JSONObject();
            result.put("count", (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            result.put("list", new JSONArray(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE))));
            return result;
        });
        // 回收订单详情
        server.on("order", "appQueryRecyclingOrderDetail", request -> order(server, request));
        // type 1 取消预约（待上门的），type 2 删除订单（已完成或已取消的）
        server.on("order", "delRecyclingOrder", request -> {
            JSONObject order = order(server, request);
            String status = order.getString("status");
            if ("1".equals(request.param("type"))) {
                if (!"1".equals(status)) {
                    throw new PlatformServer.Failure("1", "该订单不能取消");
                }
                order.put("status", "4");
                order.put("cancleOperator", "1");
            } else {
                if (!"3".equals(status) && !"4".equals(status)) {
                    throw new PlatformServer.Failure("1", "该订单不能删除");
                }
                server.data.getJSONArray("recycleOrders").remove(order);
            }
            return null;
        });
    }

    /** The signed-in user's order of the request's orderId. */
    private static JSONObject order(PlatformServer server, PlatformServer.Request request) throws PlatformServer.Failure {
        String userKey = server.user(request).getString("userKey");
        for (Object order : server.rows("recycleOrders", "orderId", String.valueOf(request.param("orderId")))) {
            if (userKey.equals(((JSONObject) order).getString("userKey"))) {
                return (JSONObject) order;
            }
        }
        throw new PlatformServer.Failure("1", "订单不存在");
    }
}
