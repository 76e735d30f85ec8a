/*
 * Holds one commission record as four strings taken as given. rebateAmount stays text, so totals
 * need parsing first, for example "5.00" plus "3.50" gives 8.50. createTime is never parsed here,
 * so its format is whatever the response sends.
 */
package com.norsalia.users.beans;

/**
 * 邀请开会员的佣金记录：好友、时间、佣金
 */
public class NumberRecordBean {
    private String nickName;    //好友昵称
    private String headPic;     //好友头像
    private String createTime;  //开通时间
    private String rebateAmount;    //获得的佣金（元）

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRebateAmount() {
        return rebateAmount;
    }

    public void setRebateAmount(String rebateAmount) {
        this.rebateAmount = rebateAmount;
    }
}
