/*
 * Hosts the preferred-orders screen: a ViewPager of four ShequYouXuanOrderListFragment pages, one
 * for each order type "0" to "3", kept in step with a tab bar. initData builds the pages and the
 * tab entries from two arrays matched by index, then installs a pager adapter from the child
 * fragment manager. Swiping a page selects its tab, and selecting a tab moves the pager. initView
 * sets up the title bar, and the back icon finishes the host activity.
 */
package com.norsalia.users.fragments.youxuan;

import android.os.Bundle;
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

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.norsalia.users.R;
import com.norsalia.users.adapters.ShopFragmentViewPagerAdapter;
import com.norsalia.users.base.BaseFragment;
import com.norsalia.users.beans.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class ShequYouXuanOrdersFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.order_tab)
    CommonTabLayout orderTab;
    @BindView(R.id.orders_vp)
    ViewPager ordersVp;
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
    @BindView(R.id.lin_title)
    LinearLayout linTitle;
    /**
     * Index i here labels page i built from orderTypes[i], so the two arrays must stay the same
     * length and order.
     */
    private String[] mTabTitles = {"全部", "待支付", "进行中", "待评价"};
    private String[] orderTypes = {"0", "1", "2", "3"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();
    public int state = 0;

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youxuan_order;
    }

    @Override
    protected void initData() {
        for (String orderType : orderTypes) {
            // Parses "0" to "3" into the int orderType each list page sends to the server.
            fragments.add(ShequYouXuanOrderListFragment.instance(Integer.valueOf(orderType)));
        }
        for (String title : mTabTitles) {
            // Every tab uses the same icon for its selected and unselected states.
            mTabEntities.add(new TabEntity(title, R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        orderTab.setTabData(mTabEntities);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        ShopFragmentViewPagerAdapter shopFragmentViewPagerAdapter = new ShopFragmentViewPagerAdapter(getChildFragmentManager());
        shopFragmentViewPagerAdapter.setFragments(fragments);
        ordersVp.setAdapter(shopFragmentViewPagerAdapter);
        // A limit equal to the page count (4) keeps every list page alive while the user switches
        // tabs.
        ordersVp.setOffscreenPageLimit(fragments.size());
        ordersVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This listener and the tab listener below keep the pager and the tab bar on the
                // same position in both directions.
                orderTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        orderTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ordersVp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        backIv.setVisibility(View.VISIBLE);
        // This fragment is the click listener, and widgetClick handles back_iv.
        backIv.setOnClickListener(this);
        backTv.setVisibility(View.GONE);
        titleTv.setText("优选订单");
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                _mActivity.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the title bar, tab bar and pager fields once the base class has inflated the
        // layout.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }
}
