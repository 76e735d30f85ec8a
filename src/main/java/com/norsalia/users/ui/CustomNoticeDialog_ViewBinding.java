/*
 * Binds the views of a CustomNoticeDialog layout to the target's fields and sends clicks on the
 * cancel and confirm text views to the target's onViewClicked. Each lookup throws if its view is
 * missing or has the wrong type, so the target's content view must already hold all five views
 * when this constructor runs. unbind nulls the target fields, detaches both listeners and drops
 * the target, so a second unbind throws.
 */
package com.norsalia.users.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsalia.users.R;

public class CustomNoticeDialog_ViewBinding<T extends CustomNoticeDialog> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener from the cancel view.
     */
    private View view2131298116;

    /**
     * Kept only so unbind can remove the click listener from the confirm view.
     */
    private View view2131298115;

    @UiThread
    public CustomNoticeDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.dialogTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_title_tv, "field 'dialogTitleTv'", TextView.class);
        target.dialogContentTv = Utils.findRequiredViewAsType(source, R.id.dialog_content_tv, "field 'dialogContentTv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'cancelTv' and method 'onViewClicked'");
        target.cancelTv = Utils.castView(view, R.id.cancel_tv, "field 'cancelTv'", TextView.class);
        view2131298116 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs again, so a
        // fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both views call the same method with the clicked view as argument, so the target
                // has to tell them apart from that view.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure_tv, "field 'sureTv' and method 'onViewClicked'");
        target.sureTv = Utils.castView(view, R.id.sure_tv, "field 'sureTv'", TextView.class);
        view2131298115 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.dialogBtnFg = Utils.findRequiredViewAsType(source, R.id.dialog_btn_fg, "field 'dialogBtnFg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a repeat call fails fast instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dialogTitleTv = null;
        target.dialogContentTv = null;
        target.cancelTv = null;
        target.sureTv = null;
        target.dialogBtnFg = null;

        // Removing the listeners drops the anonymous listeners, which capture the target, from the
        // views.
        view2131298116.setOnClickListener(null);
        view2131298116 = null;
        view2131298115.setOnClickListener(null);
        view2131298115 = null;

        this.target = null;
    }
}
