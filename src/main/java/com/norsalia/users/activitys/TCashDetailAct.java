package com.norsalia.users.activitys;

import com.norsalia.users.base.PlainAct;

/**
 * 团购代金券详情
 */
public class TCashDetailAct extends PlainAct {
}
