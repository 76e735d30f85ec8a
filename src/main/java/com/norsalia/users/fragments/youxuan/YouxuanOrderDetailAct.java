/*
 * Shows one order fetched by its id and lets the user act on it according to its status. The id
 * comes in through initParms; each onResume posts the detail request, and its success callback
 * stores the parsed result in order and runs showOrder, which fills every view from that one
 * object. The handlers in widgetClick read the order stored by the last successful answer.
 * Cancelling posts a close request and, on success, fetches the detail again, so the page redraws
 * from the server's new state.
 */
package com.norsalia.users.fragments.youxuan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norsalia.users.R;
import com.norsalia.users.activitys.youxuan.YouWriteAppriseAct;
import com.norsalia.users.activitys.youxuan.YouxuanPayAct;
import com.norsalia.users.adapters.CommonAdapter;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.beans.YxGoodsListBean;
import com.norsalia.users.beans.YxOrderDetailResult;
import com.norsalia.users.db.SPreUtils;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.ShareUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.CountTimerTextView;
import com.norsalia.users.ui.NoticeDialog;
import com.norsalia.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 优选订单详情：状态、自提码、自提点或收货人、商品、金额；取消、支付、分享、评价
 */
public class YouxuanOrderDetailAct extends BaseActivity {

    /** 商品多于这些时先收起 */
    private static final int FOLD_NUM = 3;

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
    @BindView(R.id.orderstatus_tv)
    TextView orderstatusTv;
    @BindView(R.id.code_iv)
    ImageView codeIv;
    /**
     * Holds the pickup code and its QR image; showOrder shows it only for status "2" on a pickup
     * order.
     */
    @BindView(R.id.ztm_ll)
    LinearLayout ztmLl;
    @BindView(R.id.ztsj_tv)
    TextView ztsjTv;
    @BindView(R.id.qhdh_tv)
    TextView qhdhTv;
    @BindView(R.id.ztd_tv)
    TextView ztdTv;
    @BindView(R.id.ztdz_tv)
    TextView ztdzTv;
    @BindView(R.id.tzname_tv)
    TextView tznameTv;
    @BindView(R.id.call_ll)
    LinearLayout callLl;
    @BindView(R.id.tz_ll)
    LinearLayout tzLl;
    /**
     * The pickup-point block; showOrder shows either this or psLl, chosen by the dispatch mode.
     */
    @BindView(R.id.zt_ll)
    LinearLayout ztLl;
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;
    @BindView(R.id.goodsnum_tv)
    TextView goodsnumTv;
    /**
     * Row that expands the folded goods list; visible only while there are more than FOLD_NUM
     * kinds of goods.
     */
    @BindView(R.id.more_ll)
    LinearLayout moreLl;
    @BindView(R.id.zfss_tv)
    TextView zfssTv;
    @BindView(R.id.zfss_ll)
    LinearLayout zfssLl;
    @BindView(R.id.spje_tv)
    TextView spjeTv;
    @BindView(R.id.spje_ll)
    LinearLayout spjeLl;
    @BindView(R.id.yhje_tv)
    TextView yhjeTv;
    @BindView(R.id.yhje_ll)
    LinearLayout yhjeLl;
    @BindView(R.id.sfje_tv)
    TextView sfjeTv;
    @BindView(R.id.sfje_ll)
    LinearLayout sfjeLl;
    @BindView(R.id.ddbh_tv)
    TextView ddbhTv;
    @BindView(R.id.ddbh_ll)
    LinearLayout ddbhLl;
    @BindView(R.id.xdsj_tv)
    TextView xdsjTv;
    @BindView(R.id.xdsj_ll)
    LinearLayout xdsjLl;
    @BindView(R.id.ddbz_tv)
    TextView ddbzTv;
    @BindView(R.id.ddbz_ll)
    LinearLayout ddbzLl;
    @BindView(R.id.pj_tv)
    TextView pjTv;
    @BindView(R.id.fxdd_tv)
    TextView fxddTv;
    /**
     * Shown for every status except "1"; payLl is shown instead for "1".
     */
    @BindView(R.id.btns_ll)
    LinearLayout btnsLl;
    /**
     * Counts down the remaining pay time while the status is "1" and is cancelled for any other
     * status.
     */
    @BindView(R.id.sysj_tv)
    CountTimerTextView sysjTv;
    @BindView(R.id.qxdd_tv)
    TextView qxddTv;
    @BindView(R.id.ljzf_tv)
    TextView ljzfTv;
    @BindView(R.id.more_goodsnum_tv)
    TextView moreGoodsNumTv;
    @BindView(R.id.pay_ll)
    LinearLayout payLl;
    @BindView(R.id.cnee_name_tv)
    TextView cneeNameTv;
    @BindView(R.id.cnee_phone_tv)
    TextView cneePhoneTv;
    @BindView(R.id.cnee_address_tv)
    TextView cneeAddressTv;
    @BindView(R.id.ztm_tv)
    TextView ztmTv;
    @BindView(R.id.select_time_tv)
    TextView selectTimeTv;
    @BindView(R.id.ps_ll)
    LinearLayout psLl;
    @BindView(R.id.ztsj_ll)
    LinearLayout ztsjLl;
    @BindView(R.id.qhdh_ll)
    LinearLayout qhdhLl;
    @BindView(R.id.more_fg)
    View moreFg;
    @BindView(R.id.psf_tv)
    TextView psfTv;
    @BindView(R.id.psf_ll)
    LinearLayout psfLl;

