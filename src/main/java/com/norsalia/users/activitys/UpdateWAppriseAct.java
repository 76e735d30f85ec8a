/*
 * Edit screen for a takeaway review, built on BaseUpdateAppriseAct like the group-buy one but with
 * more ratings. It takes the shop name and logo from the extras for the header. It gives the base
 * class type "1", command "updateWComment", the image list, the content box and the overall score.
 * show() fills the overall, packing and taste star bars, the delivery block when there is a
 * delivery score, the anonymous box and the order's goods as tags. putParams sends those values
 * back, and the title-bar send text and the commit button both submit.
 */
package com.norsalia.users.activitys;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nex3z.flowlayout.FlowLayout;
import com.norsalia.users.R;
import com.norsalia.users.beans.GoodBean;
import com.norsalia.users.beans.UpdateCommentResultBean;
import com.norsalia.users.tools.Tools;

import java.util.Map;

/**
 * 修改外卖评价（orderId、evaluateId、shopName、shopLogo）：总体、包装、口味评分，配送评分和评价（有配送时），
 * 内容、图片、匿名；订单的商品
 */
public class UpdateWAppriseAct extends BaseUpdateAppriseAct {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.shoplogo_iv)
    RoundedImageView shoplogoIv;
    @BindView(R.id.shopname_tv)
    TextView shopnameTv;
    @BindView(R.id.shop_pf_rb)
    RatingBar shopPfRb;
    @BindView(R.id.package_pf_rb)
    RatingBar packagePfRb;
    @BindView(R.id.taste_pf_rb)
    RatingBar tastePfRb;
    @BindView(R.id.dispatch_pf_rb)
    RatingBar dispatchPfRb;
    @BindView(R.id.apprise_content_et)
    EditText appriseContentEt;
    @BindView(R.id.dispatch_content_et)
    EditText dispatch_content_et;
    @BindView(R.id.current_length_tv)
    TextView currentLengthTv;
    @BindView(R.id.dispatch_current_length_tv)
    TextView dispatch_current_length_tv;
    @BindView(R.id.apprise_img_rv)
    RecyclerView appriseImgRv;
    @BindView(R.id.image_ll)
    LinearLayout imageLl;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.dispatchtime_tv)
    TextView dispatchtime_tv;
    @BindView(R.id.shoptime_tv)
    TextView shoptime_tv;
    @BindView(R.id.dispatchname_tv)
    TextView dispatchname_tv;
    @BindView(R.id.rl_dispatch)
    RelativeLayout rl_dispatch;
    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;
    @BindView(R.id.shopbname_tv)
    TextView shopbname_tv;
    @BindView(R.id.ll_package)
    LinearLayout ll_package;
    @BindView(R.id.ll_taste)
    LinearLayout ll_taste;
    @BindView(R.id.ll_dispatch_content)
    LinearLayout ll_dispatch_content;
    @BindView(R.id.dispatch_pf_rb1)
    com.hedgehog.ratingbar.RatingBar dispatchPfRb1;
    @BindView(R.id.shop_pf_rb1)
    com.hedgehog.ratingbar.RatingBar shopPfRb1;
    @BindView(R.id.package_pf_rb1)
    com.hedgehog.ratingbar.RatingBar packagePfRb1;
    @BindView(R.id.taste_pf_rb1)
    com.hedgehog.ratingbar.RatingBar tastePfRb1;
    @BindView(R.id.goods_ll)
    LinearLayout goodsLl;
    @BindView(R.id.limit_txt_length)
    TextView limitTxtLength;
    @BindView(R.id.good_flow_ll)
    FlowLayout goodFlowLl;
    @BindView(R.id.more_tv)
    TextView moreTv;
    @BindView(R.id.choose_good_ll)
    ScrollView chooseGoodLl;
    @BindView(R.id.root_ll)
    LinearLayout rootLl;

    private String shopName;
    private String shopLogo;

    @Override
    public int getLayout() {
        return R.layout.act_update_w_apprise;
    }

    @Override
    public void initParms(Bundle parms) {
        // Keeps the base class's parameter handling. This override only adds the shop name and
        // logo.
        super.initParms(parms);
        shopName = parms.getString("shopName");
        shopLogo = parms.getString("shopLogo");
    }

    @Override
    public void initView(View view) {
        titleTv.setText("修改评价");
        rightTv.setText(R.string.send_str);
        rightTv.setVisibility(View.VISIBLE);
        shopnameTv.setText(shopName);
        Tools.loadRoundImg(this, shopLogo, shoplogoIv);
        for (View v : new View[]{backIv, rightTv, commitTv}) {
            v.setOnClickListener(this);
        }
        countLength(appriseContentEt, currentLengthTv);
        countLength(dispatch_content_et, dispatch_current_length_tv);
    }

    @Override
    protected String type() {
        return "1";
    }

    @Override
    protected String updateCmd() {
        return "updateWComment";
    }

    @Override
    protected RecyclerView imageRv() {
        return appriseImgRv;
    }

    @Override
    protected EditText contentEt() {
        return appriseContentEt;
    }

    @Override
    protected float score() {
        // The submitted overall score comes from the shopPfRb1 star bar, the one show() fills, not
        // from shopPfRb.
        return shopPfRb1.getStar();
    }

    @Override
    protected void show(UpdateCommentResultBean.ResultBean comment) {
        shopPfRb1.setStar(score(comment.getShopScore()));
        packagePfRb1.setStar(score(comment.getPackingScore()));
        tastePfRb1.setStar(score(comment.getTasteScore()));
        // A null or empty delivery score means the order had no delivery, so both the rating row
        // and the delivery text block are hidden. That hidden rating row later keeps the delivery
        // fields out of putParams. The rating and the text are still filled either way.
        boolean dispatched = !TextUtils.isEmpty(comment.getDispatchScore());
        rl_dispatch.setVisibility(dispatched ? View.VISIBLE : View.GONE);
        ll_dispatch_content.setVisibility(dispatched ? View.VISIBLE : View.GONE);
        dispatchPfRb1.setStar(score(comment.getDispatchScore()));
        dispatch_content_et.setText(comment.getDispatchContent());
        // Only "1" checks the box; any other value, null included, leaves it unchecked.
        checkBox.setChecked("1".equals(comment.getIsAnonymous()));
        // Clearing first stops a repeated show() from adding the same goods twice.
        goodFlowLl.removeAllViews();
        if (comment.getList() != null) {
            for (GoodBean goods : comment.getList()) {
                // Inflating against the flow layout without attaching gives each tag that parent's
                // layout params before addView adds it.
                TextView goodsTv = (TextView) mInflater.inflate(R.layout.item_lable, goodFlowLl, false);
                goodsTv.setText(goods.getGoodsName());
                goodFlowLl.addView(goodsTv);
            }
        }
        // The section is hidden when the list is null or empty. A comment with 3 goods shows 3
        // tags and the section.
        goodsLl.setVisibility(goodFlowLl.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void putParams(Map<String, String> params) {
        // Packing and taste scores are always sent, whatever the delivery state.
        params.put("packingScore", String.valueOf(packagePfRb1.getStar()));
        params.put("tasteScore", String.valueOf(tastePfRb1.getStar()));
        if (rl_dispatch.getVisibility() == View.VISIBLE) {
            params.put("dispatchScore", String.valueOf(dispatchPfRb1.getStar()));
            params.put("dispatchContent", dispatch_content_et.getText().toString());
        }
        // Anonymous is sent as "1" when checked and "2" otherwise, never as "0" or empty.
        params.put("isAnonymous", checkBox.isChecked() ? "1" : "2");
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.right_tv:
            case R.id.commit_tv:
                updateApprise();
                break;
        }
    }
}
