/*
 * Lists nearby pickup points and returns the chosen one to the opening screen with result code 9
 * and the extra "addressItemBean". A point can be chosen here, or in SearchShopAct through the
 * static SearchShopAct.choosePointAddressBean. The finish override reads that static field when
 * this screen closes after a search. choose writes the same static before finishing, so both paths
 * hand back the point set last.
 */
package com.norsalia.users.activitys.youxuan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norsalia.users.R;
import com.norsalia.users.activitys.SearchShopAct;
import com.norsalia.users.adapters.CommonAdapter;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.RecommentPointResultBean;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择自提点：附近的自提点，或去搜索；选中的自提点以 resultCode 9、addressItemBean 带回
 */
public class ChangePlaceAct extends BaseActivity {

    /**
     * Backing list for the adapter. It is refilled in place on each load.
     */
    private final List<RecommentPointResultBean.ResultBean.ListBean> points = new ArrayList<>();
    private CommonAdapter<RecommentPointResultBean.ResultBean.ListBean> adapter;
    private TextView emptyTv;
    /**
     * Set once the search screen is opened. It lets finish take the point chosen there.
     */
    private boolean searching;

    @Override
    public int getLayout() {
        return R.layout.act_change_place;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        ((TextView) findViewById(R.id.title_tv)).setText("选择自提点");
        findViewById(R.id.back_iv).setOnClickListener(this);
        findViewById(R.id.search_ll).setOnClickListener(this);
        emptyTv = (TextView) findViewById(R.id.empty_tv);
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<RecommentPointResultBean.ResultBean.ListBean>(this, R.layout.item_near_shop, points) {
            @Override
            public void convert(ViewHolder holder, final RecommentPointResultBean.ResultBean.ListBean point) {
                holder.setText(R.id.shop_name_tv, point.getName());
                holder.setText(R.id.address_detail_tv, point.getAddress());
                // An empty distance counts as 0 m. Over 1000 m it shows kilometres to one decimal
                // (1500 → "1.5km"). Otherwise it shows whole metres truncated by the int cast
                // (800.7 → "800m", 1000 → "1000m").
                double distance = TextUtils.isEmpty(point.getDistance()) ? 0 : Double.parseDouble(point.getDistance());
                holder.setText(R.id.distance_tv, distance > 1000 ? String.format("距您：%.1fkm", distance / 1000) : "距您：" + (int) distance + "m");
                Tools.loadRoundImg(mContext, point.getLogo(), holder.getView(R.id.shop_iv));
                View.OnClickListener choose = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose(point);
                    }
                };
                holder.getView(R.id.choose_this_tv).setOnClickListener(choose);
                // Both the "choose" button and the whole row pick the point.
                holder.itemView.setOnClickListener(choose);
            }
        };
        rv.setAdapter(adapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        HashMap<String, String> params = new HashMap<>();
        // Loads page 1 with an empty search term. Coordinates are sent only once a base location
        // is known.
        params.put("searchValue", "");
        params.put("page", "1");
        if (ContactUtils.baseLocation != null) {
            params.put("longitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            params.put("latitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
        }
        OkHttpUtils.getInstance().doPost("https://read.service.example/read_interface/cmd/", "address", "serachPoint", params, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String json) {
                RecommentPointResultBean bean = JSON.parseObject(json, RecommentPointResultBean.class);
                points.clear();
                // A missing result or list leaves the list empty and shows the empty label instead
                // of failing.
                if (bean.getResult() != null && bean.getResult().getList() != null) {
                    points.addAll(bean.getResult().getList());
                }
                adapter.notifyDataSetChanged();
                emptyTv.setVisibility(points.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String msg) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {

            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.search_ll:
                searching = true;
                startActivity(SearchShopAct.class);
                break;
        }
    }

    /** 选中：和搜索页一样记下，并带回给打开本页的界面 */
    private void choose(RecommentPointResultBean.ResultBean.ListBean point) {
        // The static field is written first. The finish call below then finds the same point and,
        // when a search was opened earlier, sets the same result again.
        SearchShopAct.choosePointAddressBean = point;
        setResult(9, new Intent().putExtra("addressItemBean", point));
        finish();
    }

    /** 搜索页选中自提点后会关掉本页：把那里的选择带回 */
    @Override
    public void finish() {
        RecommentPointResultBean.ResultBean.ListBean chosen = SearchShopAct.choosePointAddressBean;
        // Only applies after the search screen was opened, and only to a stored point with a
        // non-empty pickupPointId. Otherwise any result already set is kept.
        if (searching && chosen != null && !TextUtils.isEmpty(chosen.getPickupPointId())) {
            setResult(9, new Intent().putExtra("addressItemBean", chosen));
        }
        // The result is set before super.finish, because only a result set before finishing
        // reaches the caller.
        super.finish();
    }
}
