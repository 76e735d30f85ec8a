/*
 * Shows a paged, pull-to-refresh list of door-to-door recycling orders filtered by a status code,
 * and lets the user cancel, rebook, delete or open an order. The status arrives in the argument
 * bundle built by instance and is read back in onCreate. initData wires the row adapter and the
 * pull listeners, and getOrderList posts status and page to the read endpoint, appending rows to
 * datas, which the adapter renders. pageIndex and datas are shared by refresh and load-more, and a
 * refresh resets both before requesting. Cancel and delete post to a write endpoint, then reload
 * the list or remove one row.
 */
package com.norsalia.users.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.users.R;
import com.norsalia.users.activitys.DoorRecycleMainAct;
import com.norsalia.users.activitys.RecycleOrderDetailAct;
import com.norsalia.users.adapters.CommonAdapter;
import com.norsalia.users.base.BaseFragment;
import com.norsalia.users.beans.RecycleOrderBean;
import com.norsalia.users.beans.RecycleResultBean;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.CenterAlignImageSpan;
import com.norsalia.users.ui.DefineErrorLayout;
import com.norsalia.users.ui.ItemDecoration;
import com.norsalia.users.ui.NoticeDialog;
import com.norsalia.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上门回收订单列表
 */
public class RecycleOrdersFragment extends BaseFragment{

    /**
     * Bundle key under which instance stores the status filter and onCreate reads it back.
     */
    private final static String TAG = "ORDERTYPE";

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
    /**
     * Set by ButterKnife in onCreateView and nulled in onDestroyView, so network callbacks check
     * this field for null before touching views.
     */
    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;

    /**
     * Holds the result of ButterKnife.bind; onDestroyView unbinds it, and a second unbind throws.
     */
    Unbinder unbinder;

    /**
     * Sent as the "status" request parameter; per the comment in getOrderList, 0 requests all
     * orders.
     */
    private int orderType = 0;
    /**
     * Next page to request, starting at 1; reset on refresh and advanced only after a response
     * that carries rows.
     */
    private int pageIndex = 1;
    /**
     * Backing list for the adapter; getOrderList clears it on refresh, appends each page to it and
     * passes it to the adapter again through setDatas.
     */
    private List<RecycleOrderBean> datas = new ArrayList<>();
    private CommonAdapter<RecycleOrderBean> commonAdapter;
    /**
     * Time in milliseconds of the last load triggered by visibility, used by onSupportVisible to
     * throttle reloads.
     */
    private long lastLoadTime = 0;

