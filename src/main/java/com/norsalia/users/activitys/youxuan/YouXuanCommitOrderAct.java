/*
 * Shows an order confirmation screen for a cart of selected goods. The cart items from the launch
 * bundle become a map from goodsId to quantity and a comma-joined id string, and these drive a
 * goods query whose result fills the list and the price totals. A second query fills in a default
 * pickup point unless one is already chosen; the change-place screen's result, or a static
 * selection read on resume, can replace it. Paying needs a pickup name, a pickup point id and a
 * computed amount, and then a confirm dialog submits the order.
 */
package com.norsalia.users.activitys.youxuan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.users.R;
import com.norsalia.users.activitys.MainTabAct;
import com.norsalia.users.activitys.SearchShopAct;
import com.norsalia.users.adapters.CommonAdapter;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.KCommitResultBean;
import com.norsalia.users.beans.RecommentPointResultBean;
import com.norsalia.users.beans.RefreshYouxuanMainList;
import com.norsalia.users.beans.YouXuanGoodResultBean;
import com.norsalia.users.beans.YxGoodsListBean;
import com.norsalia.users.beans.YxGoodsSaveBean;
import com.norsalia.users.beans.YxHomeResult;
import com.norsalia.users.db.SPreUtils;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.CommitOrderDialog;
import com.norsalia.users.ui.EditPickDialog;
import com.norsalia.users.ui.ItemDecoration;
import com.norsalia.users.ui.NoticeDialog;
import com.norsalia.users.ui.RemarkDialog;
import com.norsalia.users.ui.ViewHolder;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 优选确认订单页面
 */
public class YouXuanCommitOrderAct extends BaseActivity{

