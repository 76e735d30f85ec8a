package com.norsalia.users.beans;

//**************优选首页的消息更新
public class RefreshYouxuanMainList {
}
