/*
 * Base for the app's fragments: parameters are read in onCreate, the layout is inflated and bound
 * in onCreateView, and initView then initData run once the view exists. Clicks go to widgetClick.
 * It also works out when the fragment is really seen by the user: not hidden, visible hint set,
 * and the same for its parent. It then calls onSupportVisible on resume, on being shown and on
 * becoming the visible page, and passes it on to visible child fragments. Helpers for loading, the
 * white bar and the host's dialogs cast the host to BaseActivity.
 */
package com.norsalia.users.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.norsalia.users.tools.ToastUtils;
import com.norsalia.users.ui.NoticeDialog;

/**
 * 碎片基类：onCreateView 只加载布局并绑定，视图建好后 initView、initData；可见时 onSupportVisible
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Context mContext;
    protected FragmentActivity _mActivity;
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The host is cached when attached, so helpers can use it before the view exists; both
        // fields hold the same activity.
        _mActivity = getActivity();
        mActivity = _mActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, initParms gets an empty Bundle, never null.
        initParms(getArguments() == null ? new Bundle() : getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Bound against the inflated view because it is not attached yet. initView waits for
        // onViewCreated.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData();

    public abstract void initParms(Bundle parms);

    public abstract void widgetClick(View v);

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    /** 对用户可见时（显示、切到该页、回到前台） */
    public void onSupportVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume reports visibility only if this fragment and its parent are both shown and marked
        // visible. A hidden tab that resumes with its activity therefore stays silent.
        if (isSupportVisible()) {
            onSupportVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Being shown while resumed also passes visibility down to children. Being shown while
        // paused waits for onResume instead.
        if (!hidden && isResumed()) {
            dispatchSupportVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fires when a pager marks this page visible while it is resumed. Before resume, onResume
        // covers it.
        if (isVisibleToUser && isResumed() && isSupportVisible()) {
            dispatchSupportVisible();
        }
    }

    private boolean isSupportVisible() {
        Fragment parent = getParentFragment();
        // Checks only this fragment and its direct parent; a hidden grandparent is not looked at.
        return !isHidden() && getUserVisibleHint()
                && (parent == null || (!parent.isHidden() && parent.getUserVisibleHint()));
    }

    private void dispatchSupportVisible() {
        onSupportVisible();
        if (getChildFragmentManager().getFragments() == null) {
            return;
        }
        // Children are notified only if they are BaseFragments, resumed and visible by the same
        // test. Each of them then repeats this for its own children.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseFragment && child.isResumed() && ((BaseFragment) child).isSupportVisible()) {
                ((BaseFragment) child).dispatchSupportVisible();
            }
        }
    }

    public void toast(String msg) {
        ToastUtils.getInstance(mContext).showMessage(msg);
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    public void showLoading() {
        showLoading(_mActivity);
    }

    /**
     * The cast means the host must be a BaseActivity, or this throws ClassCastException.
     */
    public void showLoading(Activity activity) {
        ((BaseActivity) activity).showLoading();
    }

    public void hideLoading() {
        ((BaseActivity) _mActivity).hideLoading();
    }

    public void setWhiteBar() {
        ((BaseActivity) _mActivity).setWhiteBar();
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        startActivity(BaseActivity.intent(mContext, clz, bundle));
    }

    /** 结果回到本碎片的 onActivityResult */
    public void startActivityForResult(Class<?> clz, int requestCode) {
        startActivityForResult(BaseActivity.intent(mContext, clz, null), requestCode);
    }

    public void showNoticeDialog(String content, NoticeDialog.DialogBtnClickListener listener) {
        showNoticeDialog(content, true, true, listener);
    }

    public void showNoticeDialog(String content, boolean isShowCancel, boolean isCancelable, NoticeDialog.DialogBtnClickListener listener) {
        showNoticeDialog(null, content, isShowCancel, isCancelable, listener);
    }

    public void showNoticeDialog(String title, String content, boolean isShowCancel, boolean isCancelable, NoticeDialog.DialogBtnClickListener listener) {
        BaseActivity.showNoticeDialog(mContext, title, content, isShowCancel ? "取消" : null, "确定", isCancelable, listener);
    }

    /** 释放控件的图片并移除子控件 */
    public void unbindDrawables(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            // Dropping the callback stops the drawable from keeping a reference back to this view.
            view.getBackground().setCallback(null);
        }
        // AdapterView is skipped because its removeAllViews throws. Other view groups are walked
        // depth first and then emptied.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
}
