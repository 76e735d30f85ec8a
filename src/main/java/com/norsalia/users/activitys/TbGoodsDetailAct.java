/*
 * Shows the estimated commission for one goods id, num_iid, and turns a buy or share tap into a
 * commission link. Both requests go through post, which always adds num_iid, and both use the
 * Answer callbacks for the loading indicator and failure toasts. A buy opens the link in
 * TaoBaoH5Act; a share hands num_iid and the raw link to ShareTbAct. Buy and share require a
 * logged-in user key and open the login screen otherwise.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.TbkCommBean;
import com.norsalia.users.beans.TbkUrlResultBean;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;

import java.util.HashMap;

/**
 * 淘宝商品详情（num_iid）：预估佣金；购买、分享走高佣链接
 */
public class TbGoodsDetailAct extends BaseActivity {
    @BindView(R.id.recycler_view)
    LRecyclerView recyclerView;
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.goods_tv)
    TextView goods_tv;
    @BindView(R.id.right)
    TextView right;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.tuijian_tv)
    TextView tuijian_tv;
    @BindView(R.id.imgs_tv)
    TextView imgs_tv;
    @BindView(R.id.button)
    LinearLayout title_button;
    @BindView(R.id.share_money_tv)
    TextView share_money_tv;
    @BindView(R.id.buy_money_tv)
    TextView buy_money_tv;
    @BindView(R.id.sc_iv)
    ImageView scIv;
    @BindView(R.id.sc_tv)
    TextView scTv;
    @BindView(R.id.buy_layout)
    LinearLayout buy_layout;
    @BindView(R.id.lin_share)
    LinearLayout lin_share;

    private String num_iid;

    @Override
    public int getLayout() {
        return R.layout.act_tb_goods_detail;
    }

    @Override
    public void initParms(Bundle parms) {
        num_iid = parms.getString("num_iid");
    }

    @Override
    public void initView(View view) {
        left.setOnClickListener(this);
        lin_share.setOnClickListener(this);
        buy_layout.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // One returnPrice value fills both the share label and the self-buy label.
        post("queryTbkReturnPrice", new Answer() {
            @Override
            public void success(String result) {
                String returnPrice = JSON.parseObject(result, TbkCommBean.class).getResult().getReturnPrice();
                share_money_tv.setText("分享赚￥" + returnPrice);
                buy_money_tv.setText("自购返￥" + returnPrice);
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.left) {
            finish();
        } else if (TextUtils.isEmpty(ContactUtils.USERKEY) || "0".equals(ContactUtils.USERKEY)) {
            startActivity(LoginByCodeAct.class);
        } else {
            // Which button was tapped is captured before the asynchronous request, so the success
            // callback knows where to go. It is final because the anonymous class reads it.
            final boolean buy = v.getId() == R.id.buy_layout;
            post("queryHighCommissionChain", new Answer() {
                @Override
                public void success(String result) {
                    String url = JSON.parseObject(result, TbkUrlResultBean.class).getResult().getUrl();
                    Bundle bundle = new Bundle();
                    if (buy) {
                        bundle.putString("title", "粉丝福利购");
                        // The buy link is passed through ContactUtils.getWebViewWapUrl before it
                        // is opened. The share path passes the link unchanged.
                        bundle.putString("url", ContactUtils.getWebViewWapUrl(url));
                        startActivity(TaoBaoH5Act.class, bundle);
                    } else {
                        bundle.putSerializable("num_iid", num_iid);
                        bundle.putString("url", url);
                        startActivity(ShareTbAct.class, bundle);
                    }
                }
            });
        }
    }

    /**
     * Every request goes to the readTbk module with num_iid as its only parameter.
     */
    private void post(String cmd, OkHttpListener listener) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("num_iid", num_iid);
        OkHttpUtils.getInstance().doPost("https://read.service.example/read_interface/cmd/", "readTbk", cmd, paramsMap, listener);
    }

    /** 只处理成功，失败提示 */
    private abstract class Answer implements OkHttpListener {
        @Override
        public void start() {
            showLoading();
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
            toast(msg);
        }

        @Override
        public void end() {
            hideLoading();
        }
    }
}
