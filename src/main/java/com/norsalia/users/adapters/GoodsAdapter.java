/*
 * Binds a list of GoodsBean items into RecyclerView rows inflated from item_recommend_goods,
 * showing an image, a name and one or two prices, and sends row taps and an optional shop link to
 * one listener. The list is stored by reference, so a caller that changes it must notify the
 * adapter itself. Both click handlers read the listener through getListener when the tap happens,
 * so the listener may be set or replaced after rows are bound.
 */
package com.norsalia.users.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.users.R;
import com.norsalia.users.beans.GoodsBean;
import com.norsalia.users.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder> {

    private List<GoodsBean> recommendGoodsList = new ArrayList<>();

    private Context mContext;

    private OnGoodsClickListener mListener;

    /**
     * When true, only the last row shows the shop link; when false, every row hides it.
     */
    private boolean isShowShop;

    public GoodsAdapter(Context context, List<GoodsBean> recommendGoodsList, boolean isShowShop) {
        this.recommendGoodsList = recommendGoodsList;
        this.mContext = context;
        this.isShowShop = isShowShop;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recommend_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rows are recycled, so the else branch must hide the link again on other positions; with
        // 5 items only position 4 shows it and fires onShopClick.
        if (isShowShop && position == recommendGoodsList.size() - 1) {
            holder.shopTv.setVisibility(View.VISIBLE);
            holder.shopTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getListener() != null) {
                        getListener().onShopClick();
                    }
                }
            });
        } else {
            holder.shopTv.setVisibility(View.GONE);
        }

        final GoodsBean bean = recommendGoodsList.get(position);
        // The 8dp corner radius is converted to pixels for the current screen density before
        // loading.
        Tools.loadImgWithRoundCorners(mContext, bean.getPicture(), holder.goodsImg, Tools.dp2px(mContext, 8));
        holder.goodsNameTv.setText(bean.getName());
        // When both prices are non-empty, the discount is shown as the current price and the
        // regular price is struck through. Otherwise a single price is shown, preferring a
        // non-empty discount; for example, discount "9.9" with an empty price gives "￥9.9". The
        // old-price view is hidden so that a recycled row does not keep the previous item's price.
        if (!TextUtils.isEmpty(bean.getDiscountPrice()) && !TextUtils.isEmpty(bean.getPrice())) {
            holder.goodsPriceTv.setText("￥" + bean.getDiscountPrice());
            holder.goodsOldPriceTv.setVisibility(View.VISIBLE);
            holder.goodsOldPriceTv.setText("￥" + bean.getPrice());
            holder.goodsOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.goodsPriceTv.setText("￥" + (TextUtils.isEmpty(bean.getDiscountPrice()) ? bean.getPrice() : bean.getDiscountPrice()));
            holder.goodsOldPriceTv.setVisibility(View.GONE);
        }

        // bean is final, so the listener reports the item bound at this position, not whatever
        // item the row holds later.
        holder.goodsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getListener() != null) {
                    getListener().onClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return recommendGoodsList.size();
    }

    public OnGoodsClickListener getListener() {
        return mListener;
    }

    public void setListener(OnGoodsClickListener listener) {
        mListener = listener;
    }

    /**
     * onClick fires for a tap on any row. onShopClick fires only from the last row's link, and
     * only when isShowShop was set.
     */
    public interface OnGoodsClickListener {
        void onClick(GoodsBean bean);

        void onShopClick();
    }

    /**
     * ButterKnife.bind fills these fields by view id in the constructor, so they must stay
     * non-private.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.goods_img)
        ImageView goodsImg;
        @BindView(R.id.goods_name_tv)
        TextView goodsNameTv;
        @BindView(R.id.goods_price_tv)
        TextView goodsPriceTv;
        @BindView(R.id.goods_old_price_tv)
        TextView goodsOldPriceTv;
        @BindView(R.id.shop_tv)
        TextView shopTv;
        @BindView(R.id.goods_ll)
        LinearLayout goodsLl;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