    /**
     * Read from the launching bundle, sent with every request and passed on to the pay and review
     * screens.
     */
    private String orderId;
    /**
     * Latest detail result, null until the first successful answer and replaced on each refresh.
     */
    private YxOrderDetailResult.ResultBean order;
    /**
     * Rows shown by the adapter: at most FOLD_NUM goods after showOrder, or all of them after the
     * expand row is tapped. It is changed in place and followed by notifyDataSetChanged.
     */
    private final List<YxGoodsListBean> goods = new ArrayList<>();
    private CommonAdapter<YxGoodsListBean> goodsAdapter;

    @Override
    public int getLayout() {
        return R.layout.act_youxuan_order_detail;
    }

    @Override
    public void initParms(Bundle parms) {
        // Bundle.getString gives null when the caller put no "orderId".
        orderId = parms.getString("orderId");
    }

    @Override
    public void initView(View view) {
        titleTv.setText("订单详情");
        // The ids given this listener here are the cases that widgetClick switches on.
        backIv.setOnClickListener(this);
        moreLl.setOnClickListener(this);
        qxddTv.setOnClickListener(this);
        ljzfTv.setOnClickListener(this);
        pjTv.setOnClickListener(this);
        fxddTv.setOnClickListener(this);
        callLl.setOnClickListener(this);
        // With nested scrolling off, the list moves with the surrounding page instead of scrolling
        // on its own.
        goodsRv.setNestedScrollingEnabled(false);
        goodsRv.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new CommonAdapter<YxGoodsListBean>(this, R.layout.item_youxuan_good, goods) {
            // One row per good: name, price, original price struck through, piece count and
            // rounded image.
            @Override
            public void convert(ViewHolder holder, YxGoodsListBean bean) {
                holder.setText(R.id.name_tv, bean.getGoodsName());
                holder.setText(R.id.price_tv, bean.getPrice());
                TextView oldPriceTv = holder.getView(R.id.old_price_tv);
                oldPriceTv.setText("¥" + bean.getOriginalPrice());
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.setText(R.id.num_tv, "共" + bean.getQuantity() + "件");
                Tools.loadRoundImg(mContext, bean.getGoodsImg(), holder.getView(R.id.goods_img));
            }
        };
        goodsRv.setAdapter(goodsAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume rather than once means that coming back from the pay or review
        // screen redraws with the current status.
        getOrderDetail();
    }

    private void getOrderDetail() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // The detail request shows no loading state, since start and end are empty.
        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "apporder", "appYxOrderDetail", params, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String json) {
                // The whole answer is parsed and only its result part is kept before the page is
                // redrawn.
                order = JSON.parseObject(json, YxOrderDetailResult.class).getResult();
                showOrder();
            }

