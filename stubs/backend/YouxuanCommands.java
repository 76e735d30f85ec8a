package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The platform's 幸福优选 (community group-buying) commands, on the stand-in's state: goods, types, seckill
 * sessions, pickup points, orders, reviews and shops (data.json keys yx*), plus the sign-in stand-in.
 */
class YouxuanCommands {
    static final int PAGE_SIZE = 10;
    /** An unpaid order may be paid for this long. */
    static final long PAY_SECONDS = 15 * 60;

    static void register(PlatformServer server) {
        // 购物车商品的最新信息：只回请求的商品
        server.on("goods", "checkYXCartGoods", request -> {
            JSONArray list = new JSONArray();
            for (String goodsId : request.param("goodsIds").split(",")) {
                JSONObject goods = find(server, "yxGoods", "goodsId", goodsId);
                if (goods != null) {
                    list.add(goods);
                }
            }
            return result("list", list);
        });
        // 首页：自提点、一级分类、秒杀场次
        server.on("home", "queryYXHomeApp", request -> {
            JSONObject result = result("pickupInfo", pickupInfo(server));
            result.put("oneTypeList", server.rows("yxTypes", "level", "1"));
            result.put("activityInfo", result("goodsList", seckillGoods(server)));
            return result;
        });
        server.on("home", "queryHomePickupPoint", request -> pickupInfo(server));
        // 滚动提示：最近的下单
        server.on("home", "queryYxHomeLoopInfo", request -> {
            JSONArray list = new JSONArray();
            List<JSONObject> orders = sortedOrders(server.data.getJSONArray("yxOrders"));
            for (JSONObject order : orders.subList(0, Math.min(5, orders.size()))) {
                String name = order.getString("cneeName");
                JSONObject words = new JSONObject();
                words.put("words", name.substring(0, 1) + "**刚刚下单了" + order.getJSONArray("goodsList").getJSONObject(0).getString("goodsName"));
                list.add(words);
            }
            return result("list", list);
        });
        // 分类：type 1 一级，2 二级
        server.on("goods", "queryYXTypeList", request -> result("list", server.rows("yxTypes", "level", request.param("type"))));
        // 分类下的商品（不传分类为全部，按销量），count 为商品总数
        server.on("goods", "queryYXGoodsForType", request -> {
            String typeId = request.param("typeId");
            String key = "1".equals(request.param("typeLevel")) ? "parentTypeId" : "typeId";
            List<JSONObject> goods = new ArrayList<>();
            for (Object row : server.data.getJSONArray("yxGoods")) {
                JSONObject item = (JSONObject) row;
                if ("1".equals(item.getString("isForSale")) && (typeId == null || typeId.isEmpty() || typeId.equals(item.getString(key)))) {
                    goods.add(item);
                }
            }
            if (typeId == null || typeId.isEmpty()) {
                goods.sort(Comparator.comparing((JSONObject item) -> Integer.parseInt(item.getString("saleNum"))).reversed());
            }
            return page(goods, request.intParam("page", 1), request.intParam("pageSize", PAGE_SIZE), goods.size());
        });
        // 搜索商品：sort 1 价格从低到高，2 销量，其余默认
        server.on("home", "allHomeSearch", request -> {
            String keyword = request.param("searchValue");
            List<JSONObject> goods = new ArrayList<>();
            for (Object row : server.data.getJSONArray("yxGoods")) {
                JSONObject item = (JSONObject) row;
                if ("1".equals(item.getString("isForSale")) && (keyword == null || item.getString("goodsName").contains(keyword))) {
                    goods.add(item);
                }
            }
            if ("1".equals(request.param("sort"))) {
                goods.sort(Comparator.comparing((JSONObject item) -> new BigDecimal(item.getString("price"))));
            } else if ("2".equals(request.param("sort"))) {
                goods.sort(Comparator.comparing((JSONObject item) -> Integer.parseInt(item.getString("saleNum"))).reversed());
            }
            JSONObject page = page(goods, request.intParam("page", 1), PAGE_SIZE, goods.size());
            JSONObject result = result("oneList", page.get("list"));
            result.put("twoList", new JSONArray());
            result.put("count", goods.size());
            return result;
        });
        // 搜索自提点：名称或地址含关键字
        server.on("address", "serachPoint", request -> {
            String keyword = request.param("searchValue") == null ? "" : request.param("searchValue");
            JSONArray list = new JSONArray();
            for (Object row : server.data.getJSONArray("yxPickupPoints")) {
                JSONObject point = (JSONObject) row;
                if (point.getString("name").contains(keyword) || point.getString("address").contains(keyword)) {
                    list.add(point);
                }
            }
            return result("list", list);
        });
        server.on("goods", "queryYXGoodsDetail", request -> {
            JSONObject goods = find(server, "yxGoods", "goodsId", request.param("goodsId"));
            if (goods == null) {
                throw new PlatformServer.Failure("1", "商品不存在");
            }
            JSONObject info = (JSONObject) goods.clone();
            JSONArray pictures = new JSONArray();
            pictures.add(goods.getString("goodsImg"));
            info.put("pictureList", pictures);
            return result("goodsInfo", info);
        });
        server.on("yxOrder", "newOrderByYx", request -> newOrder(server, request));
        server.onPaid("youxuan", orderId -> {
            JSONObject order = find(server, "yxOrders", "orderId", orderId);
            if (order == null || !"1".equals(order.getString("orderStatus"))) {
                throw new PlatformServer.Failure("1", "订单已支付或已取消");
            }
            order.put("orderStatus", "1".equals(order.getString("dispatchMode")) ? "3" : "2");
            return result("orderId", orderId);
        });
        // 订单列表：type 0 全部，1 待支付，2 进行中，3 待评价；count 为总页数
        server.on("apporder", "appYxOrderList", request -> {
            String type = request.param("type");
            List<JSONObject> orders = new ArrayList<>();
            for (JSONObject order : sortedOrders(server.rows("yxOrders", "userKey", server.user(request).getString("userKey")))) {
                String status = order.getString("orderStatus");
                if ("0".equals(type) || ("1".equals(type) && "1".equals(status)) || ("2".equals(type) && ("2".equals(status) || "3".equals(status)))
                        || ("3".equals(type) && "4".equals(status) && "1".equals(order.getString("isEvaluate")))) {
                    orders.add(listRow(server, order));
                }
            }
            return page(orders, request.intParam("page", 1), PAGE_SIZE, (orders.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        });
        server.on("apporder", "appYxOrderDetail", request -> {
            JSONObject order = userOrder(server, request);
            JSONObject detail = (JSONObject) order.clone();
            JSONObject point = find(server, "yxPickupPoints", "pickupPointId", order.getString("pickupPointId"));
            if (point != null) {
                detail.put("shopName", point.getString("name"));
                detail.put("shopAddress", point.getString("address"));
                detail.put("canPickTime", point.getString("canPickTime"));
                detail.put("leaderName", point.getString("leaderName"));
                detail.put("leaderPhone", point.getString("leaderPhone"));
            }
            BigDecimal discount = new BigDecimal(order.getString("goodsAmount")).add(new BigDecimal(order.getString("freight")))
                    .subtract(new BigDecimal(order.getString("totalAmount")));
            detail.put("discountAmount", discount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            long left = PAY_SECONDS - (System.currentTimeMillis() - order.getLongValue("addMillis")) / 1000;
            detail.put("payRemainTime", "1".equals(order.getString("orderStatus")) ? Math.max(0, left) : 0);
            return detail;
        });
        server.on("yxOrder", "closeYxOrder", request -> {
            JSONObject order = userOrder(server, request);
            if (!"1".equals(order.getString("orderStatus"))) {
                throw new PlatformServer.Failure("1", "该订单不能取消");
            }
            order.put("orderStatus", "5");
            for (Object line : order.getJSONArray("goodsList")) {
                JSONObject goods = find(server, "yxGoods", "goodsId", ((JSONObject) line).getString("goodsId"));
                goods.put("qty", String.valueOf(goods.getIntValue("qty") + ((JSONObject) line).getIntValue("quantity")));
            }
            return null;
        });
        // 评价：已完成且待评价的订单
        server.on("commect", "addYxComment", request -> {
            JSONObject order = userOrder(server, request);
            if (!"4".equals(order.getString("orderStatus")) || !"1".equals(order.getString("isEvaluate"))) {
                throw new PlatformServer.Failure("1", "该订单不能评价");
            }
            JSONObject comment = new JSONObject(true);
            comment.put("orderId", order.getString("orderId"));
            comment.put("userKey", request.userKey);
            comment.put("shopScore", request.param("shopScore"));
            comment.put("content", request.param("content"));
            comment.put("picture", request.param("picture"));
            server.data.getJSONArray("yxComments").add(comment);
            order.put("isEvaluate", "2");
            return null;
        });
        // 优选店铺：店铺信息，各分类及其商品
        server.on("shop", "queryYXShop", request -> {
            JSONObject shop = find(server, "yxShops", "shopId", request.param("shopId"));
            if (shop == null) {
                throw new PlatformServer.Failure("1", "店铺不存在");
            }
            JSONObject result = (JSONObject) shop.clone();
            JSONArray types = new JSONArray();
            for (Object row : shop.getJSONArray("typeList")) {
                JSONObject type = (JSONObject) ((JSONObject) row).clone();
                JSONArray goods = new JSONArray();
                for (Object goodsId : type.getJSONArray("goodsIds")) {
                    goods.add(find(server, "yxGoods", "goodsId", (String) goodsId));
                }
                type.put("goodsList", goods);
                types.add(type);
            }
            result.put("typeList", types);
            return result;
        });
        // 用户的默认收货地址（没有时为空）
        server.on("address", "queryDefaultAddress", request -> {
            JSONArray rows = server.rows("yxAddresses", "userKey", server.user(request).getString("userKey"));
            return rows.isEmpty() ? new JSONObject() : rows.getJSONObject(0);
        });
        // 验证码登录（登录服务不重建：手机号是用户的就登录，验证码不校验内容）
        server.on("user", "loginByCode", request -> {
            if (request.param("code") == null || request.param("code").isEmpty()) {
                throw new PlatformServer.Failure("1", "请输入验证码");
            }
            JSONObject user = find(server, "users", "phone", request.param("phone"));
            if (user == null) {
                throw new PlatformServer.Failure("1", "该手机号未注册");
            }
            JSONObject result = result("userKey", user.getString("userKey"));
            result.put("nickName", user.getString("nickName"));
            result.put("headPic", user.getString("headPic"));
            return result;
        });
    }

    /** 下单：校验自提点、商品、库存、限购和金额，扣库存，订单待支付 */
    private static Object newOrder(PlatformServer server, PlatformServer.Request request) throws PlatformServer.Failure {
        JSONObject user = server.user(request);
        boolean delivery = "1".equals(request.param("dispatchMode"));
        JSONObject point = find(server, "yxPickupPoints", "pickupPointId", request.param("addressId"));
        if (!delivery && point == null) {
            throw new PlatformServer.Failure("1", "请选择自提点");
        }
        JSONArray lines = new JSONArray();
        BigDecimal total = new BigDecimal(request.param("freight") == null ? "0" : request.param("freight"));
        BigDecimal goodsAmount = BigDecimal.ZERO;
        for (Object row : request.params.getJSONArray("goodsList")) {
            JSONObject item = (JSONObject) row;
            JSONObject goods = find(server, "yxGoods", "goodsId", item.getString("goodsId"));
            if (goods == null || !"1".equals(goods.getString("isForSale"))) {
                throw new PlatformServer.Failure("1", "商品已下架");
            }
            BigDecimal price = new BigDecimal("1".equals(goods.getString("isSeckill")) ? goods.getString("seckillPrice") : goods.getString("price"));
            // 数量：quantity，没有时由金额算出
            int quantity = item.getString("quantity") != null ? item.getIntValue("quantity")
                    : new BigDecimal(item.getString("goodsAmount")).divide(price, 0, BigDecimal.ROUND_HALF_UP).intValue();
            if (quantity <= 0 || quantity > goods.getIntValue("qty")) {
                throw new PlatformServer.Failure("1", goods.getString("goodsName") + "库存不足");
            }
            int limit = goods.getIntValue("limitedNumber");
            if (limit != -1 && quantity > limit) {
                throw new PlatformServer.Failure("1", goods.getString("goodsName") + "每日最多可购" + limit + "份");
            }
            JSONObject line = new JSONObject(true);
            for (String key : new String[]{"goodsId", "goodsName", "goodsImg", "originalPrice"}) {
                line.put(key, goods.getString(key));
            }
            line.put("price", price.toPlainString());
            line.put("quantity", String.valueOf(quantity));
            lines.add(line);
            total = total.add(price.multiply(BigDecimal.valueOf(quantity)));
            goodsAmount = goodsAmount.add(new BigDecimal(goods.getString("originalPrice")).multiply(BigDecimal.valueOf(quantity)));
        }
        if (lines.isEmpty()) {
            throw new PlatformServer.Failure("1", "请选择商品");
        }
        if (total.compareTo(new BigDecimal(request.param("totalAmount"))) != 0) {
            throw new PlatformServer.Failure("1002", "商品价格发生变化，请重新下单");
        }
        for (Object row : lines) {
            JSONObject goods = find(server, "yxGoods", "goodsId", ((JSONObject) row).getString("goodsId"));
            goods.put("qty", String.valueOf(goods.getIntValue("qty") - ((JSONObject) row).getIntValue("quantity")));
            goods.put("saleNum", String.valueOf(goods.getIntValue("saleNum") + ((JSONObject) row).getIntValue("quantity")));
        }
        JSONArray orders = server.data.getJSONArray("yxOrders");
        String seq = String.valueOf(2001 + orders.size());
        JSONObject order = new JSONObject(true);
        order.put("orderId", "YX" + seq);
        order.put("orderCode", new SimpleDateFormat("yyyyMMdd").format(new Date()) + seq);
        order.put("userKey", user.getString("userKey"));
        order.put("pickupPointId", delivery ? "" : point.getString("pickupPointId"));
        order.put("shopId", request.param("shopId"));
        order.put("orderStatus", "1");
        order.put("dispatchMode", delivery ? "1" : "2");
        order.put("isEvaluate", "0");
        order.put("pickupCode", String.valueOf(100000 + Math.abs((seq + user.getString("userKey")).hashCode()) % 900000));
        order.put("cneeName", request.param("cneeName"));
        order.put("cneeTel", request.param("cneeTel"));
        order.put("cneeAddress", request.param("cneeAddress"));
        order.put("serviceRemark", request.param("serviceRemark"));
        order.put("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.put("addMillis", System.currentTimeMillis());
        order.put("freight", request.param("freight"));
        order.put("goodsAmount", goodsAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        order.put("totalAmount", total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        order.put("goodsList", lines);
        orders.add(order);
        JSONObject result = result("orderId", order.getString("orderId"));
        result.put("orderCode", order.getString("orderCode"));
        return result;
    }

    private static JSONObject listRow(PlatformServer server, JSONObject order) {
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"orderId", "orderCode", "totalAmount", "orderStatus", "dispatchMode", "isEvaluate", "pickupCode"}) {
            row.put(key, order.getString(key));
        }
        JSONArray lines = order.getJSONArray("goodsList");
        row.put("goodsCount", String.valueOf(lines.size()));
        row.put("firstGoodsName", lines.getJSONObject(0).getString("goodsName"));
        JSONObject point = find(server, "yxPickupPoints", "pickupPointId", order.getString("pickupPointId"));
        JSONObject shop = find(server, "yxShops", "shopId", order.getString("shopId"));
        row.put("shopName", point != null ? point.getString("name") : shop != null ? shop.getString("shopName") : "");
        row.put("pickupLongitude", point == null ? "" : point.getString("longitude"));
        row.put("pickupLatitude", point == null ? "" : point.getString("latitude"));
        return row;
    }

    private static JSONObject userOrder(PlatformServer server, PlatformServer.Request request) throws PlatformServer.Failure {
        JSONObject order = find(server, "yxOrders", "orderId", request.param("orderId"));
        if (order == null || !order.getString("userKey").equals(server.user(request).getString("userKey"))) {
            throw new PlatformServer.Failure("1", "订单不存在");
        }
        return order;
    }

    /** 默认自提点（最近的），字段名按首页的 PickupInfo；没有自提点时为空 */
    private static JSONObject pickupInfo(PlatformServer server) {
        JSONObject info = new JSONObject(true);
        if (server.data.getJSONArray("yxPickupPoints").isEmpty()) {
            return info;
        }
        JSONObject point = server.data.getJSONArray("yxPickupPoints").getJSONObject(0);
        info.put("poindId", point.getString("pickupPointId"));
        info.put("shopName", point.getString("name"));
        info.put("shopAddress", point.getString("address"));
        info.put("shopPicture", point.getString("logo"));
        info.put("canPickTime", point.getString("canPickTime"));
        info.put("distance", point.getString("distance"));
        return info;
    }

    /** 秒杀场次的商品，num 标出在场次中的位置：-2 唯一一件，0 第一件，-1 最后一件 */
    private static JSONArray seckillGoods(PlatformServer server) {
        JSONArray list = new JSONArray();
        for (Object row : server.data.getJSONArray("yxSeckill")) {
            JSONObject session = (JSONObject) row;
            JSONArray ids = session.getJSONArray("goodsIds");
            for (int i = 0; i < ids.size(); i++) {
                JSONObject goods = (JSONObject) find(server, "yxGoods", "goodsId", ids.getString(i)).clone();
                goods.put("sessionTime", session.getString("sessionTime"));
                goods.put("sessionStatus", session.getString("sessionStatus"));
                goods.put("num", ids.size() == 1 ? -2 : i == 0 ? 0 : i == ids.size() - 1 ? -1 : i);
                list.add(goods);
            }
        }
        return list;
    }

    private static List<JSONObject> sortedOrders(JSONArray orders) {
        List<JSONObject> list = new ArrayList<>();
        for (Object order : orders) {
            list.add((JSONObject) order);
        }
        list.sort(Comparator.comparing((JSONObject order) -> order.getString("addTime")).reversed());
        return list;
    }

    private static JSONObject page(List<JSONObject> rows, int page, int pageSize, int count) {
        JSONObject result = result("count", count);
        result.put("list", new JSONArray(new ArrayList<Object>(rows.subList(Math.min(rows.size(), (page - 1) * pageSize), Math.min(rows.size(), page * pageSize)))));
        return result;
    }

    static JSONObject find(PlatformServer server, String list, String key, String value) {
        JSONArray rows = server.rows(list, key, value == null ? "" : value);
        return rows.isEmpty() ? null : rows.getJSONObject(0);
    }

    private static JSONObject result(String key, Object value) {
        JSONObject result = new JSONObject(true);
        result.put(key, value);
        return result;
    }
}
