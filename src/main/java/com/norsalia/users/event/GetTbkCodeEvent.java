package com.norsalia.users.event;

/**
 * 淘宝授权拿到的 code（words），act 为发起授权的界面
 */
public class GetTbkCodeEvent {
    private String words;
    private String act;

    public GetTbkCodeEvent(String words, String act) {
        this.words = words;
        this.act = act;
    }

    public String getWords() {
        return words;
    }

    public String getAct() {
        return act;
    }
}
