/*
 * Shows the goods of one category as cards in a RecyclerView, where the category is picked from
 * the full category list by the index passed to setTypesAndGoods. Each bind fills a card with
 * image, name, labels or description, sales, likes, a styled price, discount text, a badge and
 * quantity controls. Which controls show depends on the shop-closed, in-business and pre-delivery
 * flags and on the goods' own fields. Every clickable view in a card goes to one onClick, which
 * reads the GoodsBean stored in the view's tag and either forwards it to the listener or, for
 * presale goods, shows their sale days and hours in a toast. setTypesAndGoods must be called with
 * a non-empty list before the RecyclerView asks for the item count.
 */
package com.norsalia.users.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.users.R;
import com.norsalia.users.beans.GoodsBean;
import com.norsalia.users.beans.QueryGoodsListResult;
import com.norsalia.users.beans.WaimaiShopInfoResult;
import com.norsalia.users.event.AddGoodsAnimEvent;
import com.norsalia.users.interfaces.OnGoodsClickListener;
import com.norsalia.users.tools.ToastUtils;
import com.norsalia.users.tools.Tools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The adapter is also an OnGoodsClickListener: its four listener methods pass each call on to
 * mListener, so it can stand in for the outer listener.
 */
public class MarketRightRecyclerAdapter extends RecyclerView.Adapter implements View.OnClickListener, OnGoodsClickListener{
    public static final int LIVE_HEADER = 0;
    public static final int LIVE_CONTENT = 1;

    private Context mContext;
    private Activity mActivity;
    private Fragment mFragment;
    private OnGoodsClickListener mListener;

    /**
     * Forwards to mListener without a null check, so setOnGoodsClickListener must have been called
     * before this runs.
     */
    @Override
    public void onGoodsClick(GoodsBean bean, boolean isProcess) {
        mListener.onGoodsClick(bean, isProcess);
    }

    @Override
    public void onChooseSpecClick(GoodsBean bean, boolean isProcess) {
        mListener.onChooseSpecClick(bean, isProcess);
    }

    @Override
    public void onAddClick(GoodsBean bean, boolean isProcess) {
        mListener.onAddClick(bean, isProcess);
    }

    @Override
    public void onMinusClick(GoodsBean bean, boolean isProcess) {
        mListener.onMinusClick(bean, isProcess);
    }

    /**
     * Only read during binding, so the change shows after the next notify call.
     */
    public void setInBusiness(boolean inBusiness) {
        isInBusiness = inBusiness;
    }

    /**
     * Starts true; it is only consulted while isShopClosed is false.
     */
    private boolean isInBusiness = true;

    /**
     * Format strings and pixel sizes are read once in the constructors, so binding does no
     * resource lookups.
     */
    private String formatSaleNumber;
    private String formatRate;
    private String formatDiscountInfo;
    private String formatDiscountNoLimitedInfo;
    private String formatDiscountNoStartBuyNumInfo;
    private String formatLimitedStartInfo;
    private String formatPrice;
    /**
     * Text sizes in pixels for the price spans built by getSpanPrice: small for the first
     * character, big for the digits, medium for the multi-spec suffix.
     */
    private int discountPriceSizeSmall;
    private int discountPriceSizeBig;
    private int discountPriceSizeMidium;
    private int roundRadius;

    /**
     * Index into typesAndGoods of the category whose goods this adapter lists; getItemCount and
     * onBindViewHolder both read it.
     */
    private int mPosition;

    /**
     * Holds the whole category list, but only the entry at mPosition is read.
     */
    List<QueryGoodsListResult.TypeBean> typesAndGoods = new ArrayList<>();
    private WaimaiShopInfoResult.WaimaiShopInfoBean shopInfo;
    private boolean isOpenPreDelivery = false;
    /**
     * Section and row of the highlighted goods; -1 matches no real position, so nothing is
     * highlighted until notify sets them.
     */
    private int leftPos = -1;
    private int rightPos = -1;


