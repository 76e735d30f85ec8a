/*
 * Adds one typed result payload to the shared status fields, so a single class fits any response
 * shape.
 */
package com.norsalia.users.beans;

/**
 * 通用返回：result 为 T
 */
public class GeneralResultBean<T> extends ResultBean {
    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
