package com.norsalia.users.beans;

//**************购物车金额
public class RefreshShopCarPrice {
}
