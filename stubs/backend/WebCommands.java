package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The platform's commands behind the web pages and the Taobao pages, on the stand-in's state: share slogans,
 * the share logo of an activity page, a Taobao item's commission, and the user's Taobao authorization
 * (keepOnRecord keeps the OAuth code; until then the high-commission link answers 请先授权).
 */
class WebCommands {

    static void register(PlatformServer server) {
        // 分享标语：没有这条内容的标语时为空
        server.on("home", "queryShareSlogan", request -> {
            JSONArray slogans = server.rows("shareSlogans", "contentId", String.valueOf(request.param("contentId")));
            return slogans.isEmpty() ? new JSONObject() : slogans.getJSONObject(0);
        });
        // 活动页的分享图和描述
        server.on("ractivitywap", "queryWapActivity", request -> {
            JSONArray activities = server.rows("wapActivities", "activityId", String.valueOf(request.param("activityId")));
            if (activities.isEmpty()) {
                throw new PlatformServer.Failure("1", "活动不存在");
            }
            return activities.getJSONObject(0);
        });
        // 预估佣金：售价乘佣金比例
        server.on("readTbk", "queryTbkReturnPrice", request -> {
            JSONObject goods = goods(server, request);
            JSONObject result = new JSONObject();
            result.put("returnPrice", goods.getBigDecimal("price").multiply(goods.getBigDecimal("commissionRate"))
                    .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP).toPlainString());
            return result;
        });
        // 高佣链接：带上用户备案得到的渠道号，没有授权备案的用户须先授权
        server.on("readTbk", "queryHighCommissionChain", request -> {
            JSONArray records = server.rows("tbkRecords", "userKey", server.user(request).getString("userKey"));
            if (records.isEmpty()) {
                throw new PlatformServer.Failure("1", "请先授权");
            }
            JSONObject result = new JSONObject();
            result.put("url", "https://uland.taobao.com/item/edetail?id=" + goods(server, request).getString("num_iid")
                    + "&relationId=" + records.getJSONObject(0).getString("relationId"));
            return result;
        });
        // 淘宝授权备案：记下授权码，给用户一个渠道号（再次授权时换新授权码）
        server.on("writeTbk", "keepOnRecord", request -> {
            JSONObject user = server.user(request);
            if (request.param("code") == null || request.param("code").isEmpty()) {
                throw new PlatformServer.Failure("1", "授权失败，请重新授权");
            }
            JSONArray records = server.rows("tbkRecords", "userKey", user.getString("userKey"));
            JSONObject record = records.isEmpty() ? new JSONObject() : records.getJSONObject(0);
            if (records.isEmpty()) {
                record.put("userKey", user.getString("userKey"));
                record.put("relationId", String.valueOf(2001 + server.data.getJSONArray("tbkRecords").size()));
                server.data.getJSONArray("tbkRecords").add(record);
            }
            record.put("code", request.param("code"));
            return record;
        });
    }

    private static JSONObject goods(PlatformServer server, PlatformServer.Request request) throws PlatformServer.Failure {
        JSONArray goods = server.rows("tbkGoods", "num_iid", String.valueOf(request.param("num_iid")));
        if (goods.isEmpty()) {
            throw new PlatformServer.Failure("1", "该商品暂无佣金");
        }
        return goods.getJSONObject(0);
    }
}
