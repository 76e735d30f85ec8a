/*
 * Edit screen for a group-buy review, built on BaseUpdateAppriseAct. Through its overrides this
 * class gives the base class type "3", command "updatePComment", the image list, the content box
 * and the product score. When an existing comment arrives in show(), it fills the product rating
 * and shows the delivery rating row only if the comment had a delivery score. putParams then adds
 * that delivery score only while the row is visible, and the send button calls the base
 * updateApprise.
 */
package com.norsalia.users.activitys;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.users.R;
import com.norsalia.users.beans.UpdateCommentResultBean;
import com.norsalia.users.tools.MaxRecyclerView;

import java.util.Map;

/**
 * 修改拼团评价（orderId、evaluateId）：商品评分、配送评分（有配送时）、内容、图片
 */
public class PinTuanUpdateAppriseAct extends BaseUpdateAppriseAct {
    /**
     * Label for each whole-star rating: index 0 is blank and indexes 1 to 5 hold the words.
     */
    private static final String[] EVALUATES = {"", "非常差", "差", "一般", "满意", "非常满意"};

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.pf_rb)
    RatingBar pfRb;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.pf_rb1)
    RatingBar pfRb1;
    @BindView(R.id.tv_evaluate1)
    TextView tv_evaluate1;
    @BindView(R.id.et_count)
    EditText et_count;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.lin_dispatch)
    LinearLayout lin_dispatch;
    @BindView(R.id.user_head_iv)
    RoundedImageView user_head_iv;
    @BindView(R.id.apprise_img_rv)
    MaxRecyclerView appriseImgRv;

    @Override
    public int getLayout() {
        return R.layout.act_pintuan_update_apprise;
    }

    @Override
    public void initView(View view) {
        titleTv.setText("修改评价");
        rightTv.setText(R.string.send_str);
        rightTv.setVisibility(View.VISIBLE);
        backIv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        countLength(et_count, tv_number);
        showEvaluate(pfRb, tv_evaluate);
        showEvaluate(pfRb1, tv_evaluate1);
    }

    /** 评分旁边的文字 */
    private void showEvaluate(RatingBar ratingBar, final TextView evaluateTv) {
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float rating is cut to an index, so 3.5 becomes 3 and shows the label at
                // index 3.
                evaluateTv.setText(EVALUATES[(int) rating]);
            }
        });
    }

    @Override
    protected String type() {
        return "3";
    }

    @Override
    protected String updateCmd() {
        return "updatePComment";
    }

    @Override
    protected RecyclerView imageRv() {
        return appriseImgRv;
    }

    @Override
    protected EditText contentEt() {
        return et_count;
    }

    @Override
    protected float score() {
        return pfRb.getRating();
    }

    @Override
    protected void show(UpdateCommentResultBean.ResultBean comment) {
        pfRb.setRating(score(comment.getShopScore()));
        // A null or empty delivery score means there was no delivery, so the row is hidden. That
        // hidden state later keeps dispatchScore out of putParams.
        lin_dispatch.setVisibility(TextUtils.isEmpty(comment.getDispatchScore()) ? View.GONE : View.VISIBLE);
        pfRb1.setRating(score(comment.getDispatchScore()));
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // Within putParams, the visibility that show() set is the only sign of whether the order
        // had delivery.
        if (lin_dispatch.getVisibility() == View.VISIBLE) {
            params.put("dispatchScore", String.valueOf(pfRb1.getRating()));
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
                updateApprise();
                break;
        }
    }
}
