/*
 * Builds an order screen with four tabs, each showing a RecycleOrdersFragment for one order type
 * code, inside a ViewPager. onCreateView binds the annotated view fields through ButterKnife and
 * keeps the Unbinder, which onDestroyView uses to release them. initData creates one page per code
 * and one tab per title, in array order, and sets up two listeners so that a swipe moves the tab
 * indicator and a tab tap moves the pager.
 */
package com.norsalia.users.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norsalia.users.R;
import com.norsalia.users.adapters.ShopFragmentViewPagerAdapter;
import com.norsalia.users.base.BaseFragment;
import com.norsalia.users.beans.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class RecycleFragment extends BaseFragment{

    /// 订单tab
    @BindView(R.id.order_tab)
    CommonTabLayout orderTab;
    /// 订单分类列表
    @BindView(R.id.orders_vp)
    ViewPager ordersVp;

    @BindView(R.id.tip_ll)
    TextView tipLl;

    /**
     * Titles pair with orderTypes by index, so both arrays must keep the same length and order;
     * for example, the second title is given type code "1" and the third is given code "4".
     */
    private String[] mTabTitles = {"全部","待上门", "已取消", "已完成"};
    /// 订单类型
    private String[] orderTypes = {"0","1", "4", "3"};
    /// tab实体类
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /// fragment数据源
    private List<BaseFragment> fragments = new ArrayList<>();

    Unbinder unbinder;

    public int state = 0;
    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected int getLayoutId() {
        // The layout must contain order_tab, orders_vp and tip_ll, because the generated binding
        // requires all three and throws if one is missing.
        return R.layout.fragment_pdd_order;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The tip text is hidden unconditionally on this screen.
        tipLl.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

        // Each code is parsed with Integer.valueOf, so a non-numeric entry would throw
        // NumberFormatException; the pages are added in the same order as the tab titles.
        for (String orderType : orderTypes) {
            /// 将TAB对应的fragment加入数据源
            fragments.add(RecycleOrdersFragment.instance(Integer.valueOf(orderType)));
        }
        /// 遍历tab数据源并设置
        for (String mTabTitle : mTabTitles) {
            // Both icon arguments use the same launcher resource for every tab.
            mTabEntities.add(new TabEntity(mTabTitle, R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        /// 设置tab的数据
        orderTab.setTabData(mTabEntities);
        ShopFragmentViewPagerAdapter orderFragmentViewPagerAdapter = new ShopFragmentViewPagerAdapter(getChildFragmentManager());
        // The adapter receives the page list built above, so page index i is the fragment for
        // orderTypes[i].
        orderFragmentViewPagerAdapter.setFragments(fragments);
        /// 为orderVp设置对应的adapter
        ordersVp.setAdapter(orderFragmentViewPagerAdapter);
        /// 一次性加载所有frgment
        ordersVp.setOffscreenPageLimit(fragments.size());
        /// 添加orderVp界面切换监听，监听位置变化，用来更新orderTab
        ordersVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab indicator on the page reached by swiping.
                orderTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        /// 添加orderTab点击监听，监听位置变化，用来更新ordersVp
        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Keeps the pager on the tab that was tapped; together with onPageSelected, tab
                // and page positions stay equal.
                ordersVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                _mActivity.finish();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is stored so that onDestroyView can clear the view fields that are bound
        // here.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls orderTab, ordersVp and tipLl; a second call would throw IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

}
