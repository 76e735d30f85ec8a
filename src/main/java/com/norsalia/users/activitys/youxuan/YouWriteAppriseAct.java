/*
 * Review form for one order: it shows the shop and the order's first goods, and takes a star
 * score, text with a live character count, and pictures. Each picture picked in the selector is
 * uploaded on its own. The upload callback hands the result to uploaded, which posts to the main
 * thread through handler before touching views. Only pictures whose upload returned a cloud URL
 * join selectList. Publishing checks score and text, joins the cloud URLs with commas and posts
 * addYxComment, closing the screen on success.
 */
package com.norsalia.users.activitys.youxuan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hedgehog.ratingbar.RatingBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.users.R;
import com.norsalia.users.adapters.YouXuanGridImageAdapter;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.beans.LocalMedia;
import com.norsalia.users.beans.YxOrderDetailResult;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.Tools;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 评价优选订单：评分、文字、图片（逐张上传）
 */
public class YouWriteAppriseAct extends BaseActivity {

    /**
     * Shown as the limit in the character counter.
     */
    private static final int MAX_LENGTH = 200;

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
    @BindView(R.id.shop_iv)
    RoundedImageView shopIv;
    @BindView(R.id.dispatchname_tv)
    TextView dispatchnameTv;
    @BindView(R.id.dispatchtime_tv)
    TextView dispatchtimeTv;
    @BindView(R.id.shop_pf_rb)
    RatingBar shopPfRb;
    @BindView(R.id.ll_ratingbar)
    LinearLayout llRatingbar;
    @BindView(R.id.dispatch_content_et)
    EditText dispatchContentEt;
    @BindView(R.id.dispatch_current_length_tv)
    TextView dispatchCurrentLengthTv;
    @BindView(R.id.ll_dispatch_content)
    LinearLayout llDispatchContent;
    @BindView(R.id.rl_dispatch)
    RelativeLayout rlDispatch;
    @BindView(R.id.shopbname_tv)
    TextView shopbnameTv;
    @BindView(R.id.shoptime_tv)
    TextView shoptimeTv;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.goods_recycleView)
    RecyclerView goodsRecycleView;

    private String orderId;
    /**
     * Pictures already uploaded, each with its cloud URL; uploads still running are not in it.
     */
    private final List<LocalMedia> selectList = new ArrayList<>();
    private YouXuanGridImageAdapter imageAdapter;
    /**
     * Upload callbacks post through it so that views are touched only on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getLayout() {
        return R.layout.act_you_write_apprise;
    }

    @Override
    public void initParms(Bundle parms) {
        orderId = parms.getString("orderId");
    }

    @Override
    public void initView(View view) {
        titleTv.setText("评价");
        rightTv.setText("发布");
        rightTv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        dispatchCurrentLengthTv.setText("0/" + MAX_LENGTH);
        dispatchContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, 15 characters give "15/200".
                dispatchCurrentLengthTv.setText(s.length() + "/" + MAX_LENGTH);
            }
        });
        // Four pictures per row.
        goodsRecycleView.setLayoutManager(new GridLayoutManager(this, 4));
        imageAdapter = new YouXuanGridImageAdapter(this, new YouXuanGridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick(int itemPos) {
                // Lets the picker choose only what is left of 3; for example, with 1 uploaded it
                // allows 2 more.
                Tools.chooseMutiPhotoWithTakeIconAndMaxNum(YouWriteAppriseAct.this, 3 - selectList.size());
            }
        }, true, 0);
        imageAdapter.setList(selectList);
        imageAdapter.setDelImgClickListener(new YouXuanGridImageAdapter.delImgClickListener() {
            @Override
            public void delImgClick(LocalMedia localMedia, int position) {
                // Removes the picture at the clicked position, so it is not sent with the review.
                selectList.remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        });
        goodsRecycleView.setAdapter(imageAdapter);
    }

    @Override
    public void doBusiness(Context mContext) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // Fills the header with the shop name, order time, a goods summary and the first goods
        // image.
        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "apporder", "appYxOrderDetail", params, new Listener() {
            @Override
            public void success(String json) {
                YxOrderDetailResult.ResultBean order = JSON.parseObject(json, YxOrderDetailResult.class).getResult();
                dispatchnameTv.setText(order.getShopName());
                dispatchtimeTv.setText(order.getAddTime());
                // Expects at least one goods; more than one appends a count, so three goods give
                // the first name followed by "等3种商品".
                shopbnameTv.setText(order.getGoodsList().get(0).getGoodsName() + (order.getGoodsList().size() > 1 ? "等" + order.getGoodsList().size() + "种商品" : ""));
                shoptimeTv.setText(order.getCanPickTime());
                Tools.loadRoundImg(mContext, order.getGoodsList().get(0).getGoodsImg(), shopIv);
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                commit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picture returned by the selector is uploaded separately.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            for (com.luck.picture.lib.entity.LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // Converts the selector's LocalMedia to the app's own class by a JSON round trip,
                // so fields with matching names carry over.
                uploadImg(JSON.parseObject(JSON.toJSONString(media), LocalMedia.class));
            }
        }
    }

    /** 上传一张图片，成功后加入列表 */
    private void uploadImg(final LocalMedia localMedia) {
        // Each upload shows loading, and its end hides it through uploaded.
        showLoading();
        OkHttpUtils.getInstance().doFile("https://comm.example/xtwl_universal_interface/upload", localMedia.getCompressPath(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                uploaded(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply or an empty body counts as failure; otherwise the body is kept
                // as the picture's cloud URL.
                String body = response.isSuccessful() ? response.body().string() : null;
                if (!TextUtils.isEmpty(body)) {
                    localMedia.setCloudUrl(body);
                    uploaded(localMedia);
                } else {
                    uploaded(null);
                }
            }
        });
    }

    /**
     * Runs on the main thread via handler. Null means the upload failed and only toasts. Pictures
     * join in the order their uploads finish.
     */
    private void uploaded(final LocalMedia localMedia) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                if (localMedia == null) {
                    toast("图片上传失败");
                    return;
                }
                selectList.add(localMedia);
                imageAdapter.notifyDataSetChanged();
            }
        });
    }

    private void commit() {
        String content = dispatchContentEt.getText().toString().trim();
        // A score of 0 means no star was chosen.
        if (shopPfRb.getStar() == 0) {
            toast("请为本次购物评分");
            return;
        }
        // The trimmed text must have at least 3 characters.
        if (content.length() < 3) {
            toast("评价内容不能少于3个字");
            return;
        }
        StringBuilder pictures = new StringBuilder();
        // Joins cloud URLs with a trailing comma, for example "u1,u2,"; no pictures give an empty
        // string.
        for (LocalMedia media : selectList) {
            pictures.append(media.getCloudUrl()).append(",");
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("shopScore", String.valueOf(shopPfRb.getStar()));
        params.put("content", content);
        params.put("picture", pictures.toString());
        // Success toasts and closes the screen; failures use Listener's toasts.
        OkHttpUtils.getInstance().doPost("https://write.example/xtwl_write_interface/cmd/", "commect", "addYxComment", params, new Listener() {
            @Override
            public void start() {
                showLoading();
            }

            @Override
            public void success(String json) {
                toast("评价成功");
                finish();
            }

            @Override
            public void end() {
                hideLoading();
            }
        });
    }

    /**
     * Default callbacks: server failures toast the message, connection failures toast the
     * bad-network text, and the rest do nothing.
     */
    private abstract class Listener implements OkHttpListener {
        @Override
        public void start() {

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

        }
    }
}
