package com.norsalia.users.activitys;

import com.norsalia.users.base.PlainAct;

/**
 * 我的评价
 */
public class MyAppriseAct extends PlainAct {
}
