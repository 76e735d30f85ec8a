/*
 * Runs a community-selection home screen. initData fires two asynchronous requests and starts a
 * timer. The home request builds one pager tab per category plus a leading hot-sale tab. The
 * pickup-point request fills the header and passes the point to the hosting activity. Every 30
 * seconds the timer asks the main-thread handler to fetch rotating notices, which are shown one by
 * one in a small bar. pkTypeBeen and fragments are read together by the pager adapter, and the
 * network callbacks check for unbound views because they can arrive after onDestroyView.
 */
package com.norsalia.users.fragments.youxuan;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norsalia.users.R;
import com.norsalia.users.activitys.HomeSearchAct1;
import com.norsalia.users.activitys.ShequYouXuanAct;
import com.norsalia.users.activitys.youxuan.ChangePlaceAct;
import com.norsalia.users.base.BaseFragment;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.FinishActEvent;
import com.norsalia.users.beans.PickUpPointResultBean;
import com.norsalia.users.beans.RecommentPointResultBean;
import com.norsalia.users.beans.YXHomeLoopResultInfo;
import com.norsalia.users.beans.YxHomeResult;
import com.norsalia.users.fragments.YouxuanJingXuanFragment;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class ShequYouXuanMainFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vpager)
    ViewPager vpager;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.change_address_ll)
    LinearLayout changeAddressLl;
    @BindView(R.id.pickup_time_tv)
    TextView pickupTimeTv;
    @BindView(R.id.toast_content_tv)
    TextView toastContentTv;
    @BindView(R.id.toast_ll)
    LinearLayout toastLl;

    /**
     * Filled in setTitleTypes in the same order as pkTypeBeen, so index i in both lists refers to
     * the same tab.
     */
    private List<YouxuanJingXuanFragment> fragments = new ArrayList<>();
    Unbinder unbinder;

    //提示语显示时间，闭合时间
    private static final int TOAST_SHOW_TIME = 3000;
    /**
     * Gap between the start of one notice and the next; with TOAST_SHOW_TIME of 3000 each notice
     * is visible 3s and then the bar stays hidden 3s, e.g. the third item (i=2) appears at 12000ms
     * and hides at 15000ms.
     */
    private static final int TOAST_CHANGE_TIME = 6000;
    private static final int GET_TYPE_SUCCESS = 1;   //获取头部分类成功
    private static final int GET_SUCCESS_DATA = 3;  //获取home数据

    private static final int ON_FAIL = 0;

    List<YxHomeResult.ResultBean.OneType> pkTypeBeen = new ArrayList<>();
    private Timer timer;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * messages sent from the Timer's background thread are handled here, where views may be
     * touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ON_FAIL:
                    toast(R.string.bad_network);
                    break;
                case GET_SUCCESS_DATA:
                    queryYxHomeLoopInfo();
                    break;
            }
        }
    };

    /**
     * Count comes from pkTypeBeen and pages from fragments, so both lists must have the same
     * length or getItem would index past the end of fragments.
     */
    private class OrdersPager extends FragmentPagerAdapter {

        OrdersPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pkTypeBeen.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * 此方法，用来显示tab上的名字
         */
        @Override
        public CharSequence getPageTitle(int position) {
            return pkTypeBeen.get(position).getTypeName();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    @Override
    protected void initView(View mRootView, Bundle savedInstanceState) {
        searchLl.setOnClickListener(this);
        backIv.setOnClickListener(this);
        changeAddressLl.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Both requests are asynchronous, so the tabs and the pickup header can be filled in
        // either order; the timer's first tick comes 3000ms later.
        queryYXHomeApp();
        queryPickPoint();
        startTimer();

    }

    private void startTimer() {
        // Timer runs on its own thread: first tick after 3000ms, then every 30000ms until
        // onDestroyView cancels it.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();
                msg.what = GET_SUCCESS_DATA;
                mHandler.sendMessage(msg);
            }
        }, 3000, 30000L);
    }


    private void queryYxHomeLoopInfo() {
        HashMap<String, String> params = new HashMap<>();
        // Sends no parameters; the response list decides how many notices this cycle shows.
        OkHttpUtils.getInstance().doPost("https://api.example/interface/cmd/", "home",
                "queryYxHomeLoopInfo", params, new OkHttpListener() {
                    @Override
                    public void success(String result) {
                        YXHomeLoopResultInfo loopInfo = JSON.parseObject(result, YXHomeLoopResultInfo.class);
                        // A null result, missing list or empty list shows nothing until the next
                        // timer tick.
                        if (loopInfo != null && loopInfo.getResult() != null && loopInfo.getResult().getList() != null && loopInfo.getResult().getList().size() > 0) {
                            for (int i = 0; i < loopInfo.getResult().getList().size(); i++) {
                                YXHomeLoopResultInfo.ResultBean.ListBean listBean = loopInfo.getResult().getList().get(i);
                                // Item i is posted i*6000ms after the response, so the first shows
                                // at once; items from index 5 on fall at or after 30000ms, when
                                // the next timer tick can start another sequence.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showInfoToast(listBean);
                                    }
                                }, i * TOAST_CHANGE_TIME);
                            }
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void connectFail(String error) {
                        toast(R.string.bad_network);
                    }

                    @Override
                    public void start() {

                    }

                    @Override
                    public void end() {

                    }

                    @Override
                    public void logout() {

                    }
                });
    }

    /**
     * Sets the text, shows the bar, and a 3000ms CountDownTimer hides it in onFinish; the 1000ms
     * ticks do nothing.
     */
    private void showInfoToast(YXHomeLoopResultInfo.ResultBean.ListBean listBean) {
        // toastLl is null once ButterKnife has unbound the view, so a delayed post after
        // onDestroyView does nothing.
        if (toastLl != null) {
            toastContentTv.setText(listBean.getWords());
            toastLl.setVisibility(View.VISIBLE);
            new CountDownTimer(TOAST_SHOW_TIME, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (toastLl != null) {
                        toastLl.setVisibility(View.GONE);
                    }
                }
            }.start();
        }
    }

    private void queryPickPoint() {
        HashMap<String, String> params = new HashMap<>();
        // Without a known location the request goes out with no coordinates.
        if (ContactUtils.baseLocation != null) {
            params.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            params.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
        }
        OkHttpUtils.getInstance().doPost("https://api.example/interface/cmd/", "home", "queryHomePickupPoint", params, new OkHttpListener() {
            @Override
            public void success(String result) {
                // headImg is null after unbinding, so a late response is dropped before any view
                // is touched.
                if (headImg == null) {
                    return;
                }
                PickUpPointResultBean pickUpPointResultBean = JSON.parseObject(result, PickUpPointResultBean.class);
                // The hosting activity must be ShequYouXuanAct, because the cast below assumes it.
                Tools.loadImg(mContext, pickUpPointResultBean.getResult().getShopPicture(), headImg);
                ((ShequYouXuanAct) (getActivity())).setPickupInfo(pickUpPointResultBean.getResult());
                addressTv.setText("自提点：" + pickUpPointResultBean.getResult().getShopAddress());
                pickupTimeTv.setText(pickUpPointResultBean.getResult().getCanPickTime());

            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String error) {
                toast(error);
            }

            @Override
            public void start() {

            }

            @Override
            public void end() {

            }

            @Override
            public void logout() {

            }
        });
    }


    /**
     * 初始头部分类的方法
     */
    private void setTitleTypes(List<YxHomeResult.ResultBean.OneType> pkTypes, YxHomeResult yxHomeResult) {
        // A null pkTypes leaves pkTypeBeen empty and builds no tabs or pager.
        pkTypeBeen.clear();
        if (pkTypes != null) {
            pkTypeBeen.addAll(pkTypes);
            YxHomeResult.ResultBean.OneType hotBean = new YxHomeResult.ResultBean.OneType();
            hotBean.setTypeName("热卖");
            hotBean.setTypeId("");
            // The hot-sale entry with an empty type id is put at index 0, e.g. categories [A, B]
            // become [hot, A, B] and three page fragments are created.
            pkTypeBeen.add(0, hotBean);
            for (YxHomeResult.ResultBean.OneType pkTypeBean : pkTypeBeen) {
                fragments.add(YouxuanJingXuanFragment.newInstance(pkTypeBean.getTypeId()));
            }
            // Seckill data is given only to the first (hot-sale) page, and only when the activity
            // has goods.
            if (yxHomeResult.getResult().getActivityInfo().getGoodsList().size() > 0) {
                fragments.get(0).setSecKill(yxHomeResult);
            }
            // Keeps one page on each side of the current one alive.
            vpager.setOffscreenPageLimit(1);
            vpager.setAdapter(new OrdersPager(getChildFragmentManager()));

            // A swipe and a tab tap both call setTitleView, so the highlight follows whichever way
            // the page changes.
            vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    setTitleView(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    setTitleView(position);
                }

                @Override
                public void onTabReselect(int position) {


                }
            });
            // The tab strip is linked to the pager 500ms later, and tab 0 is then highlighted; the
            // null check covers a view destroyed during the wait.
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tabLayout == null) {
                        return;
                    }
                    tabLayout.setViewPager(vpager);
                    setTitleView(0);
                }
            }, 500);

        }
    }

    /**
     * -1 means no tab has been highlighted yet, so the first setTitleView has no previous tab to
     * reset.
     */
    int lastPosition = -1;

    /**
     * Resets the previous tab to 14sp grey and sets the new one to 16sp red, e.g. moving from 0 to
     * 2 shrinks tab 0 and enlarges tab 2; choosing the same index resets it and then re-highlights
     * it.
     */
    public void setTitleView(int index) {
        if (tabLayout != null) {
            if (lastPosition >= 0) {
                TextView lastTitleTv = tabLayout.getTitleView(lastPosition);
                lastTitleTv.setTextSize(14);
                lastTitleTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
            }
            TextView titleTv = tabLayout.getTitleView(index);
            titleTv.setTextSize(16);
            titleTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
        }
        // Updated even when tabLayout is null, so the next call resets this index.
        lastPosition = index;
    }


    private void queryYXHomeApp() {
        HashMap<String, String> params = new HashMap<>();
        if (ContactUtils.baseLocation != null) {
            params.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            params.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
        }
        OkHttpUtils.getInstance().doPost("https://api.example/interface/cmd/", "home", "queryYXHomeApp", params, new OkHttpListener() {
            @Override
            public void success(String result) {
                // vpager is null once the view is unbound, so a late response does not build tabs.
                if (vpager == null) {
                    return;
                }
                YxHomeResult yxHomeResult = JSON.parseObject(result, YxHomeResult.class);
                setTitleTypes(yxHomeResult.getResult().getOneTypeList(), yxHomeResult);
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String error) {
                toast(error);
            }

            @Override
            public void start() {

            }

            @Override
            public void end() {

            }

            @Override
            public void logout() {

            }
        });
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.search_ll:
                Bundle bundle = new Bundle();
                // Type 8 is passed to the search screen as given.
                bundle.putInt("type", 8);
                startActivity(HomeSearchAct1.class, bundle);
                break;
            case R.id.back_iv:
                // The fragment does not finish anything itself; it posts FinishActEvent for an
                // EventBus subscriber to handle.
                EventBus.getDefault().post(new FinishActEvent());
                break;
            case R.id.change_address_ll:
                // Request code 9 opens the pickup-point picker, and its answer comes back through
                // onActivityResult.
                startActivityForResult(ChangePlaceAct.class, 9);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This checks resultCode, not requestCode, so any started activity that returns result
        // code 9 with data is handled here; the extras must hold a serializable "addressItemBean".
        if (resultCode == 9 && data != null) {
            RecommentPointResultBean.ResultBean.ListBean addressItemBean = (RecommentPointResultBean.ResultBean.ListBean) data.getExtras().getSerializable("addressItemBean");
            YxHomeResult.ResultBean.PickupInfo info = new YxHomeResult.ResultBean.PickupInfo();
            info.setShopAddress(addressItemBean.getAddress());
            info.setShopName(addressItemBean.getName());
            info.setPoindId(addressItemBean.getPickupPointId());
            info.setShopPicture(addressItemBean.getLogo());
            // The pickup time is copied from the current label, not from the chosen point.
            info.setCanPickTime(pickupTimeTv.getText().toString());
            addressTv.setText("自提点：" + info.getShopAddress());
            Tools.loadImg(mContext, info.getShopPicture(), headImg);
            ((ShequYouXuanAct) (getActivity())).setPickupInfo(info);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after the base class inflates the view; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pintuan_main1;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which is what the null checks in the
        // delayed posts and network callbacks rely on.
        unbinder.unbind();
        // Stops further ticks; handler posts and CountDownTimers already scheduled still run.
        timer.cancel();

        unbindDrawables(getView());
    }


    /**
     * Asks every page fragment that has been created to reload its own list.
     */
    public void refreshList() {
        if (fragments != null && fragments.size() > 0) {
            for (YouxuanJingXuanFragment fragment : fragments) {
                if (fragment != null) {
                    fragment.refreshList();
                }
            }
        }
    }


}
