package backend;

/**
 * Payment. The payment service (WeChat, Alipay) is not rebuilt: pay/payOrder answers 支付未完成 unless a
 * test's own call set server.paymentSucceeds; then the order's service marks the order paid.
 */
class PayCommands {

    static void register(PlatformServer server) {
        // 支付订单：orderType 为订单的种类，orderId 为订单
        server.on("pay", "payOrder", request -> {
            server.user(request);
            PlatformServer.Paid paid = server.paidOrders.get(request.param("orderType"));
            if (paid == null) {
                throw new PlatformServer.Failure("1", "没有这种订单");
            }
            if (!server.paymentSucceeds) {
                throw new PlatformServer.Failure("2001", "支付未完成");
            }
            return paid.paid(request.param("orderId"));
        });
    }
}
