/*
 * Binds a list of user coupons into coupon cards and tracks which single coupon is selected by its
 * user-get id. Each bind first styles the card by availability (colours and a reason text) and
 * then lets the coupon type override texts, backgrounds and which controls show. Tapping the check
 * icon stores the id through setCheckId, which refreshes every row so only the matching card shows
 * as checked, and then tells the select listener. The exchange button, shown only for type "5",
 * forwards its coupon to the to-use listener.
 */
package com.norsalia.users.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.users.R;
import com.norsalia.users.beans.UserCouponBo;
import com.norsalia.users.tools.MoneyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 我的优惠券adapter
 */
public class UseCouponAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private Context mContext;
    private OnSelectCouponListener mListener;
    private OnToUseCouponListener toUseCouponListener;

    private int color_ff0025 = Color.parseColor("#ffff0025");
    private int color_fea7a7 = Color.parseColor("#fffea7a7");
    private int color_666666 = Color.parseColor("#ff666666");
    private int color_999999 = Color.parseColor("#ff999999");
    private int color_333333 = Color.parseColor("#ff333333");

    /**
     * Id of the selected coupon, compared with each coupon's getUserGetId during bind; null or
     * empty means nothing is checked.
     */
    private String checkId;

    /**
     * Replaced by the list given to the constructor or setData; that list must not be null,
     * because getItemCount calls size() on it.
     */
    private List<UserCouponBo> userCouponBoList = new ArrayList<>();
    /**
     * When 1, the phone row shows a fixed label instead of the coupon's limit phone.
     */
    private int isSelfTake;

    /**
     * Keeps the caller's list reference, so later changes to that list show up after a notify
     * call.
     */
    public UseCouponAdapter1(Context context,  List<UserCouponBo> userCouponBoList,int isSelfTake) {
        this.isSelfTake = isSelfTake;
        this.userCouponBoList = userCouponBoList;
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }


    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化展示的view
        View view = mInflater.inflate(R.layout.item_use_coupon, parent, false);
        //实例化viewholder
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //绑定数据
        if (holder instanceof CouponViewHolder) {
            CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
            UserCouponBo couponBo = userCouponBoList.get(position);
            // Only the coupon whose id equals checkId is drawn checked; every other row is reset
            // to unchecked, which clears a previously selected row when setCheckId refreshes all
            // rows.
            if(checkId != null && !TextUtils.isEmpty(checkId) && checkId.equals(couponBo.getUserGetId())){
                couponViewHolder.checkIv.setImageResource(R.drawable.ic_use_coupon_check);
            }else {
                couponViewHolder.checkIv.setImageResource(R.drawable.ic_use_coupon_uncheck);
            }

            // The formatted amount must have at least one character, because the first span covers
            // index 0 to 1.
            String amounStr = MoneyUtils.formatMoneyWithSymbol(couponBo.getAmount());
            SpannableString spannableString = new SpannableString(amounStr);
            // Draws the first character at 14dp and the rest at 24dp, so an amount string such as
            // "X12.50" shows "X" small and "12.50" large.
            spannableString.setSpan(new AbsoluteSizeSpan(14,true),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(24,true),1,spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            couponViewHolder.moneyTv.setText(spannableString);
            couponViewHolder.couponNameTv.setText(couponBo.getCouponName());
            if(isSelfTake == 1){
                couponViewHolder.useUserTv.setText("不限收货手机号");
            }else {
                couponViewHolder.useUserTv.setText(couponBo.getLimitPhone());
            }
            // The threshold is compared as a number, so "0" and "0.00" both count as no threshold,
            // while any other value is shown in the text as it stands, e.g. "50" becomes "满50元使用".
            if(MoneyUtils.getBigDecimal(couponBo.getThresholdAmount()).doubleValue() == 0){
                couponViewHolder.upUseTv.setText("无使用门槛");//无门槛
            }else {
                couponViewHolder.upUseTv.setText(String.format(Locale.CHINA,"满%s元使用",couponBo.getThresholdAmount()));
            }
            StringBuffer reasonSb = new StringBuffer();
            // Any value other than "1", null included, falls to the unavailable branch.
            if ("1".equals(couponBo.getAvailable())) {
                //1可用
                couponViewHolder.couponNameTv.setTextColor(color_333333);
                couponViewHolder.moneyTv.setTextColor(color_ff0025);
                couponViewHolder.upUseTv.setTextColor(color_666666);
                // The reasons list must not be null; reasons are joined with the platform line
                // separator and none follows the last one, so ["a","b"] becomes "a", separator,
                // "b".
                if (couponBo.getUnavailableReasons().size() > 0) {
                    for (int i = 0; i < couponBo.getUnavailableReasons().size(); i++) {
                        reasonSb.append(couponBo.getUnavailableReasons().get(i));
                        if (i != couponBo.getUnavailableReasons().size() - 1) {
                            reasonSb.append(String.format("%n"));
                        }
                    }
                    SpannableString reasonText = new SpannableString(reasonSb);
                    // The span covers the whole text, so its colour wins over whatever base colour
                    // reasonTv was given by an earlier bind.
                    reasonText.setSpan(new ForegroundColorSpan(color_999999), 0, reasonText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    couponViewHolder.reasonTv.setText(reasonText);
                }else {
                    // With no reasons, an empty limit category falls back to a fixed "any
                    // category" label.
                    String desc = TextUtils.isEmpty( couponBo.getLimitCategory()) ?  "不限品类" : couponBo.getLimitCategory();
                    SpannableString reasonText = new SpannableString(desc);
                    reasonText.setSpan(new ForegroundColorSpan(color_999999), 0, reasonText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    couponViewHolder.reasonTv.setText(reasonText);
                }
            } else {
                //0不可用
                couponViewHolder.couponNameTv.setTextColor(color_999999);
                couponViewHolder.moneyTv.setTextColor(color_fea7a7);
                couponViewHolder.upUseTv.setTextColor(color_999999);
                // The heading and its line break come before the reasons, so the heading's
                // character length marks where the two colour spans meet.
                reasonSb.append("不可使用原因：");
                reasonSb.append(String.format("%n"));
                for (int i = 0; i < couponBo.getUnavailableReasons().size(); i++) {
                    reasonSb.append(couponBo.getUnavailableReasons().get(i));
                    if (i != couponBo.getUnavailableReasons().size() - 1) {
                        reasonSb.append(String.format("%n"));
                    }
                }
                SpannableString reasonText = new SpannableString(reasonSb);
                // The heading is drawn in the light red and the reasons after it in grey.
                reasonText.setSpan(new ForegroundColorSpan(color_fea7a7), 0, "不可使用原因：".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                reasonText.setSpan(new ForegroundColorSpan(color_999999), "不可使用原因：".length(), reasonText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                couponViewHolder.reasonTv.setText(reasonText);
            }

            // These defaults are restored on every bind because the type branches below hide or
            // show these views, and a rebind of the same holder must start from a known state.
            couponViewHolder.checkIv.setVisibility(View.VISIBLE);
            couponViewHolder.touseTv.setVisibility(View.GONE);
            couponViewHolder.useUserTv.setVisibility(View.VISIBLE);
            couponViewHolder.couponDateTv.setTextColor(couponViewHolder.useUserTv.getTextColors());//日期与收货手机号同为布局的默认颜色
            // The coupon type must not be null here; types "3" and "4" replace the threshold and
            // name texts set above and hide the phone row in favour of the time description.
            if(couponBo.getCouponType().equals("3")){
                couponViewHolder.upUseTv.setText("无门槛");
                couponViewHolder.couponNameTv.setText("超级会员专享红包券");
                couponViewHolder.couponDateTv.setText(couponBo.getTimeDesc());
                couponViewHolder.couponDateTv.setVisibility(View.VISIBLE);
                couponViewHolder.useUserTv.setVisibility(View.GONE);
                couponViewHolder.topLl.setBackgroundResource(R.drawable.super_top_bg);
                couponViewHolder.bottomLl.setBackgroundResource(R.drawable.super_bottom_bg);
            }else if(couponBo.getCouponType().equals("4")){
                couponViewHolder.upUseTv.setText("无门槛");
                couponViewHolder.couponNameTv.setText("店铺红包券");
                couponViewHolder.couponDateTv.setText(couponBo.getTimeDesc());
                couponViewHolder.couponDateTv.setVisibility(View.VISIBLE);
                couponViewHolder.useUserTv.setVisibility(View.GONE);
                couponViewHolder.topLl.setBackgroundResource(R.drawable.super_top_bg);
                couponViewHolder.bottomLl.setBackgroundResource(R.drawable.super_bottom_bg);
            }else if(couponBo.getCouponType().equals("5")){
                // Type "5" cannot be checked: its check icon is hidden, all its texts turn white
                // and the exchange button appears.
                couponViewHolder.checkIv.setVisibility(View.GONE);
                couponViewHolder.topLl.setBackgroundResource(R.drawable.youhui_red_bg);
                couponViewHolder.bottomLl.setBackgroundResource(R.drawable.youhui_red_bottom);
                couponViewHolder.moneyTv.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                couponViewHolder.reasonTv.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                couponViewHolder.couponDateTv.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                couponViewHolder.couponNameTv.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                couponViewHolder.upUseTv.setTextColor(ContextCompat.getColor(mContext,R.color.white));
                couponViewHolder.upUseTv.setText("无门槛");
                couponViewHolder.couponNameTv.setText("店铺红包券");
                couponViewHolder.couponDateTv.setText("可用会员红包券进行兑换");
                couponViewHolder.couponDateTv.setVisibility(View.VISIBLE);
                couponViewHolder.touseTv.setText("兑换");
                couponViewHolder.touseTv.setVisibility(View.VISIBLE);
                // Replaces the spanned reason text with the shop restriction, shown in the white
                // base colour set just above.
                couponViewHolder.reasonTv.setText("仅限在【"+couponBo.getShopName()+"】使用");
            }else {
                // Every other type uses the standard backgrounds and shows its time description.
                couponViewHolder.topLl.setBackgroundResource(R.drawable.youhui_bg);
                couponViewHolder.bottomLl.setBackgroundResource(R.drawable.youhui_bottom);
                couponViewHolder.couponDateTv.setText(couponBo.getTimeDesc());
                couponViewHolder.couponDateTv.setVisibility(View.VISIBLE);
            }

            // New listeners are set on every bind so each one captures the coupon currently bound
            // to this holder.
            couponViewHolder.touseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(toUseCouponListener != null){
                        toUseCouponListener.onToUseCoupon(couponBo);
                    }
                }
            });

            couponViewHolder.checkIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a coupon whose availability is exactly "0" is rejected here.
                    if("0".equals(couponBo.getAvailable()))return; //不可用的优惠券无法选中
                    // The icon is updated at once, then setCheckId refreshes all rows so the
                    // previously checked card turns unchecked; tapping the already checked coupon
                    // keeps it checked.
                    couponViewHolder.checkIv.setImageResource(R.drawable.ic_use_coupon_check);
                    setCheckId(couponBo.getUserGetId());
                    if(mListener != null){
                        mListener.onSelectCoupon(couponBo);
                    }
                }
            });
        }


    }

    /**
     * Null until a coupon is tapped or setCheckId is called.
     */
    @Nullable
    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
        // A full refresh is needed because both the old and the new checked rows must be redrawn.
        notifyDataSetChanged();
    }

    public void setData(List<UserCouponBo> userCouponBoList){
        // Stores the reference without copying and redraws all rows; checkId is left unchanged, so
        // a coupon with the same id stays checked.
        this.userCouponBoList = userCouponBoList;
        notifyDataSetChanged();
    }

    public UseCouponAdapter1.OnSelectCouponListener getListener() {
        return mListener;
    }

    public void setListener(UseCouponAdapter1.OnSelectCouponListener mListener) {
        this.mListener = mListener;
    }

    public OnToUseCouponListener getToUseCouponListener() {
        return toUseCouponListener;
    }

    public void setToUseCouponListener(OnToUseCouponListener toUseCouponListener) {
        this.toUseCouponListener = toUseCouponListener;
    }

    @Override
    public int getItemCount() {
        return userCouponBoList.size();
    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the same
     * position; onCreateViewHolder ignores the type and inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Inner (non-static) holder whose package-visible fields ButterKnife fills by view id in the
     * constructor.
     */
    public class CouponViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.money_tv)
        TextView moneyTv;
        @BindView(R.id.up_use_tv)
        TextView upUseTv;
        @BindView(R.id.coupon_name_tv)
        TextView couponNameTv;
        @BindView(R.id.coupon_date_tv)
        TextView couponDateTv;
        @BindView(R.id.use_user_tv)
        TextView useUserTv;
        @BindView(R.id.check_iv)
        ImageView checkIv;
        @BindView(R.id.reason_tv)
        TextView reasonTv;
        @BindView(R.id.top_ll)
        LinearLayout topLl;
        @BindView(R.id.bottom_ll)
        LinearLayout bottomLl;
        @BindView(R.id.touse_tv)
        TextView touseTv;
        public CouponViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Called after a selectable coupon has been checked and stored as checkId.
     */
    public interface OnSelectCouponListener{
        void onSelectCoupon(UserCouponBo userCoupon);
    }

    /**
     * Called when the exchange button of a type "5" coupon is tapped.
     */
    public interface OnToUseCouponListener{
        void onToUseCoupon(UserCouponBo userCoupon);
    }
}
