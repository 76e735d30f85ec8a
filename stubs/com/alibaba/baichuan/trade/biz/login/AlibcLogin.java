package com.alibaba.baichuan.trade.biz.login;

/**
 * Stand-in for the Alibaba Baichuan (Taobao) sign-in, a sign-in service that is not rebuilt here:
 * showLogin signs in at once and answers success with a session holding a Taobao access token;
 * logout ends the session.
 */
public class AlibcLogin {
    private static final AlibcLogin instance = new AlibcLogin();
    private static int signIns;
    private Session session;

    /** The signed-in Taobao session. */
    public static class Session {
        public String topAccessToken;
    }

    public static AlibcLogin getInstance() {
        return instance;
    }

    public Session getSession() {
        return session;
    }

    public void showLogin(AlibcLoginCallback callback) {
        session = new Session();
        session.topAccessToken = "top-token-" + (++signIns);
        // userId and nick are empty, unlike the SDK's signed-in user.
        callback.onSuccess(0, "", "");
    }

    public void logout(AlibcLoginCallback callback) {
        session = null;
        callback.onSuccess(0, "", "");
    }
}