            @Override
            public void fail(String code, String msg) {
                // On a business failure the server's message is shown and the page keeps what it
                // showed before.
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

    private void showOrder() {
        String status = order.getOrderStatus();
        boolean delivery = "1".equals(order.getDispatchMode());
        // Statuses index this array directly, so the status must be "0" to "5". For example, with
        // dispatch mode "1" (delivery), status "2" reads 待送达; otherwise it reads 待取货. Status "3"
        // reads 待送达 in both modes.
        String[] names = {"", "待支付", delivery ? "待送达" : "待取货", "待送达", "已完成", "已取消"};
        orderstatusTv.setText(names[Integer.parseInt(status)]);
        // The pickup code is only useful while a pickup order waits to be collected, so status "2"
        // without delivery is the only case that shows it.
        boolean toPick = "2".equals(status) && !delivery;
        ztmLl.setVisibility(toPick ? View.VISIBLE : View.GONE);
        if (toPick) {
            ztmTv.setText(order.getPickupCode());
            // The QR code is a square of 150 dp; at a density of 3 that is 450 px.
            codeIv.setImageBitmap(Tools.createQrcode(order.getPickupCode(), Tools.dip2px(this, 150)));
        }
        // The pickup and delivery blocks exclude each other. The texts of both are filled below
        // anyway, and the hidden block is simply not seen.
        ztLl.setVisibility(delivery ? View.GONE : View.VISIBLE);
        psLl.setVisibility(delivery ? View.VISIBLE : View.GONE);
        ztsjTv.setText(order.getCanPickTime());
        ztdTv.setText(order.getShopName());
        ztdzTv.setText(order.getShopAddress());
        tznameTv.setText(order.getLeaderName());
        qhdhTv.setText(order.getCneeName() + " " + order.getCneeTel());
        cneeNameTv.setText(order.getCneeName());
        cneePhoneTv.setText(order.getCneeTel());
        cneeAddressTv.setText(order.getCneeAddress());
        selectTimeTv.setText(order.getAddTime());

        goods.clear();
        int num = 0;
        // The piece count covers every good, not just the shown rows. For example, quantities 2,
        // 1, 3 and 1 give "共7件商品" for 4 kinds.
        for (YxGoodsListBean bean : order.getGoodsList()) {
            num += Integer.parseInt(bean.getQuantity());
        }
        // With 5 goods this keeps the first 3, with 2 it keeps both, and with none it keeps
        // nothing.
        goods.addAll(order.getGoodsList().subList(0, Math.min(FOLD_NUM, order.getGoodsList().size())));
        goodsAdapter.notifyDataSetChanged();
        goodsnumTv.setText("共" + num + "件商品");
        // Folding depends on the number of kinds, not pieces. For example, 5 kinds show the row
        // with "展开其余2种商品". The label is set even when the row is hidden.
        boolean fold = order.getGoodsList().size() > FOLD_NUM;
        moreLl.setVisibility(fold ? View.VISIBLE : View.GONE);
        moreFg.setVisibility(fold ? View.VISIBLE : View.GONE);
        moreGoodsNumTv.setText("展开其余" + (order.getGoodsList().size() - FOLD_NUM) + "种商品");

        // Amounts are server strings shown as they are, with a currency sign; the discount also
        // gets a minus.
        spjeTv.setText("￥" + order.getGoodsAmount());
        yhjeTv.setText("-￥" + order.getDiscountAmount());
        psfTv.setText("￥" + order.getFreight());
        sfjeTv.setText("￥" + order.getTotalAmount());
        ddbhTv.setText(order.getOrderCode());
        xdsjTv.setText(order.getAddTime());
        // TextUtils.isEmpty treats null like "", so the remark row hides in both cases.
        ddbzLl.setVisibility(TextUtils.isEmpty(order.getServiceRemark()) ? View.GONE : View.VISIBLE);
        ddbzTv.setText(order.getServiceRemark());

        // An unpaid order shows only the pay bar with cancel and pay; every other status shows the
        // other button row instead.
        payLl.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
        btnsLl.setVisibility("1".equals(status) ? View.GONE : View.VISIBLE);
        // Review is offered only for a completed order (status "4") whose isEvaluate is "1".
        pjTv.setVisibility("4".equals(status) && "1".equals(order.getIsEvaluate()) ? View.VISIBLE : View.GONE);
        if ("1".equals(status)) {
            // Cancelling in the other branch stops a countdown left from an earlier unpaid state
            // once a refresh shows a new status.
            sysjTv.start("剩余支付时间 ", order.getPayRemainTime(), null);
        } else {
            sysjTv.cancel();
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.more_ll:
                // Expanding swaps in all goods and hides the row. The next resume runs showOrder,
                // which folds the list again.
                goods.clear();
                goods.addAll(order.getGoodsList());
                goodsAdapter.notifyDataSetChanged();
                moreLl.setVisibility(View.GONE);
                break;
            case R.id.qxdd_tv:
                // The cancel request is sent only after the user confirms in the dialog;
                // cancelling the dialog does nothing.
                showNoticeDialog("是否确定取消该订单", true, true, new NoticeDialog.DialogBtnClickListener() {
                    @Override
                    public void sureBtn() {
                        closeOrder();
                    }

                    @Override
                    public void cancelBtn() {

                    }
                });
                break;
            case R.id.ljzf_tv:
                // The pay screen gets both the order id and the order code.
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("orderCode", order.getOrderCode());
                startActivity(YouxuanPayAct.class, bundle);
                break;
            case R.id.pj_tv:
                Bundle apprise = new Bundle();
                apprise.putString("orderId", orderId);
                startActivity(YouWriteAppriseAct.class, apprise);
                break;
            case R.id.fxdd_tv:
                // A stored id is read from shared preferences, with "" when none is kept. It is
                // passed to the share call together with a page path that carries this orderId.
                String wxPPRimevalId = (String) SPreUtils.getParam(mContext, "wxPPRimevalId", "");
                ShareUtils.shareApplet(this, R.drawable.yx_shareorder_pic, "optimized/pages/share/share", "我买了这些好东西，你也来看看吧！", "optimized/pages/share/share?orderId=" + orderId, wxPPRimevalId, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.call_ll:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + order.getLeaderPhone())));
                break;
        }
    }

    /**
     * Posts the close request to the write endpoint with a loading indicator shown from start to
     * end. On success it fetches the detail again instead of changing the page locally.
     */
    private void closeOrder() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        OkHttpUtils.getInstance().doPost("https://write.shop.example/xtwl_write_interface/cmd/", "yxOrder", "closeYxOrder", params, new OkHttpListener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String json) {
                getOrderDetail();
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
                hideLoading();
            }
        });
    }
}