    /**
     * Reads the same values as the Activity constructor except the rate format and the medium
     * size, which come from different resources here. mActivity stays null.
     */
    public MarketRightRecyclerAdapter(Fragment fragment) {
        mContext = fragment.getContext();
        mFragment = fragment;
        formatSaleNumber = fragment.getString(R.string.sale_number);
        formatRate = fragment.getString(R.string.format_goods_zan_rate);
        formatDiscountInfo = fragment.getString(R.string.format_goods_discount_info);
        formatDiscountNoLimitedInfo = fragment.getString(R.string.format_goods_discount_nolimited_info);
        formatDiscountNoStartBuyNumInfo = fragment.getString(R.string.format_goods_discount_nobuystart_info);
        formatLimitedStartInfo = fragment.getString(R.string.format_goods_discount_nodistance_info);
        formatPrice = fragment.getString(R.string.format_price);
        discountPriceSizeSmall = fragment.getResources().getDimensionPixelSize(R.dimen.sp_9);
        discountPriceSizeBig = fragment.getResources().getDimensionPixelSize(R.dimen.sp_16);
        discountPriceSizeMidium = fragment.getResources().getDimensionPixelSize(R.dimen.sp_12);
        roundRadius = fragment.getResources().getDimensionPixelSize(R.dimen.dp_4);
        // Stable IDs take effect together with getItemId, which returns the row position.
        setHasStableIds(true);
    }

    /**
     * Reads the same values as the Fragment constructor except the rate format and the medium
     * size; mFragment stays null.
     */
    public MarketRightRecyclerAdapter(Activity context) {
        mContext = context;
        mActivity = context;
        formatSaleNumber = context.getString(R.string.sale_number);
        formatRate = context.getString(R.string.format_goods_comment_rate);
        formatDiscountInfo = context.getString(R.string.format_goods_discount_info);
        formatDiscountNoLimitedInfo = context.getString(R.string.format_goods_discount_nolimited_info);
        formatDiscountNoStartBuyNumInfo = context.getString(R.string.format_goods_discount_nobuystart_info);
        formatLimitedStartInfo = context.getString(R.string.format_goods_discount_nodistance_info);
        formatPrice = context.getString(R.string.format_price);
        discountPriceSizeSmall = context.getResources().getDimensionPixelSize(R.dimen.sp_9);
        discountPriceSizeBig = context.getResources().getDimensionPixelSize(R.dimen.sp_16);
        discountPriceSizeMidium = context.getResources().getDimensionPixelSize(R.dimen.sp_11);
        roundRadius = context.getResources().getDimensionPixelSize(R.dimen.dp_4);
        setHasStableIds(true);
    }

