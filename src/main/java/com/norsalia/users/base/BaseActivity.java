/*
 * Base for the app's screens: onCreate calls the subclass hooks in a fixed order (parameters,
 * layout, view binding, initView, doBusiness), and each click on a view that uses this activity as
 * listener goes to widgetClick. A static list shared by all instances holds each created activity
 * until its onDestroy. removeActivity uses that list to finish the open screens of one class. It
 * also offers helpers for toasts, a lazily made loading dialog, starting screens with optional
 * extras, status bar styling, notice dialogs, share panels, and root fragments in one container of
 * which one is shown at a time.
 */
package com.norsalia.users.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.norsalia.users.R;
import com.norsalia.users.tools.ToastUtils;
import com.norsalia.users.ui.NoticeDialog;
import com.norsalia.users.ui.SharePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面基类：取参数 -> 加载布局 -> 绑定控件 -> 初始化控件 -> 业务
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /** 打开着的界面 */
    private static final List<Activity> activities = new ArrayList<>();

    protected Context mContext;
    protected LayoutInflater mInflater;
    private ProgressDialog loadingDialog;
    private BaseFragment[] rootFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
        mContext = this;
        mInflater = LayoutInflater.from(this);
        Bundle bundle = getIntent().getExtras();
        // initParms always gets a Bundle, an empty one when the intent has no extras, so
        // subclasses can read it without a null check.
        initParms(bundle == null ? new Bundle() : bundle);
        View mainView = mInflater.inflate(getLayout(), null);
        setContentView(mainView);
        // Binding must come after setContentView because ButterKnife searches the activity's
        // content view. initView and doBusiness run after it so the bound fields are ready.
        ButterKnife.bind(this);
        initView(mainView);
        doBusiness(this);
    }

    @Override
    protected void onDestroy() {
        // Removed here so the static list does not keep finished activities.
        activities.remove(this);
        super.onDestroy();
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
        // A finishing activity skips show(), since a dialog on a window that is being torn down
        // can fail. The dialog is created once and reused afterward.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        startActivity(intent(this, clz, bundle));
    }

    public void startActivityForResult(Class<?> clz, int requestCode) {
        startActivityForResult(clz, null, requestCode);
    }

    public void startActivityForResult(Class<?> clz, Bundle bundle, int requestCode) {
        startActivityForResult(intent(this, clz, bundle), requestCode);
    }

    /** 打开界面并关闭当前界面 */
    public void startActivityFinishThis(Class<?> clz, Bundle bundle) {
        startActivity(clz, bundle);
        finish();
    }

    /** 关闭打开着的某类界面 */
    public void removeActivity(Class<?> clz) {
        // Iterates over a copy so the shared list can change while screens finish. The class must
        // match exactly, so an open subclass of clz is left alone.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == clz) {
                activity.finish();
            }
        }
    }

    static Intent intent(Context context, Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(context, clz);
        // Extras are attached only for a non-null bundle, so callers may pass null for none.
        // BaseFragment uses this helper too.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    /** 透明状态栏，内容延伸到状态栏下 */
    public void setTransBar(boolean isTrans) {
        if (isTrans) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** 白色状态栏，深色文字 */
    public void setWhiteBar() {
        // A light status bar with dark icons needs API 23, so older versions keep their current
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** 状态栏与页头同色（页头铺到状态栏下） */
    public void setSheetStatusBar() {
        // On API 21 and up the bar turns transparent and the layout extends under it. Older
        // versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    /** 提示框：内容，是否有取消按钮，能否点外面关闭 */
    public void showNoticeDialog(String content, boolean isShowCancel, boolean isCancelable, NoticeDialog.DialogBtnClickListener listener) {
        // When isShowCancel is false, null is passed as the cancel text.
        showNoticeDialog(this, null, content, isShowCancel ? "取消" : null, "确定", isCancelable, listener);
    }

    /** 只有确定按钮的提示框 */
    public void showCommitDialog(String content, NoticeDialog.DialogBtnClickListener listener) {
        showNoticeDialog(this, null, content, null, "确定", false, listener);
    }

    /** 放弃编辑的提示框：取消为退出，确定为继续编辑 */
    public void showEditNoticeDialog(String content, NoticeDialog.DialogBtnClickListener listener) {
        // The cancel button means leave and the confirm button means keep editing; a tap outside
        // may also close it.
        showNoticeDialog(this, null, content, "退出", "继续编辑", true, listener);
    }

    static void showNoticeDialog(Context context, String title, String content, String cancel, String sure, boolean isCancelable, NoticeDialog.DialogBtnClickListener listener) {
        NoticeDialog dialog = new NoticeDialog(context, R.style.MyDialogStyle);
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setBtnText(cancel, sure);
        dialog.setCancelable(isCancelable);
        dialog.setDialogBtnClick(listener);
        dialog.show();
    }

    /** 分享面板：微信好友、朋友圈、QQ、QQ空间；活动页（isActivity）且 isShowBbs 时还可发到社区 */
    public void showShareActionSheet(Activity activity, boolean isActivity, boolean isShowBbs, SharePopupWindow.OnShareClickListener listener) {
        // Item 0 is the community entry and appears only when both flags are true. Otherwise items
        // 1 to 4 are offered.
        new SharePopupWindow(activity, isActivity && isShowBbs ? new int[]{0, 1, 2, 3, 4} : new int[]{1, 2, 3, 4}, listener).show();
    }

    /** 分享小程序的面板：社区、微信好友 */
    public void showShareXiaochegnxuWithBBS(Activity activity, SharePopupWindow.OnShareClickListener listener) {
        new SharePopupWindow(activity, new int[]{0, 1}, listener).show();
    }

    /** 在同一容器里加载几个根碎片，显示其中一个 */
    public void loadMultipleRootFragment(int containerId, int showPosition, BaseFragment... fragments) {
        // Stored for showHideFragment, which must not be called before this. Each fragment is
        // added with its class name as tag, and all but showPosition are hidden in one commit.
        // With three fragments and showPosition 1, fragments 0 and 2 start hidden.
        rootFragments = fragments;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(containerId, fragments[i], fragments[i].getClass().getName());
            if (i != showPosition) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }

    /** 显示一个根碎片，隐藏其余 */
    public void showHideFragment(BaseFragment showFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each stored root is shown or hidden in one transaction, so only showFragment stays
        // visible. If it is not among the roots, every root ends hidden.
        for (BaseFragment fragment : rootFragments) {
            if (fragment == showFragment) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }
}
