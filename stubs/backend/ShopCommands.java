package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The platform's 团购, 外卖 and 拼团 shop commands, on the stand-in's state: reviews (data.json "comments"),
 * takeaway shops and their goods (wmShops, wmGoods), coupons (wmCoupons, and the 超级会员 red packets kept with the
 * users) and takeaway orders picked up at the shop (wmOrders, paid through pay/payOrder as "takeout"); the users'
 * delivery addresses (yxAddresses, shared with 幸福优选).
 */
class ShopCommands {

    static void register(PlatformServer server) {
        // 外卖店铺的信息（不含分类）
        server.on("shop", "queryWaimaiShopInfo", request -> {
            JSONObject shop = (JSONObject) shop(server, request.param("shopId")).clone();
            shop.remove("types");
            return shop;
        });
        // 外卖店铺的分类及其商品
        server.on("goods", "queryGoodsList", request -> {
            JSONArray types = new JSONArray();
            for (Object row : shop(server, request.param("shopId")).getJSONArray("types")) {
                JSONObject type = (JSONObject) row;
                JSONArray goods = new JSONArray();
                for (Object goodsId : type.getJSONArray("goodsIds")) {
                    goods.add(YouxuanCommands.find(server, "wmGoods", "goodsId", (String) goodsId));
                }
                types.add(new JSONObject(true).fluentPut("typeId", type.get("typeId")).fluentPut("typeName", type.get("typeName")).fluentPut("goodsList", goods));
            }
            return types;
        });
        // 下单可用的券：平台券（满额可用）和超级会员红包；本店的店铺红包，和会员红包可兑换的本店红包
        server.on("coupon", "queryOrderCoupons", request -> {
            JSONObject user = server.user(request);
            JSONObject shop = shop(server, request.param("shopId"));
            BigDecimal goodsAmount = new BigDecimal(request.param("goodsAmount"));
            JSONArray coupons = new JSONArray();
            JSONArray shopCoupons = new JSONArray();
            for (Object row : server.rows("wmCoupons", "userKey", user.getString("userKey"))) {
                JSONObject coupon = (JSONObject) ((JSONObject) row).clone();
                BigDecimal lack = new BigDecimal(coupon.getString("thresholdAmount")).subtract(goodsAmount);
                coupon.put("available", lack.signum() > 0 ? "0" : "1");
                coupon.put("unavailableReasons", lack.signum() > 0 ? new JSONArray().fluentAdd("还差" + lack.toPlainString() + "元可用") : new JSONArray());
                coupon.put("shopName", shop.getString("shopName"));
                if (!"1".equals(coupon.getString("status"))) {
                    continue;
                }
                if (!"4".equals(coupon.getString("couponType"))) {
                    coupons.add(coupon);
                } else if (shop.getString("shopId").equals(coupon.getString("shopId"))) {
                    shopCoupons.add(coupon);
                }
            }
            JSONObject firstRed = null;
            for (JSONObject red : memberCoupons(user)) {
                coupons.add(memberCoupon(red, "M", "3", red.getString("amount"), "有效期至" + user.getString("memberEndTime")));
                firstRed = firstRed == null ? red : firstRed;
            }
            if (firstRed != null && shop.getString("exchangeAmount") != null) {
                JSONObject offer = memberCoupon(firstRed, "X", "5", shop.getString("exchangeAmount"), "");
                offer.put("memberAmount", firstRed.getString("amount"));
                offer.put("shopName", shop.getString("shopName"));
                shopCoupons.add(offer);
            }
            return new JSONObject(true).fluentPut("coupons", coupons).fluentPut("shopCoupons", shopCoupons);
        });
        // 用一张会员红包兑换本店的店铺红包
        server.on("coupon", "exchangeShopCoupon", request -> {
            JSONObject user = server.user(request);
            JSONObject shop = shop(server, request.param("shopId"));
            JSONObject red = memberCoupon(user, request.param("userGetId"), "X");
            if (red == null || shop.getString("exchangeAmount") == null) {
                throw new PlatformServer.Failure("1", "该红包不能兑换");
            }
            red.put("status", "3");
            JSONArray all = server.data.getJSONArray("wmCoupons");
            JSONObject coupon = new JSONObject(true);
            coupon.put("userGetId", "C" + (all.size() + 1));
            coupon.put("userKey", user.getString("userKey"));
            coupon.put("shopId", shop.getString("shopId"));
            coupon.put("couponType", "4");
            coupon.put("couponName", "店铺红包券");
            coupon.put("amount", shop.getString("exchangeAmount"));
            coupon.put("thresholdAmount", "0");
            coupon.put("timeDesc", "仅限本店使用");
            coupon.put("status", "1");
            all.add(coupon);
            return new JSONObject().fluentPut("userGetId", coupon.getString("userGetId"));
        });
        server.on("order", "newTakeoutOrder", request -> newTakeoutOrder(server, request));
        server.onPaid("takeout", orderId -> {
            JSONObject order = YouxuanCommands.find(server, "wmOrders", "orderId", orderId);
            if (order == null || !"1".equals(order.getString("orderStatus"))) {
                throw new PlatformServer.Failure("1", "订单已支付或已取消");
            }
            order.put("orderStatus", "2");
            return new JSONObject().fluentPut("orderId", orderId);
        });
        // 用户的收货地址，默认的（最近选的）在前
        server.on("address", "queryAddressList", request ->
                new JSONObject().fluentPut("list", server.rows("yxAddresses", "userKey", server.user(request).getString("userKey"))));
        // 选定的收货地址成为默认；已有的地址移到最前，新地址的收货人和电话为用户自己的
        server.on("address", "addAddress", request -> {
            JSONObject user = server.user(request);
            JSONArray all = server.data.getJSONArray("yxAddresses");
            JSONObject address = new JSONObject(true).fluentPut("userKey", user.getString("userKey")).fluentPut("name", user.getString("nickName"))
                    .fluentPut("phone", user.getString("phone")).fluentPut("address", request.param("address"));
            for (Object row : server.rows("yxAddresses", "userKey", user.getString("userKey"))) {
                if (((JSONObject) row).getString("address").equals(request.param("address"))) {
                    address = (JSONObject) row;
                    all.remove(row);
                }
            }
            all.add(0, address);
            return address;
        });
        // 评价详情：type 1 外卖，2 团购，3 拼团；图片按 picture 拆开
        server.on("commect", "queryCommentDetails", request -> {
            JSONObject comment = comment(server, request, "orderId", request.param("orderId"));
            JSONObject result = (JSONObject) comment.clone();
            JSONArray pictures = new JSONArray();
            for (String picture : comment.getString("picture").split(",")) {
                if (!picture.isEmpty()) {
                    pictures.add(new JSONObject().fluentPut("picture", picture));
                }
            }
            result.put("pictureList", pictures);
            return result;
        });
        // 修改评价：各只能改一次
        server.on("commect", "updateTComment", request -> updateComment(server, request, "2", "avgPrice"));
        server.on("commect", "updateWComment", request -> updateComment(server, request, "1",
                "packingScore", "tasteScore", "dispatchScore", "dispatchContent", "isAnonymous"));
        server.on("commect", "updatePComment", request -> updateComment(server, request, "3", "dispatchScore"));
    }