    public void setOnGoodsClickListener(OnGoodsClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Stores the list reference and the section index but does not notify, so the caller must
     * refresh, for example with notify(true, ...).
     */
    public void setTypesAndGoods(List<QueryGoodsListResult.TypeBean> typesAndGoods, WaimaiShopInfoResult.WaimaiShopInfoBean shopInfo, int position) {
        this.typesAndGoods = typesAndGoods;
        this.shopInfo = shopInfo;
        mPosition = position;
    }

    /**
     * When true it overrides both business flags, and every card hides both quantity controls.
     */
    private boolean isShopClosed = false;

    public void setIsShopClosed(boolean isShopClosed) {
        this.isShopClosed = isShopClosed;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same layout. attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_w_shop_goods, parent, false);
        ItemHolder itemHolder = new ItemHolder(view);
        // The old-price text is always struck through, so the paint flag is set once per holder
        // instead of on every bind.
        itemHolder.goodsOldPriceTv.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The adapter is the click listener for all four views; onClick tells them apart by id and
        // reads the bean from the tag set at the end of onBindViewHolder.
        itemHolder.chooseSpecTv.setOnClickListener(this);
        itemHolder.addIv.setOnClickListener(this);
        itemHolder.minusIv.setOnClickListener(this);
        itemHolder.itemView.setOnClickListener(this);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Log.i("外卖店铺", "sectionIndex:" + mPosition + "    itemIndex:" + position);
        // The section comes from mPosition and the row from the adapter position, so row 3 of
        // section 2 is typesAndGoods.get(2).getGoodsList().get(3).
        QueryGoodsListResult.TypeBean typeBean = typesAndGoods.get(mPosition);
        GoodsBean goodsBean = typeBean.getGoodsList().get(position);
        ItemHolder itemHolder = (ItemHolder) viewHolder;
        // A fresh LayoutParams on every bind makes the card full width and as tall as its content,
        // whatever params it had before.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemHolder.itemView.setLayoutParams(lp);
        // The tag keeps the URL last loaded into this image view, so a recycled card showing the
        // same picture skips the reload. getPicture() must not return null here.
        String picUrl = (String) itemHolder.goodsIconIv.getTag(R.id.waimai_shop_list_pic);
        if (!goodsBean.getPicture().equals(picUrl)) {
            itemHolder.goodsIconIv.setTag(R.id.waimai_shop_list_pic, goodsBean.getPicture());
            ViewGroup.LayoutParams layoutParams = itemHolder.goodsIconIv.getLayoutParams();
            Tools.loadRoundImgWithDimen(goodsBean.getPicture(), layoutParams.width, layoutParams.height, itemHolder.goodsIconIv);
        }
        itemHolder.goodsNameTv.setText(goodsBean.getName());
        // Highlights the name only when both the section and the row match; after notify(true, 2,
        // 5), row 5 is red only while mPosition is 2.
        if ((leftPos == mPosition) && (rightPos == position)) {
            itemHolder.goodsNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff314a));
        } else {
            itemHolder.goodsNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
        }
        // Labels and description share one slot. With no labels the description shows, and an
        // empty description leaves the view INVISIBLE so it still takes up space.
        if (goodsBean.getLabelList() == null || 0 >= goodsBean.getLabelList().size()) {
            itemHolder.lable_ll.setVisibility(View.GONE);
            if (TextUtils.isEmpty(goodsBean.getDescription())) {
                itemHolder.goodsSkuTv.setVisibility(View.INVISIBLE);
            } else {
                itemHolder.goodsSkuTv.setVisibility(View.VISIBLE);
                itemHolder.goodsSkuTv.setText(goodsBean.getDescription());
            }
        } else {
            itemHolder.lable_ll.setVisibility(View.VISIBLE);
            // A recycled holder may still hold the previous goods' label views, so they are
            // cleared before new ones are added.
            itemHolder.lable_ll.removeAllViews();
            itemHolder.goodsSkuTv.setVisibility(View.GONE);
            for (GoodsBean.LableBean label : goodsBean.getLabelList()) {
                // Inflating with a null root means the item_lable root's layout attributes from
                // XML are not applied; addView gives it default params.
                View lableView = LayoutInflater.from(mContext).inflate(R.layout.item_lable, null);
                TextView lable_name_tv = lableView.findViewById(R.id.lable_name_tv);
                lable_name_tv.setText(label.getLabelName());
                lableView.setTag(lable_name_tv.getText().toString());
                itemHolder.lable_ll.addView(lableView);
            }
        }

        itemHolder.goodsSalesTv.setText(String.format(formatSaleNumber, goodsBean.getSaleNum()));

        // The like line shows only when the rate is non-empty and the like count is not "0". The
        // comment view is hidden in both branches.
        if (!TextUtils.isEmpty(goodsBean.getRate()) && !"0".equals(goodsBean.getLikeCount())) {
            String zan = "赞 " + goodsBean.getLikeCount();
            // 赞
            itemHolder.goodsZanTv.setVisibility(View.VISIBLE);
            itemHolder.goodsZanTv.setText(zan);
            itemHolder.goodsCommentTv.setVisibility(View.GONE);
        } else {
            itemHolder.goodsZanTv.setVisibility(View.GONE);
            itemHolder.goodsCommentTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(goodsBean.getDiscountPrice())) {
            // 打折价和原价都有
            // 多规格和单规格打折后显示不同
            if (goodsBean.getSpanPrice() == null) {
                if (1 == goodsBean.getIsMultiSpec()) {
                    goodsBean.setSpanPrice(getSpanPrice(goodsBean.getDiscountPrice(), true));
                } else {
                    goodsBean.setSpanPrice(getSpanPrice(goodsBean.getDiscountPrice(), false));
                }
            }
            itemHolder.goodsPriceTv.setText(goodsBean.getSpanPrice());

            // The struck-through old price only shows in the discount branch; the other branch
            // blanks it.
            itemHolder.goodsOldPriceTv.setText(String.format(formatPrice, goodsBean.getPrice()));
            itemHolder.goodsDiscountInfoTv.setVisibility(View.VISIBLE);
            String discountInfo;
            // A limit of 9999 or more counts as no purchase limit. With limit 9999 and start sale
            // "3", formatDiscountNoLimitedInfo gets the discount and 3; with limit 5 and start
            // "1", formatDiscountNoStartBuyNumInfo gets the discount and 5; with limit 5 and start
            // "2", formatDiscountInfo gets all three. getStartSale() is compared as a string and
            // must not be null.
            if (goodsBean.getLimitedNumber() >= 9999) {
                // 无限制购数量，显示折扣，需要判断起售不是一件
                if (!goodsBean.getStartSale().equals("1")) {
                    discountInfo = String.format(formatDiscountNoLimitedInfo, goodsBean.getDiscountAmount(), goodsBean.getStartSale());
                } else {
                    // 无限制购数量，显示折扣，起售为一件，并且无起售件数， 显示**折
                    discountInfo = String.format("%s折", goodsBean.getDiscountAmount());
                }
            } else if (goodsBean.getStartSale().equals("1")) {
                // 有限制购数量，显示折扣，起售为一件，无起售件数，显示: **折；【折扣信息】可购*件
                discountInfo = String.format(formatDiscountNoStartBuyNumInfo, goodsBean.getDiscountAmount(), goodsBean.getLimitedNumber());
            } else {
                //有限制购数量，显示折扣，起售为多件，显示: **折；【折扣信息】可购*件*件起购
                discountInfo = String.format(formatDiscountInfo, goodsBean.getDiscountAmount(), goodsBean.getLimitedNumber(), goodsBean.getStartSale());
            }

            itemHolder.goodsDiscountInfoTv.setText(discountInfo);
            // A non-negative discount stock is put in front of the text: stock "10" gives "前10份"
            // followed by the discount text. A non-numeric stock makes Integer.parseInt throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(goodsBean.getDiscountStock()) && Integer.parseInt(goodsBean.getDiscountStock()) >= 0) {
                discountInfo = "前" + goodsBean.getDiscountStock() + "份" + discountInfo;
                itemHolder.goodsDiscountInfoTv.setText(discountInfo);
            }
        } else {
            // 打折价为空显示原价
            if (goodsBean.getSpanPrice() == null) {
                if (1 == goodsBean.getIsMultiSpec()) {
                    goodsBean.setSpanPrice(getSpanPrice(goodsBean.getPrice(), true));
                } else {
                    goodsBean.setSpanPrice(getSpanPrice(goodsBean.getPrice(), false));
                }
            }
            itemHolder.goodsPriceTv.setText(goodsBean.getSpanPrice());
            // The old-price view stays in the layout but is blanked because there is no second
            // price.
            itemHolder.goodsOldPriceTv.setText("");
            String discountInfo;
            // Here the limit value is only used in the unlimited case, passed with the start sale
            // to formatLimitedStartInfo.
            if (goodsBean.getLimitedNumber() >= 9999) {
                // 无限制购数量，不需要折扣，显示：无折扣；需要判断起售不是一件
                if (!goodsBean.getStartSale().equals("1")) {
                    discountInfo = String.format(formatLimitedStartInfo, goodsBean.getLimitedNumber(), goodsBean.getStartSale());
                    itemHolder.goodsDiscountInfoTv.setVisibility(View.VISIBLE);
                } else {
                    // 无限制购数量，不需要折扣，起售为一件，显示无折扣
                    discountInfo = "";
                }
            } else if (goodsBean.getStartSale().equals("1")) {
                // 有限制购数量，不需要折扣，显示：可购*件；需要判断起售是否为一件
                discountInfo = "";
                itemHolder.goodsDiscountInfoTv.setVisibility(View.GONE);
            } else {
                // 有限制购数量，不需要折扣，起售为多件，显示: 可购*件；*件起购
                discountInfo = goodsBean.getStartSale() + "份起购";
                itemHolder.goodsDiscountInfoTv.setVisibility(View.VISIBLE);
            }
            itemHolder.goodsDiscountInfoTv.setText(discountInfo);
        }

        // Chooses the quantity controls. A closed shop hides both; an open shop in business uses
        // isShow; an open shop out of business shows them only when pre-delivery is on. An isShow
        // value other than 0 or 1 leaves both layouts as the last bind set them.
        if (!isShopClosed) {
            // 营业
            if (isInBusiness) {
                if (1 == goodsBean.getIsShow()) {
                    itemHolder.goodsNumberLayout.setVisibility(View.INVISIBLE);
                    itemHolder.chooseSpecLayout.setVisibility(View.VISIBLE);
                } else if (goodsBean.getIsShow() == 0) {
                    itemHolder.goodsNumberLayout.setVisibility(View.VISIBLE);
                    itemHolder.chooseSpecLayout.setVisibility(View.INVISIBLE);
                }

                // isShow 1 shows the choose-spec button, with its count badge hidden while the
                // count is zero or below.
                if (1 == goodsBean.getIsShow()) {
                    itemHolder.goodsNumberLayout.setVisibility(View.INVISIBLE);
                    itemHolder.chooseSpecLayout.setVisibility(View.VISIBLE);

                    int count = goodsBean.getCount();
                    itemHolder.chooseSpecNumberTv.setText(String.valueOf(count));

                    if (count <= 0) {
                        itemHolder.chooseSpecNumberTv.setVisibility(View.INVISIBLE);
                    } else {
                        itemHolder.chooseSpecNumberTv.setVisibility(View.VISIBLE);
                    }

                } else if (goodsBean.getIsShow() == 0) {
                    // isShow 0 shows the add/minus stepper. At a count of zero or below, the minus
                    // button and the number are hidden so only add remains.
                    itemHolder.goodsNumberLayout.setVisibility(View.VISIBLE);
                    itemHolder.chooseSpecLayout.setVisibility(View.INVISIBLE);

                    int count = goodsBean.getCount();
                    itemHolder.goodsNumberTv.setText(String.valueOf(count));

                    if (count <= 0) {
                        itemHolder.minusIv.setVisibility(View.INVISIBLE);
                        itemHolder.goodsNumberTv.setVisibility(View.INVISIBLE);
                    } else {
                        itemHolder.minusIv.setVisibility(View.VISIBLE);
                        itemHolder.goodsNumberTv.setVisibility(View.VISIBLE);
                    }
                }


                // 非营业
            } else {
                // 开启预定
                if (isOpenPreDelivery) {
                    // With pre-delivery on, goods out of business hours get the same controls as
                    // in business.
                    if (1 == goodsBean.getIsShow()) {
                        itemHolder.goodsNumberLayout.setVisibility(View.INVISIBLE);
                        itemHolder.chooseSpecLayout.setVisibility(View.VISIBLE);
                    } else if (goodsBean.getIsShow() == 0) {
                        itemHolder.goodsNumberLayout.setVisibility(View.VISIBLE);
                        itemHolder.chooseSpecLayout.setVisibility(View.INVISIBLE);
                    }

                    if (1 == goodsBean.getIsShow()) {
                        itemHolder.goodsNumberLayout.setVisibility(View.INVISIBLE);
                        itemHolder.chooseSpecLayout.setVisibility(View.VISIBLE);

                        int count = goodsBean.getCount();
                        itemHolder.chooseSpecNumberTv.setText(String.valueOf(count));

                        if (count <= 0) {
                            itemHolder.chooseSpecNumberTv.setVisibility(View.INVISIBLE);
                        } else {
                            itemHolder.chooseSpecNumberTv.setVisibility(View.VISIBLE);
                        }

                    } else if (goodsBean.getIsShow() == 0) {
                        itemHolder.goodsNumberLayout.setVisibility(View.VISIBLE);
                        itemHolder.chooseSpecLayout.setVisibility(View.INVISIBLE);

                        int count = goodsBean.getCount();
                        itemHolder.goodsNumberTv.setText(String.valueOf(count));

                        if (count <= 0) {
                            itemHolder.minusIv.setVisibility(View.INVISIBLE);
                            itemHolder.goodsNumberTv.setVisibility(View.INVISIBLE);
                        } else {
                            itemHolder.minusIv.setVisibility(View.VISIBLE);
                            itemHolder.goodsNumberTv.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Out of business without pre-delivery nothing can be ordered, so neither
                    // control shows.
                    itemHolder.goodsNumberLayout.setVisibility(View.INVISIBLE);
                    itemHolder.chooseSpecLayout.setVisibility(View.INVISIBLE);
                }

            }

        } else {
            // 关店了
            itemHolder.goodsNumberLayout.setVisibility(View.INVISIBLE);
            itemHolder.chooseSpecLayout.setVisibility(View.INVISIBLE);
        }

        // The badge checks run in order and a later match overwrites an earlier one: new, then
        // facia, then presale, then sold out. An item with both isNew and isFacia set to 1 shows
        // the facia badge.
        if (goodsBean.getIsNew() == 1) {
            itemHolder.sellOutTv.setVisibility(View.VISIBLE);
            itemHolder.sellOutTv.setText("新品");
            itemHolder.sellOutTv.setBackgroundResource(R.drawable.ic_new_bg);
        }
        if (goodsBean.getIsFacia() == 1) {
            itemHolder.sellOutTv.setVisibility(View.VISIBLE);
            itemHolder.sellOutTv.setText("招牌");
            itemHolder.sellOutTv.setBackgroundResource(R.drawable.ic_facia_bg);
        }
        // Presale goods get a grey spec button and a grey add icon; in onClick those buttons show
        // sale times instead of adding.
        if (goodsBean.getIsPreSale() == 1) {    //预售商品
            itemHolder.sellOutTv.setVisibility(View.VISIBLE);
            itemHolder.sellOutTv.setText("预售");
            itemHolder.sellOutTv.setBackgroundResource(R.drawable.ic_presale_bg);

            itemHolder.chooseSpecTv.setBackgroundResource(R.drawable.shape_unchoose_spec_bg);
            itemHolder.chooseSpecTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));

            itemHolder.addIv.setImageResource(R.drawable.ic_add_grey);
        } else {
            itemHolder.chooseSpecTv.setBackgroundResource(R.drawable.shape_choose_spec_bg);
            itemHolder.chooseSpecTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));

            itemHolder.addIv.setImageResource(R.drawable.ic_add);
        }
        // A stock of 0 shows the sold-out badge and hides both controls, overriding what the
        // business-state block set above.
        if (goodsBean.getQty() == 0) {
            itemHolder.sellOutTv.setVisibility(View.VISIBLE);
            itemHolder.sellOutTv.setText("已售罄");
            itemHolder.sellOutTv.setBackgroundResource(R.drawable.ic_qty);
            itemHolder.chooseSpecLayout.setVisibility(View.INVISIBLE);
            itemHolder.goodsNumberLayout.setVisibility(View.INVISIBLE);
        }
        // Only goods with stock and no badge condition get their badge hidden and the normal
        // button look restored, so the presale styling set above is kept for presale goods.
        if (goodsBean.getQty() != 0 && goodsBean.getIsPreSale() != 1 && goodsBean.getIsNew() != 1 && goodsBean.getIsFacia() != 1) {
            itemHolder.sellOutTv.setVisibility(View.INVISIBLE);
            itemHolder.chooseSpecTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffffff));
            itemHolder.chooseSpecTv.setBackgroundResource(R.drawable.shape_choose_spec_bg);
            itemHolder.addIv.setImageResource(R.drawable.ic_add);
        }
        if (TextUtils.isEmpty(goodsBean.getUnit())) {
            itemHolder.goodsUnitTv.setText("");
        } else {
            // A unit such as "kg" is shown as "/kg" after the price.
            itemHolder.goodsUnitTv.setText(String.format("/%s", goodsBean.getUnit()));
        }
        // Tags are refreshed on every bind so that a recycled view's clicks act on the goods it
        // shows now.
        itemHolder.chooseSpecTv.setTag(goodsBean);
        itemHolder.addIv.setTag(goodsBean);
        itemHolder.minusIv.setTag(goodsBean);
        itemHolder.itemView.setTag(goodsBean);
    }

    // 设置价格的显示样式
    private SpannableString getSpanPrice(String priceStr, boolean isMutiSpec) {
        SpannableString spannableString;
        String str;
        if (isMutiSpec) {
            priceStr = priceStr + "起";
            str = String.format(formatPrice, priceStr);
            spannableString = new SpannableString(str);
            spannableString.setSpan(new AbsoluteSizeSpan(discountPriceSizeSmall), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 1, str.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(discountPriceSizeBig), 1, str.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(discountPriceSizeMidium), str.length() - 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            str = String.format(formatPrice, priceStr);
            spannableString = new SpannableString(str);
            spannableString.setSpan(new AbsoluteSizeSpan(discountPriceSizeSmall), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(discountPriceSizeBig), 1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    public int getItemCount() {
        // Counts only the goods of the category at mPosition, so an empty typesAndGoods or an
        // out-of-range mPosition makes this throw.
        return typesAndGoods.get(mPosition).getGoodsList().size();
    }

    @Override
    public void onClick(View v) {
        // The tag is the GoodsBean set at the end of onBindViewHolder.
        GoodsBean goodsBean = (GoodsBean) v.getTag();
        switch (v.getId()) {
            case R.id.choose_spec_tv:
                if (goodsBean.getIsPreSale() == 1) {    //预售商品
                    //显示规则
                    StringBuffer saleHDStr = new StringBuffer();
                    // saleWeek is a comma list of day numbers: 2 to 7 become Monday to Saturday in
                    // the text and 1 becomes Sunday. "2,4" gives "每周一、三、", and the trailing
                    // separator is then deleted. getSaleWeek() must not be null.
                    String saleWeek = goodsBean.getSaleWeek();
                    if (!saleWeek.equals("2,3,4,5,6,7,1")) {    //不为每天
                        saleHDStr.append("每周" + (!saleWeek.contains("2") ? "" : "一、") + (!saleWeek.contains("3") ? "" : "二、") + (!saleWeek.contains("4") ? "" : "三、") + (!saleWeek.contains("5") ? "" : "四、")
                                + (!saleWeek.contains("6") ? "" : "五、") + (!saleWeek.contains("7") ? "" : "六、") + (!saleWeek.contains("1") ? "" : "日、"));
                        saleHDStr.deleteCharAt(saleHDStr.length() - 1);
                    }
                    // The sale hours follow the days. The suffix is added only if something was
                    // written, so goods sold every day with no hours give an empty toast.
                    saleHDStr.append(TextUtils.isEmpty(goodsBean.getSaleHours()) ? "" : goodsBean.getSaleHours());
                    if (saleHDStr.length() > 0) {
                        saleHDStr.append("可买");

                    }
                    ToastUtils.getInstance(mContext).showMessage(saleHDStr.toString());
                } else {
                    if (mListener != null) {
                        // Non-presale goods pass to the listener with isProcess true, the same
                        // flag every click path uses.
                        mListener.onChooseSpecClick(goodsBean, true);
                    }
                }
                break;
            case R.id.add_iv:
                if (goodsBean.getIsPreSale() == 1) {    //预售商品
                    //显示规则
                    StringBuffer saleHDStr = new StringBuffer();
                    // Builds the same sale-time message as the choose-spec case, so presale goods
                    // cannot be added from this button.
                    String saleWeek = goodsBean.getSaleWeek();
                    if (!saleWeek.equals("2,3,4,5,6,7,1")) {    //不为每天
                        saleHDStr.append("每周" + (!saleWeek.contains("2") ? "" : "一、") + (!saleWeek.contains("3") ? "" : "二、") + (!saleWeek.contains("4") ? "" : "三、") + (!saleWeek.contains("5") ? "" : "四、")
                                + (!saleWeek.contains("6") ? "" : "五、") + (!saleWeek.contains("7") ? "" : "六、") + (!saleWeek.contains("1") ? "" : "日、"));
                        saleHDStr.deleteCharAt(saleHDStr.length() - 1);
                    }
                    saleHDStr.append(TextUtils.isEmpty(goodsBean.getSaleHours()) ? "" : goodsBean.getSaleHours());
                    if (saleHDStr.length() > 0) {
                        saleHDStr.append("可买");

                    }
                    ToastUtils.getInstance(mContext).showMessage(saleHDStr.toString());
                } else {
                    // A count of 999 is treated as a cap, and sold-out goods (stock 0) cannot be
                    // added; both return before the listener or the animation runs.
                    if (goodsBean.getCount() == 999) {
                        return;
                    }
                    if (goodsBean.getQty() == 0) {
                        return;
                    }
                    // 超出显示
                    if (!TextUtils.isEmpty(goodsBean.getDiscountStock()) && Integer.parseInt(goodsBean.getDiscountStock()) >= 0) {
                        int discountStock = Integer.parseInt(goodsBean.getDiscountStock());
                        if (discountStock > goodsBean.getLimitedNumber()) {
                            discountStock = goodsBean.getLimitedNumber();
                        }
                        if (discountStock == goodsBean.getCount()) {
                            ToastUtils.getInstance(mContext).showMessage("超出" + discountStock + "份后，将以原价购买。");
                        }
                    }
                    if (mListener != null) {
                        mListener.onAddClick(goodsBean, true);
                    }
                    // The add button's window position is posted after the listener call so that a
                    // subscriber can animate from that point.
                    int[] startLocation = new int[2];// 一个整型数组，用来存储按钮在窗口中的X、Y坐标
                    v.getLocationInWindow(startLocation);// 获取添加按钮在窗口中的X、Y坐标
                    EventBus.getDefault().post(new AddGoodsAnimEvent(startLocation));
                }
                break;
            case R.id.minus_iv:
                // Minus has no presale or stock check; it always goes to the listener when one is
                // set.
                if (mListener != null) {
                    mListener.onMinusClick(goodsBean, true);
                }
                break;
            // Matches clicks on the view whose id is goods_layout and opens that goods through the
            // listener.
            case R.id.goods_layout:
                if (mListener != null) {
                    mListener.onGoodsClick(goodsBean, true);
                }
                break;
        }
    }

    /**
     * Only consulted when the shop is open and not in business.
     */
    public void setOpenPreDelivery(boolean openPreDelivery) {
        isOpenPreDelivery = openPreDelivery;
    }

    /**
     * ButterKnife binds every annotated field from the inflated item view in the constructor, so
     * all fields are set before any bind runs.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.goods_icon_iv)
        RoundedImageView goodsIconIv;
        @BindView(R.id.goods_name_tv)
        TextView goodsNameTv;
        @BindView(R.id.goods_sku_tv)
        TextView goodsSkuTv;
        @BindView(R.id.goods_sales_tv)
        TextView goodsSalesTv;
        @BindView(R.id.goods_comment_tv)
        TextView goodsCommentTv;
        @BindView(R.id.goods_price_tv)
        TextView goodsPriceTv;
        @BindView(R.id.goods_discount_info_tv)
        TextView goodsDiscountInfoTv;
        @BindView(R.id.goods_number_tv)
        TextView goodsNumberTv;
        @BindView(R.id.choose_spec_tv)
        TextView chooseSpecTv;
        @BindView(R.id.add_iv)
        ImageView addIv;
        @BindView(R.id.goods_old_price_tv)
        TextView goodsOldPriceTv;
        @BindView(R.id.goodsUnitTv)
        TextView goodsUnitTv;
        @BindView(R.id.item_layout)
        RelativeLayout itemLayout;
        @BindView(R.id.goods_number_layout)
        LinearLayout goodsNumberLayout;
        @BindView(R.id.choose_spec_layout)
        FrameLayout chooseSpecLayout;
        @BindView(R.id.choose_spec_number_tv)
        TextView chooseSpecNumberTv;
        @BindView(R.id.minus_iv)
        ImageView minusIv;
        @BindView(R.id.lable_ll)
        LinearLayout lable_ll;
        @BindView(R.id.sellOutTv)
        TextView sellOutTv;
        @BindView(R.id.goods_zan_tv)
        TextView goodsZanTv;

        ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns the row position, so with stable IDs an ID follows the row index rather than the
     * goods in that row.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 刷新数据
     *
     * @param isRefresh 是否刷新
     * @param leftPos   左侧菜单的部分
     * @param rightPos  右侧菜单点击的部分
     */
    public void notify(boolean isRefresh, int leftPos, int rightPos) {
        if (isRefresh) {
            this.leftPos = leftPos;
            this.rightPos = rightPos;
            notifyDataSetChanged();
        }
    }
}
