/*
 * Image grid for reviews that reuses YouXuanGridImageAdapter. It turns the parent's
 * position-carrying add-picture callback into a no-argument one, then raises the picture limit to
 * 9 after the parent constructor has run.
 */
package com.norsalia.users.adapters;

import android.content.Context;

/**
 * 评价的图片九宫格：同优选评价的图片列表（删除、查看大图），最多 9 张，点“+”不带位置
 */
public class GridImageAdapter extends YouXuanGridImageAdapter {

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, final onAddPicClickListener listener, boolean isEditable) {
        super(context, new YouXuanGridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick(int itemPos) {
                listener.onAddPicClick();
            }
        }, isEditable, 0);
        setSelectMax(9);
    }
}
