package com.norsalia.users.beans;

/**
 * 发布到社区时附带的内容类型
 */
public enum EnlosureType {
    /** 活动 */
    ACTIVITY
}
