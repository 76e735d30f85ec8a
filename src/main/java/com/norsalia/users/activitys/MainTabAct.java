package com.norsalia.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.db.DBTools;
import com.norsalia.users.db.SPreUtils;

/**
 * 主界面：建好本地数据库，进入各项服务
 */
public class MainTabAct extends BaseActivity {

    /** 本地数据库（优选购物车） */
    public static DBTools dbTools;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        dbTools = new DBTools(getApplicationContext());
        ContactUtils.USERKEY = (String) SPreUtils.getParam(this, "userKey", "");
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayout() {
        return R.layout.act_main_tab;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        findViewById(R.id.youxuan_tv).setOnClickListener(this);
        findViewById(R.id.hot_list_tv).setOnClickListener(this);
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
        }
    }
}
