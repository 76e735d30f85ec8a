package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The platform's 超级会员 commands: member config and plans, member orders (a member only once paid),
 * and the invitations with their commission, on the stand-in's state.
 */
class MemberCommands {

    static void register(PlatformServer server) {
        JSONObject config = server.data.getJSONObject("memberConfig");

        // 会员配置：套餐、每月的券、返利图，和当前用户的会员状态与券
        server.on("readUser", "queryMemberConfig", request -> {
            JSONObject user = server.user(request);
            JSONObject result = new JSONObject();
            result.putAll(config);
            result.put("isMember", member(user) ? "1" : "0");
            result.put("memberEndTime", member(user) ? user.getString("memberEndTime") : "");
            result.put("coupons", user.containsKey("coupons") ? user.getJSONArray("coupons") : new JSONArray());
            return result;
        });

        // 开通/续费下单：monthLength 个月，totalAmount 元，须是配置里的一个套餐
        server.on("order", "newSuperMemberOrder", request -> {
            JSONObject user = server.user(request);
            String plan = request.param("monthLength") + ":" + request.param("totalAmount");
            if (!("," + config.getString("monthAmount") + ",").contains("," + plan + ",")) {
                throw new PlatformServer.Failure("1", "没有这个会员套餐");
            }
            JSONArray orders = server.data.getJSONArray("memberOrders");
            JSONObject order = new JSONObject();
            order.put("orderId", String.valueOf(orders.size() + 1));
            order.put("orderCode", "VIP" + (10001 + orders.size()));
            order.put("userKey", user.getString("userKey"));
            order.put("monthLength", request.param("monthLength"));
            order.put("totalAmount", request.param("totalAmount"));
            order.put("status", "0");
            orders.add(order);
            return order;
        });

        // 会员订单支付成功：用户成为会员，到期日从今天（仍是会员则从原到期日）起加上所买的月数
        server.onPaid("member", orderId -> {
            JSONArray orders = server.rows("memberOrders", "orderId", orderId);
            if (orders.isEmpty() || "1".equals(orders.getJSONObject(0).getString("status"))) {
                throw new PlatformServer.Failure("1", "订单不存在或已支付");
            }
            JSONObject order = orders.getJSONObject(0);
            JSONObject user = server.rows("users", "userKey", order.getString("userKey")).getJSONObject(0);
            LocalDate from = member(user) ? LocalDate.parse(user.getString("memberEndTime")) : LocalDate.now();
            order.put("status", "1");
            user.put("isMember", "1");
            user.put("memberEndTime", from.plusMonths(order.getIntValue("monthLength")).toString());
            return order;
        });

        // 邀请好友开会员的记录：type 1 每个好友累计的佣金，2（或不传）每次开通的佣金；分页
        server.on("readUser", "inviteOpenMemberRecode", request -> {
            JSONObject user = server.user(request);
            JSONArray records = server.rows("invites", "userKey", user.getString("userKey"));
            Map<String, JSONObject> friends = new LinkedHashMap<>();
            BigDecimal total = BigDecimal.ZERO;
            for (Object row : records) {
                JSONObject record = (JSONObject) row;
                BigDecimal amount = record.getBigDecimal("rebateAmount");
                total = total.add(amount);
                JSONObject friend = friends.get(record.getString("nickName"));
                if (friend == null) {
                    friends.put(record.getString("nickName"), (JSONObject) record.clone());
                } else {
                    friend.put("rebateAmount", amount.add(friend.getBigDecimal("rebateAmount")).toPlainString());
                }
            }
            JSONArray list = records;
            if ("1".equals(request.param("type"))) {
                list = new JSONArray();
                list.addAll(friends.values());
            }
            int page = request.intParam("page", 1);
            int pageSize = request.intParam("pageSize", 20);
            JSONObject result = new JSONObject();
            for (String key : new String[]{"couponCountPerXday", "couponAmountPerXday", "fixedRebate", "linearRebate", "rebateType"}) {
                result.put(key, config.getString(key));
            }
            result.put("phone", user.getString("phone"));
            result.put("sendUserId", user.getString("userKey"));
            result.put("isRebate", member(user) ? "1" : "2");
            result.put("inviteCount", friends.size());
            result.put("rebateAmounts", total.toPlainString());
            result.put("inviteRecodeList", list.subList(Math.min(list.size(), (page - 1) * pageSize), Math.min(list.size(), page * pageSize)));
            return result;
        });
    }

    /** 是否是会员 */
    static boolean member(JSONObject user) {
        return "1".equals(user.getString("isMember"));
    }
}
