package com.norsalia.users.beans;

//**************购物车列表
public class RefreshShopCarList {
}
