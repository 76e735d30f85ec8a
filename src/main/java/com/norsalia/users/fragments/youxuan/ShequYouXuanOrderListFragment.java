/*
 * Shows one tab of community-preferred orders as a paged, pull-to-refresh list. Each time the
 * fragment becomes visible (at most once per second) it runs getOrderList(true, true), which posts
 * the tab's orderType and the current page, adds the returned orders to datas, and updates the
 * adapter and the empty/success layout. The adapter's convert turns each order's status codes into
 * a label and a set of visible action buttons. Those buttons open payment, evaluation or the order
 * detail, cancel an order (closeOrder, then a reload from page 1), share it, show a pickup code,
 * or start navigation. datas and pageIndex are shared by the refresh, load-more and cancel paths.
 */
package com.norsalia.users.fragments.youxuan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.users.R;
import com.norsalia.users.activitys.youxuan.YouWriteAppriseAct;
import com.norsalia.users.activitys.youxuan.YouxuanPayAct;
import com.norsalia.users.adapters.CommonAdapter;
import com.norsalia.users.base.BaseFragment;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.ShequYouxuanOrderListResult;
import com.norsalia.users.db.SPreUtils;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.ShareUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.DefineErrorLayout;
import com.norsalia.users.ui.ItemDecoration;
import com.norsalia.users.ui.NoticeDialog;
import com.norsalia.users.ui.ShowQrcodeDialog;
import com.norsalia.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One list page per order type. The pager in ShequYouXuanOrdersFragment creates an instance for
 * each type through instance(int).
 */
public class ShequYouXuanOrderListFragment extends BaseFragment {

    /**
     * Argument key. instance writes orderType under it and onCreate reads it back.
     */
    private static final String TAG = "ORDERTYPE";
    /**
     * Sent unchanged as the "type" request parameter, so it picks which orders the server returns.
     */
    private int orderType = 0;//0全部 1待支付 2进行中 3待评价
    Unbinder unbinder;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    /**
     * Rows are rebuilt through convert on every bind. The adapter works on the same datas list
     * this fragment fills.
     */
    private CommonAdapter<ShequYouxuanOrderListResult.ResultBean.YouXuanOrderBean> commonAdapter;
    /**
     * Next page to request. It starts at 1, goes back to 1 on refresh, and advances only after a
     * response whose count is above 0.
     */
    private int pageIndex=1;
    /**
     * Owned by this fragment and handed to the adapter. A refresh clears it before the request
     * goes out, so old rows are gone even if that request fails.
     */
    private List<ShequYouxuanOrderListResult.ResultBean.YouXuanOrderBean> datas=new ArrayList<>();
    /**
     * Created on first use in showPickupCode and reused after that.
     */
    ShowQrcodeDialog showQrcodeDialog;
    /**
     * Time in milliseconds of the last load triggered by visibility. It starts at 0, so the first
     * onSupportVisible always loads.
     */
    private long lastLoadTime=0;

    /**
     * Stores orderType in the arguments bundle so it survives fragment re-creation. For example,
     * instance(2) puts 2 under "ORDERTYPE", and onCreate later reads 2 back into orderType.
     */
    public static ShequYouXuanOrderListFragment instance(int orderType){
        ShequYouXuanOrderListFragment shequYouXuanOrderListFragment=new ShequYouXuanOrderListFragment();
        Bundle bundle=new Bundle();
        bundle.putInt(TAG,orderType);
        shequYouXuanOrderListFragment.setArguments(bundle);
        return shequYouXuanOrderListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by instance. A fragment built without them has no bundle to
        // read here.
        orderType=getArguments().getInt(TAG);
    }

