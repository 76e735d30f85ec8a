package com.norsalia.users.beans;

/**
 * 本类描述: 提交的商品实体类
 */
public class CommitGoods {
}
