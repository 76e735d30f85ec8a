/*
 * Carries one tab position that is fixed at construction and has no setter, so it never changes.
 */
package com.norsalia.users.beans;

/**
 * 优选主界面切换到第 pos 个标签
 */
public class ShowFragmentWithPos {
    private int pos;

    public ShowFragmentWithPos(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
