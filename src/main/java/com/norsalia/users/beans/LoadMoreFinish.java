/*
 * Wraps one boolean. The only constructor always replaces the false default with its argument, and
 * setHasMore can change it later.
 */
package com.norsalia.users.beans;

public class LoadMoreFinish {
    private boolean isHasMore = false;

    public LoadMoreFinish(boolean isHasMore) {
        this.isHasMore = isHasMore;
    }

    public boolean isHasMore() {
        return isHasMore;
    }

    public void setHasMore(boolean hasMore) {
        isHasMore = hasMore;
    }
}
