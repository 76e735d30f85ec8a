/*
 * Gives subclasses a screen whose layout is only the title bar. initView registers this activity
 * as the back icon's click listener and shows the activity's title. widgetClick then finishes the
 * activity only when the clicked view is that icon.
 */
package com.norsalia.users.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norsalia.users.R;

/**
 * 只由别处打开的界面：标题栏显示清单里的名称，返回关闭
 */
public abstract class PlainAct extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.include_title;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        findViewById(R.id.back_iv).setOnClickListener(this);
        ((TextView) findViewById(R.id.title_tv)).setText(getTitle());
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        // Clicks on any other view id are ignored, so subclasses must handle their own ids.
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }
}
