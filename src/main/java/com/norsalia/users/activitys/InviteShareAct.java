/*
 * Shows an invite-friends screen: a header with the user's name, avatar, invite count, earned
 * commission and rebate rule, plus two tabbed list pages, and a share button that sends a WeChat
 * mini-program card. Parameters arrive in initParms, the views are filled in initView, and
 * doBusiness builds the tab and pager pair and then fires the record query. A successful response
 * replaces baseBean, the state shared with doShare. Until that happens, sharing uses the empty
 * default bean.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.users.R;
import com.norsalia.users.adapters.ShopFragmentViewPagerAdapter;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.BaseFragment;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.NumberRecordResultBean;
import com.norsalia.users.beans.TabEntity;
import com.norsalia.users.db.SPreUtils;
import com.norsalia.users.fragments.InviteShareListFragment;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.ShareUtils;
import com.norsalia.users.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 邀请好友，分享开会员得佣金
 */
public class InviteShareAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_tv)
    TextView backTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.title_fg)
    View titleFg;
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.head_iv)
    RoundedImageView headIv;
    @BindView(R.id.nickname_tv)
    TextView nicknameTv;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.invite_num_tv)
    TextView inviteNumTv;
    @BindView(R.id.yongjin_tv)
    TextView yongjinTv;
    @BindView(R.id.share_ll)
    LinearLayout shareLl;

    private String nickName;
    private String headPic;

    /**
     * Tab titles and listTypes are matched by index, so the two arrays must keep the same length
     * and order for tab N to show page N.
     */
    private String[] mTabTitles = {"累计获得佣金", "获得佣金记录"};
    private String[] listTypes = {"1", "2"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Starts as an empty bean so doShare can read it before the query returns; it is only ever
     * replaced with a non-null result.
     */
    private NumberRecordResultBean.ResultBean baseBean = new NumberRecordResultBean.ResultBean();

    @Override
    public int getLayout() {
        return R.layout.act_invite_share;
    }

    @Override
    public void initParms(Bundle parms) {
        // Assumes the starting Bundle is non-null; a missing key leaves the field null.
        nickName = parms.getString("nickName");
        headPic = parms.getString("headPic");
    }

    @Override
    public void initView(View view) {
        setSheetStatusBar();
        // Both click listeners point at this activity, and widgetClick below switches on the view
        // id.
        backIv.setOnClickListener(this);
        titleTv.setText("邀请好友开会员得佣金");
        shareLl.setOnClickListener(this);
        nicknameTv.setText(nickName);
        Tools.loadRoundImg(mContext, headPic, headIv);
    }

    @Override
    public void doBusiness(Context mContext) {
        for (String listType : listTypes) {
            // Each type string becomes an int page type ("1" gives 1, "2" gives 2); a non-numeric
            // entry would throw NumberFormatException here.
            fragments.add(InviteShareListFragment.instance(Integer.valueOf(listType)));
        }
        for (String title : mTabTitles) {
            mTabEntities.add(new TabEntity(title, R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        tab.setTabData(mTabEntities);
        ShopFragmentViewPagerAdapter adapter = new ShopFragmentViewPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        vp.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild the other list.
        vp.setOffscreenPageLimit(fragments.size());
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This and onTabSelect sync the pager and the tab strip in both directions, so
                // swiping and tapping stay in step.
                tab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        queryNumberRecord();
    }

    private void queryNumberRecord() {
        HashMap<String, String> params = new HashMap<>();
        // Only the first page of 20 records is requested; the response is used just for the header
        // totals and the share details.
        params.put("page", "1");
        params.put("pageSize", "20");
        OkHttpUtils.getInstance().doPost("https://read.service.example/xtwl_read_interface/cmd/", "readUser",
                "inviteOpenMemberRecode", params, new OkHttpListener() {
                    @Override
                    public void start() {
                    }

                    @Override
                    public void end() {
                    }

                    @Override
                    public void success(String content) {
                        NumberRecordResultBean bean = JSON.parseObject(content, NumberRecordResultBean.class);
                        // A response without a result leaves the header texts and baseBean as they
                        // were; fail and connectFail do nothing either.
                        if (bean.getResult() != null) {
                            setRecordDetail(bean.getResult());
                        }
                    }

                    @Override
                    public void fail(String code, String errorMsg) {
                    }

                    @Override
                    public void logout() {

                    }

                    @Override
                    public void connectFail(String errorMsg) {
                    }
                });
    }

    private void setRecordDetail(NumberRecordResultBean.ResultBean baseBean) {
        this.baseBean = baseBean;
        // Values are appended as they come from the bean, so an invite count of 3 shows as "3人".
        inviteNumTv.setText(baseBean.getInviteCount() + "人");
        yongjinTv.setText(baseBean.getRebateAmounts() + "元");
        // Type "1" means a fixed rebate per invite. Any other value, including null, falls through
        // to the per-month (linear) wording.
        if (baseBean.getRebateType() != null&&TextUtils.equals("1",baseBean.getRebateType())) {
            //固定
            descTv.setText("每成功邀请一个好友开通，获得" + baseBean.getFixedRebate()
                    + "元佣金");

        } else {
            //线性
            descTv.setText("每成功邀请好友开通一个月会员，获得" + baseBean.getLinearRebate()
                    + "元佣金，好友开通时间越长，获得佣金越多");
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                this.finish();
                break;
            case R.id.share_ll:
                doShare();
                break;
        }
    }

    private void doShare() {
        String couponAmountPerXday = "";
        String couponCountPerXday = "";
        // baseBean is always non-null here, so these coupon values are read from either the server
        // result or the empty default.
        if (baseBean != null) {
            couponAmountPerXday = baseBean.getCouponAmountPerXday();
            couponCountPerXday = baseBean.getCouponCountPerXday();
        }
        String appName = getString(R.string.app_name);
        String phone = baseBean.getPhone();
        baseBean.getSendUserId();
        // The title joins the nickname, app name, coupon amount and coupon count, so a missing
        // value shows up inside the shared text.
        String title = ContactUtils.NICKNAME + "邀请你开通" + getString(R.string.app_name) + "超级会员，领取"
                + couponAmountPerXday + "元无门槛优惠券！开通即领" + couponCountPerXday + "张无门槛券";
        JSONObject obj = new JSONObject();
        obj.put("headPic", headPic);
        obj.put("nickName", nickName);
        obj.put("userId", ContactUtils.USERKEY);
        obj.put("appName", appName);
        obj.put("phone", phone);
        // The JSON user info is put straight into the mini-program path's query string. The same
        // path is then passed both as the page path and as the fallback link argument.
        String path = "/pages/share-vip/share-vip?userInfo=" + obj.toString();
        String imgUrl = "https://img.cdn.example/1993c15447abb5c5537e6c3cf438cd85?p=0";
        // The mini-program id comes from the preference key "wxPPRimevalId", and the share target
        // is always WeChat.
        ShareUtils.shareApplet(InviteShareAct.this, imgUrl, path, title, path,
                (String) SPreUtils.getParam(mContext, "wxPPRimevalId", String.class), SHARE_MEDIA.WEIXIN);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
