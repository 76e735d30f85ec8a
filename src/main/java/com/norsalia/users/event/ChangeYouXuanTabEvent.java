/*
 * Immutable event carrying the tab index a receiver should switch to.
 */
package com.norsalia.users.event;

/**
 * 切换优选主界面的标签：1 分类，2 购物车
 */
public class ChangeYouXuanTabEvent {
    private int index;

    public ChangeYouXuanTabEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
