/*
 * Shows a web page from the extras' url under a title bar carrying the extras' title. initParms
 * reads both strings, and initView sets the title and turns on JavaScript and DOM storage.
 * doBusiness, which BaseActivity calls last, attaches a client and loads the page. Only the back
 * icon is wired to a click, and it closes the screen.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.ui.X5WebView;

/**
 * 淘宝 H5 页（如高佣链接的购买页）：标题栏和网页，返回关闭
 */
public class TaoBaoH5Act extends BaseActivity {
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
    @BindView(R.id.webview)
    X5WebView webview;
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.search_comm_ll)
    LinearLayout searchCommLl;
    @BindView(R.id.share_btn)
    LinearLayout shareBtn;
    @BindView(R.id.buy_btn)
    LinearLayout buyBtn;
    @BindView(R.id.buy_ll)
    LinearLayout buyLl;
    @BindView(R.id.tencet_tbs_webview)
    WebView tencetTbsWebview;

    private String mTitle;
    private String mUrl;

    @Override
    public int getLayout() {
        return R.layout.act_taobao_h5;
    }

    @Override
    public void initParms(Bundle parms) {
        mTitle = parms.getString("title");
        mUrl = parms.getString("url");
    }

    @Override
    public void initView(View view) {
        titleTv.setText(mTitle);
        backIv.setOnClickListener(this);
        // These settings are applied in initView so they are in place before doBusiness loads the
        // url. Pages that rely on scripts or local storage need both.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
    }

    @Override
    public void doBusiness(Context mContext) {
        // A plain client set before loading keeps link navigation inside this view.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(mUrl);
    }

    @Override
    public void widgetClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }
}
