package com.norsalia.users.activitys;

import com.norsalia.users.base.PlainAct;

/**
 * 邀请有礼
 */
public class YaoQingNewAct extends PlainAct {
}
