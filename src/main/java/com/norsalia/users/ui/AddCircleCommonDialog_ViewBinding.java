/*
 * ButterKnife binding for AddCircleCommonDialog. The constructor finds reply_et and send_tv in the
 * source view and assigns them into the target's package-private fields, failing if either one is
 * missing or has the wrong type. unbind nulls those fields and drops the target.
 */
package com.norsalia.users.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsalia.users.R;

public class AddCircleCommonDialog_ViewBinding<T extends AddCircleCommonDialog> implements Unbinder {
    protected T target;

    @UiThread
    public AddCircleCommonDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.replyEt = Utils.findRequiredViewAsType(source, R.id.reply_et, "field 'replyEt'", EditText.class);
        target.sendTv = Utils.findRequiredViewAsType(source, R.id.send_tv, "field 'sendTv'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.replyEt = null;
        target.sendTv = null;

        this.target = null;
    }
}
