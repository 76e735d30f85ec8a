package com.umeng.socialize.media;

/** Stand-in for UMeng share's WeChat mini-program (the share service is not rebuilt here). */
public class UMMin extends UMWeb {
    public String path;
    public String userName;

    public UMMin(String webUrl) {
        super(webUrl);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
