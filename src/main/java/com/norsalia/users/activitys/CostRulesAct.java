/*
 * Shows billing rules as a two-level list. It requests the rule type passed in under the "flag"
 * extra and gets back titled groups. Each group is a row of the outer RecyclerView, and an inner
 * RecyclerView in that row lists content and price description lines. doBusiness attaches the
 * outer adapter over parentList and then starts the request, whose success callback hands the
 * returned list to the adapter and refreshes it. The start and end callbacks show and hide
 * loading, and the back icon finishes the screen.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.norsalia.users.R;
import com.norsalia.users.adapters.CommonAdapter;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.beans.PriceRuleResultBean;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.ItemDecoration;
import com.norsalia.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 计费规则
 */
public class CostRulesAct extends BaseActivity{

    /**
     * Header views bound by ButterKnife; of these, only backIv, titleTv and titleRecycleView are
     * used in this class.
     */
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
    @BindView(R.id.title_recycleView)
    RecyclerView titleRecycleView;
    @Override
    public int getLayout() {
        return R.layout.act_cost_rule;
    }

    /**
     * Starts empty so the adapter can be attached before any data arrives; it is later replaced as
     * a whole by the response list.
     */
    private List<PriceRuleResultBean.ResultBean.ListBean> parentList = new ArrayList<>();
    private CommonAdapter<PriceRuleResultBean.ResultBean.ListBean> commonAdapter;
    /**
     * Sent as the "type" request field; stays 1 unless initParms reads another value.
     */
    private int ruleType = 1;

    @Override
    public void initParms(Bundle parms) {
        // getInt returns the default when the key is missing, so an intent with no "flag" extra
        // requests type 1.
        ruleType = parms.getInt("flag",1);
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        titleTv.setText("计费规则");
        titleRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // A 1 dp divider between groups, converted to pixels so it keeps its size across screen
        // densities.
        titleRecycleView.addItemDecoration(new ItemDecoration( LinearLayoutManager.VERTICAL,  ContextCompat.getColor(this, R.color.color_f2f2f2), Tools.dip2px(this,1)));
    }

    @Override
    public void doBusiness(Context mContext) {
        // Each group row gets a new inner layout manager and adapter on every bind, so a recycled
        // row does not keep the previous group's children.
        commonAdapter = new CommonAdapter<PriceRuleResultBean.ResultBean.ListBean>(mContext,R.layout.item_parent_title,parentList) {
            @Override
            public void convert(ViewHolder holder, PriceRuleResultBean.ResultBean.ListBean listBean) {
                TextView titleTv = holder.getView(R.id.title_tv);
                RecyclerView recyclerView = holder.getView(R.id.child_Rv);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                titleTv.setText(listBean.getTitle());

                List<PriceRuleResultBean.ResultBean.ListBean.DetailListBean> list = listBean.getDetailList();
                // A group with a null or empty detail list hides both its title and its child
                // list. The visible branch is still needed because a recycled, hidden row may be
                // reused for a non-empty group.
                if (list == null || list.size() == 0) {
                    titleTv.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    titleTv.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // Each detail line puts its content in the distance field and its price
                // description in the price field.
                recyclerView.setAdapter(new CommonAdapter<PriceRuleResultBean.ResultBean.ListBean.DetailListBean>(getApplicationContext(),R.layout.item_price_info,list) {
                    @Override
                    public void convert(ViewHolder holder, PriceRuleResultBean.ResultBean.ListBean.DetailListBean detailListBean) {
                        TextView tvDistace = holder.getView(R.id.tv_distance);
                        TextView tvPrice = holder.getView(R.id.tv_price);

                        tvDistace.setText(detailListBean.getContent());
                        tvPrice.setText(detailListBean.getPriceDesc());
                    }
                });
            }
        };
        // The adapter is attached before the request, so the list stays empty until the response
        // arrives.
        titleRecycleView.setAdapter(commonAdapter);
        //获取费用规则
        getPriceRuleInfo();
    }

    /**获取费用规则*/
    private void getPriceRuleInfo() {
        // Request fields: a fixed customer id and the rule type chosen in initParms.
        HashMap<String,String> map = new HashMap<>();
        map.put("custId","1");
        map.put("type",String.valueOf(ruleType));
        OkHttpUtils.getInstance().doPost("https://api.example/read_interface/cmd/", "useraccount", "queryRCostRules", map, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String result) {
                // Null checks at each level leave the current list on screen if the response has
                // no result or no list.
                PriceRuleResultBean bean = JSON.parseObject(result,PriceRuleResultBean.class);
                if (bean != null) {
                    PriceRuleResultBean.ResultBean resultBean = bean.getResult();
                    if (resultBean != null) {
                        parentList = resultBean.getList();
                        if (parentList != null) {
                            // The adapter still holds the list it was built with, so reassigning
                            // parentList alone would not reach it; setDatas passes the new list in
                            // before the refresh.
                            commonAdapter.setDatas(parentList);
                            commonAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void fail(String code, String error) {
                // The server's error text is shown as is; connection failures get a fixed network
                // message instead.
                toast(error);
            }

            @Override
            public void connectFail(String result) {
                toast(R.string.bad_network);
            }

            @Override
            public void end() {
                // Hides the loading indicator shown in start.
                hideLoading();
            }

            // Left empty, so a logout signal from the request layer has no effect on this screen.
            @Override
            public void logout() {

            }
        });
    }

    @Override
    public void widgetClick(View v) {
        // Only the back icon gets this listener in initView; any other id falls through.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call runs.
        ButterKnife.bind(this);
    }
}