    @Override
    protected void initData() {
        // Lets errorLayout switch between showing rv and the empty message set below.
        errorLayout.bindView(rv);
        errorLayout.setEmptyTextView("还没有订单呢，赶紧去逛逛吧~");
        rv.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Gray 8dp vertical gap between order cards.
        rv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), Tools.dip2px(mContext,8)));

        commonAdapter=new CommonAdapter<ShequYouxuanOrderListResult.ResultBean.YouXuanOrderBean>(mContext,R.layout.item_shequ_youxuan_order_list,datas) {

            @Override
            public void convert(ViewHolder holder, ShequYouxuanOrderListResult.ResultBean.YouXuanOrderBean youXuanOrderBean) {
                ImageView goodsIv = holder.getView(R.id.goods_iv);
                holder.setText(R.id.shopname_tv, youXuanOrderBean.getShopName());
                // goodsCount is a string. For "1" only the first goods name is shown. Otherwise,
                // for example, name "Milk" with count "3" becomes "Milk...等3个商品".
                if (youXuanOrderBean.getGoodsCount().equals("1")) {
                    holder.setText(R.id.goodsname_tv, youXuanOrderBean.getFirstGoodsName());
                } else {
                    holder.setText(R.id.goodsname_tv, youXuanOrderBean.getFirstGoodsName() + "...等" + youXuanOrderBean.getGoodsCount() + "个商品");
                }
                holder.setText(R.id.price_tv, youXuanOrderBean.getTotalAmount());

                TextView orderStatusTv = holder.getView(R.id.order_status_tv);
                TextView qxddTv = holder.getView(R.id.qxdd_tv);
                TextView qzfTv = holder.getView(R.id.qzf_tv);
                TextView fxddTv = holder.getView(R.id.fxdd_tv);
                TextView ztmTv = holder.getView(R.id.ztm_tv);
                TextView ztdzTv = holder.getView(R.id.ztdz_tv);
                TextView pjTv = holder.getView(R.id.pj_tv);

                // Status "1" is unpaid: it shows cancel and pay. "2" is in progress, "3" is
                // awaiting delivery, "4" is done and "5" is cancelled. Each branch sets every one
                // of the six buttons because row views are recycled, and a skipped setting would
                // keep the previous order's buttons.
                if ("1".equals(youXuanOrderBean.getOrderStatus())) {
                    orderStatusTv.setText("待支付");
                    qxddTv.setVisibility(View.VISIBLE);
                    qzfTv.setVisibility(View.VISIBLE);
                    fxddTv.setVisibility(View.GONE);
                    ztmTv.setVisibility(View.GONE);
                    ztdzTv.setVisibility(View.GONE);
                    pjTv.setVisibility(View.GONE);
                } else if ("2".equals(youXuanOrderBean.getOrderStatus())) {
                    // dispatchMode "1" is labeled as awaiting delivery with no pickup buttons. Any
                    // other mode is treated as pickup and shows the pickup-code and pickup-address
                    // buttons.
                    if ("1".equals(youXuanOrderBean.getDispatchMode())) {
                        orderStatusTv.setText("待送达");
                        ztmTv.setVisibility(View.GONE);
                        ztdzTv.setVisibility(View.GONE);
                    } else {
                        orderStatusTv.setText("待取货");
                        ztmTv.setVisibility(View.VISIBLE);
                        ztdzTv.setVisibility(View.VISIBLE);
                    }
                    qxddTv.setVisibility(View.GONE);
                    qzfTv.setVisibility(View.GONE);
                    fxddTv.setVisibility(View.GONE);
                    pjTv.setVisibility(View.GONE);
                } else if ("3".equals(youXuanOrderBean.getOrderStatus())) {
                    orderStatusTv.setText("待送达");
                    qxddTv.setVisibility(View.GONE);
                    qzfTv.setVisibility(View.GONE);
                    fxddTv.setVisibility(View.VISIBLE);
                    ztmTv.setVisibility(View.GONE);
                    ztdzTv.setVisibility(View.GONE);
                    pjTv.setVisibility(View.GONE);
                } else if ("4".equals(youXuanOrderBean.getOrderStatus())) {
                    orderStatusTv.setText("已完成");
                    qxddTv.setVisibility(View.GONE);
                    qzfTv.setVisibility(View.GONE);
                    fxddTv.setVisibility(View.VISIBLE);
                    ztmTv.setVisibility(View.GONE);
                    ztdzTv.setVisibility(View.GONE);
                    // The evaluate button appears only for completed orders whose isEvaluate is
                    // "1".
                    if ("1".equals(youXuanOrderBean.getIsEvaluate())) {
                        pjTv.setVisibility(View.VISIBLE);
                    } else {
                        pjTv.setVisibility(View.GONE);
                    }
                } else if ("5".equals(youXuanOrderBean.getOrderStatus())) {
                    orderStatusTv.setText("已取消");
                    qxddTv.setVisibility(View.GONE);
                    qzfTv.setVisibility(View.GONE);
                    fxddTv.setVisibility(View.VISIBLE);
                    ztmTv.setVisibility(View.GONE);
                    ztdzTv.setVisibility(View.GONE);
                    pjTv.setVisibility(View.GONE);
                }

                // Listeners are set again on every bind so each one refers to the order now shown
                // in this recycled row.
                qzfTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putString("orderId",youXuanOrderBean.getOrderId());
                        bundle.putString("orderCode",youXuanOrderBean.getOrderCode());
                        startActivity(YouxuanPayAct.class,bundle);
                    }
                });
                qxddTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancellation needs confirmation. Only sureBtn calls closeOrder, and
                        // cancelBtn does nothing.
                        showNoticeDialog("是否确定取消该订单", new NoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void sureBtn() {
                                closeOrder(youXuanOrderBean.getOrderId());
                            }

                            @Override
                            public void cancelBtn() {

                            }
                        });
                    }
                });
                fxddTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shares the order as a WeChat applet page. The order id goes into the
                        // page query, and the stored wxPPRimevalId is read at click time.
                        String wxPPRimevalId = (String) SPreUtils.getParam(mContext, "wxPPRimevalId", String.class);
                        ShareUtils.shareApplet(_mActivity, R.drawable.yx_shareorder_pic, "optimized/pages/share/share","我买了这些好东西，你也来看看吧！", "optimized/pages/share/share?orderId="+youXuanOrderBean.getOrderId(), wxPPRimevalId, SHARE_MEDIA.WEIXIN);
                    }
                });
                ztmTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPickupCode(youXuanOrderBean.getPickupCode());
                    }
                });
                ztdzTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation needs the cached current location. Both ends are built as
                        // "longitude,latitude", for example 120.1 and 30.2 become "120.1,30.2".
                        // The destination is the order's pickup point.
                        if(ContactUtils.baseLocation!=null){
                            String longitude = String.valueOf(ContactUtils.baseLocation.getLongitude());
                            String latitude = String.valueOf(ContactUtils.baseLocation.getLatitude());
                            if(!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)){
                                String from = String.format("%s,%s", longitude, latitude);
                                String to=String.format("%s,%s",youXuanOrderBean.getPickupLongitude(),youXuanOrderBean.getPickupLatitude());
                                Tools.wapNavigation(_mActivity,from,"我的位置",to,youXuanOrderBean.getShopName());
                            }

                        }else{
                            toast("当前位置信息获取失败");
                        }
                    }
                });
                pjTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putString("orderId",youXuanOrderBean.getOrderId());
                        startActivity(YouWriteAppriseAct.class,bundle);
                    }
                });
                // Tapping anywhere else on the card opens the order detail for this orderId.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle=new Bundle();
                        bundle.putString("orderId",youXuanOrderBean.getOrderId());
                        startActivity(YouxuanOrderDetailAct.class,bundle);
                    }
                });
            }
        };
        rv.setAdapter(commonAdapter);
        // Load-more keeps pageIndex and datas and shows no loading dialog. Refresh restarts from
        // page 1.
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getOrderList(false,false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getOrderList(true,false);
            }
        });
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after the base class has inflated the layout. Until then, rv,
        // errorLayout and refreshView are null.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound views are null again. The network callbacks check refreshView for
        // null to detect this.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youxuan_order_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void widgetClick(View v) {

    }

    /**
     * isRefresh chooses between restarting from page 1 and adding the next page. isShowloading
     * only controls the loading dialog in start.
     */
    private void getOrderList(boolean isRefresh,boolean isShowloading){
        // Resetting here, before the request, also re-enables load-more that an earlier last-page
        // response turned off.
        if(isRefresh){
            pageIndex=1;
            datas.clear();
            refreshView.setLoadmoreFinished(false);
        }

        Map<String,String> params=new HashMap<>();
        params.put("type",String.valueOf(orderType));
        params.put("page",String.valueOf(pageIndex));

        // Posts the type and page to the read endpoint with the "apporder" module and the
        // "appYxOrderList" command.
        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "apporder", "appYxOrderList", params, new OkHttpListener() {
            @Override
            public void start() {
                if(isShowloading){
                    showLoading();
                }
            }

            @Override
            public void success(String response) {
                // The response can arrive after the view has been destroyed. refreshView is then
                // null and nothing is touched.
                if (refreshView == null) {
                    return;
                }
                ShequYouxuanOrderListResult shequYouxuanOrderListResult= JSON.parseObject(response,ShequYouxuanOrderListResult.class);
                // A missing result or a count of 0 adds nothing and leaves pageIndex unchanged, so
                // the next load-more asks for the same page again.
                if(shequYouxuanOrderListResult.getResult()!=null&&shequYouxuanOrderListResult.getResult().getCount()>0){
                    datas.addAll(shequYouxuanOrderListResult.getResult().getList());
                    //判断是否为最后一页
                    if(shequYouxuanOrderListResult.getResult().getCount()==pageIndex){
                        refreshView.finishLoadmore(0,true,true);
                    }
                    pageIndex++;
                }

                // Runs even when nothing was added, so a refresh that returns no orders ends on
                // the empty view.
                commonAdapter.setDatas(datas);
                commonAdapter.notifyDataSetChanged();
                if (datas.size() > 0) {
                    errorLayout.showSuccess();
                }else{
                    errorLayout.showEmpty();
                }
            }

            @Override
            public void fail(String code, String message) {
                toast(message);
            }

            @Override
            public void end() {
                // Runs after every request: it hides the dialog and stops both refresh and
                // load-more animations, provided the view still exists.
                hideLoading();
                if (refreshView != null) {
                    refreshView.finishLoadmore();
                    refreshView.finishRefresh();
                }
            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String message) {
                toast(message);
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        //1秒内再次可见时不重复加载列表
        long nowTime = System.currentTimeMillis();
        // Example: lastLoadTime 10000 and now 10600 gives 600, which is not above 1000, so no
        // reload. At 11200 the gap is 1200, the list reloads and 11200 is stored.
        if (nowTime - lastLoadTime > 1000) {
            lastLoadTime=nowTime;
            getOrderList(true,true);
        }
    }

    /**
     * 取消订单
     */
    private void closeOrder(String orderId){
        // Posts the orderId to the write endpoint. On success the whole list is reloaded from page
        // 1 so the cancelled order shows its new status.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "yxOrder",
                "closeYxOrder", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String response) {
                // Skips the reload if the view was destroyed while the cancel request was running.
                if (refreshView == null) {
                    return;
                }
                getOrderList(true,true);
            }

            @Override
            public void fail(String code, String message) {
                toast(message);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String message) {
                toast(message);
            }
        });
    }

    /**
     * 显示自提码弹窗
     */
    private void showPickupCode(String qrcode) {
        // The dialog is created once with the activity and style, then reused. Each call only
        // swaps its code before showing it.
        if (showQrcodeDialog == null) {
            showQrcodeDialog = new ShowQrcodeDialog(_mActivity, R.style.ActionSheetDialogStyle);
        }
        //设置提货码
        showQrcodeDialog.setQrcode(qrcode);
        showQrcodeDialog.show();
    }
}
