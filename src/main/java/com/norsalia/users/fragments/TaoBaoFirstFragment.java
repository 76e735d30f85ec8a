/*
 * Static fragment that only inflates its layout. Every lifecycle hook of the base fragment is left
 * empty, so it loads no data, reads no arguments and handles no clicks.
 */
package com.norsalia.users.fragments;

import android.os.Bundle;
import android.view.View;

import com.norsalia.users.R;
import com.norsalia.users.base.BaseFragment;

/**
 * 没有分类时的空白页
 */
public class TaoBaoFirstFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_taobao_first;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void widgetClick(View v) {

    }
}
