/*
 * Checked exception whose message is the server's failure text for a request.
 */
package com.norsalia.users.exception;

/**
 * 接口返回业务失败，message 为 resultdesc
 */
public class InterfaceFailException extends Exception {
    public InterfaceFailException(String message) {
        super(message);
    }
}