    /** 到店自取的外卖订单：校验商品、库存、券和金额，扣库存，用掉券，订单待支付 */
    private static Object newTakeoutOrder(PlatformServer server, PlatformServer.Request request) throws PlatformServer.Failure {
        JSONObject user = server.user(request);
        JSONObject shop = shop(server, request.param("shopId"));
        if (!"1".equals(shop.getString("isOpen"))) {
            throw new PlatformServer.Failure("1", "店铺已休息");
        }
        BigDecimal goodsAmount = BigDecimal.ZERO;
        BigDecimal box = BigDecimal.ZERO;
        JSONArray lines = request.params.getJSONArray("goodsList");
        for (Object row : lines) {
            JSONObject line = (JSONObject) row;
            JSONObject goods = YouxuanCommands.find(server, "wmGoods", "goodsId", line.getString("goodsId"));
            int num = line.getIntValue("num");
            if (goods == null || !shop.getString("shopId").equals(goods.getString("shopId")) || goods.getIntValue("isPreSale") == 1) {
                throw new PlatformServer.Failure("1", "商品不能购买");
            }
            if (num <= 0 || num > goods.getIntValue("qty")) {
                throw new PlatformServer.Failure("1", goods.getString("name") + "库存不足");
            }
            BigDecimal price = new BigDecimal(goods.getString("price"));
            int discounted = 0;
            for (Object sku : goods.getJSONArray("list") == null ? new JSONArray() : goods.getJSONArray("list")) {
                if (((JSONObject) sku).getString("skuId").equals(line.getString("skuId"))) {
                    price = new BigDecimal(((JSONObject) sku).getString("price"));
                }
            }
            if (goods.getString("discountPrice").length() > 0) {
                int stock = goods.getIntValue("discountStock");
                discounted = Math.min(goods.getIntValue("limitedNumber") >= 9999 ? num : Math.min(num, goods.getIntValue("limitedNumber")), stock >= 0 ? stock : num);
            }
            BigDecimal amount = price.multiply(BigDecimal.valueOf(num - discounted))
                    .add(discounted == 0 ? BigDecimal.ZERO : new BigDecimal(goods.getString("discountPrice")).multiply(BigDecimal.valueOf(discounted)));
            line.put("name", goods.getString("name"));
            line.put("amount", amount.toPlainString());
            line.put("discounted", discounted);
            goodsAmount = goodsAmount.add(amount);
            box = box.add(new BigDecimal(goods.getString("boxPrice")).multiply(BigDecimal.valueOf(num)));
        }
        BigDecimal reduce = BigDecimal.ZERO;
        for (Object rule : shop.getJSONArray("fullReduceList")) {
            if (goodsAmount.compareTo(((JSONObject) rule).getBigDecimal("full")) >= 0) {
                reduce = reduce.max(((JSONObject) rule).getBigDecimal("reduce"));
            }
        }
        JSONObject coupon = usableCoupon(server, user, request.param("couponId"), goodsAmount, false, shop);
        JSONObject shopCoupon = usableCoupon(server, user, request.param("shopCouponId"), goodsAmount, true, shop);
        BigDecimal total = goodsAmount.add(box).subtract(reduce).max(BigDecimal.ZERO);
        for (JSONObject used : new JSONObject[]{coupon, shopCoupon}) {
            total = used == null ? total : total.subtract(used.getBigDecimal("amount")).max(BigDecimal.ZERO);
        }
        if (total.compareTo(new BigDecimal(request.param("totalAmount"))) != 0) {
            throw new PlatformServer.Failure("1002", "商品价格发生变化，请重新下单");
        }
        for (Object row : lines) {
            JSONObject line = (JSONObject) row;
            JSONObject goods = YouxuanCommands.find(server, "wmGoods", "goodsId", line.getString("goodsId"));
            goods.put("qty", goods.getIntValue("qty") - line.getIntValue("num"));
            goods.put("saleNum", goods.getIntValue("saleNum") + line.getIntValue("num"));
            if (goods.getIntValue("discountStock") >= 0) {
                goods.put("discountStock", String.valueOf(goods.getIntValue("discountStock") - line.getIntValue("discounted")));
            }
        }
        for (JSONObject used : new JSONObject[]{coupon, shopCoupon}) {
            if (used != null) {
                used.put("status", "3");
            }
        }
        JSONArray orders = server.data.getJSONArray("wmOrders");
        JSONObject order = new JSONObject(true);
        order.put("orderId", "WO" + (1001 + orders.size()));
        order.put("userKey", user.getString("userKey"));
        order.put("shopId", shop.getString("shopId"));
        order.put("phone", request.param("phone"));
        order.put("remark", request.param("remark"));
        order.put("goodsList", lines);
        order.put("reduceAmount", reduce.toPlainString());
        order.put("couponId", request.param("couponId"));
        order.put("shopCouponId", request.param("shopCouponId"));
        order.put("totalAmount", total.toPlainString());
        order.put("orderStatus", "1");
        orders.add(order);
        return new JSONObject().fluentPut("orderId", order.getString("orderId"));
    }