    /**
     * Comma-joined goods ids with a trailing comma, for example "11,12," for two cart items.
     * initParms builds it and initView passes it to the goods query.
     */
    private String goodsIds = "";
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.pick_name_tv)
    TextView pickNameTv;
    @BindView(R.id.edit_tv)
    TextView editTv;
    @BindView(R.id.pick_place_tv)
    TextView pickPlaceTv;
    @BindView(R.id.change_tv)
    TextView changeTv;
    @BindView(R.id.pick_time_tv)
    TextView pickTimeTv;
    @BindView(R.id.good_num_tv)
    TextView goodNumTv;
    @BindView(R.id.goods_list_rv)
    RecyclerView goodsListRv;
    @BindView(R.id.good_total_price)
    TextView goodTotalPrice;
    @BindView(R.id.discount_price)
    TextView discountPrice;
    @BindView(R.id.remarks_tv)
    TextView remarksTv;
    @BindView(R.id.remarks_layout)
    LinearLayout remarksLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.pay_tv)
    TextView payTv;
    @BindView(R.id.pick_address_tv)
    TextView pickAddressTv;
    private CommonAdapter<YxGoodsListBean> commonAdapter;
    /**
     * Starts empty and is replaced by the server list when the goods query succeeds. The same
     * objects are sent as goodsList when the order is submitted.
     */
    private List<YxGoodsListBean> commitBeans = new ArrayList<>();
    /**
     * Maps each goodsId to its cart quantity as a string. If an id appears twice in the cart, the
     * later quantity overwrites the earlier one, but the id is still appended twice to goodsIds.
     */
    private Map<String, String> goodsIdNumMap = new HashMap<>();
    /**
     * Kept so that each cart entry can be deleted from the local database after a successful
     * order.
     */
    private ArrayList<YxGoodsSaveBean> shopCarGoodsBeen;
    /**
     * Stored pickup name and phone, read from preferences in initView. cneeName and cneeTel are
     * what is actually submitted, and the edit dialog updates them.
     */
    private String pickName = "";
    private String cneeName;
    private String pickPhone = "";
    private String cneeTel;
    /**
     * Pickup point id. While it is empty, the default-point response may fill it and the pay
     * button refuses to proceed. Once it is set, that response is ignored.
     */
    private String addressId;
    private String serviceRemark;
    /**
     * Formatted total payable, set only by goodsNumAndAmount. It stays null until the goods query
     * succeeds, and pay is blocked until then.
     */
    private String orderAmount;
    private String distance;
    /**
     * Set only from the default pickup point response. Changing the point does not update it, so
     * the confirm dialog keeps this value.
     */
    private String picktime;

    @Override
    public void initParms(Bundle parms) {
        // Reads the cart lines passed in the launch bundle. With a null or empty list, the map and
        // goodsIds stay empty and the goods query is sent with an empty id string.
        shopCarGoodsBeen = (ArrayList<YxGoodsSaveBean>) parms.getSerializable("yxGoodsBeen");
        if(shopCarGoodsBeen != null && shopCarGoodsBeen.size() != 0){
            for (int i=0; i<shopCarGoodsBeen.size(); i++){
                goodsIdNumMap.put(shopCarGoodsBeen.get(i).getGoodsId(), shopCarGoodsBeen.get(i).getNum());
                goodsIds = goodsIds + shopCarGoodsBeen.get(i).getGoodsId() + ",";
            }
        }
    }

    @Override
    public void initView(View mainView) {
        setWhiteBar();
        titleTv.setText("确认订单");
        backIv.setOnClickListener(this);
        remarksTv.setOnClickListener(this);
        payTv.setOnClickListener(this);
        editTv.setOnClickListener(this);
        changeTv.setOnClickListener(this);
        goodsListRv.setLayoutManager(new LinearLayoutManager(this));
        goodsListRv.addItemDecoration(new ItemDecoration(
                1, ContextCompat.getColor(mContext, R.color.color_ededed), 1
        ));
        commonAdapter = new CommonAdapter<YxGoodsListBean>(mContext, R.layout.item_youxuan_good, commitBeans) {
            @Override
            public void convert(ViewHolder holder, YxGoodsListBean bean) {
                RoundedImageView goods_img = holder.getView(R.id.goods_img);
                TextView old_price_tv = holder.getView(R.id.old_price_tv);
                holder.setText(R.id.name_tv, bean.getGoodsName());
                // Flash-sale items (isSeckill "1") show seckillPrice. The same rule chooses the
                // unit price in both amount calculations, so the list and the totals agree.
                if("1".equals(bean.getIsSeckill())){
                    holder.setText(R.id.price_tv, bean.getSeckillPrice());
                }else {
                    holder.setText(R.id.price_tv, bean.getPrice());
                }
                old_price_tv.setText("¥"+bean.getOriginalPrice());
                old_price_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                Tools.loadRoundImg(mContext, bean.getGoodsImg(), goods_img);
                // Copies the cart quantity onto the bean each time a row is bound, then shows it
                // as "共N件".
                bean.setQuantity(goodsIdNumMap.get(bean.getGoodsId()));
                holder.setText(R.id.num_tv, "共"+bean.getQuantity()+"件");
            }
        };
        goodsListRv.setAdapter(commonAdapter);
        // Reloads the pickup person saved by the edit dialog. cneeName and cneeTel are set only
        // when a name is stored, so with no saved name the label stays empty and pay asks for
        // pickup details.
        pickName = (String) SPreUtils.getParam(getApplicationContext(), "pickname", "");
        pickPhone = (String) SPreUtils.getParam(getApplicationContext(), "pickphone", "");
        if(!TextUtils.isEmpty(pickName)){
            pickNameTv.setText(pickName + "," + pickPhone);
            cneeName = pickName;
            cneeTel = pickPhone;
        }
        // Relies on initParms having already filled goodsIds.
        queryGoodsByIds(goodsIds);

    }

    /**
     * 查询商品详情
     * @param goodsIds
     */
    private void queryGoodsByIds(String goodsIds) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("goodsIds", goodsIds);
        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "goods", "checkYXCartGoods", paramsMap, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String json) {
                // A null result leaves the list and totals untouched and orderAmount unset.
                YouXuanGoodResultBean resultBean = JSON.parseObject(json, YouXuanGoodResultBean.class);
                if (resultBean.getResult() != null){
                    commitBeans = resultBean.getResult().getList();
                    commonAdapter.setDatas(commitBeans);
                    commonAdapter.notifyDataSetChanged();
                    // Runs after the adapter gets the new list, because both amount methods read
                    // commitBeans.
                    setGoodsAmount();
                    goodsNumAndAmount();
                }
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void end() {

            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String msg) {
                toast(msg);
            }
        });
    }

    /**
     * Sets each item's line amount as unit price times cart quantity. A missing quantity counts as
     * 0. For example, price "12.5" with quantity "3" gives 37.5, stored as "37.5".
     */
    private void setGoodsAmount() {
        float minprice;
        for (int i=0; i<commitBeans.size(); i++){
            YxGoodsListBean bean = commitBeans.get(i);
            String quantity = goodsIdNumMap.get(bean.getGoodsId());
            int number = 0;
            if(!TextUtils.isEmpty(quantity)){
                number = Integer.valueOf(quantity);
            }
            if ("1".equals(bean.getIsSeckill())){
                minprice = Float.valueOf(bean.getSeckillPrice());
            }else {
                minprice = Float.valueOf(bean.getPrice());
            }
            float amount = minprice * number;
            // Locale.US keeps a dot as the decimal separator whatever the device locale. "#.##"
            // rounds half up to at most two decimals and drops trailing zeros, so 40.0 becomes
            // "40" and 3.456 becomes "3.46".
            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            df.setRoundingMode(RoundingMode.HALF_UP);
            bean.setGoodsAmount(df.format(amount));
        }
    }

    /**
     * 商品总数量, 总金额
     */
    private void goodsNumAndAmount() {
        float total = 0;
        float originalTotal = 0;
        int number = 0;
        for (int i=0; i<commitBeans.size(); i++){
            YxGoodsListBean bean = commitBeans.get(i);
            String quantity = goodsIdNumMap.get(bean.getGoodsId());
            int count;
            if(!TextUtils.isEmpty(quantity)){
                count = Integer.valueOf(quantity);
                number += count;
            }else {
                count = 0;
            }
            float price;
            if("1".equals(bean.getIsSeckill())){
                price = Float.valueOf(bean.getSeckillPrice());
            }else {
                price = Float.valueOf(bean.getPrice());
            }
            float originalPrice = Float.valueOf(bean.getOriginalPrice());
            total += price*count;
            originalTotal += originalPrice*count;
        }
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        goodTotalPrice.setText("￥"+df.format(originalTotal));
        totalPriceTv.setText("￥"+df.format(total));
        goodNumTv.setText("共"+number+"件");
        // The discount is derived from the two totals rather than summed per item, so it is
        // rounded only once.
        String discount = df.format(originalTotal-total);
        orderAmount = df.format(total);
        discountPrice.setText("-￥"+discount);
    }

    @Override
    public void doBusiness(Context mContext) {
        queryPickPoint();
    }

    private void queryPickPoint() {
        Map<String, String> paramsMap = new HashMap<>();
        // Location parameters are sent only when a base location exists; otherwise the request
        // carries no coordinates.
        if(ContactUtils.baseLocation != null){
            paramsMap.put("userLongitude", String.valueOf(ContactUtils.baseLocation.getLongitude()));
            paramsMap.put("userLatitude", String.valueOf(ContactUtils.baseLocation.getLatitude()));
        }
        OkHttpUtils.getInstance().doPost("https://read.api.example/xtwl_read_interface/cmd/", "home", "queryYXHomeApp", paramsMap, new OkHttpListener() {
            @Override
            public void start() {

            }

            @Override
            public void success(String json) {
                YxHomeResult resultBean = JSON.parseObject(json, YxHomeResult.class);
                // Skips the default point if addressId is already set, so a point chosen on resume
                // or from the change screen is not overwritten when this response arrives later.
                if (!TextUtils.isEmpty(addressId) || resultBean.getResult() == null || resultBean.getResult().getPickupInfo() == null) {
                    return;
                }
                pickAddressTv.setText(resultBean.getResult().getPickupInfo().getShopAddress());
                pickPlaceTv.setText(resultBean.getResult().getPickupInfo().getShopName());
                pickTimeTv.setText(resultBean.getResult().getPickupInfo().getCanPickTime());
                addressId = resultBean.getResult().getPickupInfo().getPoindId();
                distance = resultBean.getResult().getPickupInfo().getDistance();
                picktime = resultBean.getResult().getPickupInfo().getCanPickTime();
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void end() {

            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String msg) {
                toast(msg);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.act_youxuan_commit_order;
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.edit_tv:
                editPickDialog();
                break;
            case R.id.change_tv:
                // Request code 9. onActivityResult handles the reply by checking for result code
                // 9.
                startActivityForResult(ChangePlaceAct.class, 9);
                break;
            case R.id.remarks_tv:
                showRemarkDialog();
                break;
            case R.id.pay_tv:
                // Validates the displayed pickup label, not cneeName itself.
                if(TextUtils.isEmpty(pickNameTv.getText().toString())){
                    toast("请填写提货人信息!");
                    return;
                }
                if(TextUtils.isEmpty(addressId)){
                    toast("请选择提货地址!");
                    return;
                }
                if(TextUtils.isEmpty(orderAmount)){
                    toast("订单金额未算出，请稍后再试");
                    return;
                }
                showCommitDialog();
                break;
        }
    }

    private void showCommitDialog() {
        // The dialog shows the current pickup place, distance and address. Its onReturn submits
        // the order and its onChange opens the change-place screen again.
        CommitOrderDialog dialog = new CommitOrderDialog(this, pickPlaceTv.getText().toString(), distance, pickAddressTv.getText().toString(), picktime);
        dialog.setListener(new CommitOrderDialog.OnReturnMessageListener() {
            @Override
            public void onReturn() {
                submitOrder();
            }

            @Override
            public void onChange() {
                startActivityForResult(ChangePlaceAct.class, 9);
            }
        });
        dialog.show();
    }

    private void submitOrder() {
        // Object values are allowed because goodsList is the bean list itself, posted through
        // doPostWithObject.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("addressId", addressId);
        paramsMap.put("cneeName", cneeName);
        paramsMap.put("cneeTel", cneeTel);
        paramsMap.put("totalAmount", orderAmount);
        paramsMap.put("freight", "0");
        paramsMap.put("dispatchMode", "2");
        paramsMap.put("orderPort", "5");
        paramsMap.put("phoneImei", Tools.getDeviceId(this));
        paramsMap.put("serviceRemark", serviceRemark);
        paramsMap.put("goodsList", commitBeans);
        OkHttpUtils.getInstance().doPostWithObject("https://write.api.example/xtwl_write_interface/cmd/", "yxOrder", "newOrderByYx", paramsMap, new OkHttpListener() {
            @Override
            public void start() {
                // The loading indicator shown here is hidden in end().
                showLoading();
            }

            @Override
            public void success(String json) {
                KCommitResultBean bean = JSON.parseObject(json, KCommitResultBean.class);
                if (bean != null){
                    // Result code "0" means success. The code removes each cart entry from the
                    // local cart table, posts RefreshYouxuanMainList so listeners can reload, then
                    // opens the payment screen with orderId and orderCode and finishes this
                    // screen.
                    if ("0".equals(bean.resultcode)){
                        for (YxGoodsSaveBean yxGoodsSaveBean : shopCarGoodsBeen){
                            MainTabAct.dbTools.delYouCartGoods(yxGoodsSaveBean.getGoodsId(), 0);
                        }
                        EventBus.getDefault().post(new RefreshYouxuanMainList());
                        String orderId = bean.result.orderId;
                        String orderCode = bean.result.orderCode;
                        Bundle bundle  = new Bundle();
                        bundle.putString("orderId", orderId);
                        bundle.putString("orderCode", orderCode);
                        startActivityFinishThis(YouxuanPayAct.class, bundle);
                    }else if ("1002".equals(bean.resultcode)){
                        showCommitDialog("优选配送费价格发生变化", new NoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void sureBtn() {
                                finish();
                            }

                            @Override
                            public void cancelBtn() {

                            }
                        });
                    }else {
                        toast(bean.resultdesc);
                    }
                }
            }

            @Override
            public void fail(String code, String msg) {
                toast(msg);
            }

            @Override
            public void end() {
                hideLoading();
            }

            @Override
            public void logout() {

            }

            @Override
            public void connectFail(String msg) {
                toast(msg);
            }
        });
    }

    /**
     * 修改提货人信息
     */
    private void editPickDialog() {
        EditPickDialog dialog = new EditPickDialog(this, cneeName, cneeTel);
        dialog.setListener(new EditPickDialog.OnReturnMessageListener() {
            @Override
            public void onReturn(String name, String phone) {
                pickNameTv.setText(name+","+phone);
                cneeName = name;
                cneeTel = phone;
                SPreUtils.setParam(getApplicationContext(), "pickname", name);
                SPreUtils.setParam(getApplicationContext(), "pickphone", phone);
            }

            @Override
            public void giveTip() {
                toast("请填写提货人和手机号");
            }
        });
        dialog.show();
    }

    /**
     * 订单备注
     */
    private void showRemarkDialog() {
        RemarkDialog dialog = new RemarkDialog(this, remarksTv.getText().toString());
        dialog.setListener(new RemarkDialog.OnReturnMessageListener() {
            @Override
            public void onReturn(String result) {
                remarksTv.setText(result);
                serviceRemark = result;
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 9 with data is handled. The chosen point replaces the address, name,
        // addressId and distance, but the pickup time label and picktime stay as they were.
        if(resultCode == 9){
            if(data != null){
                RecommentPointResultBean.ResultBean.ListBean addressItemBean = (RecommentPointResultBean.ResultBean.ListBean) data.getExtras().getSerializable("addressItemBean");
                pickAddressTv.setText(addressItemBean.getAddress());
                pickPlaceTv.setText(addressItemBean.getName());
                addressId = addressItemBean.getPickupPointId();
                distance = addressItemBean.getDistance();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pickup point left in SearchShopAct's static field is applied on every resume whenever
        // it has a non-empty id. This replaces any point set earlier, including one chosen on the
        // change screen.
        if(SearchShopAct.choosePointAddressBean != null && !TextUtils.isEmpty(SearchShopAct.choosePointAddressBean.getPickupPointId())){
            pickAddressTv.setText(SearchShopAct.choosePointAddressBean.getAddress());
            pickPlaceTv.setText(SearchShopAct.choosePointAddressBean.getName());
            addressId = SearchShopAct.choosePointAddressBean.getPickupPointId();
            distance = SearchShopAct.choosePointAddressBean.getDistance();
        }
    }
}
