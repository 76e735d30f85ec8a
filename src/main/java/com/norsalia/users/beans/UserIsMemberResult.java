/*
 * Wraps one user's member status in a nested IsMemberBean, which the outer response class stores
 * and returns without change.
 */
package com.norsalia.users.beans;

/**
 * 查询是否是会员
 */
public class UserIsMemberResult extends ResultBean{
    private IsMemberBean result;

    public IsMemberBean getResult() {
        return result;
    }

    public void setResult(IsMemberBean result) {
        this.result = result;
    }

    /**
     * All three fields are Strings, so isMember is compared as text against 0 or 1. memberEndTime
     * arrives in whatever format was set, and nothing here parses it.
     */
    public static class IsMemberBean {
        private String isMember;    //是否是会员：0否 1是
        private String memberEndTime;   //会员到期时间
        private String userId;  //用户Id

        public String getIsMember() {
            return isMember;
        }

        public void setIsMember(String isMember) {
            this.isMember = isMember;
        }

        public String getMemberEndTime() {
            return memberEndTime;
        }

        public void setMemberEndTime(String memberEndTime) {
            this.memberEndTime = memberEndTime;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
