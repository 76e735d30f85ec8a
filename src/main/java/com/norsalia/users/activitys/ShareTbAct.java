package com.norsalia.users.activitys;

import com.norsalia.users.base.PlainAct;

/**
 * 分享淘宝商品
 */
public class ShareTbAct extends PlainAct {
}
