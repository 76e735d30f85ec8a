/*
 * Holds one delivery address as three mutable strings with plain accessors. Nothing is checked or
 * trimmed, so any field can be null until set.
 */
package com.norsalia.users.beans;

/**
 * 用户的一个收货地址：收货人、电话、地址
 */
public class AddressItemBean {
    private String name;
    private String phone;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
