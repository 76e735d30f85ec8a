package com.norsalia.users.beans;

/**
 * 关闭优选主界面
 */
public class FinishActEvent {
}
