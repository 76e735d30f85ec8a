/*
 * Renders a list of goods beans as shop rows and hands the row's taps to one registered
 * OnGoodsClickListener. For each row it reads the goods' cart quantity from MainTabAct.dbTools,
 * keyed by goods id and goodsType, and stores it on the bean. The price, discount, stock and
 * purchase-limit fields then choose which labels, icons and buttons are shown. Callers supply rows
 * through setDatas and must set the listener before taps are forwarded; if no listener is set,
 * taps are ignored.
 */
package com.norsalia.users.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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

public class YxRightRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener {


    private Context mContext;
    /**
     * Starts empty so getItemCount returns 0 and no row is bound before setDatas supplies a list.
     */
    private List<YxGoodsListBean> rightBeans = new ArrayList<>();

    private OnGoodsClickListener mListener;

    /**
     * Sent with each goods id to getYxGoodsByGoodsId, so the cart quantity shown depends on both
     * values.
     */
    private int goodsType;

    public YxRightRecyclerAdapter(Context mContext, int goodsType) {
        this.mContext = mContext;
        this.goodsType = goodsType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false applies the item layout's params while leaving it
        // to RecyclerView to add the row.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pdd_good_list2, parent, false);

        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemHolder itemHolder = (ItemHolder) holder;
        final YxGoodsListBean bean = rightBeans.get(position);
        // The corner radius is 6dp converted to pixels for the current screen density.
        Tools.loadImgWithRoundCorners(mContext,bean.getGoodsImg(),itemHolder.goodsIv,Tools.dp2px(mContext,6));
        String goodsName=bean.getGoodsName()+" "+bean.getGoodsSpec();
        itemHolder.goodsnameTv.setText(goodsName);
        // Non-empty labels are joined with spaces. For example, first label "new", empty second
        // and third label "hot" gives "new hot".
        StringBuffer stringBuffer=new StringBuffer("");
        if(!TextUtils.isEmpty(bean.getFirstLabel())){
            stringBuffer.append(bean.getFirstLabel());
        }
        if(!TextUtils.isEmpty(bean.getSecondLabel())){
            stringBuffer.append(" "+bean.getSecondLabel());
        }
        if(!TextUtils.isEmpty(bean.getThirdLabel())){
            stringBuffer.append(" "+bean.getThirdLabel());
        }
        // GONE rather than INVISIBLE, so a row with no labels takes no space for them.
        if(TextUtils.isEmpty(stringBuffer.toString())){
            itemHolder.lableTv.setVisibility(View.GONE);
        }else{
            itemHolder.lableTv.setVisibility(View.VISIBLE);
            itemHolder.lableTv.setText(stringBuffer);
        }
        //是否秒杀
        if("1".equals(bean.getIsSeckill())){
            itemHolder.discountTv.setVisibility(View.VISIBLE);
            itemHolder.jiao.setVisibility(View.VISIBLE);
            itemHolder.discountTv.setText("秒杀价");
        }else{
            //价格策略：1 显示已省金额 2 显示折扣
            if ("1".equals(bean.getPriceStrategy())) {
                // Strategy "1" shows the saved amount, so a discountAmount of 5 gives "已省5元".
                // Strategy "2" shows the rate, so 8.5 gives "8.5折". Any other value leaves the
                // text this recycled view held before.
                itemHolder.discountTv.setText("已省" + bean.getDiscountAmount() + "元");
            } else if ("2".equals(bean.getPriceStrategy())) {
                itemHolder.discountTv.setText(bean.getDiscountRate() + "折");
            }
            itemHolder.discountTv.setVisibility(View.VISIBLE);
            itemHolder.jiao.setVisibility(View.VISIBLE);
        }
        itemHolder.discountTv.setVisibility(View.GONE);
        //从数据库读取该商品在购物车中的数量
        YxGoodsSaveBean goods = MainTabAct.dbTools.getYxGoodsByGoodsId(bean.getGoodsId(), goodsType);
        // The quantity is copied into the bean so the add-button check below and the click
        // handlers see the current database count. getNum must hold a decimal integer string, or
        // parseInt throws NumberFormatException.
        if (goods != null) {
            int cartNum = Integer.parseInt(goods.getNum());
            bean.setCartNum(cartNum);
        }else{
            bean.setCartNum(0);
        }
        //如果存在限购
        if(!"-1".equals(bean.getLimitedNumber())){
            // A limit other than "-1" is checked first, then stock. With limit "3" and 3 in the
            // cart, the add icon turns grey. With limit "3", 2 in the cart and qty "2", it also
            // turns grey because stock is used up. With qty "5" it stays normal.
            if(bean.getCartNum() == Integer.parseInt(bean.getLimitedNumber())){
                itemHolder.addIv.setImageResource(R.drawable.ic_add_grey);
            }else{
                itemHolder.addIv.setEnabled(true);
                itemHolder.addIv.setImageResource(R.drawable.tj);
                if(bean.getCartNum() == Integer.parseInt(bean.getQty())){
                    itemHolder.addIv.setImageResource(R.drawable.ic_add_grey);
                }else{
                    itemHolder.addIv.setEnabled(true);
                    itemHolder.addIv.setImageResource(R.drawable.tj);
                }
            }

        }else{
            if (bean.getCartNum() == Integer.parseInt(bean.getQty())) {
                itemHolder.addIv.setImageResource(R.drawable.ic_add_grey);
            } else {
                itemHolder.addIv.setEnabled(true);
                itemHolder.addIv.setImageResource(R.drawable.tj);
            }
        }

        // Seckill goods ("1") show the seckill price in the big price field, and all other goods
        // show the regular price.
        String price = "1".equals(bean.getIsSeckill()) ? bean.getSeckillPrice() : bean.getPrice();
        SpannableString ss = new SpannableString("￥" + price);
        // The span covers only index 0 to 1, the currency sign, so "￥9.90" draws "￥" at 12dip and
        // the digits at the TextView's own size.
        ss.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//第二个参数为true表示字体大小单位为dip，否则为像素
        itemHolder.priceTv.setText(ss);
        itemHolder.oldPriceTv.setText("￥" + bean.getOriginalPrice());
        // setFlags replaces every paint flag, so anti-aliasing has to be switched back on after
        // the strike-through is set.
        itemHolder.oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        itemHolder.oldPriceTv.getPaint().setAntiAlias(true);
        // Listeners are set again on every bind because holders are recycled. getAdapterPosition
        // is read at tap time so the reported position matches the row's current place, not the
        // place it had when bound.
        itemHolder.minusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOnGoodsClickListener() != null) {
                    mListener.onMinClick(bean, itemHolder.getAdapterPosition());
                }
            }
        });
        itemHolder.addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOnGoodsClickListener() != null) {
                    mListener.onAddClick(bean, itemHolder.getAdapterPosition());
                }
            }
        });
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getOnGoodsClickListener() != null) {
                    mListener.onItemClick(bean, itemHolder.getAdapterPosition());
                }
            }
        });
        itemHolder.buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A sold-out item (qty "0") drops the tap before the listener is consulted, even
                // though the button shows "已售罄".
                if("0".equals(bean.getQty())){
                    return;
                }
                if (getOnGoodsClickListener() != null) {
                    mListener.onBuyClick(bean, itemHolder.getAdapterPosition());
                }
            }
        });
        // Sold-out rows show only the greyed button and the sold-out overlay, and hide the
        // quantity stepper and the limit text whatever is in the cart.
        if("0".equals(bean.getQty())){
            itemHolder.buyBtn.setVisibility(View.VISIBLE);
            itemHolder.goodsNumberLayout.setVisibility(View.GONE);
            itemHolder.buyBtn.setText("已售罄");
            itemHolder.buyBtn.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
            itemHolder.buyBtn.setBackgroundResource(R.drawable.shape_round100_ededed_bg);
            itemHolder.sellout_view.setVisibility(View.VISIBLE);
            itemHolder.sellout_iv.setVisibility(View.VISIBLE);
            itemHolder.limitTv.setVisibility(View.GONE);
        }else{
            itemHolder.sellout_view.setVisibility(View.GONE);
            itemHolder.sellout_iv.setVisibility(View.GONE);
            itemHolder.buyBtn.setText("加入购物车");
            itemHolder.buyBtn.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            itemHolder.buyBtn.setBackgroundResource(R.drawable.shape_round100_ff314a_bg);
            // Once the cart holds at least one of the goods, the plus/minus stepper with its count
            // replaces the add-to-cart button.
            if (bean.getCartNum() != 0) {
                itemHolder.goodsNumberLayout.setVisibility(View.VISIBLE);
                itemHolder.buyBtn.setVisibility(View.GONE);
                itemHolder.goodsNumberTv.setText(bean.getCartNum() + "");
            } else {
                itemHolder.buyBtn.setVisibility(View.VISIBLE);
                itemHolder.goodsNumberLayout.setVisibility(View.GONE);
            }
            // "-1" means no purchase limit, so the limit text and the jiao icon are hidden.
            // Otherwise a limit of 3 shows "限购3份".
            if ("-1".equals(bean.getLimitedNumber())) {
                itemHolder.limitTv.setVisibility(View.GONE);
                itemHolder.jiao.setVisibility(View.GONE);
            }else{
                itemHolder.limitTv.setVisibility(View.VISIBLE);
                itemHolder.limitTv.setText("限购"+bean.getLimitedNumber()+"份");
            }
        }
    }

    @Override
    public int getItemCount() {
        return rightBeans.size();
    }

    /**
     * The list is stored by reference and getDatas returns the same object. Changes the caller
     * makes to it later show up in the adapter only after another notify call.
     */
    public void setDatas(List<YxGoodsListBean> datas) {
        this.rightBeans = datas;
        notifyDataSetChanged();
    }

    public List<YxGoodsListBean> getDatas() {
        return rightBeans;
    }


    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        this.mListener = listener;
    }

    public OnGoodsClickListener getOnGoodsClickListener() {
        return mListener;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * ButterKnife fills these fields from the ids in item_pdd_good_list2 when the holder is built,
     * so they are set before onBindViewHolder reads them.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goods_iv)
        ImageView goodsIv;
        @BindView(R.id.goodsname_tv)
        TextView goodsnameTv;
        @BindView(R.id.lable_tv)
        TextView lableTv;
        @BindView(R.id.old_Price_tv)
        TextView oldPriceTv;
        @BindView(R.id.price_tv)
        TextView priceTv;
        @BindView(R.id.jiao)
        ImageView jiao;
        @BindView(R.id.discount_tv)
        TextView discountTv;
        @BindView(R.id.limit_tv)
        TextView limitTv;
        @BindView(R.id.price_ll)
        LinearLayout priceLl;
        @BindView(R.id.minus_iv)
        ImageView minusIv;
        @BindView(R.id.goods_number_tv)
        TextView goodsNumberTv;
        @BindView(R.id.add_iv)
        ImageView addIv;
        @BindView(R.id.goods_number_layout)
        LinearLayout goodsNumberLayout;
        @BindView(R.id.buy_btn)
        TextView buyBtn;
        @BindView(R.id.sellout_view)
        View sellout_view;
        @BindView(R.id.sellout_iv)
        ImageView sellout_iv;


        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Each callback receives the row's bean, with cartNum already set from the database, and its
     * adapter position at the moment of the tap.
     */
    public interface OnGoodsClickListener {


        void onItemClick(YxGoodsListBean bean, int position);

        void onAddClick(YxGoodsListBean bean, int position);

        void onMinClick(YxGoodsListBean bean, int position);

        void onBuyClick(YxGoodsListBean bean, int position);
    }

}