    /** 下单用的券（没选时为空）：平台券满额可用，会员红包（M）无门槛，店铺红包限本店 */
    private static JSONObject usableCoupon(PlatformServer server, JSONObject user, String userGetId, BigDecimal goodsAmount, boolean shopCoupon, JSONObject shop) throws PlatformServer.Failure {
        if (userGetId == null || userGetId.isEmpty()) {
            return null;
        }
        JSONObject coupon = shopCoupon ? null : memberCoupon(user, userGetId, "M");
        for (Object row : server.rows("wmCoupons", "userGetId", userGetId)) {
            JSONObject candidate = (JSONObject) row;
            if (candidate.getString("userKey").equals(user.getString("userKey")) && "1".equals(candidate.getString("status"))
                    && "4".equals(candidate.getString("couponType")) == shopCoupon && (!shopCoupon || shop.getString("shopId").equals(candidate.getString("shopId")))
                    && goodsAmount.compareTo(candidate.getBigDecimal("thresholdAmount")) >= 0) {
                coupon = candidate;
            }
        }
        if (coupon == null) {
            throw new PlatformServer.Failure("1", "优惠券不可用");
        }
        return coupon;
    }

    /** 超级会员的红包里可用的 */
    private static List<JSONObject> memberCoupons(JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (Object red : user.containsKey("coupons") ? user.getJSONArray("coupons") : new JSONArray()) {
            if ("1".equals(((JSONObject) red).getString("status"))) {
                list.add((JSONObject) red);
            }
        }
        return list;
    }

