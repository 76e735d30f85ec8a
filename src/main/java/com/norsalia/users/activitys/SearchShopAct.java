/*
 * Lets the user search pickup points by text and choose one, handing the choice back through a
 * static field. Each change to the search box sends a query with the current text, the page number
 * and, when known, the device location. A response replaces the list only if it still matches the
 * text in the box; otherwise it is dropped. Tapping a row or its choose button stores that row in
 * choosePointAddressBean, finishes this screen and asks the base class to remove ChangePlaceAct
 * too.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.users.R;
import com.norsalia.users.activitys.youxuan.ChangePlaceAct;
import com.norsalia.users.adapters.CommonAdapter;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.RecommentPointResultBean;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.ItemDecoration;
import com.norsalia.users.ui.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchShopAct extends BaseActivity {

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
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.search_ll)
    LinearLayout searchLl;
    @BindView(R.id.rv)
    RecyclerView recommendRv;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.rl_recycle)
    RelativeLayout rlRecycle;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    /**
     * Sent with every query; it starts at 1 and nothing here changes it.
     */
    private int page = 1;
    /**
     * Backing list shared with the adapter, cleared and refilled on each response that still
     * matches the input.
     */
    private List<RecommentPointResultBean.ResultBean.ListBean> placeBeans = new ArrayList<>();
    private CommonAdapter<RecommentPointResultBean.ResultBean.ListBean> recommendAdapter;
    /**
     * Static so another screen can read the selection after this one has finished.
     */
    public static RecommentPointResultBean.ResultBean.ListBean choosePointAddressBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.act_search_shop;
    }

    @Override
    public void initParms(Bundle parms) {
        // Reset to an empty bean on every launch, so a screen reading it after a plain back press
        // gets a blank bean rather than an earlier pick.
        choosePointAddressBean=new RecommentPointResultBean.ResultBean.ListBean();
    }

    @Override
    public void initView(View view) {
        titleTv.setText("切换自提点");
        backIv.setOnClickListener(this);
        //自提列表
        recommendRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Draws separators between rows in the ededed color resource.
        recommendRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.color_ededed), 15));
        recommendRv.setHasFixedSize(true);
        // With nested scrolling off, the enclosing ScrollView scrolls the list as one piece.
        recommendRv.setNestedScrollingEnabled(false);
        recommendAdapter = new CommonAdapter<RecommentPointResultBean.ResultBean.ListBean>(mContext, R.layout.item_near_shop, placeBeans) {
            @Override
            public void convert(ViewHolder holder, final RecommentPointResultBean.ResultBean.ListBean detailListBean) {
                TextView chooseThisTv = holder.getView(R.id.choose_this_tv);
                TextView distanceTv = holder.getView(R.id.distance_tv);
                RoundedImageView shopIv = holder.getView(R.id.shop_iv);//店铺
                holder.setText(R.id.shop_name_tv, detailListBean.getName());
                holder.setText(R.id.address_detail_tv, detailListBean.getAddress());
                Tools.loadRoundImg(mContext, detailListBean.getLogo(), shopIv);
                // The distance string is treated as metres. Up to 1000 it shows truncated whole
                // metres, e.g. 850.7 gives 850m. Above 1000 it shows kilometres with one decimal,
                // e.g. 2345 gives 2.3km. Above 9.9 km it shows a capped 9.9+km label, e.g. 9960
                // gives 9.96, which is over the cap.
                if (!TextUtils.isEmpty(detailListBean.getDistance())) {
                    distanceTv.setVisibility(View.VISIBLE);
                    double distance = Double.parseDouble(detailListBean.getDistance());
                    if (distance > 1000) {
                        DecimalFormat df = new DecimalFormat("0.0");
                        double km = distance / 1000;
                        if (km > 9.9) {
                            distanceTv.setText("距您：9.9+km");
                        } else {
                            String dis = df.format(distance / 1000);
                            // Splitting on the dot isolates the single fraction digit; a lone 0
                            // means a whole number, so 2000 shows as 2km rather than 2.0km.
                            String[] ds = dis.split("\\.");
                            if (ds.length > 1 && "0".equals(ds[1])) {
                                dis = ds[0];
                            }
                            distanceTv.setText("距您：" + dis + "km");
                        }
                    } else {
                        distanceTv.setText("距您：" + (int) distance + "m");
                    }
                } else {
                    // Without a distance the label is hidden but keeps its space in the row.
                    distanceTv.setVisibility(View.INVISIBLE);
                }
                // The choose button and the whole row make the same selection.
                chooseThisTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the tapped row for the reading screen, closes this screen, then
                        // asks the base class to remove ChangePlaceAct as well.
                        choosePointAddressBean=detailListBean;
                        finish();
                        removeActivity(ChangePlaceAct.class);
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choosePointAddressBean=detailListBean;
                        finish();
                        removeActivity(ChangePlaceAct.class);
                    }
                });
            }
        };
        recommendRv.setAdapter(recommendAdapter);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change fires a request, including deletions down to an empty box;
                // replies may come back out of order, which the success handler sorts out by
                // comparing texts.
                String searchValue = s.toString();
                queryRecommentPoint(searchValue);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Packs the point as a serializable extra under addressItemBean, sets result code 9 and
     * finishes.
     */
    private void choosePoint(RecommentPointResultBean.ResultBean.ListBean detailListBean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("addressItemBean", detailListBean);
        intent.putExtras(bundle);
        setResult(9, intent);
        finish();
    }

    private void queryRecommentPoint(final String searchValue) {
        HashMap<String, String> param = new HashMap<>();
        param.put("searchValue", searchValue);
        param.put("page", String.valueOf(page));
        // Coordinates are sent only when a base location is known; otherwise the query carries
        // just the text and the page.
        if (ContactUtils.baseLocation != null) {
            param.put("longitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            param.put("latitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
        }
        OkHttpUtils.getInstance().doPost("https://read.service.example/read_interface/cmd/"
                , "address"
                , "serachPoint"
                , param, new OkHttpListener() {
                    @Override
                    public void start() {

                    }

                    @Override
                    public void success(String msgStr) {
                        // Typing a then ab quickly sends two queries; if the reply for a arrives
                        // after ab is in the box, it is ignored, so only results for the current
                        // input reach the list.
                        if (!searchValue.equals(searchEt.getText().toString())) {
                            return;//已不是当前输入的结果
                        }
                        // Clearing before parsing means a response with no points leaves the list
                        // empty behind the empty-state label.
                        placeBeans.clear();
                        RecommentPointResultBean resultBean = JSON.parseObject(msgStr,RecommentPointResultBean.class);
                        // The scroll container and the empty label swap visibility: any non-empty
                        // list shows results, while a null body, null result or null or empty list
                        // shows the empty label.
                        if (resultBean != null && resultBean.getResult() != null && resultBean.getResult().getList() != null && !resultBean.getResult().getList().isEmpty()) {
                            scrollview.setVisibility(View.VISIBLE);
                            emptyTv.setVisibility(View.GONE);
                            placeBeans.addAll(resultBean.getResult().getList());
                            recommendAdapter.setDatas(placeBeans);
                            recommendAdapter.notifyDataSetChanged();
                        } else {
                            emptyTv.setVisibility(View.VISIBLE);
                            scrollview.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void fail(String errorCode, String errorMsg) {
                        toast(errorMsg);
                    }

                    @Override
                    public void logout() {

                    }

                    // Connection failures are ignored, and start and end show no loading
                    // indicator, so searching while typing shows no spinner.
                    @Override
                    public void connectFail(String e) {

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
        }
    }
}
