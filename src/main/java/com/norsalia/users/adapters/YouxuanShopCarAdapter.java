/*
 * Shows each shopping cart item in a RecyclerView row with its name and cart count, greys out the
 * add button once the count reaches the purchase limit or the stock, and forwards add and minus
 * taps to an OnGoodsClickListener. onCreateViewHolder inflates the row, the holder binds its
 * views, and onBindViewHolder fills them from the bean at that position. The list and listener are
 * read on every bind and tap, so the listener must be set before taps can reach it.
 */
package com.norsalia.users.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.users.R;
import com.norsalia.users.beans.YxGoodsListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：购物车列表Adapter
 */

public class YouxuanShopCarAdapter extends RecyclerView.Adapter<YouxuanShopCarAdapter.ShopCarItemHolder> {

    /**
     * The constructor and setDatas store the caller's list itself, so row count and content follow
     * that list.
     */
    private List<YxGoodsListBean> goodsDatas = new ArrayList<>();
    private OnGoodsClickListener mListener;
    private Context mContext;

    public YouxuanShopCarAdapter(Context context, List<YxGoodsListBean> list) {
        mContext = context;
        goodsDatas = list;
    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        this.mListener = listener;
    }

    public OnGoodsClickListener getOnGoodsClickListener() {
        return mListener;
    }

    /**
     * Replaces the whole list and redraws every row, since the view only learns of changes through
     * the notify call.
     */
    public void setDatas(List<YxGoodsListBean> list) {
        goodsDatas = list;
        notifyDataSetChanged();
    }

    @Override
    public ShopCarItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopCarItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopcar_list1, parent, false));
    }

    @Override
    public void onBindViewHolder(final ShopCarItemHolder holder, int position) {
        // The click handlers below capture this bean, while the position they pass is read from
        // the holder at tap time, so it follows later moves of the row.
        final YxGoodsListBean bean = goodsDatas.get(position);
        holder.shopcarItemGoodsName.setText(bean.getGoodsName());

        //隐藏商品规格提示文字
        holder.shopcarGoodsSkuTv.setVisibility(View.GONE);

        holder.numberTv.setText(String.valueOf(bean.getCartNum()));
        // 需要考虑限购数量
        if (!"-1".equals(bean.getLimitedNumber())) {
            // The limit is tested before stock: with limit "5" and a count of 5 the button turns
            // grey; with limit "5", count 3 and stock "3" it turns grey through the inner stock
            // test; with limit "-1", count 2 and stock "10" it keeps the normal icon.
            if (bean.getCartNum() == Integer.parseInt(bean.getLimitedNumber())) {
                holder.shopcarItemAdd.setImageResource(R.drawable.ic_add_grey);
            } else {
                holder.shopcarItemAdd.setEnabled(true);
                holder.shopcarItemAdd.setImageResource(R.drawable.tj);

                //未达限购数则判断剩余库存数
                if (bean.getCartNum() == Integer.parseInt(bean.getQty())) {
                    holder.shopcarItemAdd.setImageResource(R.drawable.ic_add_grey);
                } else {
                    holder.shopcarItemAdd.setEnabled(true);
                    holder.shopcarItemAdd.setImageResource(R.drawable.tj);
                }
            }

        } else {
            if (bean.getCartNum() == Integer.parseInt(bean.getQty())) {
                holder.shopcarItemAdd.setImageResource(R.drawable.ic_add_grey);
            } else {
                holder.shopcarItemAdd.setEnabled(true);
                holder.shopcarItemAdd.setImageResource(R.drawable.tj);
            }
        }

        //减少数量
        holder.shopcarItemMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnGoodsClickListener() != null) {
                    mListener.onMinClick(bean, holder.getAdapterPosition());
                }
            }
        });

        //加入购物车
        holder.shopcarItemAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnGoodsClickListener() != null) {
                    mListener.onAddClick(bean, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsDatas.size();
    }

    public interface OnGoodsClickListener {
        public void onItemClick(YxGoodsListBean bean, int pos);

        public void onAddClick(YxGoodsListBean bean, int pos);

        public void onMinClick(YxGoodsListBean bean, int pos);

        public void onBuyClick(YxGoodsListBean bean, int pos);
    }

    class ShopCarItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shopcar_item_goods_name)
        TextView shopcarItemGoodsName;
        @BindView(R.id.shopcar_goods_sku_tv)
        TextView shopcarGoodsSkuTv;
        @BindView(R.id.shopcar_item_price)
        TextView shopcarItemPrice;
        @BindView(R.id.shopcar_item_minus)
        ImageView shopcarItemMinus;
        @BindView(R.id.number_tv)
        TextView numberTv;
        @BindView(R.id.shopcar_item_add)
        ImageView shopcarItemAdd;
        @BindView(R.id.shopcar_item_number_layout)
        LinearLayout shopcarItemNumberLayout;

        /**
         * Views are bound before init so the calls in init find the fields filled.
         */
        ShopCarItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            init();
        }

        /**
         * Installs handlers that do nothing; onBindViewHolder replaces both for each bound row.
         */
        void init() {
            shopcarItemAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            shopcarItemMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

}
