package com.norsalia.users.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.norsalia.users.tools.ToastUtils;

/**
 * 界面基类：取参数 -> 加载布局 -> 绑定控件 -> 初始化控件 -> 业务
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context mContext;
    protected LayoutInflater mInflater;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mInflater = LayoutInflater.from(this);
        Bundle bundle = getIntent().getExtras();
        initParms(bundle == null ? new Bundle() : bundle);
        View mainView = mInflater.inflate(getLayout(), null);
        setContentView(mainView);
        ButterKnife.bind(this);
        initView(mainView);
        doBusiness(this);
    }

    /** 布局 */
    public abstract int getLayout();

    /** 界面参数 */
    public abstract void initParms(Bundle parms);

    /** 初始化控件 */
    public abstract void initView(View view);

    /** 业务操作 */
    public abstract void doBusiness(Context mContext);

    /** 点击事件 */
    public abstract void widgetClick(View v);

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    public void toast(String msg) {
        ToastUtils.getInstance(this).showMessage(msg);
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
