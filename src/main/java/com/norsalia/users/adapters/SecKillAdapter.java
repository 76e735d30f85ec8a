/*
 * Renders flash-sale goods as RecyclerView rows, each showing image, name, purchase limit,
 * struck-through original price, sale price, a buy button and a cart quantity stepper.
 * onBindViewHolder picks the button's text and colours from the bean's session status, isSeckill
 * flag and stock, and its card background, header and bottom margin from the bean's num field.
 * Cart counts are read on every bind from MainTabAct.dbTools and written back into the bean, which
 * decides whether the buy button or the stepper is shown. Clicks go to one optional
 * OnGoodsClickListener with the bean and its current adapter position.
 */
package com.norsalia.users.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.users.R;
import com.norsalia.users.activitys.MainTabAct;
import com.norsalia.users.beans.YxGoodsListBean;
import com.norsalia.users.beans.YxGoodsSaveBean;
import com.norsalia.users.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class SecKillAdapter extends RecyclerView.Adapter<SecKillAdapter.Holder> {

    private Context context;
    /**
     * Holds the caller's list by reference; the constructor and setDatas replace the initial empty
     * list rather than copying into it.
     */
    private List<YxGoodsListBean> goodsList = new ArrayList<>();
    /**
     * May stay null, in which case every click handler does nothing.
     */
    private OnGoodsClickListener mListener;

    public SecKillAdapter(Context context, List<YxGoodsListBean> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's, which the image loader, colour
        // lookups and dp conversions then use.
        context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seckill, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The bean is captured by the click handlers below, so each handler reports the bean bound
        // at the time of the last bind.
        final YxGoodsListBean bean = goodsList.get(position);
        //设置图片
        Tools.loadImgWithRoundCorners(context, bean.getGoodsImg(), holder.goodsIv, Tools.dp2px(context, 8));
        //设置商品名称
        holder.nameTv.setText(bean.getGoodsName());
        //限购
        if ("-1".equals(bean.getLimitedNumber())) {
            // INVISIBLE rather than GONE, so the row keeps its layout when there is no limit.
            holder.limitTv.setVisibility(View.INVISIBLE);
        } else {
            holder.limitTv.setVisibility(View.VISIBLE);
            // For a limited number of "3" the text reads 限购3份.
            holder.limitTv.setText("限购" + bean.getLimitedNumber() + "份");
        }
        //即将恢复的原价
        holder.oldPriceTv.setVisibility(View.VISIBLE);
        holder.oldPriceTv.setText("即将恢复￥" + bean.getOriginalPrice());
        // setFlags replaces all paint flags with strike-through only, which drops anti-aliasing,
        // so the next line turns it back on.
        holder.oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.oldPriceTv.getPaint().setAntiAlias(true);//抗锯齿
        //秒杀价格
        String price = bean.getSeckillPrice();
        SpannableString spanStr = new SpannableString("￥" + price);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        // Span 0 to 1 covers only the ￥ sign, so for price "9.9" the sign is drawn at 12dp and
        // "9.9" at the view's own size.
        spanStr.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.priceTv.setText(spanStr);
        //进行中可加入购物车，尚未开始显示尚未开始
        if ("2".equals(bean.getSessionStatus()) || ("1".equals(bean.getSessionStatus()) && "1".equals(bean.getIsSeckill()))) {
            // Stock is compared as the string "0"; any other value, including null, counts as in
            // stock.
            if ("0".equals(bean.getQty())) {
                holder.buyBtn.setText("已售罄");
                holder.buyBtn.setTextColor(ContextCompat.getColor(context, R.color.color_606060));
                holder.buyBtn.setBackgroundResource(R.drawable.shape_round100_ededed_bg);
            } else {
                holder.buyBtn.setText("加入购物车");
                holder.buyBtn.setTextColor(ContextCompat.getColor(context, R.color.color_ffffff));
                holder.buyBtn.setBackgroundResource(R.drawable.shape_round100_ff314a_bg);
            }
        } else if ("3".equals(bean.getSessionStatus())) {
            holder.buyBtn.setText("尚未开始");
            holder.buyBtn.setTextColor(ContextCompat.getColor(context, R.color.color_606060));
            holder.buyBtn.setBackgroundResource(R.drawable.shape_round100_ededed_bg);
        }

        // Status 1 with isSeckill 0 is not matched above, so this block alone sets the ended look
        // for that case.
        if ("1".equals(bean.getSessionStatus()) && "0".equals(bean.getIsSeckill())) {
            holder.buyBtn.setText("已结束");
            holder.buyBtn.setTextColor(ContextCompat.getColor(context, R.color.color_606060));
            holder.buyBtn.setBackgroundResource(R.drawable.shape_round100_ededed_bg);
        }

        // Reset on every bind because recycled rows may have had the line hidden by the num == -1
        // branch.
        holder.line.setVisibility(View.VISIBLE);
        // -2 shows the session time header and gives the card a 15dp bottom margin.
        if (bean.getNum() == -2) {
            holder.headTv.setVisibility(View.VISIBLE);
            holder.headTv.setText(bean.getSessionTime());
            holder.seckillLayout.setBackgroundResource(R.drawable.shape_top_seckill);
            holder.seckillLayout.setBackgroundResource(R.drawable.shape_bottom_seckill);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, Tools.dp2px(context, 15));
            holder.seckillLayout.setLayoutParams(params);
        } else if (bean.getNum() == 0) {
            holder.headTv.setVisibility(View.VISIBLE);
            holder.headTv.setText(bean.getSessionTime());
            holder.seckillLayout.setBackgroundResource(R.drawable.shape_top_seckill);
        } else {
            // -1 gets the bottom card background, a 15dp margin and a hidden divider; any other
            // value gets a white background and no margin.
            int margin = 0;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (bean.getNum() == -1) {
                holder.seckillLayout.setBackgroundResource(R.drawable.shape_bottom_seckill);
                margin = 15;
                holder.seckillLayout.setLayoutParams(params);
                holder.line.setVisibility(View.INVISIBLE);
            } else {
                holder.seckillLayout.setBackgroundResource(R.color.white);
                holder.seckillLayout.setLayoutParams(params);
            }
            // Margin is in dp, so 15 becomes Tools.dp2px(context, 15) pixels, and 0 stays 0.
            params.setMargins(0, 0, 0, Tools.dp2px(context, margin));
            holder.seckillLayout.setLayoutParams(params);
            // GONE, so rows without a header take no space for it.
            holder.headTv.setVisibility(View.GONE);

        }


        //购物车中的数量
        YxGoodsSaveBean yxGoodsByGoodsId = MainTabAct.dbTools.getYxGoodsByGoodsId(bean.getGoodsId(), 0);
        if (yxGoodsByGoodsId != null) {
            // The stored count must be a decimal integer string, or parseInt throws
            // NumberFormatException.
            int userNumber = Integer.parseInt(yxGoodsByGoodsId.getNum());
            bean.setCartNum(userNumber);
        } else {
            bean.setCartNum(0);
        }

        // A count of zero shows the buy button; any other count swaps it for the quantity stepper.
        if (bean.getCartNum() == 0) {
            holder.buyBtn.setVisibility(View.VISIBLE);
            holder.goodsNumberLayout.setVisibility(View.GONE);
        } else {
            holder.goodsNumberLayout.setVisibility(View.VISIBLE);
            holder.buyBtn.setVisibility(View.GONE);
        }

        holder.goodsNumberTv.setText(bean.getCartNum() + "");

        holder.minusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOnGoodsClickListener() != null) {
                    // The position is read at click time, so it follows moves since the bind and
                    // can be NO_POSITION if the row was removed.
                    mListener.onMinClick(bean, holder.getAdapterPosition());
                }
            }
        });

        holder.addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOnGoodsClickListener() != null) {
                    mListener.onAddClick(bean, holder.getAdapterPosition());
                }
            }
        });

        //点击条目
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOnGoodsClickListener() != null) {
                    mListener.onItemClick(bean, holder.getAdapterPosition());
                }
            }
        });

        //点击加入购物车，仅显示加入购物车（进行中，或已结束仍在秒杀）且有库存时生效
        holder.buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the bind-time test, so only a row showing 加入购物车 with stock reports a buy
                // click, even though the button stays clickable in other states.
                if (("2".equals(bean.getSessionStatus()) || ("1".equals(bean.getSessionStatus()) && "1".equals(bean.getIsSeckill()))) && !"0".equals(bean.getQty())
                        && getOnGoodsClickListener() != null) {
                    mListener.onBuyClick(bean, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Keeps the given list by reference and redraws every row.
     */
    public void setDatas(List<YxGoodsListBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    /**
     * ButterKnife fills these views from item_seckill when the holder is created.
     */
    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.goods_iv)
        ImageView goodsIv;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.old_Price_tv)
        TextView oldPriceTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.limit_tv)
        TextView limitTv;
        @BindView(R.id.add_iv)
        ImageView addIv;
        @BindView(R.id.buy_btn)
        TextView buyBtn;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.head_tv)
        TextView headTv;
        @BindView(R.id.seckill_layout)
        LinearLayout seckillLayout;
        @BindView(R.id.goods_number_layout)
        LinearLayout goodsNumberLayout;
        @BindView(R.id.minus_iv)
        ImageView minusIv;
        @BindView(R.id.goods_number_tv)
        TextView goodsNumberTv;

        public Holder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        mListener = listener;
    }

    public OnGoodsClickListener getOnGoodsClickListener() {
        return mListener;
    }

    /**
     * Each callback gets the row's bean and its adapter position at click time.
     */
    public interface OnGoodsClickListener {
        void onItemClick(YxGoodsListBean bean, int position);

        /**
         * 购买
         */
        void onBuyClick(YxGoodsListBean bean, int position);

        /**
         * 添加
         */
        void onAddClick(YxGoodsListBean bean, int position);

        /**
         * 减少
         */
        void onMinClick(YxGoodsListBean bean, int position);
    }
}
