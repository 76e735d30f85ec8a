/*
 * Activity showing a tabbed pager of product categories fetched from the server, with a cart
 * summary bar driven by EventBus events. initView registers for events and click listeners, and
 * doBusiness starts the category request. On success, setTitleTypes builds the tab entries, one
 * HotListFragment per entry, and the pager adapter, then binds the tab strip after a delay. Each
 * UpdateCartEvent replaces the cart list and toggles the bottom bar, and the order button forwards
 * that list to the order confirmation screen. Event registration in initView is undone in
 * onDestroy.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norsalia.users.R;
import com.norsalia.users.activitys.youxuan.YouXuanCommitOrderAct;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.BaseFragment;
import com.norsalia.users.beans.MainTypeResultBean;
import com.norsalia.users.beans.YxGoodsSaveBean;
import com.norsalia.users.event.ChangeYouXuanTabEvent;
import com.norsalia.users.event.UpdateCartEvent;
import com.norsalia.users.fragments.HotListFragment;
import com.norsalia.users.fragments.TaoBaoFirstFragment;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HotListAct extends BaseActivity {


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
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.parent_type_ll)
    LinearLayout parentTypeLl;
    @BindView(R.id.vpager)
    ViewPager vpager;
    @BindView(R.id.youxuan_main)
    TextView youxuanMain;
    @BindView(R.id.shopcar_icon_number_tv)
    TextView shopcarIconNumberTv;
    @BindView(R.id.shopcar_icon_layout)
    FrameLayout shopcarIconLayout;
    @BindView(R.id.pick_order_btn)
    TextView pickOrderBtn;
    @BindView(R.id.add_order_ll)
    LinearLayout addOrderLl;
    @BindView(R.id.choose_goods_btn)
    TextView chooseGoodsBtn;
    @BindView(R.id.total_amount_tv)
    TextView totalAmountTv;
    @BindView(R.id.discount_amount_tv)
    TextView discountAmountTv;

    /**
     * 购物车数据
     */
    private ArrayList<YxGoodsSaveBean> beans = new ArrayList<>();
    /**
     * Holds one fragment per entry in pkTypeBeen at the same index, since the adapter reads both
     * lists by position.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Tab entries: a locally built first entry followed by the server's types.
     */
    List<MainTypeResultBean.ResultBean.ListBean> pkTypeBeen = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.act_hot_list;
    }

    @Override
    public void initView(View v) {
        // Registered here so cart events reach updateCartStatus, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        titleTv.setText("热卖榜");
        backIv.setOnClickListener(this);
        youxuanMain.setOnClickListener(this);
        pickOrderBtn.setOnClickListener(this);
        shopcarIconLayout.setOnClickListener(this);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void doBusiness(Context mContext) {
        queryYouXuanTypeApp();

    }

    /**
     * getCount comes from pkTypeBeen while getItem reads fragments, so fragments must hold at
     * least as many items as pkTypeBeen.
     */
    private class TypesPager extends FragmentPagerAdapter {
        TypesPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            return fragments.get(pos);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pkTypeBeen.get(position).getTypeName();
        }

        @Override
        public int getCount() {
            return pkTypeBeen.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

    }

    private void queryYouXuanTypeApp() {
        HashMap<String, String> mMap = new HashMap<>();
        // Asks for the type list with the parameter type set to "1".
        mMap.put("type", "1");
        OkHttpUtils.getInstance().doPost("https://api.example/interface/cmd/", "goods", "queryYXTypeList", mMap, new OkHttpListener() {
            @Override
            public void success(String json) {
                MainTypeResultBean bean = JSON.parseObject(json, MainTypeResultBean.class);
                // Only result code "0" builds tabs; any other code in a successful response leaves
                // the screen unchanged without a message.
                if ("0".equals(bean.getResultcode())) {
                    List<MainTypeResultBean.ResultBean.ListBean> types = bean.getResult().getList();
                    // A null list is replaced by an empty one, so setTitleTypes still takes the
                    // tab-building branch: the pager then has just the leading entry, one tab and
                    // one fragment.
                    if (types == null) {
                        types = new ArrayList<MainTypeResultBean.ResultBean.ListBean>();
                        bean.getResult().setList(types);
                    }
                    setTitleTypes(bean.getResult().getList());
                }
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String msg) {
                toast(msg);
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

    private void setTitleTypes(List<MainTypeResultBean.ResultBean.ListBean> beanList) {
        // Clears old entries so a repeated call does not keep stale types.
        pkTypeBeen.clear();
        if (beanList != null) {
            // The extra entry has only a type name and sits at index 0, so server types shift by
            // one: with 3 server types there are 4 tabs and the server types are at 1 to 3.
            MainTypeResultBean.ResultBean.ListBean bean = new MainTypeResultBean.ResultBean.ListBean();
            bean.setTypeName("全部");
            pkTypeBeen.add(bean);
            pkTypeBeen.addAll(beanList);
            for (int i = 0; i < pkTypeBeen.size(); i++) {
                fragments.add(HotListFragment.newInstance(pkTypeBeen.get(i)));
            }
            // Keeps up to 4 pages on each side of the current one alive instead of recreating them
            // on each swipe.
            vpager.setOffscreenPageLimit(4);
            vpager.setAdapter(new TypesPager(getSupportFragmentManager()));
            vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Swipes and tab taps both call setTitleView, so the highlighted title follows
                    // either kind of navigation.
                    setTitleView(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    if (pkTypeBeen.size() != 0) {
                        setTitleView(position);
                    }
                }

                @Override
                public void onTabReselect(int position) {

                }
            });

            // Binds the tab strip to the pager after 500 ms. It then highlights tab 0 directly,
            // because setting the adapter does not fire onPageSelected for the first page.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tabLayout.setViewPager(vpager);
                    //直接设置首次选中状态
                    if (pkTypeBeen.size() != 0) {
                        setTitleView(0);
                    }
                }
            }, 500);
        } else {
            // With no list, the tab row is hidden and one fragment is added, with no adapter set
            // here.
            parentTypeLl.setVisibility(View.GONE);
            fragments.add(new TaoBaoFirstFragment());
        }
    }


    /**
     * Index of the currently enlarged tab title; -1 means none has been styled yet.
     */
    int lastPosition = -1;
    public void setTitleView(int position) {
        if (tabLayout != null) {
            // Resets the previous title to 14 size grey before enlarging the new one to 16 size
            // red. For example, moving from tab 0 to tab 2 resets tab 0 and then enlarges tab 2.
            if (lastPosition >= 0) {
                TextView tempTextView = tabLayout.getTitleView(lastPosition);
                tempTextView.setTextSize(14);
                tempTextView.setTextColor(ContextCompat.getColor(mContext,R.color.color_606060));
            }
            TextView textView = tabLayout.getTitleView(position);
            textView.setTextSize(16);
            textView.setTextColor(ContextCompat.getColor(mContext ,R.color.color_ff314a));
        }
        // Stored even when tabLayout is null, so the next call resets this position.
        lastPosition = position;
    }

    /**
     * Handles the four views given this activity as their click listener in initView.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.youxuan_main:
                startActivity(ShequYouXuanAct.class);
                break;
            case R.id.shopcar_icon_layout:
                // Closes this screen, opens the main screen and posts a sticky tab-change event
                // with 2. Because the event is sticky, it is kept for subscribers that register
                // after it is posted.
                finish();
                startActivity(ShequYouXuanAct.class);
                EventBus.getDefault().postSticky(new ChangeYouXuanTabEvent(2));
                break;
            case R.id.pick_order_btn:
                // Sends the cart list last set by an UpdateCartEvent; before any event arrives it
                // is the initial empty list.
                createOrderInfo(beans);
                break;
            default:
                break;
        }
    }


    /**
     * 跳转订单确认页
     */
    private void createOrderInfo(ArrayList<YxGoodsSaveBean> beans) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("yxGoodsBeen", beans);
        startActivity(YouXuanCommitOrderAct.class, bundle);
    }


    @Subscribe
    public void updateCartStatus(Object object){
        if(object instanceof UpdateCartEvent){
            UpdateCartEvent mUpdateCartEvent = (UpdateCartEvent) object;
            if(mUpdateCartEvent !=null){
                // Replaces the cart reference with the event's list, which the order button later
                // passes on.
                beans = mUpdateCartEvent.getBeans();
                // A total count of zero swaps the summary bar for the choose-goods button.
                if(mUpdateCartEvent.getTotalNum() != 0){
                    addOrderLl.setVisibility(View.VISIBLE);
                    chooseGoodsBtn.setVisibility(View.GONE);
                    // The pattern "#.##" with HALF_UP gives at most two decimals and drops
                    // trailing zeros: 3.456 shows as "3.46" and 5.0 as "5". The discount amount is
                    // shown as is, without this formatting.
                    DecimalFormat decimalFormat=new DecimalFormat("#.##");
                    decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                    totalAmountTv.setText("￥" + decimalFormat.format(mUpdateCartEvent.getTotalAmount()));
                    discountAmountTv.setText("已节省：￥" + mUpdateCartEvent.getDiscountAmount());
                }else{
                    addOrderLl.setVisibility(View.GONE);
                    chooseGoodsBtn.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
