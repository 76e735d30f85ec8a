/*
 * Shows a paged list of invite commission records from the server, with pull-to-refresh and
 * load-more. The type given to instance travels in the arguments bundle under TAG, and initParms
 * reads it back, falling back to 1 when it is absent. initData wires commonAdapter to the shared
 * datas list, sets the refresh listeners and starts the first load. getRecordList posts type, page
 * and page size. Its success callback replaces or appends rows, advances pageIndex and switches
 * the error layout between the list and the empty text.
 */
package com.norsalia.users.fragments;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.norsalia.users.R;
import com.norsalia.users.adapters.CommonAdapter;
import com.norsalia.users.base.BaseFragment;
import com.norsalia.users.beans.NumberRecordBean;
import com.norsalia.users.beans.NumberRecordResultBean;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.DefineErrorLayout;
import com.norsalia.users.ui.ItemDecoration;
import com.norsalia.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 邀请好友开会员的佣金列表：type 1 累计获得佣金（每个好友一行），2 获得佣金记录（每次开通一行）
 */
public class InviteShareListFragment extends BaseFragment {

    /**
     * Used only as the bundle key for the list type.
     */
    private final static String TAG = "TYPE";
    /**
     * Rows asked for per page; a page shorter than this is taken as the last one.
     */
    private final static int PAGE_SIZE = 10;

    private RecyclerView rv;
    private DefineErrorLayout errorLayout;
    private SmartRefreshLayout refreshView;

    private int type = 1;
    /**
     * Next page to request, counted from 1; a refresh resets it and each successful response
     * advances it.
     */
    private int pageIndex = 1;
    /**
     * Backing list shared with commonAdapter, so it is changed in place and never replaced.
     */
    private List<NumberRecordBean> datas = new ArrayList<>();
    private CommonAdapter<NumberRecordBean> commonAdapter;

    public static InviteShareListFragment instance(int type) {
        InviteShareListFragment fragment = new InviteShareListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TAG, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initParms(Bundle parms) {
        type = parms.getInt(TAG, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youxuan_order_list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rv = view.findViewById(R.id.rv);
        errorLayout = view.findViewById(R.id.error_layout);
        refreshView = view.findViewById(R.id.refresh_view);
    }

    @Override
    protected void initData() {
        // Lets errorLayout swap rv for the empty view and back.
        errorLayout.bindView(rv);
        errorLayout.setEmptyTextView("还没有好友开通会员，快去邀请吧~");
        rv.setLayoutManager(new LinearLayoutManager(_mActivity));
        rv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_f2f2f2), Tools.dip2px(mContext, 1)));
        commonAdapter = new CommonAdapter<NumberRecordBean>(mContext, R.layout.item_invite_record, datas) {
            @Override
            public void convert(ViewHolder holder, NumberRecordBean bean) {
                Tools.loadRoundImg(mContext, bean.getHeadPic(), holder.getView(R.id.head_iv));
                holder.setText(R.id.nickname_tv, bean.getNickName());
                holder.setText(R.id.time_tv, bean.getCreateTime());
                // Example: an amount of 5.00 is shown as +5.00元.
                holder.setText(R.id.money_tv, "+" + bean.getRebateAmount() + "元");
            }
        };
        rv.setAdapter(commonAdapter);
        refreshView.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getRecordList(true);
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getRecordList(false);
            }
        });
        // The first load takes the refresh path, so paging starts at page 1 with load-more
        // enabled.
        getRecordList(true);
    }

    /**
     * 获取佣金记录，refresh 为从第一页重新取
     */
    private void getRecordList(final boolean refresh) {
        // A refresh restarts paging and turns load-more back on after an earlier short page
        // switched it off.
        if (refresh) {
            pageIndex = 1;
            refreshView.setLoadmoreFinished(false);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        OkHttpUtils.getInstance().doPost("https://read.service.example/xtwl_read_interface/cmd/", "readUser",
                "inviteOpenMemberRecode", params, new OkHttpListener() {
                    @Override
                    public void start() {
                    }

                    @Override
                    public void success(String content) {
                        NumberRecordResultBean bean = JSON.parseObject(content, NumberRecordResultBean.class);
                        // Old rows are cleared only when the reply arrives, so they stay visible
                        // while a refresh is in flight.
                        if (refresh) {
                            datas.clear();
                        }
                        List<NumberRecordBean> list = bean.getResult().getInviteRecodeList();
                        datas.addAll(list);
                        // With PAGE_SIZE 10, a reply of 7 rows closes load-more. A reply of
                        // exactly 10 leaves it open, so the next request may come back with 0
                        // rows.
                        if (list.size() < PAGE_SIZE) {
                            refreshView.finishLoadmore(0, true, true);
                        }
                        // Also advanced after the last short page; a later refresh sets it back to
                        // 1.
                        pageIndex++;
                        commonAdapter.notifyDataSetChanged();
                        // The empty state is judged on all rows loaded so far, so an empty later
                        // page keeps the earlier rows on screen.
                        if (datas.size() > 0) {
                            errorLayout.showSuccess();
                        } else {
                            errorLayout.showEmpty();
                        }
                    }

                    @Override
                    public void fail(String code, String errorMsg) {
                        // pageIndex is left unchanged on failure, so the next load-more asks for
                        // the same page again.
                        toast(errorMsg);
                    }

                    @Override
                    public void connectFail(String errorMsg) {
                        toast(R.string.bad_network);
                    }

                    @Override
                    public void end() {
                        // Stops both indicators, whichever gesture started this request.
                        refreshView.finishRefresh();
                        refreshView.finishLoadmore();
                    }

                    @Override
                    public void logout() {

                    }
                });
    }

    @Override
    public void widgetClick(View v) {

    }
}
