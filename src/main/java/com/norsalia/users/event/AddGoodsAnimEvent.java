/*
 * Event carrying the window position where the add-to-cart fly animation starts.
 */
package com.norsalia.users.event;

/**
 * 外卖店铺加入购物车：加号在窗口中的位置（飞入购物车的动画从这里开始）
 */
public class AddGoodsAnimEvent {
    /**
     * The same array reference is kept and returned, not a copy.
     */
    private final int[] startLocation;

    public AddGoodsAnimEvent(int[] startLocation) {
        this.startLocation = startLocation;
    }

    public int[] getStartLocation() {
        return startLocation;
    }
}
