/*
 * Swaps between a bound content view and itself. It is built in code with a message text and a
 * hidden button, and starts hidden. showEmpty and showSuccess flip the visibility of this layout
 * against the content view.
 */
package com.norsalia.users.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 空数据页：没有数据时盖住内容，显示提示（和可选的按钮）
 */
public class DefineErrorLayout extends LinearLayout {
    private final TextView emptyTv;
    private final Button emptyBtn;
    private View contentView;

    public DefineErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        emptyTv = new TextView(context);
        emptyTv.setText("暂无数据");
        addView(emptyTv);
        emptyBtn = new Button(context);
        emptyBtn.setText("去逛逛");
        emptyBtn.setVisibility(GONE);
        addView(emptyBtn);
        setVisibility(GONE);
    }

    /** 有数据时显示的内容 */
    public void bindView(View contentView) {
        // Must be called before showEmpty or showSuccess; until then contentView is null and both
        // throw NullPointerException.
        this.contentView = contentView;
    }

    public void setEmptyTextView(String text) {
        emptyTv.setText(text);
    }

    public void setOnEmptyButtonClick(OnClickListener listener) {
        // Setting a listener is what reveals the button; without one only the message shows.
        emptyBtn.setVisibility(VISIBLE);
        emptyBtn.setOnClickListener(listener);
    }

    public void showEmpty() {
        // The content view is hidden with GONE, so it gives up its space to this layout.
        contentView.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    public void showSuccess() {
        contentView.setVisibility(VISIBLE);
        setVisibility(GONE);
    }
}
