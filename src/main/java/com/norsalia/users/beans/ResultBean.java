/*
 * Forms the base of most response classes here. The fields are public and also have accessors, so
 * field and getter reads see the same value. Checking "0".equals(resultcode) avoids a
 * NullPointerException when the code is missing.
 */
package com.norsalia.users.beans;

/**
 * 接口返回的公共部分：resultcode 为 "0" 表示成功，resultdesc 为说明
 */
public class ResultBean {
    public String resultcode;
    public String resultdesc;

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultdesc() {
        return resultdesc;
    }

    public void setResultdesc(String resultdesc) {
        this.resultdesc = resultdesc;
    }
}
