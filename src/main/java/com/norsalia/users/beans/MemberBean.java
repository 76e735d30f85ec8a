/*
 * Holds one membership plan. Months and price stay strings, so any arithmetic needs parsing first,
 * for example "12" months at "99.00".
 */
package com.norsalia.users.beans;

/**
 * 会员套餐：type 为月数，value 为价格；check 为是否选中
 */
public class MemberBean {
    private String type;
    private String value;
    /**
     * Defaults to false; toggling one plan does not clear the others.
     */
    private boolean check;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
