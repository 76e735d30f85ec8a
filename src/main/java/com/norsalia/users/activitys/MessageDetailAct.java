package com.norsalia.users.activitys;

import com.norsalia.users.base.PlainAct;

/**
 * 消息详情
 */
public class MessageDetailAct extends PlainAct {
}
