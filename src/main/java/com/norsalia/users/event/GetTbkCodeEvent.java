/*
 * Event carrying a Taobao authorization code together with a string naming the screen that started
 * the authorization, so subscribers can tell whose request it answers.
 */
package com.norsalia.users.event;

/**
 * 淘宝授权拿到的 code，act 为发起授权的界面
 */
public class GetTbkCodeEvent {
    /**
     * The authorization code.
     */
    private String code;
    /**
     * Marks the screen that started the authorization.
     */
    private String act;

    public GetTbkCodeEvent(String code, String act) {
        this.code = code;
        this.act = act;
    }

    public String getCode() {
        return code;
    }

    public String getAct() {
        return act;
    }
}
