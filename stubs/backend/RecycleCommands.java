package backend;

import com.alibaba.fastjson.JSONObject;

/**
 * The platform's recycling (上门回收) commands, on the stand-in's state.
 */
class RecycleCommands {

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
    }
}
