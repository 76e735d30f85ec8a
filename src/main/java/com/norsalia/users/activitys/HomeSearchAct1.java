/*
 * A product search screen: a keyword box sits above a result fragment that does the searching.
 * BaseActivity's onCreate binds the box and buttons in initView, then doBusiness adds the fragment
 * into content_fl. The keyboard's search key and the search_tv button both lead to search(), which
 * hands the trimmed text to that fragment.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.fragments.YouxuanSearchFragment;
import com.norsalia.users.ui.ClearEditText;
import com.norsalia.users.ui.EnterActionListener;

/**
 * 搜索（type 8 为优选商品）：输入关键字，结果在 YouxuanSearchFragment
 */
public class HomeSearchAct1 extends BaseActivity {

    private ClearEditText searchEt;
    private YouxuanSearchFragment searchFragment;

    @Override
    public int getLayout() {
        return R.layout.act_home_search1;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        searchEt = (ClearEditText) findViewById(R.id.search_et);
        searchEt.setHint("搜索商品");
        // Makes the soft keyboard show a search action. Pressing it reaches search() through the
        // EnterActionListener callback.
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEt.setOnEditorActionListener(new EnterActionListener(new EnterActionListener.Callback() {
            @Override
            public void onEnter() {
                search();
            }
        }));
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.search_tv).setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        searchFragment = new YouxuanSearchFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.content_fl, searchFragment).commit();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_tv:
                search();
                break;
        }
    }

    /**
     * Trimming drops leading and trailing spaces, so "  tea " is sent as "tea". The fragment must
     * already exist, which holds once doBusiness has run inside onCreate.
     */
    private void search() {
        searchFragment.search(searchEt.getText().toString().trim());
    }
}
