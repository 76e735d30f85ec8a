/*
 * Butter Knife binding for ChooseTimeDialog that sets its one list field from the view and clears
 * it on unbind.
 */
package com.norsalia.users.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;

public class ChooseTimeDialog_ViewBinding<T extends ChooseTimeDialog> implements Unbinder {
    protected T target;

    @UiThread
    public ChooseTimeDialog_ViewBinding(T target, View source) {
        this.target = target;

        // Throws, naming the field, when day_list is absent or is not a RecyclerView.
        target.dayList = Utils.findRequiredViewAsType(source, R.id.day_list, "field 'dayList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind works once; after target is cleared a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.dayList = null;

        // Releases the dialog so the binding holds no reference to it.
        this.target = null;
    }
}
