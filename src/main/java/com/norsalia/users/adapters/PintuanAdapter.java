/*
 * Binds group-buy goods into cards showing a rounded banner, name, sold or grouped count,
 * distance, group and struck-through single price, flag badges and a pickup label. When under
 * seven days remain, a ticking CountDownTimer is also shown. Tapping a card opens
 * PintuanGoodsDetailAct with the goods id. Each timer is held on its ViewHolder, tagged onto the
 * countdown layout and recorded in countDownMap, which cancelAllTimers walks to stop them. Holders
 * are marked non-recyclable during binding, so a view carrying a running timer is not handed to
 * another item.
 */
package com.norsalia.users.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalia.users.R;
import com.norsalia.users.beans.PintuanGoodsBean;
import com.norsalia.users.fragments.pintuan.PintuanGoodsDetailAct;
import com.norsalia.users.tools.Tools;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PintuanAdapter extends RecyclerView.Adapter<PintuanAdapter.ViewHolder> {

    private long tempTime;
    private List<PintuanGoodsBean> recommendDatas = new ArrayList<>();
    private Context context;
    /**
     * Timers keyed by the hash code of their countdown layout; a rebind of the same layout
     * replaces its entry.
     */
    private SparseArray<CountDownTimer> countDownMap;

    public PintuanAdapter(Context context, List<PintuanGoodsBean> recommendDatas) {
        this.context = context;
        this.recommendDatas = recommendDatas;
        countDownMap = new SparseArray<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // From the first created row on, the parent's context replaces the constructor's. That
        // context is then used for image loading, sizing and starting the detail screen.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pintuan_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Keeps this holder out of the recycle pool, so its timer keeps updating only this item's
        // views.
        holder.setIsRecyclable(false);

        final PintuanGoodsBean pintuanGoodsBean = recommendDatas.get(position);
        // An empty or exactly "0" share amount hides both reward views. Any other value shows a
        // label with the amount inserted, so "5" is placed between the fixed prefix and suffix.
        if (TextUtils.isEmpty(pintuanGoodsBean.getShareAmount()) || "0".equals(pintuanGoodsBean.getShareAmount())) {
            holder.fyIv.setVisibility(View.GONE);
            holder.fyTv.setVisibility(View.GONE);
        } else {
            holder.fyTv.setVisibility(View.VISIBLE);
            holder.fyTv.setText("分享赚"+pintuanGoodsBean.getShareAmount()+"元");
            holder.fyIv.setVisibility(View.GONE);
            Tools.loadGifDrawable(context, R.drawable.pintuan_fy, holder.fyIv);
        }

        // The banner spans the screen width minus 30dp, at a 35:15 ratio. Integer division runs
        // first: 1050px gives 1050/35=30, and 30*15=450. A width of 1060px also gives 450, because
        // the remainder is dropped.
        int fullScreenWidth = Tools.getScreenWidth(context) - Tools.dip2px(context, 30);
        int height = fullScreenWidth / 35 * 15;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(fullScreenWidth, height);
        holder.goodsIv.setLayoutParams(layoutParams);
        int radius = Tools.dip2px(context, 10);
        String pic = pintuanGoodsBean.getGoodPicture();
        // Drop the fixed size query so the full image is loaded
        if (pic.contains("?w=350&h=150")) {
            // replaceAll takes a regex, so the ? is escaped; every occurrence of the query is
            // removed.
            pic = pic.replaceAll("\\?w=350&h=150", "");
        }
        Tools.loadImgWithRoundCorners(context,pic, holder.goodsIv, radius);

        // The detail screen receives the goods id under the "goodsId" key in its extras bundle.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("goodsId", pintuanGoodsBean.getGoodId());
                Intent intent = new Intent(context, PintuanGoodsDetailAct.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        holder.goodsname_tv.setText(pintuanGoodsBean.getGoodName());
        // The quantity must be an integer string, or parseInt throws NumberFormatException; zero
        // or less hides the sold count.
        if (Integer.parseInt(pintuanGoodsBean.getQuantity()) > 0) {
            holder.sale_num_tv.setVisibility(View.VISIBLE);
        } else {
            holder.sale_num_tv.setVisibility(View.GONE);
        }
        if (!pintuanGoodsBean.getGroupNumber().equals("1")) {
            holder.pintuan_num_tv.setVisibility(View.VISIBLE);
        } else {
            holder.pintuan_num_tv.setVisibility(View.GONE);
        }
        // An empty group number or "1" gives plain sold-count text. Otherwise the group size and
        // the grouped count follow a separator: group "3" with quantity "12" gives "3人拼" and " ·
        // 已拼12件".
        if (TextUtils.isEmpty(pintuanGoodsBean.getGroupNumber()) || pintuanGoodsBean.getGroupNumber().equals("1")) {
            holder.sale_num_tv.setText("已售" + pintuanGoodsBean.getQuantity() + "件");
        } else {
            holder.pintuan_num_tv.setText(pintuanGoodsBean.getGroupNumber() + "人拼");
            holder.sale_num_tv.setText(" · 已拼"+ pintuanGoodsBean.getQuantity() +"件");
        }
        if (TextUtils.isEmpty(pintuanGoodsBean.getDistance())) {
            holder.distanceTv.setVisibility(View.GONE);
        } else {
            holder.distanceTv.setVisibility(View.VISIBLE);
            holder.distanceTv.setVisibility(View.VISIBLE);
            // Values above 1000 are shown in km with one decimal, and a trailing ".0" is dropped.
            // Examples: 1500 gives "1.5km", 2000 gives "2km", and 12000 is capped to "9.9+km".
            // Values up to 1000 keep the double's text plus "m", so 850 gives "850.0m". Locale.US
            // fixes the decimal separator as '.', which the split relies on to find index 1.
            double distance = Double.parseDouble(pintuanGoodsBean.getDistance());
            String distanceStr;
            if (distance > 1000) {
                DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
                distance = distance / 1000;
                if (distance > 9.9) {
                    distanceStr = "9.9+km";
                } else {
                    distanceStr = decimalFormat.format(distance);
                    String[] strArr = distanceStr.split("\\.");
                    if ("0".equals(strArr[1])) {
                        distanceStr = strArr[0] + "km";
                    } else {
                        distanceStr = distanceStr + "km";
                    }
                }
            } else {
                distanceStr = distance + "m";
            }
            holder.distanceTv.setText(distanceStr);
        }

        holder.price_tv.setText(pintuanGoodsBean.getGroupPrice());
        holder.oldPriceTv.setText("￥" + pintuanGoodsBean.getSinglePrice());
        // setFlags replaces every paint flag, including anti-aliasing, so the next line turns
        // smoothing back on for the struck-through text.
        holder.oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.oldPriceTv.getPaint().setAntiAlias(true);
        // Each badge shows only when its field equals "1".
        if (pintuanGoodsBean.getIsIntegral().equals("1")) {
            holder.jf_flag_tv.setVisibility(View.VISIBLE);
        } else {
            holder.jf_flag_tv.setVisibility(View.GONE);
        }
        if (pintuanGoodsBean.getIsSelect().equals("1")) {
            holder.jingxuan_tv.setVisibility(View.VISIBLE);
        } else {
            holder.jingxuan_tv.setVisibility(View.GONE);
        }
        if (pintuanGoodsBean.getIsCoupon().equals("1")) {
            holder.quan_flag_tv.setVisibility(View.VISIBLE);
        } else {
            holder.quan_flag_tv.setVisibility(View.GONE);
        }

        // Pickup "1" and "2" select one of two labels. Any other value hides the label, including
        // null, since the literal is the receiver of equals.
        if ("1".equals(pintuanGoodsBean.getIsPickup())) {
            holder.zq_tv.setVisibility(View.VISIBLE);
            holder.zq_tv.setText("到店自取");
        } else if ("2".equals(pintuanGoodsBean.getIsPickup())) {
            holder.zq_tv.setVisibility(View.VISIBLE);
            holder.zq_tv.setText("到店消费");
        } else {
            holder.zq_tv.setVisibility(View.GONE);
        }

        // Stops any timer this holder started earlier before the countdown state is decided again.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }

        // A non-empty remaining time shows the layout here, but the branch below can still hide it
        // when seven days or more remain.
        holder.countdownLl.setVisibility(TextUtils.isEmpty(pintuanGoodsBean.getRemainTime()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(pintuanGoodsBean.getRemainTime())) {
            // Only show the countdown when less than 7 days remain
            if ((int)(Long.parseLong(pintuanGoodsBean.getRemainTime()) / (24 * 60 * 60)) < 7) {
                holder.countdownLl.setVisibility(View.VISIBLE);
                // A null tag means this layout has no timer yet. Once a timer is tagged on, later
                // binds of the same layout create no new one.
                if (holder.countdownLl.getTag() == null) {
                    // Remaining time is in seconds and is converted to milliseconds, ticking every
                    // second: "90061" runs for 90061000 ms.
                    holder.countDownTimer = new CountDownTimer(Long.valueOf(pintuanGoodsBean.getRemainTime()) * 1000, 1000) {

                        @Override
                        public void onTick(long millisUntilFinished) {
                            long hour;
                            long min;
                            long sec;
                            long day;

                            // The milliseconds are split into days, hours, minutes and seconds,
                            // each part taken from the remainder of the previous one. For example,
                            // 90061000 gives 1 day, 1 hour, 1 minute and 1 second; the day label
                            // is hidden when the day count is zero.
                            day = (int) (millisUntilFinished / (24 * 60 * 60 * 1000));
                            if (day == 0) {
                                holder.dayTv.setVisibility(View.GONE);
                            } else {
                                holder.dayTv.setVisibility(View.VISIBLE);
                            }

                            hour = (millisUntilFinished - (day * 24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                            min = ((millisUntilFinished - (day * 24 * 60 * 60 * 1000)) - (hour * 60 * 60 * 1000)) / (60 * 1000);
                            sec = (((millisUntilFinished - (day * 24 * 60 * 60 * 1000)) - (hour * 60 * 60 * 1000)) - (min * 60 * 1000)) / 1000;

                            String hourStr = String.valueOf(hour);
                            String minStr = String.valueOf(min);
                            String secStr = String.valueOf(sec);

                            // Single-digit parts get a leading zero, so 1 is shown as "01".
                            if ((hour + "").length() == 1) {
                                hourStr = "0" + hour;
                            }
                            if ((min + "").length() == 1) {
                                minStr = "0" + min;
                            }
                            if ((sec + "").length() == 1) {
                                secStr = "0" + sec;
                            }
                            holder.hourTv.setText(hourStr);
                            holder.minuteTv.setText(minStr);
                            holder.secondTv.setText(secStr);
                            holder.dayTv.setText(day + "天");

                        }

                        @Override
                        public void onFinish() {
                            holder.hourTv.setText("00");
                            holder.minuteTv.setText("00");
                            holder.secondTv.setText("00");
                        }
                    };
                    holder.countDownTimer.start();
                    // Recording the timer lets cancelAllTimers reach it, and the tag marks the
                    // layout as already holding a timer.
                    countDownMap.put(holder.countdownLl.hashCode(), holder.countDownTimer);
                    holder.countdownLl.setTag(holder.countDownTimer);
                }
            } else {
                holder.countdownLl.setVisibility(View.GONE);
            }
        } else {
            holder.countdownLl.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return recommendDatas.size();
    }

    /**
     * Replaces the list reference and redraws every row; existing timers are not cancelled here.
     */
    public void setDatas(List<PintuanGoodsBean> datas) {
        this.recommendDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * Cancels every recorded timer without removing its entry; an empty map does nothing.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * Views are found by id once per holder. countDownTimer is assigned by the adapter during
     * binding and is null until a countdown is started.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView fyIv;
        private TextView fyTv;
        private ImageView goodsIv;
        private TextView goodsname_tv;
        private TextView sale_num_tv;
        private TextView pintuan_num_tv;
        private TextView distanceTv;
        private TextView price_tv;
        private TextView oldPriceTv;
        private TextView jf_flag_tv;
        private TextView jingxuan_tv;
        private TextView quan_flag_tv;
        private TextView zq_tv;
        private LinearLayout countdownLl;
        private TextView dayTv;
        private TextView hourTv;
        private TextView minuteTv;
        private TextView secondTv;
        public CountDownTimer countDownTimer;

        public ViewHolder(View view) {
            super(view);
            fyIv = (ImageView) view.findViewById(R.id.fy_iv);
            fyTv = (TextView) view.findViewById(R.id.fy_tv);
            goodsIv = (ImageView) view.findViewById(R.id.goods_iv);
            goodsname_tv = (TextView) view.findViewById(R.id.goodsname_tv);
            sale_num_tv = (TextView) view.findViewById(R.id.sale_num_tv);
            pintuan_num_tv = (TextView) view.findViewById(R.id.pintuan_num_tv);
            distanceTv = (TextView) view.findViewById(R.id.distance_tv);
            price_tv = (TextView) view.findViewById(R.id.price_tv);
            oldPriceTv = (TextView) view.findViewById(R.id.old_Price_tv);
            jf_flag_tv = (TextView) view.findViewById(R.id.jf_flag_tv);
            jingxuan_tv = (TextView) view.findViewById(R.id.jingxuan_tv);
            quan_flag_tv = (TextView) view.findViewById(R.id.quan_flag_tv);
            zq_tv = (TextView) view.findViewById(R.id.zq_tv);

            countdownLl = (LinearLayout) view.findViewById(R.id.countdown_ll);
            dayTv = (TextView) view.findViewById(R.id.day_tv);
            hourTv = (TextView) view.findViewById(R.id.hour_tv);
            minuteTv = (TextView) view.findViewById(R.id.minute_tv);
            secondTv = (TextView) view.findViewById(R.id.second_tv);
        }

    }

}
