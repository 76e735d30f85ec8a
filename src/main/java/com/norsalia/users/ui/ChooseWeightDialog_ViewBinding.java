/*
 * Butter Knife binding for ChooseWeightDialog: the list and title fields are filled from the
 * inflated view and emptied on unbind.
 */
package com.norsalia.users.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;

public class ChooseWeightDialog_ViewBinding<T extends ChooseWeightDialog> implements Unbinder {
    protected T target;

    @UiThread
    public ChooseWeightDialog_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, naming the field in
        // the message.
        target.dayList = Utils.findRequiredViewAsType(source, R.id.day_list, "field 'dayList'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dayList = null;
        target.tvTitle = null;

        // Clearing target releases the dialog and leaves the binding unusable.
        this.target = null;
    }
}
