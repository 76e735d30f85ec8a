/*
 * Hosts a web page in a plain WebView under an optional title bar with back and share buttons,
 * configured from the launch bundle in initParms. doBusiness loads the URL and installs the
 * client, whose shouldOverrideUrlLoading sends recognised links to external apps or in-app screens
 * instead of the page. When an activity page finishes loading, its id is parsed from the URL and
 * getShareLogo fetches a share image and description. Sharing runs doShare, then querySlogan, then
 * a channel chosen in the share sheet; the state counter, reset in onResume, limits some in-app
 * jumps to one per resume.
 */
package com.norsalia.users.activitys;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.users.R;
import com.norsalia.users.activitys.tuangou.TMainAct;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.EnlosureType;
import com.norsalia.users.beans.GeneralResultBean;
import com.norsalia.users.beans.ShareLogoBean;
import com.norsalia.users.beans.SloganResult;
import com.norsalia.users.exception.InterfaceFailException;
import com.norsalia.users.fragments.pintuan.PintuanGoodsDetailAct;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.GeneralOnSubscribe;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.ShareUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.SharePopupWindow;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * 描述: 没有使用x5的webView
 */

public class NoX5WebViewAct extends BaseActivity {
    public static final String KEY_CONTENT_ID = "contentId";
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_iv)
    ImageView rightIv;
    @BindView(R.id.tencet_tbs_webview)
    WebView tencetTbsWebview;
    @BindView(R.id.title_ll)
    LinearLayout title_ll;
    /**
     * Launch flags read in initParms; isShowClose and isShowBbs are ints where 0 and non-zero
     * select behaviour, not counts.
     */
    private boolean isShowShare = true;
    private boolean isTitle = true;
    private int isShowClose = 0;
    private int isShowBbs = 0;
    private String mTitle;
    private String mUrl;
    private String mSharePicture;
    private String contentId;
    /**
     * Set to 1 once an activity page has loaded, telling the share step to use mShareDesc instead
     * of the fetched slogan.
     */
    private int flag = 0;
    private String activityId;
    private String shareLogo;
    private String mShareDesc;
    /**
     * Zero while no one-shot in-app jump (invite, takeout, group, run) has fired since the last
     * onResume; each such jump increments it so later matching links load in the WebView instead.
     */
    int state = 0;
    /**
     * Kept so onDestroy can cancel a slogan request still in flight.
     */
    private Disposable sloganDisposable;

    /**
     * Runs only when a cached location exists; otherwise nothing is requested and shareLogo and
     * mShareDesc keep their values.
     */
    private void getShareLogo() {
        if(ContactUtils.baseLocation != null){
            Map<String, String> params = new HashMap<>();
            params.put("activityId", activityId);
            params.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            params.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
            OkHttpUtils.getInstance().doPost("https://read.platform.example/read_interface/cmd/", "ractivitywap", "queryWapActivity", params, new OkHttpListener() {
                @Override
                public void start() {

                }

                @Override
                public void success(String msg) {
                    // Only a non-null result updates the fields; fail, connectFail and the other
                    // callbacks ignore the outcome, so sharing falls back to the launch picture.
                    ShareLogoBean mShareLogoBean = JSON.parseObject(msg, ShareLogoBean.class);
                    if (mShareLogoBean.getResult() != null){
                        shareLogo = mShareLogoBean.getResult().getShareLogo();
                        mShareDesc = mShareLogoBean.getResult().getDescr();
                    }
                }

                @Override
                public void fail(String code, String msg) {

                }

                @Override
                public void end() {

                }

                @Override
                public void connectFail(String exception) {

                }

                @Override
                public void logout() {

                }
            });
        }
    }

    @Override
    public void initParms(Bundle parms) {
        // Missing keys fall back to showing share and title, with the close and bbs modes off (0).
        this.isShowShare = parms.getBoolean("isShowShare", true);
        this.isTitle = parms.getBoolean("isTitle", true);
        this.isShowClose = parms.getInt("isShowClose", 0);
        this.mTitle = parms.getString("title");
        this.mUrl = parms.getString("url");
        this.mSharePicture = parms.getString("sharePic");
        this.contentId = parms.getString("contentId");
        this.isShowBbs = parms.getInt("isShowBbs", 0);
    }

    @Override
    public void initView(View view) {
        setWhiteBar();
        // Settings must be applied before doBusiness loads the URL.
        initWebViewSettings();
        backIv.setOnClickListener(this);
        titleTv.setText(mTitle);
        // The share button only gets a click listener when shown, so widgetClick never sees
        // right_iv otherwise.
        if (isShowShare) {
            rightIv.setVisibility(View.VISIBLE);
            rightIv.setImageResource(R.drawable.ic_share_black);
            rightIv.setOnClickListener(this);
        }
        if (isTitle) {
            title_ll.setVisibility(View.VISIBLE);
        } else {
            title_ll.setVisibility(View.GONE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSettings() {
        // JavaScript and DOM storage are on, file-URL access is off, and the no-cache mode
        // together with clearCache in doBusiness makes each load fetch from the network.
        WebSettings webSetting = tencetTbsWebview.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(false);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSetting.setSupportZoom(true); //支持缩放
        webSetting.setBuiltInZoomControls(true); //启用内置缩放装置

        webSetting.setUseWideViewPort(true);

        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webSetting.setSupportMultipleWindows(true);

        webSetting.setAppCacheEnabled(true);

        webSetting.setDomStorageEnabled(true);

        webSetting.setGeolocationEnabled(true);

        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);

        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSetting.setDatabaseEnabled(true);

        webSetting.setJavaScriptEnabled(true);

        // The geolocation database lives in an app-private directory named "database".
        String dir = this.getApplicationContext().getDir("database",

                Context.MODE_PRIVATE).getPath();

        webSetting.setGeolocationDatabasePath(dir);
        webSetting.setGeolocationEnabled(true);

        webSetting.setDomStorageEnabled(true);
    }

    @Override
    public void doBusiness(Context mContext) {

        // The client is set after loadUrl, so it handles the links the page navigates to after it
        // opens.
        tencetTbsWebview.clearCache(true);
        tencetTbsWebview.loadUrl(mUrl);
        tencetTbsWebview.setWebViewClient(client);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                // With the close mode on, back first walks the WebView history and only closes the
                // screen once there is none left.
                if (isShowClose != 0) {
                    if (tencetTbsWebview.canGoBack()){
                        tencetTbsWebview.goBack();
                    }else {
                        finish();
                    }
                } else {
                    finish();
                }
                break;
            case R.id.right_iv:
                doShare();
                break;
        }
    }

    /*
     * 过滤掉url中的参数 userkey 和apptype
     */
    private String filterParam() {
        // An empty URL shares a fixed home address instead.
        if (TextUtils.isEmpty(mUrl)) {
            return "https://m.platform.example";
        }
        String[] split = mUrl.split("[?]");
        // No '?' or more than one '?' gives a length other than 2, and the URL is returned
        // unchanged.
        if (split.length != 2) {
            return mUrl;
        }
        String[] queryParams = split[1].split("[&]");
        LinkedList<String> strings = new LinkedList<>();
        Collections.addAll(strings, queryParams);
        Iterator<String> iterator = strings.iterator();
        while (iterator.hasNext()) {
            String item = iterator.next().toLowerCase();
            if (item.startsWith("userkey") || item.startsWith("apptype")) {
                iterator.remove();
            }
        }
        // Rebuilds the query by joining the remaining parameters with '&', in their original
        // order.
        String url = split[0] + (strings.size() > 0 ? "?" : "");
        String separator;
        for (int i = 0; i < strings.size(); i++) {
            separator = strings.get(i);
            if (i > 0) {
                separator = "&" + separator;
            }
            url += separator;
        }
        return url;
    }

    private void doShare() {
        // A share logo fetched for an activity page replaces the launch picture for this and every
        // later share.
        if (!TextUtils.isEmpty(shareLogo)){
            mSharePicture = shareLogo;
        }

        final String shareUrl = filterParam();
        // The two booleans tell the share sheet whether the close mode and bbs mode are off; in
        // the close mode the title is overwritten below with a fixed invitation text.
        showShareActionSheet(this, isShowClose == 0, isShowBbs == 0, new SharePopupWindow.OnShareClickListener() {

            @Override
            public void onClick(final int id) {
                // The slogan is fetched for each tap, and the channel runs only when the fetch
                // succeeds or is skipped.
                querySlogan(new QuerySloganListener() {
                    @Override
                    public void onGetSlogan(String slogan) {
                        String url;
                        String desc;
                        if (isShowClose == 0){
                            url = shareUrl;
                            if (flag == 1){
                                desc = mShareDesc;
                            } else {
                                desc = slogan;
                            }
                        }else {
                            url  = shareUrl;
                            mTitle = "我发现了一个不错的平台，推荐给你，快来加盟吧";
                            desc = "不仅省钱，还能赚钱";
                        }
                        // Id 0 opens the in-app post screen with the page as an attachment; ids 1
                        // to 4 share a web link through ShareUtils to a different SHARE_MEDIA
                        // target each.
                        switch (id) {

                            case 0:
                                Bundle bundle = new Bundle();
                                bundle.putString("activityPic", mSharePicture);
                                bundle.putString("activityName", mTitle);
                                bundle.putString("activityId", contentId);
                                bundle.putString("activityDesc", desc);
                                bundle.putBoolean("isShare", true);
                                bundle.putSerializable("enlosureType", EnlosureType.ACTIVITY);
                                startActivity(PublicSayAct.class, bundle);
                                break;
                            case 1:
                                //微信好友分享
                                ShareUtils.shareWeb(NoX5WebViewAct.this, url, mTitle, desc, mSharePicture, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN);
                                break;
                            case 2:
                                //微信朋友圈分享
                                ShareUtils.shareWeb(NoX5WebViewAct.this, url, mTitle, desc, mSharePicture, R.drawable.share_app_logo, SHARE_MEDIA.WEIXIN_CIRCLE);
                                break;
                            case 3:
                                //QQ分享
                                ShareUtils.shareWeb(NoX5WebViewAct.this, url, mTitle, desc, mSharePicture, R.drawable.share_app_logo, SHARE_MEDIA.QQ);
                                break;
                            case 4:
                                //QQ空间分享
                                ShareUtils.shareWeb(NoX5WebViewAct.this, url, mTitle, desc, mSharePicture, R.drawable.share_app_logo, SHARE_MEDIA.QZONE);
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * A single client instance, reused by getIsNewGift, so both loads follow the same link
     * routing.
     */
    private WebViewClient client = new WebViewClient() {
        final String KEY_WORD1 = "down2.uc.cn/amap";
        final String KEY_WORD2 = "amapdownload.autonavi.com";
        final String KEY_WORD3 = "wap.amap.com/?from";
        final String AMAP_GUIDE_DOWNLOAD = "http://wap.amap.com/?from=m&type=m";
        final String KEYWORD_WAIMAI_SHOP = "takeout/shop";
        final String KEYWORD_PINTUAN_GOODS = "collage/detail";
        final String KEYWORD_TUANGOU_SHOP = "group/shop";//团购门店
        final String KEYWORD_TUANGOU_TAOCAN = "group/setmeal";//团购详情
        final String KEYWORD_TUANGOU_COUPON = "group/coupon";//团购优惠券
        final String USER_INVITE = "user/invite";
        final String TAKEOUT = "takeout/index";//外卖入口
        final String GROUP = "group/index";//团购主页
        final String RUN = "paotui/index";//跑腿
        final String RIDER_JOIN = "user/index";//骑手入驻
        final String NEW_GIFT_LOGIN = "/signin";//新人礼

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            Log.e("链接", url);

            // Map-app scheme links open the map app; if none can handle them, a guide page opens
            // in a browser when one can resolve it, and the link is consumed either way.
            if (url.startsWith("androidamap") || url.startsWith("amapuri")) {//跳转高德地图导航
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse(url));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(AMAP_GUIDE_DOWNLOAD));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
                return true;
            } else if (url.contains(KEY_WORD1) || url.contains(KEY_WORD2) || url.contains(KEY_WORD3)) {
                //拦截下载高德地图
                return true;
            }


            // The length check keeps substring in range; any URL ending in ".apk" is handed to an
            // external viewer.
            if (url.length() > 4) {
                if (".apk".equals(url.substring(url.length() - 4))) {
                    Uri uri = Uri.parse(url); // url为下载链接
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                }
            }

            // This payment page is reloaded in the same WebView with an explicit Referer header
            // rather than loaded as-is.
            if (url.startsWith("https://wx.tenpay.com")) {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", "http://mobile.yangkeduo.com/");
                view.loadUrl(url, extraHeaders);
                return true;
            } else if (url.startsWith("weixin://wap/pay?")) {
                if (Tools.isWeixinAvilible(mContext)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else {
                    toast("请安装微信客户端");
                }
                return true;
            } else if (url.startsWith("pinduoduo://")) {
                if (Tools.isPddAvilible(mContext)) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    finish();
                }
                return true;
            } else if (url.length() > 4 && "tel:".equals(url.substring(0, 4))) {
                String telPhone = url.substring(4, url.length());
                Tools.callPhone(NoX5WebViewAct.this, telPhone);
                return true;
            } else if (url.contains(KEYWORD_PINTUAN_GOODS)) {
                // The goods id is the last path segment before the query:
                // ".../collage/detail/123?x=1" gives "123".
                String[] parts = url.split("[?]")[0].split("[/]");
                String goodId = parts[parts.length - 1];
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", goodId);
                startActivity(PintuanGoodsDetailAct.class, bundle);
                return true;
            } else if (url.contains(NEW_GIFT_LOGIN)) {
                startActivity(LoginByCodeAct.class);
            } else if (url.contains(RIDER_JOIN)) {
                finish();
            } else if (url.contains(KEYWORD_TUANGOU_COUPON)) {
                // Shop id and coupon id are the last two path segments:
                // ".../group/coupon/55/77?a=1" gives shopId "55" and tgId "77"; an empty segment
                // leaves the URL to the WebView.
                String[] parts = url.split("[?]")[0].split("[/]");
                if (parts.length < 2) {
                    return false;
                }
                String tgId = parts[parts.length - 1];
                String shopId = parts[parts.length - 2];
                if (TextUtils.isEmpty(tgId) || TextUtils.isEmpty(shopId)) {
                    return false;
                }
                Bundle bundle = new Bundle();
                bundle.putString("tgId", tgId);
                bundle.putString("shopId", shopId);
                startActivity(TCashDetailAct.class, bundle);
                return true;
            } else if (url.contains(KEYWORD_WAIMAI_SHOP)) {
                String[] parts = url.split("[?]")[0].split("[/]");
                String shopId = parts[parts.length - 1];
                if (TextUtils.isEmpty(shopId)) {
                    return false;
                }
                Bundle bundle = new Bundle();
                bundle.putString("shopId", shopId);
                startActivity(WShopAct.class, bundle);
                return true;
            } else if (url.contains(KEYWORD_TUANGOU_SHOP)) {
                String[] parts = url.split("[?]")[0].split("[/]");
                String shopId = parts[parts.length - 1];
                if (TextUtils.isEmpty(shopId)) {
                    return false;
                }
                Bundle bundle = new Bundle();
                bundle.putString("shopId", shopId);
                startActivity(TShopDetailAct.class, bundle);
                return true;
            } else if (url.contains(USER_INVITE)) {
                // Only the first match per resume opens the invite screen and closes this one; a
                // repeat falls through and the WebView loads the link.
                if (state == 0){
                    Bundle bundle = new Bundle();
                    bundle.putString("url", mUrl);
                    bundle.putString("title", mTitle);
                    bundle.putString("sharePic", mSharePicture);
                    startActivity(YaoQingNewAct.class, bundle);
                    finish();
                    state++;
                    return true;
                }
            } else if (url.contains(TAKEOUT)) {
                if (state == 0){
                    startActivity(WaimaiMainTabAct.class);
                    state++;
                    return true;
                }
            } else if (url.contains(GROUP)) {
                if (state == 0){
                    startActivity(TMainAct.class);
                    state++;
                    return true;
                }
            } else if (url.contains(RUN)) {
                if (state == 0){
                    startActivity(RunHomePageAct.class);
                    state++;
                    return true;
                }
            } else if (url.contains(KEYWORD_TUANGOU_TAOCAN)) {
                String[] parts = url.split("[?]")[0].split("[/]");
                if (parts.length < 2) {
                    return false;
                }
                String tgTC = parts[parts.length - 1];//套餐id
                String tgStoreId = parts[parts.length - 2];//门店id
                if (TextUtils.isEmpty(tgTC) || TextUtils.isEmpty(tgStoreId)) {
                    return false;
                }
                Bundle bundle = new Bundle();
                bundle.putString("tgId", tgTC);
                bundle.putString("shopId", tgStoreId);
                startActivity(TGoodDetailAct.class, bundle);
                return true;
            }
            return false;

        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Reaching this launch page closes the screen.
            if (url.contains("https://mobile.yangkeduo.com/app.html?launch_url")) {
                finish();//关闭拼多多
            }
            if (url.contains("activity/show") && url.contains("?")){
                int startIndex = url.lastIndexOf("/", url.indexOf("?"));
                int endIndex = url.indexOf("?");
                activityId = url.substring(startIndex + 1, endIndex);
                flag = 1;
                getShareLogo();
            }
            // Any finished URL containing "signin" is replaced by the new-gift URL built from the
            // device id and reloaded.
            if (url.contains("signin")) {
                String mDeviceId = Tools.getDeviceId(mContext);
                mUrl = ContactUtils.getNewGiftUrl(mDeviceId);
                tencetTbsWebview.loadUrl(mUrl);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through the generated binding class.
        ButterKnife.bind(this);
    }

    /**
     * 获取分享标语
     */
    private void querySlogan(final QuerySloganListener listener) {
        // Without a content id the callback gets an empty slogan at once, with no loading
        // indicator and no request.
        if (contentId == null) {
            listener.onGetSlogan("");
            return;
        }
        showLoading();
        Map<String, String> params = new HashMap<>(8);
        params.put("contentId", contentId);
        // The request runs on the io scheduler and results arrive on the main thread; doFinally
        // hides the loading indicator after success or error.
        sloganDisposable = Observable.create(new GeneralOnSubscribe<>("https://read.platform.example/read_interface/cmd/", "home", "queryShareSlogan", params, SloganResult.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideLoading();
                    }
                })
                .subscribe(new Consumer<GeneralResultBean<SloganResult>>() {
                    @Override
                    public void accept(GeneralResultBean<SloganResult> resultBean) throws Exception {
                        SloganResult result = resultBean.getResult();
                        // A missing result or info yields an empty slogan rather than null.
                        listener.onGetSlogan((result == null || result.getInfo() == null) ? "" : result.getInfo());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the listener is never called, so no share happens; only a toast
                        // picked by the error type is shown.
                        if (throwable instanceof IOException) {
                            toast(R.string.bad_network);
                        } else if (throwable instanceof InterfaceFailException) {
                            toast(throwable.getMessage());
                        } else {
                            toast("分享失败，请稍后再试");
                        }
                    }
                });
    }

    interface QuerySloganListener {
        void onGetSlogan(String slogan);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the one-shot in-app jumps each time the screen returns to the foreground.
        state = 0;
        Log.i("test2", "state=" + state);
        getIsNewGift();
    }

    private void getIsNewGift() {
        // New-gift pages are rebuilt from the device id and reloaded on every resume, with the
        // cache cleared first.
        if (mUrl != null && mUrl.contains("newGifts")){
            String mDeviceId = Tools.getDeviceId(mContext);
            mUrl = ContactUtils.getNewGiftUrl(mDeviceId);
            tencetTbsWebview.clearCache(true);
            tencetTbsWebview.loadUrl(mUrl);
            tencetTbsWebview.setWebViewClient(client);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.act_webview_no_x5;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps the slogan callbacks from running after the activity is gone.
        if (sloganDisposable != null) {
            sloganDisposable.dispose();
        }
    }


}
