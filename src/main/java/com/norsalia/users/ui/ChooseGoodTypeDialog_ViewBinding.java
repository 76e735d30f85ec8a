/*
 * Butter Knife binding for ChooseGoodTypeDialog: it looks up the title text and day list in the
 * source view and clears both fields on unbind.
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

public class ChooseGoodTypeDialog_ViewBinding<T extends ChooseGoodTypeDialog> implements Unbinder {
    protected T target;

    @UiThread
    public ChooseGoodTypeDialog_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of another type makes findRequiredViewAsType throw, with the
        // field name in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.dayList = Utils.findRequiredViewAsType(source, R.id.day_list, "field 'dayList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.dayList = null;

        // Nulling target releases the dialog and marks this binding as used.
        this.target = null;
    }
}
