/*
 * A bottom popup built from a layout, with one equal-width item for each requested flag. Tapping
 * an item dismisses the popup and then reports that item's flag; the cancel view only dismisses.
 * show anchors it at the bottom of the activity's decor view, so the activity passed in must have
 * a window.
 */
package com.norsalia.users.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norsalia.users.R;
import com.norsalia.users.tools.Tools;

/**
 * 底部分享面板：点某一项回调它的序号（0 社区 1 微信好友 2 朋友圈 3 QQ 4 QQ空间）并关闭
 */
public class SharePopupWindow extends PopupWindow {
    /**
     * A flag is an index into this array, so flags must be 0 to 4.
     */
    private static final String[] ITEMS = {"社区", "微信好友", "朋友圈", "QQ", "QQ空间"};

    public interface OnShareClickListener {
        void onClick(int flag);
    }

    private final Activity activity;

    /** flags：要显示的分享项的序号 */
    public SharePopupWindow(Activity activity, int[] flags, final OnShareClickListener listener) {
        // The fourth argument makes the popup focusable, so it takes key events such as back.
        super(activity.getLayoutInflater().inflate(R.layout.pop_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        // A background is set so that outside touches and back can dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        LinearLayout itemsLl = getContentView().findViewById(R.id.share_items_ll);
        // Items appear in the order of flags, and a repeated flag adds a repeated item. For
        // example, {1, 2} gives 微信好友 then 朋友圈.
        for (final int flag : flags) {
            TextView item = new TextView(activity);
            item.setText(ITEMS[flag]);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before the callback closes the popup even when the callback opens
                    // another screen.
                    dismiss();
                    listener.onClick(flag);
                }
            });
            // Zero width with weight 1 spreads the items evenly across the row, each 80 dp high.
            itemsLl.addView(item, new LinearLayout.LayoutParams(0, Tools.dip2px(activity, 80), 1));
        }
        getContentView().findViewById(R.id.share_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
