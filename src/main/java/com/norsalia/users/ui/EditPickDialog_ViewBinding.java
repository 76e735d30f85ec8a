/*
 * Finds the name and phone edit texts and the finish button in an EditPickDialog's content view
 * and stores them in the dialog's fields, throwing if any is missing or has the wrong type. unbind
 * nulls those fields and then the target, so the views can be released and a second unbind throws.
 */
package com.norsalia.users.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;

public class EditPickDialog_ViewBinding<T extends EditPickDialog> implements Unbinder {
    protected T target;

    @UiThread
    public EditPickDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", EditText.class);
        target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
        target.finishBtn = Utils.findRequiredViewAsType(source, R.id.finish_btn, "field 'finishBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.nameEt = null;
        target.phoneEt = null;
        target.finishBtn = null;

        this.target = null;
    }
}
