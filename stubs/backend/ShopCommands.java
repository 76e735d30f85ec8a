package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The platform's 团购, 外卖 and 拼团 shop commands, on the stand-in's state: reviews (data.json "comments").
 */
class ShopCommands {

    static void register(PlatformServer server) {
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
