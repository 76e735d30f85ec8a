/*
 * Shows the shopping cart for the community group-buy screen. It reads and changes the static
 * lists ShequYouXuanAct.shopCarGoods (valid items) and ShequYouXuanAct.shixiaoCarGoods (invalid
 * items) instead of holding its own copies. Quantity changes, deletions, checkout and clearing
 * invalid goods are posted as EventBus events for other code to act on. The fragment in turn
 * subscribes to RefreshShopCarList, SendPriceToShopCar and ShowZtdBean to redraw the list, the
 * totals and the pickup address. initView registers with EventBus, initData wires the views and
 * builds the item adapter, and refreshList rebinds everything whenever a refresh event arrives.
 */
package com.norsalia.users.fragments.youxuan;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.norsalia.users.R;
import com.norsalia.users.activitys.ShequYouXuanAct;
import com.norsalia.users.adapters.CommonAdapter;
import com.norsalia.users.base.BaseFragment;
import com.norsalia.users.beans.CommitGoods;
import com.norsalia.users.beans.DeleteShopCarGoodsBean;
import com.norsalia.users.beans.DeleteShopCarShixiaoGoodsBean;
import com.norsalia.users.beans.RefreshShopCarList;
import com.norsalia.users.beans.SendPriceToShopCar;
import com.norsalia.users.beans.ShopCarCheckStatusChanged;
import com.norsalia.users.beans.ShowFragmentWithPos;
import com.norsalia.users.beans.ShowZtdBean;
import com.norsalia.users.beans.YxAddClickBean;
import com.norsalia.users.beans.YxGoodsListBean;
import com.norsalia.users.beans.YxMinusClickBean;
import com.norsalia.users.tools.Tools;
import com.norsalia.users.ui.DefineErrorLayout;
import com.norsalia.users.ui.ItemDecoration;
import com.norsalia.users.ui.NoticeDialog;
import com.norsalia.users.ui.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class YouxuanCartFragment extends BaseFragment {


    @BindView(R.id.root_ll)
    LinearLayout rootLl;
    @BindView(R.id.error_layout)
    DefineErrorLayout errorLayout;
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
    @BindView(R.id.ztd_tv)
    TextView ztdTv;
    @BindView(R.id.bj_tv)
    TextView bjTv;
    @BindView(R.id.wc_tv)
    TextView wcTv;
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;
    @BindView(R.id.all_check_iv)
    ImageView allCheckIv;
    @BindView(R.id.goods_num_tv)
    TextView goodsNumTv;
    @BindView(R.id.hj_price_tv)
    TextView hjPriceTv;
    @BindView(R.id.js_price_tv)
    TextView jsPriceTv;
    @BindView(R.id.price_ll)
    LinearLayout priceLl;
    @BindView(R.id.xd_tv)
    TextView xdTv;
    @BindView(R.id.sc_tv)
    TextView scTv;
    @BindView(R.id.xd_ll)
    LinearLayout xdLl;
    @BindView(R.id.shixiao_goods_num_tv)
    TextView shixiaoGoodsNumTv;
    @BindView(R.id.clear_shixiao_goods_tv)
    TextView clearShixiaoGoodsTv;
    @BindView(R.id.shixiao_goods_rv)
    RecyclerView shixiaoGoodsRv;
    @BindView(R.id.shixiao_ll)
    LinearLayout shixiaoLl;
    @BindView(R.id.goods_ll)
    LinearLayout goodsLl;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    /**
     * Adapter for valid items, bound directly to the shared shopCarGoods list; the invalid-goods
     * adapter below it is rebuilt on every call to loadShixiaoGoods.
     */
    private CommonAdapter<YxGoodsListBean> commonAdapter;
    private CommonAdapter<YxGoodsListBean> shixiaoCommonAdapter;
    /**
     * True while the bottom bar is in delete mode; setEditStatus reads it to choose which controls
     * are visible.
     */
    private boolean isEdit = false;
    /**
     * Select-all state shown by allCheckIv. The icon click flips it; item check changes and
     * showEmptyOrGoods recompute it from the beans through isAllCheck().
     */
    private boolean isAllCheck = true;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youxuan_cart;
    }

    @Override
    public void initParms(Bundle params) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setWhiteBar();
        titleTv.setText("购物车");
        backIv.setVisibility(View.GONE);
        // The guard stops a second registration if the view is created again; onDestroy removes
        // the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    protected void initData() {

        // errorLayout switches between its empty page and the scroll view; its empty button posts
        // ShowFragmentWithPos(0) so the host can switch to position 0.
        errorLayout.bindView(nsv);
        errorLayout.setOnEmptyButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShowFragmentWithPos(0));
            }
        });

        bjTv.setOnClickListener(this);
        wcTv.setOnClickListener(this);
        scTv.setOnClickListener(this);
        xdTv.setOnClickListener(this);
        clearShixiaoGoodsTv.setOnClickListener(this);

        goodsRv.setNestedScrollingEnabled(false);
        goodsRv.setLayoutManager(new LinearLayoutManager(_mActivity));
        goodsRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.transparent), Tools.dip2px(mContext, 10)));
        // The adapter wraps the activity's static list itself, so changes made to that list
        // elsewhere show up after a notify call.
        commonAdapter = new CommonAdapter<YxGoodsListBean>(mContext, R.layout.item_youxuan_shopcar_good, ShequYouXuanAct.shopCarGoods) {

            @Override
            public void convert(ViewHolder holder, final YxGoodsListBean detailListBean) {

                CheckBox cb = holder.getView(R.id.cb);
                // The listener is cleared before setChecked so that a recycled holder's old
                // listener does not fire for the previous bean and post a false
                // ShopCarCheckStatusChanged.
                cb.setOnCheckedChangeListener(null);
                cb.setChecked(detailListBean.isChecked());
                RoundedImageView goodsImg = holder.getView(R.id.goods_img);
                TextView oldPriceTv = holder.getView(R.id.old_price_tv);
                TextView xgTv = holder.getView(R.id.xg_tv);

                holder.setText(R.id.name_tv, detailListBean.getGoodsName());

                // An item with isSeckill "1" shows its seckill price; every other value shows the
                // regular price.
                if ("1".equals(detailListBean.getIsSeckill())) {
                    holder.setText(R.id.price_tv, detailListBean.getSeckillPrice());
                } else {
                    holder.setText(R.id.price_tv, detailListBean.getPrice());
                }

                // A limit of "-1" means unlimited; any other value, null included, counts as
                // limited here.
                boolean isXg = !"-1".equals(detailListBean.getLimitedNumber());

                oldPriceTv.setText("¥" + detailListBean.getOriginalPrice());
                oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置中划线

                Tools.loadRoundImg(mContext, detailListBean.getGoodsImg(), goodsImg);
                holder.setText(R.id.num_tv, detailListBean.getCartNum() + "");

                ImageView minusIv = holder.getView(R.id.minus_iv);
                ImageView addIv = holder.getView(R.id.add_iv);


                // With a limit such as "3", the add button is disabled and greyed when cartNum is
                // exactly 3 and enabled when it is 2. An empty limit string skips the comparison
                // and leaves the add button enabled.
                if (isXg) {
                    xgTv.setVisibility(View.VISIBLE);
                    xgTv.setText("限购" + detailListBean.getLimitedNumber() + "件");

                    //如果限购数不为空 且等于当前购物车的数量  则+号变灰色 不可点击状态
                    if (!TextUtils.isEmpty(detailListBean.getLimitedNumber()) && detailListBean.getCartNum() == Integer.parseInt(detailListBean.getLimitedNumber())) {
                        addIv.setEnabled(false);
                        addIv.setImageResource(R.mipmap.yx_shopcar_add1);

                    } else {
                        addIv.setEnabled(true);
                        addIv.setImageResource(R.mipmap.yx_shopcar_add);
                    }

                } else {
                    xgTv.setVisibility(View.GONE);
                    addIv.setEnabled(true);
                    addIv.setImageResource(R.mipmap.yx_shopcar_add);
                }

                //如果当前购物车的数量等于1 则-号不可点击
                if (detailListBean.getCartNum() == 1) {
                    // At quantity 1 the minus button is disabled, so an item cannot drop to 0 this
                    // way; removal goes through long-press or edit-mode delete.
                    minusIv.setEnabled(false);
                    minusIv.setImageResource(R.mipmap.yx_shopcar_jian1);
                } else {
                    minusIv.setEnabled(true);
                    minusIv.setImageResource(R.mipmap.yx_shopcar_jian);
                }

                minusIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean's count is changed in place before posting, so subscribers
                        // receive the new count. notifyItemChanged rebinds the row so that the
                        // limit and minimum button states are checked again.
                        detailListBean.setCartNum(detailListBean.getCartNum() - 1);
                        EventBus.getDefault().post(new YxMinusClickBean(detailListBean));
                        // getAdapterPosition is read at click time, not bind time, so the row that
                        // is refreshed is correct even after earlier rows have been inserted or
                        // removed.
                        commonAdapter.notifyItemChanged(holder.getAdapterPosition());
                    }
                });

                addIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mirrors the minus handler: the count goes up by one, YxAddClickBean
                        // carries the updated bean, and the row rebinds; if the limit is now
                        // reached, the add button turns disabled.
                        detailListBean.setCartNum(detailListBean.getCartNum() + 1);
                        EventBus.getDefault().post(new YxAddClickBean(detailListBean));
                        commonAdapter.notifyItemChanged(holder.getAdapterPosition());
                    }
                });

                // Long-press asks for confirmation, then posts a one-item DeleteShopCarGoodsBean
                // and animates the row out; removing the bean from the list is left to whoever
                // handles the event. Returning false reports the long click as not consumed.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showNoticeDialog("是否删除该商品", new NoticeDialog.DialogBtnClickListener() {
                            @Override
                            public void sureBtn() {
                                List<YxGoodsListBean> deleteBeen = new ArrayList<>();
                                deleteBeen.add(detailListBean);
                                EventBus.getDefault().post(new DeleteShopCarGoodsBean(deleteBeen));
                                commonAdapter.notifyItemRemoved(holder.getAdapterPosition());
                            }

                            @Override
                            public void cancelBtn() {

                            }
                        });
                        return false;
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                // Writes the new state into the bean and posts ShopCarCheckStatusChanged.
                // Unchecking any item clears select-all at once; checking rescans every item,
                // because only a full pass can show that all are checked.
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        detailListBean.setChecked(isChecked);
                        EventBus.getDefault().post(new ShopCarCheckStatusChanged());
                        if (!isChecked) {
                            isAllCheck = false;
                            allCheckIv.setImageResource(R.mipmap.yxcart2);
                        } else {
                            isAllCheck = isAllCheck();
                            if (isAllCheck) {
                                allCheckIv.setImageResource(R.mipmap.yxcart3);
                            } else {
                                allCheckIv.setImageResource(R.mipmap.yxcart2);
                            }
                        }

                    }
                });
            }
        };
        goodsRv.setAdapter(commonAdapter);

        allCheckIv.setOnClickListener(this);


        showEmptyOrGoods();
    }

    //加载失效商品
    private void loadShixiaoGoods() {
        // The invalid-goods section appears only when that list has items, with the count in its
        // header; for example, 2 items read "2件失效商品".
        if (ShequYouXuanAct.shixiaoCarGoods.size() > 0) {
            shixiaoLl.setVisibility(View.VISIBLE);
            shixiaoGoodsNumTv.setText(ShequYouXuanAct.shixiaoCarGoods.size() + "件失效商品");
            shixiaoGoodsRv.setNestedScrollingEnabled(false);
            shixiaoGoodsRv.setLayoutManager(new LinearLayoutManager(_mActivity));
            // The spacing decoration is added only while no adapter is set, which is the first
            // load. Decorations accumulate, so adding one on each refresh would widen the gaps
            // every time.
            if (shixiaoGoodsRv.getAdapter() == null) {
                shixiaoGoodsRv.addItemDecoration(new ItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(mContext, R.color.transparent), Tools.dip2px(mContext, 10)));
            }
            // A new adapter is built on each call, so a refresh always shows the current contents
            // of the static invalid-goods list.
            shixiaoCommonAdapter = new CommonAdapter<YxGoodsListBean>(mContext, R.layout.item_youxuan_shopcar_shixiao_good, ShequYouXuanAct.shixiaoCarGoods) {

                @Override
                public void convert(ViewHolder holder, YxGoodsListBean detailListBean) {

                    CheckBox cb = holder.getView(R.id.cb);
                    // Invalid items are shown with a disabled, unchecked box, so they can never be
                    // selected.
                    cb.setEnabled(false);
                    cb.setChecked(false);

                    RoundedImageView goodsImg = holder.getView(R.id.goods_img);

                    holder.setText(R.id.name_tv, detailListBean.getGoodsName());
                    Tools.loadRoundImg(mContext, detailListBean.getGoodsImg(), goodsImg);

                    TextView descTv = holder.getView(R.id.desc_tv);

                    // isForSale "0" shows the delisted label; any other value shows the sold-out
                    // label.
                    if ("0".equals(detailListBean.getIsForSale())) {
                        descTv.setText("已下架");
                    } else {
                        descTv.setText("已售罄");
                    }

                }
            };
            shixiaoGoodsRv.setAdapter(shixiaoCommonAdapter);
        } else {
            shixiaoLl.setVisibility(View.GONE);
        }
    }


    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

            case R.id.all_check_iv:
                if (isAllCheck) {
                    isAllCheck = false;
                } else {
                    isAllCheck = true;
                }
                // The icon always follows the flipped flag: a filled select-all becomes empty, and
                // the reverse.
                if (isAllCheck) {
                    allCheckIv.setImageResource(R.mipmap.yxcart3);
                } else {
                    allCheckIv.setImageResource(R.mipmap.yxcart2);
                }
                // Calling notifyDataSetChanged while RecyclerView is computing a layout throws an
                // IllegalStateException, so in that case the update is posted to run after the
                // layout pass.
                if (goodsRv.isComputingLayout()) {
                    goodsRv.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the beans are changed here; the checkboxes pick up the new
                            // state when notifyDataSetChanged rebinds them with their listeners
                            // cleared, so no per-item events fire. A single
                            // ShopCarCheckStatusChanged is posted afterwards.
                            for (YxGoodsListBean detailListBean : ShequYouXuanAct.shopCarGoods) {
                                detailListBean.setChecked(isAllCheck);
                            }
                            commonAdapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new ShopCarCheckStatusChanged());
                        }
                    });
                } else {
                    for (YxGoodsListBean detailListBean : ShequYouXuanAct.shopCarGoods) {
                        detailListBean.setChecked(isAllCheck);
                    }
                    commonAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new ShopCarCheckStatusChanged());
                }

                break;

            case R.id.bj_tv://编辑
                isEdit = true;
                setEditStatus();
                break;

            case R.id.wc_tv://完成
                isEdit = false;
                setEditStatus();
                break;

            case R.id.sc_tv://删除
                // Collects every checked valid item. With none selected, a toast is shown and no
                // dialog opens.
                final List<YxGoodsListBean> deleteBeen = new ArrayList<>();
                for (YxGoodsListBean bean : ShequYouXuanAct.shopCarGoods) {
                    if (bean.isChecked()) {
                        deleteBeen.add(bean);
                    }
                }
                if (deleteBeen.size() == 0) {
                    toast("请选择要删除的商品");
                    return;
                } else {
                    showNoticeDialog("是否删除商品", new NoticeDialog.DialogBtnClickListener() {
                        @Override
                        public void sureBtn() {
                            //删除中
                            isEdit = false;
                            // On confirm, edit mode ends before the delete event is posted, so the
                            // bottom bar goes back to showing prices and checkout.
                            setEditStatus();
                            EventBus.getDefault().post(new DeleteShopCarGoodsBean(deleteBeen));
                        }

                        @Override
                        public void cancelBtn() {

                        }
                    });
                }
                break;

            case R.id.xd_tv://去结算
                // Checkout only posts CommitGoods; any check of what is selected is left to the
                // subscriber.
                EventBus.getDefault().post(new CommitGoods());
                break;

            case R.id.clear_shixiao_goods_tv://清空失效商品
                // Only the request is posted here; the invalid list is redrawn when a later
                // RefreshShopCarList arrives.
                EventBus.getDefault().post(new DeleteShopCarShixiaoGoodsBean());

                break;
        }
    }


    /**
     * Edit mode hides the price block and checkout and shows delete and "完成"; normal mode reverses
     * every one of those.
     */
    private void setEditStatus() {
        if (isEdit) {
            bjTv.setVisibility(View.GONE);
            wcTv.setVisibility(View.VISIBLE);
            priceLl.setVisibility(View.GONE);
            xdTv.setVisibility(View.GONE);
            scTv.setVisibility(View.VISIBLE);
        } else {
            wcTv.setVisibility(View.GONE);
            bjTv.setVisibility(View.VISIBLE);
            priceLl.setVisibility(View.VISIBLE);
            xdTv.setVisibility(View.VISIBLE);
            scTv.setVisibility(View.GONE);
        }
    }


    /**
     * commonAdapter exists only after initData, so a refresh event that arrives earlier is ignored
     * instead of causing a null dereference. The steps run in order: data, then the invalid
     * section, then the empty or content state.
     */
    public void refreshList() {
        if (commonAdapter != null) {
            commonAdapter.setDatas(ShequYouXuanAct.shopCarGoods);
            commonAdapter.notifyDataSetChanged();
            loadShixiaoGoods();
            showEmptyOrGoods();
        }
    }

    /**
     * 根据购物车里的商品数量切换空页面和结算状态
     */
    private void showEmptyOrGoods() {
        // The empty page shows only when both lists are empty. If only invalid goods remain, the
        // content stays visible with checkout enabled, and select-all reads false because
        // isAllCheck() returns false for an empty valid list.
        if (ShequYouXuanAct.shopCarGoods.size() == 0 && ShequYouXuanAct.shixiaoCarGoods.size() == 0) {

            errorLayout.showEmpty();
            xdTv.setEnabled(false);

            // The empty state also forces select-all off, so a later tap on the icon starts by
            // selecting all.
            isAllCheck = false;
            allCheckIv.setImageResource(R.mipmap.yxcart2);


            xdTv.setBackgroundResource(R.drawable.shape_round100_dadada_bg);
            jsPriceTv.setVisibility(View.GONE);

        } else {
            // With goods present, checkout gets the active background and the savings line is
            // shown again. Select-all is recomputed because items may have been added or removed
            // since it was last set.
            errorLayout.showSuccess();
            xdTv.setBackgroundResource(R.drawable.shape_round100_ff314a_bg);
            xdTv.setEnabled(true);
            jsPriceTv.setVisibility(View.VISIBLE);
            isAllCheck = isAllCheck();
            if (isAllCheck) {
                allCheckIv.setImageResource(R.mipmap.yxcart3);
            } else {
                allCheckIv.setImageResource(R.mipmap.yxcart2);
            }
        }

    }


    /**
     * One subscriber takes Object and dispatches on instanceof, so it receives every event type
     * posted on the default bus; each branch is independent. Under EventBus's default threading
     * mode it runs on the posting thread, and the view updates below depend on that being the main
     * thread.
     */
    @Subscribe
    public void doEvent(Object event) {
        //刷新购物车
        if (event instanceof RefreshShopCarList) {
            refreshList();
        }
        if (event instanceof SendPriceToShopCar) {
            SendPriceToShopCar ev = (SendPriceToShopCar) event;

            // The total is shown exactly as received; the saving gets a "已节省:￥" prefix and the
            // count is wrapped as "已选N件".
            hjPriceTv.setText(ev.getPrice());
            jsPriceTv.setText("已节省:￥" + ev.getLessPrice());
            goodsNumTv.setText("已选" + ev.getNum() + "件");
        }

        if (event instanceof ShowZtdBean) {
            // The address comes from the activity's static pickupInfo, not from the event, so that
            // field must be set before ShowZtdBean is posted.
            ztdTv.setText(ShequYouXuanAct.pickupInfo.getShopAddress());

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the bus stops calling this destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 是否全部选中
     */
    private boolean isAllCheck() {
        // Starts true only for a non-empty list, so an empty cart is never all-checked. The loop
        // stops at the first unchecked bean; for example, checked, unchecked, checked returns
        // false at the second item.
        boolean isAllCheck = ShequYouXuanAct.shopCarGoods.size() > 0;
        for (YxGoodsListBean detailListBean : ShequYouXuanAct.shopCarGoods) {
            if (!detailListBean.isChecked()) {
                isAllCheck = false;
                break;
            } else {
                isAllCheck = true;
            }
        }
        return isAllCheck;
    }


}