    /**
     * Storing orderType in the arguments rather than a field lets the framework restore it when it
     * recreates the fragment.
     */
    public static RecycleOrdersFragment instance(int orderType) {
        RecycleOrdersFragment recycleOrdersFragment = new RecycleOrdersFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAG, orderType);
        recycleOrdersFragment.setArguments(bundle);
        return recycleOrdersFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through instance; without arguments getArguments returns null and this
        // line throws.
        orderType = getArguments().getInt(TAG);
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youxuan_order_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    /**
     * Builds the list, adapter and pull listeners without fetching anything; loads come from
     * onSupportVisible, refresh or the pull gestures.
     */
    @Override
    protected void initData() {

        errorLayout.bindView(rv);
        errorLayout.setEmptyTextView("还没有订单呢，赶紧去逛吧~");
        rv.setLayoutManager(new LinearLayoutManager(_mActivity));
        rv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), Tools.dip2px(mContext, 8)));
        commonAdapter = new CommonAdapter<RecycleOrderBean>(mContext, R.layout.recycle_order_list, datas) {

            @Override
            public void convert(ViewHolder holder, final RecycleOrderBean recycleOrderBean) {
                TextView btnTv = holder.getView(R.id.btn_tv);
                TextView recycleType = holder.getView(R.id.recycle_type);
                LinearLayout itemLl = holder.getView(R.id.item_ll);
                String orderStatusStr ="";
                // Status codes "1" to "4" choose the state label and the action button; any other
                // code leaves the label empty and does not touch the button.
                switch (recycleOrderBean.getStatus()) {
                    case "1":// 待上门
                        orderStatusStr = "待上门";
                        btnTv.setVisibility(View.VISIBLE);
                        btnTv.setText("取消预约");
                        break;
                    case "2": // 上门中
                        orderStatusStr = "上门中";
                        btnTv.setVisibility(View.VISIBLE);
                        btnTv.setVisibility(View.GONE);
                        break;
                    case "3": // 已完成
                        orderStatusStr = "已完成";
                        btnTv.setVisibility(View.GONE);
                        break;
                    case "4": // 已取消
                        orderStatusStr = "已取消";
                        btnTv.setVisibility(View.VISIBLE);
                        btnTv.setText("重新预约");
                        btnTv.setBackgroundResource(R.drawable.shape_btn_34aeff_white_bg);
                        btnTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_34aeff));
                        break;
                }
                holder.setText(R.id.tv_state, orderStatusStr);
                String isFree = "";
                // Only "1" produces a label; any other value sets empty text, which clears a label
                // left over from a reused row.
                switch (recycleOrderBean.getIsFree()) {
                    case "1":
                        isFree = "免费赠送";
                        break;
                }
                holder.setText(R.id.free_tv, isFree);

                TextView goodName = holder.getView(R.id.good_name_tv);

                // The extra leading space added below is the single character the icon span
                // replaces; for type "Paper" and weight "5kg" the text is three spaces, "Paper",
                // two spaces, "5kg", with the icon drawn over index 0.
                String str = "  " + recycleOrderBean.getTypeName() + "  " + recycleOrderBean.getWeight();
                SpannableString spanString = new SpannableString(" " + str);
                Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_huishou_red);
                // An image span draws nothing sensible without bounds, so they are set to the
                // drawable's minimum size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                spanString.setSpan(new CenterAlignImageSpan(drawable), 0, 1, 1);
                goodName.setText(spanString);
                goodName.setCompoundDrawablePadding(4);

                // Deletion is offered only for completed ("3") or cancelled ("4") orders;
                // returning true consumes the long press, so no click follows even when no dialog
                // opens.
                itemLl.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (TextUtils.equals("3", recycleOrderBean.getStatus()) || TextUtils.equals("4", recycleOrderBean.getStatus())) {
                            showNoticeDialog("删除订单", getString(R.string.delete_order_str), true, true, new NoticeDialog.DialogBtnClickListener() {
                                @Override
                                public void sureBtn() {
                                    // The position is read when the user confirms, not when the
                                    // row was bound, so it matches the row's current place in the
                                    // adapter.
                                    deleteOrder(recycleOrderBean.getOrderId(), holder.getAdapterPosition());
                                }

                                @Override
                                public void cancelBtn() {

                                }
                            });
                        }
                        return true;
                    }
                });
                itemLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", recycleOrderBean.getOrderId());
                        startActivity(RecycleOrderDetailAct.class, bundle);
                    }
                });
                recycleType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", recycleOrderBean.getOrderId());
                        startActivity(DoorRecycleMainAct.class, bundle);
                    }
                });
                // Status captured at bind time; the button opens the cancel dialog for "1", opens
                // the booking screen for "4", and does nothing for other codes.
                final String status = recycleOrderBean.getStatus();
                btnTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals("1", status)) {
                            showTipDialog(recycleOrderBean.getOrderId(), holder.getAdapterPosition());
                        } else if (TextUtils.equals("4", status)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", recycleOrderBean.getOrderId());
                            startActivity(DoorRecycleMainAct.class, bundle);
                        }
                    }
                });
            }
        };
        rv.setAdapter(commonAdapter);
        // Load-more fetches the next page and appends it; refresh restarts from page 1; neither
        // shows the loading dialog.
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getOrderList(false, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getOrderList(true, false);
            }
        });
    }

    /**
     * Posts delRecyclingOrder with type "2" and, on success, removes only the row at position
     * locally instead of reloading.
     */
    private void deleteOrder(String orderId, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "order", "delRecyclingOrder", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                commonAdapter.remove(position);
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String msg) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {

            }
        });
    }

    /**
     * Asks for confirmation first; cancelPreview runs only from the confirm button.
     */
    private void showTipDialog(final String orderId, final int position) {
        showNoticeDialog("取消后预约上门将失效，是否确定？", true, true, new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void sureBtn() {
                cancelPreview(orderId, position);
            }

            @Override
            public void cancelBtn() {

            }
        });
    }

    /**
     * Uses the same delRecyclingOrder command as deleteOrder but with type "1", and on success
     * reloads the list from page 1 so the cancelled order's new status shows.
     */
    private void cancelPreview(String orderId, final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "order", "delRecyclingOrder", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                getOrderList(true,false);
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String msg) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views exist only after super has created them, so binding happens here; the bound fields
        // stay null before this.
        View view=super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 获取回收订单列表
     */
    private void getOrderList(final boolean refresh, final boolean isShowLoading) {
        // A refresh drops all accumulated rows and re-enables load-more, which may have been
        // switched off when the last page was reached.
        if (refresh) {
            pageIndex = 1;
            datas.clear();
            if (refreshView != null) {
                refreshView.setLoadmoreFinished(false);
            }
        }

        Map<String, String> params = new HashMap<>();
        /// 0：全部  1: 待上门  3: 已完成   4:已取消
        params.put("status", String.valueOf(orderType));
        params.put("page", String.valueOf(pageIndex));

        // start and end run around every request; end closes both pull indicators whichever
        // gesture started it.
        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "order", "appQueryRecyclingOrderList",
                params, new OkHttpListener() {
                    @Override
                    public void start() {
                        if (isShowLoading) {
                            showLoading();
                        }
                    }

                    @Override
                    public void success(String result) {
                        // A response can arrive after onDestroyView has nulled the bound views; a
                        // null refreshView means the screen is gone, so nothing is touched.
                        if (refreshView == null) {
                            return;
                        }
                        RecycleResultBean recycleResultBean = JSON.parseObject(result, RecycleResultBean.class);
                        // Rows are appended only when a result with a positive count comes back.
                        // If pageIndex is 2 and count is 2, the rows are added, load-more is
                        // finished with its no-more-data flag so it stops offering pages, and
                        // pageIndex becomes 3.
                        if (recycleResultBean.getResult() != null && recycleResultBean.getResult().getCount() > 0) {
                            datas.addAll(recycleResultBean.getResult().getList());
                            if (recycleResultBean.getResult().getCount() == pageIndex) {
                                refreshView.finishLoadmore(0, true, true);
                            }
                            pageIndex++;
                        }
                        // The whole list is handed to the adapter again, and the empty state shows
                        // when nothing has accumulated, such as a first page with count 0.
                        commonAdapter.setDatas(datas);
                        commonAdapter.notifyDataSetChanged();
                        if (datas.size() > 0) {
                            errorLayout.showSuccess();
                        } else {
                            errorLayout.showEmpty();
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        toast(msg);
                    }

                    @Override
                    public void connectFail(String msg) {
                        // Connection failures here toast the message passed in, unlike deleteOrder
                        // and cancelPreview, which show a string resource.
                        toast(msg);
                    }

                    @Override
                    public void end() {
                        // Called even when start skipped showLoading because isShowLoading was
                        // false.
                        hideLoading();
                        // Both indicators are finished because this one callback serves refresh
                        // and load-more alike.
                        if (refreshView != null) {
                            refreshView.finishLoadmore();
                            refreshView.finishRefresh();
                        }
                    }

                    @Override
                    public void logout() {

                    }
                });
    }

    /**
     * Reloads from page 1 each time the fragment becomes visible, unless the last such load was
     * within 1000 ms. With lastLoadTime 4500 and now 5000 the gap of 500 skips the reload. The
     * initial value 0 makes the first visibility always load.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        long currentTimeMillis = System.currentTimeMillis();
        /// 两次刷新间隔不足1s时不重复请求
        if (currentTimeMillis - lastLoadTime > 1000) {
            lastLoadTime = currentTimeMillis;
            getOrderList(true, true);
        }
    }

    /**
     * Lets callers force a reload with the loading dialog; it skips the one-second throttle and
     * does not update lastLoadTime.
     */
    public void refresh() {
        getOrderList(true, true);
    }

    @Override
    public void widgetClick(View v) {

    }
}
