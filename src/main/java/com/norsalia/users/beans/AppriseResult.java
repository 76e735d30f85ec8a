package com.norsalia.users.beans;

/**
 * 修改评价的返回
 */
public class AppriseResult extends com.norsalia.users.beans.ResultBean {
}
