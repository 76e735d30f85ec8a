/*
 * Runs the Taobao authorization page for TbShopWebViewAct and hands the resulting code back over
 * EventBus. The page opens through AlibcTrade.openByUrl in this screen's WebView, and a
 * WebViewClient then inspects each navigation. It hands custom-scheme links to other apps. It
 * turns the redirect that carries a code into a GetTbkCodeEvent tagged with the caller's act name,
 * then closes the screen. Leaving through the back icon or the back key also logs out of the Alibc
 * session.
 */
package com.norsalia.users.activitys;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.event.GetTbkCodeEvent;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class TbkAuthWebViewAct extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.tencet_tbs_webview)
    WebView tencetTbsWebview;
    // 是否展示分享
    private boolean isShowShare = true;
    /**
     * A value of 0 makes the back icon close the screen at once; any other value steps back
     * through the WebView history first.
     */
    private int isShowClose = 0;
    private String mTitle;
    private String mUrl;
    /**
     * Name of the opening screen, copied into the posted event so that screen can recognise its
     * own reply. The bundle value replaces the "" default and is null when the key is missing.
     */
    private String act = "";

    @Override
    public void initParms(Bundle parms) {
        isShowShare = parms.getBoolean("isShowShare", true);
        isShowClose = parms.getInt("isShowClose", 0);
        mTitle = parms.getString("title");
        mUrl = parms.getString("url");
        act = parms.getString("act");
    }

    @Override
    public void initView(View view) {
        backIv.setOnClickListener(this);
        titleTv.setText(mTitle);
        if (isShowShare) {
            rightIv.setVisibility(View.VISIBLE);
            rightIv.setImageResource(R.drawable.ic_share_black);
            rightIv.setOnClickListener(this);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        tencetTbsWebview.clearCache(true);
        openByUrl(mUrl, tencetTbsWebview);
        // This client is installed after openByUrl, which was given a plain WebViewClient of its
        // own. This one holds the custom-scheme handling and the code capture.
        tencetTbsWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url)) {
                    // Any URL that does not start with "http" (a test that also covers "https") is
                    // parsed as an intent URI and launched outside the WebView, after which this
                    // screen finishes.
                    if (!url.startsWith("http") && !url.startsWith("https")) {
                        try {
                            Intent intent = Intent.parseUri(url,
                                    Intent.URI_INTENT_SCHEME);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            // Clearing the component and adding BROWSABLE means only activities
                            // that accept browsable links can handle it, whatever component the
                            // URI names.
                            intent.setComponent(null);
                            startActivity(intent);
                            finish();
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Returns true even when parsing or launching fails, so the WebView
                            // never tries to load the non-web URL.
                            return true;
                        }
                    }
                    if (url.contains("https://m.shop.example/?code")) {
                        Uri uri = Uri.parse(url);
                        code = uri.getQueryParameter("code");
                        if (code != null && !TextUtils.isEmpty(code)) {
                            EventBus.getDefault().post(new GetTbkCodeEvent(code, act));
                            finish();
                        }

                    }
                }
                return false;
            }

            @TargetApi(21)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Last authorization code read from a redirect; only shouldOverrideUrlLoading writes it.
     */
    private String code;

    /**
     * 根据url打开页面
     *
     * @param url       请求的url
     * @param webView   用于显示页面的WebView
     */
    private void openByUrl(String url, WebView webView) {
        // Opens the URL in native mode for the "taobao" client, with an empty back URL and empty
        // track params. Results come back through the AlibcTradeCallback below.
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("");

        // 为淘客设置参数
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        alibcTaokeParams.setPid("YOUR_TAOKE_PID");
        // 为百川设置标记参数
        HashMap<String, String> trackParams = new HashMap<>();
        AlibcTrade.openByUrl(this, "", url, webView,
                new WebViewClient(),
                new WebChromeClient(), alibcShowParams,
                alibcTaokeParams, trackParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        String result = tradeResult.toString();
                        toast(result);
                        //打开电商组件成功回调
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Any failure logs out of the Alibc session. The message is shown as a
                        // toast only for code -1 and is otherwise just logged.
                        taobaoLogout();
                        //打开电商组件失败信息回调
                        AlibcLogger.e("WebViewActivity", "code=" + code + ", msg=" + msg);
                        if (code == -1) {
                            Toast.makeText(TbkAuthWebViewAct.this, msg, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // The back icon always logs out first, then closes or steps back through history
                // depending on isShowClose.
                taobaoLogout();
                if (isShowClose == 0) {
                    finish();
                } else {
                    if (tencetTbsWebview.canGoBack()) {
                        tencetTbsWebview.goBack();//返回上个页面
                    } else {
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_tbk_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    int state = 0;

    @Override
    protected void onResume() {
        super.onResume();
        state = 0;
        Log.i("test2", "state=" + state);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key logs out and closes regardless of isShowClose or WebView history.
        // Returning true stops the default back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            taobaoLogout();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Ends the Alibc login session. Only a failed logout is reported, as a toast.
     */
    private void taobaoLogout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {


            }

            @Override
            public void onFailure(int i, String s) {
                Toast.makeText(TbkAuthWebViewAct.this, "登出失败", Toast.LENGTH_SHORT).show();
            }
        });

    }


}