    /** 券号（前缀 + 会员红包 id）对应的可用会员红包 */
    private static JSONObject memberCoupon(JSONObject user, String userGetId, String prefix) {
        for (JSONObject red : memberCoupons(user)) {
            if ((prefix + red.getString("id")).equals(userGetId)) {
                return red;
            }
        }
        return null;
    }

    /** 会员红包作为一张券 */
    private static JSONObject memberCoupon(JSONObject red, String prefix, String type, String amount, String timeDesc) {
        JSONObject coupon = new JSONObject(true);
        coupon.put("userGetId", prefix + red.getString("id"));
        coupon.put("couponType", type);
        coupon.put("couponName", "超级会员专享红包券");
        coupon.put("amount", amount);
        coupon.put("thresholdAmount", "0");
        coupon.put("available", "1");
        coupon.put("unavailableReasons", new JSONArray());
        coupon.put("timeDesc", timeDesc);
        return coupon;
    }

    static JSONObject shop(PlatformServer server, String shopId) throws PlatformServer.Failure {
        JSONObject shop = YouxuanCommands.find(server, "wmShops", "shopId", shopId);
        if (shop == null) {
            throw new PlatformServer.Failure("1", "店铺不存在");
        }
        return shop;
    }

    /** 用户自己的一条评价（同种类） */
    private static JSONObject comment(PlatformServer server, PlatformServer.Request request, String key, String value) throws PlatformServer.Failure {
        String userKey = server.user(request).getString("userKey");
        for (Object row : server.rows("comments", key, value == null ? "" : value)) {
            JSONObject comment = (JSONObject) row;
            if (comment.getString("userKey").equals(userKey) && (request.param("type") == null || comment.getString("type").equals(request.param("type")))) {
                return comment;
            }
        }
        throw new PlatformServer.Failure("1", "评价不存在");
    }

    private static Object updateComment(PlatformServer server, PlatformServer.Request request, String type, String... keys) throws PlatformServer.Failure {
        JSONObject comment = comment(server, request, "evaluateId", request.param("evaluateId"));
        if (!type.equals(comment.getString("type"))) {
            throw new PlatformServer.Failure("1", "评价不存在");
        }
        if (!"0".equals(comment.getString("isUpdate"))) {
            throw new PlatformServer.Failure("1", "评价只能修改一次");
        }
        String content = request.param("content");
        if (content == null || content.length() < 3) {
            throw new PlatformServer.Failure("1", "评价内容不能少于3个字");
        }
        comment.put("content", content);
        comment.put("shopScore", request.param("shopScore"));
        comment.put("picture", request.param("picture"));
        for (String key : keys) {
            comment.put(key, request.param(key));
        }
        comment.put("isUpdate", "1");
        return null;
    }
}
