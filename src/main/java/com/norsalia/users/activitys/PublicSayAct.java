package com.norsalia.users.activitys;

import com.norsalia.users.base.PlainAct;

/**
 * 发布动态
 */
public class PublicSayAct extends PlainAct {
}
