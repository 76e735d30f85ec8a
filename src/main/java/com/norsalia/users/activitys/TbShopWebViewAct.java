/*
 * Shows a shop web page in a WebView and, on item detail pages, lets the user look up the item's
 * commission and then buy or share it through backend calls. onPageFinished decides which bottom
 * bar is visible and stores the item id in num_iid, which both lookup requests send. A failed link
 * request that asks for authorization leads through a dialog and Alibc login into
 * TbkAuthWebViewAct. That screen posts a code back over EventBus, which is matched by the act name
 * and saved with addPermit. The activity registers with EventBus in initView and unregisters in
 * onDestroy.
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
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.alibaba.fastjson.JSON;
import com.norsalia.users.R;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.ResultBean;
import com.norsalia.users.beans.TbkCommBean;
import com.norsalia.users.beans.TbkUrlResultBean;
import com.norsalia.users.event.GetTbkCodeEvent;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.ui.NoticeDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TbShopWebViewAct extends BaseActivity {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.tencet_tbs_webview)
    WebView tencetTbsWebview;
    @BindView(R.id.tip_tv)
    TextView tipTv;
    @BindView(R.id.search_comm_ll)
    LinearLayout searchCommLl;
    @BindView(R.id.share_btn)
    LinearLayout shareBtn;
    @BindView(R.id.buy_btn)
    LinearLayout buyBtn;//立即购买
    @BindView(R.id.buy_ll)
    LinearLayout buyLl;//购买按钮的总包布局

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
     * Item id read from the last finished page URL. It keeps its previous value when a URL has no
     * "id" text, and it is null before any match.
     */
    private String num_iid;


    @Override
    public void initParms(Bundle parms) {
        // Defaults apply when the caller omits a key: the share icon is shown and back closes
        // directly, while the title and url become null.
        isShowShare = parms.getBoolean("isShowShare", true);
        isShowClose = parms.getInt("isShowClose", 0);
        mTitle = parms.getString("title");
        mUrl = parms.getString("url");

    }

    @Override
    public void initView(View view) {
        // This registration pairs with the unregister in onDestroy, because EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(this);
        titleTv.setText(mTitle);
        if (isShowShare) {
            rightIv.setVisibility(View.VISIBLE);
            rightIv.setImageResource(R.drawable.ic_share_black);
            rightIv.setOnClickListener(this);
        }
        // JavaScript and DOM storage are switched on here, before doBusiness makes the first load.
        tencetTbsWebview.getSettings().setJavaScriptEnabled(true);
        tencetTbsWebview.getSettings().setDomStorageEnabled(true);

        backIv.setOnClickListener(this);
        searchCommLl.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        buyBtn.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Passing true also clears the disk cache, so the page is fetched again instead of read
        // from cache.
        tencetTbsWebview.clearCache(true);
        tencetTbsWebview.loadUrl(mUrl);
        tencetTbsWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("链接", url);
                // Returning false lets the WebView load every link itself; this override only logs
                // the URL.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Calling super keeps WebViewClient's default behaviour, which cancels the load on
                // a certificate error.
                super.onReceivedSslError(view, handler, error);

            }

            @TargetApi(21)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A URL counts as an item page when it contains any of the three fragments. On
                // such a page the hint and the search bar appear; on any other page the hint, the
                // search bar and the buy bar are all hidden.
                if (url.contains("detail.") || url.contains("item.taobao") || url.contains("detailwap")) {
                    tipTv.setVisibility(View.VISIBLE);
                    searchCommLl.setVisibility(View.VISIBLE);
                    tipTv.setText("点击底部按钮“搜券查佣金”");
                } else {
                    tipTv.setVisibility(View.GONE);
                    buyLl.setVisibility(View.GONE);
                    searchCommLl.setVisibility(View.GONE);
                }
                if (url.contains("id")) {
                    Uri uri = Uri.parse(url);
                    num_iid = uri.getQueryParameter("id");
                    if (TextUtils.isEmpty(num_iid)) {
                        num_iid = uri.getQueryParameter("item_id");
                    }
                }
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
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
            case R.id.search_comm_ll://搜券查佣金
                // The user counts as logged in when USERKEY is neither empty nor "0". Otherwise
                // the login screen opens and no request is sent.
                if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !TextUtils.equals("0", ContactUtils.USERKEY)) {
                    queryTbkReturnPrice();
                } else {
                    startActivity(LoginByCodeAct.class);
                }
                break;
            case R.id.share_btn://分享
                // Share (flag 2) and buy (flag 1) send the same request; queryHighUrl only
                // branches on the flag after the reply arrives.
                queryHighUrl(2);
                break;
            case R.id.buy_btn://立即购买
                queryHighUrl(1);
                break;
        }
    }

    /**
     * Requests the link for num_iid. When the reply has a non-null result, flag 1 opens the buy
     * page and any other flag opens the share screen.
     */
    private void queryHighUrl(final int flag) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("num_iid", num_iid);
        OkHttpUtils.getInstance().doPost("https://read.service.example/read_interface/cmd/", "readTbk", "queryHighCommissionChain", paramsMap, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void end() {

            }

            @Override
            public void success(String result) {
                TbkUrlResultBean resultBean = JSON.parseObject(result, TbkUrlResultBean.class);
                if (resultBean.getResult() != null) {
                    if (flag == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "粉丝福利购");
                        bundle.putString("sharePic", "");
                        bundle.putBoolean("isShowShare", false);
                        // An empty URL in the reply is passed on as ""; any other URL first goes
                        // through ContactUtils.getWebViewWapUrl.
                        bundle.putString("url", (!TextUtils.isEmpty(resultBean.getResult().getUrl())) ? ContactUtils.getWebViewWapUrl(resultBean.getResult().getUrl()) : "");
                        Intent intent = new Intent(mContext, TaoBaoH5Act.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    } else {
                        // Share requires a logged-in user, using the same USERKEY rule as the
                        // search bar. ShareTbAct receives the raw URL rather than the wap form.
                        if (!TextUtils.isEmpty(ContactUtils.USERKEY) && !"0".equals(ContactUtils.USERKEY)) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("num_iid", num_iid);
                            bundle.putString("url", resultBean.getResult().getUrl());
                            startActivity(ShareTbAct.class, bundle);
                        } else {
                            startActivity(LoginByCodeAct.class);
                        }
                    }
                }


            }

            @Override
            public void fail(String errorNo, String msg) {
                // Only a failure message containing "请先授权" ("please authorize first") opens the
                // authorization dialog; any other message is shown as a toast.
                if (msg.contains("请先授权")) {
                    permitDialog();
                } else {
                    toast(msg);
                }
            }

            @Override
            public void connectFail(String des) {
                toast(des);
            }

            @Override
            public void logout() {

            }
        });
    }



    /**
     * Asks the user to authorize with Taobao. Confirming starts the Alibc login, and
     * TbkAuthWebViewAct opens on permitUrl only after a successful login. Cancel does nothing
     * further here, and a login failure shows its message.
     */
    private void permitDialog() {
        NoticeDialog noticeDialog = new NoticeDialog(this, R.style.MyDialogStyle);
        noticeDialog.setTitleContent("请完成淘宝授权", 0, "淘宝授权后才可获得收益哦", 0);
        noticeDialog.setBtnTv(R.string.cancel_str, 0, R.string.go_permit, 0);
        noticeDialog.setDialogBtnClick(new NoticeDialog.DialogBtnClickListener() {
            @Override
            public void sureBtn() {
                AlibcLogin alibcLogin = AlibcLogin.getInstance();
                alibcLogin.showLogin(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int i, String s, String s1) {
                        String accessToken = AlibcLogin.getInstance().getSession().topAccessToken;

                        Bundle bundle = new Bundle();
                        bundle.putString("title", "淘宝授权");
                        bundle.putString("sharePic", "");
                        bundle.putBoolean("isShowShare", false);
                        bundle.putString("url", permitUrl);
                        // The "act" value names this screen. The GetTbkCodeEvent sent back carries
                        // it, so onEventMainThread here can recognise its own reply.
                        bundle.putString("act", "TbShopWebViewAct");
                        Intent intent = new Intent(mContext, TbkAuthWebViewAct.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Toast.makeText(TbShopWebViewAct.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void cancelBtn() {

            }
        });
        noticeDialog.show();
    }

    /**
     * 淘宝授权地址
     */
    private String permitUrl = "https://oauth.taobao.com/authorize?response_type=code&client_id=" + ContactUtils.CLIENT_ID + "&redirect_uri=https://m.shop.example&state=1212&view=wap";


    /**
     * 获取淘宝商品佣金
     */
    private void queryTbkReturnPrice() {
        // Looks up the estimated commission for num_iid. If the reply holds a non-empty return
        // price, the hint shows it and the search bar is replaced by the buy bar. The buy and
        // share buttons therefore only become reachable after a successful lookup.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("num_iid", num_iid);
        OkHttpUtils.getInstance().doPost("https://read.service.example/read_interface/cmd/", "readTbk", "queryTbkReturnPrice", paramsMap, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void end() {

            }

            @Override
            public void success(String result) {
                TbkCommBean tbkCommBean = JSON.parseObject(result, TbkCommBean.class);
                if (tbkCommBean.getResult() != null) {
                    if (!TextUtils.isEmpty(tbkCommBean.getResult().getReturnPrice())) {
                        // Example: a return price of "3.5" shows "预估佣金：￥3.5".
                        tipTv.setText("预估佣金：￥" + tbkCommBean.getResult().getReturnPrice());
                        searchCommLl.setVisibility(View.GONE);
                        buyLl.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void fail(String errorNo, String msg) {
                toast(msg);
            }

            @Override
            public void connectFail(String des) {
                toast(des);
            }

            @Override
            public void logout() {

            }
        });


    }

    @Override
    public int getLayout() {
        return R.layout.act_tbshop_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields to the views of the layout.
        ButterKnife.bind(this);
    }


    int state = 0;

    @Override
    protected void onResume() {
        super.onResume();
        state = 0;
        Log.i("test2", "state=" + state);

    }


    private void taobaoLogout() {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {


            }

            @Override
            public void onFailure(int i, String s) {
                Toast.makeText(TbShopWebViewAct.this, "登出失败", Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(Object obj) {
        Log.e("授权", "onEventMainThread userinfoact");
        // The parameter type is Object, so this method receives every event posted on the default
        // bus. Only a GetTbkCodeEvent whose act equals "TbShopWebViewAct" leads to addPermit.
        if (obj instanceof GetTbkCodeEvent) {
            GetTbkCodeEvent event = (GetTbkCodeEvent) obj;
            if (event.getAct().equals("TbShopWebViewAct")) {
                addPermit(event.getCode());
            }
        }
    }

    /**
     * 添加授权
     */
    private void addPermit(String code) {
        // Sends the authorization code to the write endpoint. The loading indicator shown here is
        // hidden again in end(), and the success toast appears only when resultcode is "0".
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("code", code);
        showLoading();
        OkHttpUtils.getInstance().doPost("https://write.service.example/write_interface/cmd/", "writeTbk", "keepOnRecord", paramsMap, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void success(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if ("0".equals(resultBean.getResultcode())) {
                    toast("授权成功");
                }
            }

            @Override
            public void fail(String errorNo, String msg) {
                toast(msg);
            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String des) {
                toast(des);
            }
        });
    }
}
