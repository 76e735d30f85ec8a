package com.norsalia.users.beans;

//**************优选第一个页面的消息更新
public class RefreshJingXuanFragment {
}
