/*
 * Main entry screen: it opens the local cart database and restores the saved login fields into
 * ContactUtils, then offers buttons to the other services and two bottom tabs. The home tab shows
 * the home_ll entry buttons. The recycle tab hides them and shows a RecycleFragment in main_fl,
 * created on first use. The member button and the recycle tab first check the saved user key and
 * send users without one to the code login screen. Opening with extra "tab" equal to 1 starts on
 * the recycle tab.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.db.DBTools;
import com.norsalia.users.db.SPreUtils;
import com.norsalia.users.fragments.RecycleFragment;

/**
 * 主界面：建好本地数据库，进入各项服务
 */
public class MainTabAct extends BaseActivity {

    /** 本地数据库（优选购物车） */
    public static DBTools dbTools;
    /** 底部的回收订单标签，extra "tab" 为 1 时打开即显示 */
    private RecycleFragment recycleFragment;
    private boolean showRecycleOrders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate, because BaseActivity.onCreate runs initParms, initView and
        // doBusiness right away. The database and the ContactUtils values, read from SPreUtils
        // with an empty default, are therefore ready before those hooks and before any click.
        dbTools = new DBTools(getApplicationContext());
        ContactUtils.USERKEY = (String) SPreUtils.getParam(this, "userKey", "");
        ContactUtils.NICKNAME = (String) SPreUtils.getParam(this, "nickName", "");
        ContactUtils.HEADPIC = (String) SPreUtils.getParam(this, "headPic", "");
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.act_main_tab;
    }

    @Override
    public void initParms(Bundle parms) {
        // A missing extra reads as 0, so only an explicit 1 opens the recycle tab.
        showRecycleOrders = parms.getInt("tab") == 1;
    }

    @Override
    public void initView(View view) {
        findViewById(R.id.youxuan_tv).setOnClickListener(this);
        findViewById(R.id.hot_list_tv).setOnClickListener(this);
        findViewById(R.id.door_recycle_tv).setOnClickListener(this);
        findViewById(R.id.member_tv).setOnClickListener(this);
        findViewById(R.id.tab_home_tv).setOnClickListener(this);
        findViewById(R.id.tab_recycle_tv).setOnClickListener(this);
        showRecycleOrders(showRecycleOrders);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.youxuan_tv:
                startActivity(ShequYouXuanAct.class);
                break;
            case R.id.hot_list_tv:
                startActivity(HotListAct.class);
                break;
            case R.id.door_recycle_tv:
                startActivity(DoorRecycleMainAct.class);
                break;
            case R.id.member_tv:
                // An empty key or "0" counts as logged out: the login screen opens instead of the
                // member screen.
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivity(LoginByCodeAct.class);
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("name", ContactUtils.NICKNAME);
                bundle.putString("headPortrait", ContactUtils.HEADPIC);
                startActivity(MemberOpenAct.class, bundle);
                break;
            case R.id.tab_home_tv:
                showRecycleOrders(false);
                break;
            case R.id.tab_recycle_tv:
                if (TextUtils.isEmpty(ContactUtils.USERKEY) || ContactUtils.USERKEY.equals("0")) {
                    startActivity(LoginByCodeAct.class);
                    return;
                }
                showRecycleOrders(true);
                break;
        }
    }

    /** 首页的入口或回收订单 */
    private void showRecycleOrders(boolean show) {
        findViewById(R.id.home_ll).setVisibility(show ? View.GONE : View.VISIBLE);
        // The first show creates the fragment and registers it as the only root at position 0, so
        // it appears at once. Later shows go through showHideFragment, which shows it because it
        // is the only root. Hiding before the fragment exists only brings back home_ll.
        if (show && recycleFragment == null) {
            recycleFragment = new RecycleFragment();
            loadMultipleRootFragment(R.id.main_fl, 0, recycleFragment);
        } else if (show) {
            showHideFragment(recycleFragment);
        } else if (recycleFragment != null) {
            getSupportFragmentManager().beginTransaction().hide(recycleFragment).commit();
        }
    }
}
