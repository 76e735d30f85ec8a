package com.norsalia.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.ui.X5WebView;

import java.util.HashMap;
import java.util.Map;

public class WebViewPayAct extends BaseActivity{
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.tencet_tbs_webview)
    X5WebView tencetTbsWebview;
    @BindView(R.id.title_ll)
    LinearLayout title_ll;
    private String mUrl;
    private String mTitle;
    private String contentId;
    private String id;
    private boolean isShowShare = true;
    private boolean isTitle = true;
    private int isShowClose=0;
    private int isShowBbs=0;
    private int flag=0;
    private String mSharePicture;
    private String mShareDesc;
    private String shareLogo;
    public static final String KEY_CONTENT_ID = "contentId";
    private String referer;
    int state=0;

    /**
     * Missing keys fall back to showing share and title, close mode off, and an empty referer,
     * while title, url and contentId stay null if absent.
     */
    @Override
    public void initParms(Bundle bundle) {
        isShowShare = bundle.getBoolean("isShowShare",true);
        isTitle = bundle.getBoolean("isTitle",true);
        isShowClose = bundle.getInt("isShowClose",0);
        mTitle = bundle.getString("title");
        mUrl = bundle.getString("url");
        mSharePicture = bundle.getString("sharePic");
        referer = bundle.getString("referer","");
        contentId = bundle.getString("contentId");
        isShowBbs = bundle.getInt("isShowBbs",0);
    }

    @Override
    public void initView(View mainView) {
        setWhiteBar();
        backIv.setOnClickListener(this);
        titleTv.setText(mTitle);
        if (isShowShare){
            rightIv.setVisibility(View.VISIBLE);
            rightIv.setImageResource(R.drawable.ic_share_black);
            rightIv.setOnClickListener(this);
        }
        if (isTitle){//是否显示标题栏
            title_ll.setVisibility(View.VISIBLE);
        }else{
            title_ll.setVisibility(View.GONE);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        tencetTbsWebview.clearCache(true);
        // Because referer defaults to empty, a page launched without one loads with no extra
        // headers.
        if (TextUtils.isEmpty(referer)){
            tencetTbsWebview.loadUrl(mUrl);
        }
        else{
            Map<String, String> extraHeaders = new HashMap<>();
            extraHeaders.put("Referer",referer);
            tencetTbsWebview.loadUrl(mUrl, extraHeaders);
        }
        tencetTbsWebview.setWebViewClient(client);

    }

    /**
     * Created as a field initializer, so it already exists when doBusiness attaches it.
     */
    private WebViewClient client = new WebViewClient() {
        /**
         * 防止加载网页时调起系统浏览器
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // 微信、支付宝的协议交给外部应用打开
                if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                toast(url.startsWith("weixin://") ? "请安装微信客户端" : "请安装支付宝客户端");
                return true;
            }
            // 微信支付页面需要带上 Referer
            if (url.contains("https://wx.tenpay.com")){
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", referer);
                view.loadUrl(url,extraHeaders);
            }
            else {
                view.loadUrl(url);
            }
            // Every URL is loaded by hand above, so returning true keeps the view from loading it
            // a second time.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }
    };

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // With isShowClose nonzero, back walks the web history and finishes only when
                // there is none left. With zero, it always leaves the activity.
                if (isShowClose!=0){
                    if (tencetTbsWebview.canGoBack()){
                        tencetTbsWebview.goBack();
                    }
                    else {
                        finish();
                    }
                }
                else {
                    finish();
                }
                break;
            default:
                break;
        }
    }
    @Override
    public int getLayout() {
        return R.layout.act_webview;
    }
}
