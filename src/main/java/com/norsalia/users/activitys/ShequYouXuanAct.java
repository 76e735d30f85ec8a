/*
 * Runs a four-tab shopping screen (main list, classify, cart, orders) and keeps the shopping cart
 * in step between a local database, a network goods query and the fragments. The cart lists and
 * the id-to-quantity map are public static so the fragments can read them. Fragments post EventBus
 * events (add, minus, delete, check change); this activity updates the lists and the database,
 * recomputes totals and posts refresh events back. getShopCartGoodsInDb reads stored ids and
 * counts, queryGoodsByIds fetches current goods data and sorts it, and calCartGoodsPrice fills the
 * bottom bar and posts the totals.
 */
package com.norsalia.users.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.norsalia.users.R;
import com.norsalia.users.activitys.youxuan.YouXuanCommitOrderAct;
import com.norsalia.users.base.BaseActivity;
import com.norsalia.users.base.ContactUtils;
import com.norsalia.users.beans.CommitGoods;
import com.norsalia.users.beans.DeleteShopCarGoodsBean;
import com.norsalia.users.beans.DeleteShopCarShixiaoGoodsBean;
import com.norsalia.users.beans.FinishActEvent;
import com.norsalia.users.beans.RefreshJingXuanFragment;
import com.norsalia.users.beans.RefreshShopCarList;
import com.norsalia.users.beans.RefreshShopCarPrice;
import com.norsalia.users.beans.RefreshYouxuanMainList;
import com.norsalia.users.beans.SendPriceToShopCar;
import com.norsalia.users.beans.ShopCarCheckStatusChanged;
import com.norsalia.users.beans.ShowFragmentWithPos;
import com.norsalia.users.beans.ShowZtdBean;
import com.norsalia.users.beans.YouXuanGoodResultBean;
import com.norsalia.users.beans.YxAddClickBean;
import com.norsalia.users.beans.YxGoodsListBean;
import com.norsalia.users.beans.YxGoodsSaveBean;
import com.norsalia.users.beans.YxHomeResult;
import com.norsalia.users.beans.YxMinusClickBean;
import com.norsalia.users.event.ChangeYouXuanTabEvent;
import com.norsalia.users.fragments.youxuan.ClassifyFragment;
import com.norsalia.users.fragments.youxuan.ShequYouXuanMainFragment;
import com.norsalia.users.fragments.youxuan.ShequYouXuanOrdersFragment;
import com.norsalia.users.fragments.youxuan.YouxuanCartFragment;
import com.norsalia.users.interfaces.OkHttpListener;
import com.norsalia.users.net.OkHttpUtils;
import com.norsalia.users.tools.CalculateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 社区优选主界面
 */
public class ShequYouXuanAct extends BaseActivity {

    @BindView(R.id.content_ll)
    LinearLayout contentLl;
    @BindView(R.id.shopcar_ll)
    LinearLayout shopcarLl;
    @BindView(R.id.radio_main)
    RadioButton radioMain;
    @BindView(R.id.radio_order)
    RadioButton radioOrder;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.radio_classify)
    RadioButton radioClassify;
    @BindView(R.id.radio_shopcar)
    RadioButton radioShopcar;
    @BindView(R.id.commit_tv)
    TextView commitTv;
    @BindView(R.id.goods_num_tv)
    TextView goodsNumTv;
    @BindView(R.id.hj_price_tv)
    TextView hjPriceTv;
    @BindView(R.id.js_price_tv)
    TextView jsPriceTv;
    @BindView(R.id.cartnum_tv)
    TextView cartnumTv;
    @BindView(R.id.price_ll)
    LinearLayout priceLl;
    @BindView(R.id.fragment)
    FrameLayout fragment;

    /**
     * Every goods item from the last successful query. It is replaced as a whole on success, and
     * cleared when the database is empty or the activity is destroyed.
     */
    public static List<YxGoodsListBean> allCartGoods = new ArrayList<>();
    /**
     * Goods that are on sale with stock above zero. Only the checked ones among them are priced
     * and sent to order confirmation.
     */
    public static List<YxGoodsListBean> shopCarGoods = new ArrayList<>();
    /**
     * Query results that are not on sale or have no stock. They are kept apart so they are never
     * priced or committed.
     */
    public static List<YxGoodsListBean> shixiaoCarGoods = new ArrayList<>();

    /**
     * Static pickup point, written by setPickupInfo.
     */
    public static YxHomeResult.ResultBean.PickupInfo pickupInfo;

    /**
     * Maps goods id to the stored quantity string. It is rebuilt on each database read and later
     * used to restore cartNum on the freshly queried goods.
     */
    public static Map<String, String> goodsIdNumMap = new HashMap<>();

    private ArrayList<YxGoodsSaveBean> goodsSaveBeen = new ArrayList<>();

    ShequYouXuanMainFragment shequYouXuanMainFragment;
    ShequYouXuanOrdersFragment shequYouXuanOrdersFragment;

    ClassifyFragment youXuanClassifyFragment;
    YouxuanCartFragment youXuanShopcarFragment;

    /**
     * Current tab position, 0 to 3. isShowPriceLl reads it, so it must be set before that call.
     */
    private int currentIndex = 0;

    @Override
    public int getLayout() {
        return R.layout.act_youxuan_main1;
    }

    @Override
    public void initParms(Bundle parms) {

    }

    @Override
    public void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initView harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTransBar(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void doBusiness(Context mContext) {
        shequYouXuanMainFragment = new ShequYouXuanMainFragment();
        shequYouXuanOrdersFragment = new ShequYouXuanOrdersFragment();

        youXuanClassifyFragment = new ClassifyFragment();
        youXuanShopcarFragment = new YouxuanCartFragment();

        // The fragments are given in tab order main, classify, cart, orders. Switching later uses
        // the fragment references, not these positions.
        loadMultipleRootFragment(R.id.content_ll, 0, shequYouXuanMainFragment,youXuanClassifyFragment,youXuanShopcarFragment,shequYouXuanOrdersFragment);
        radioMain.setText("幸福优选");
        // The main button is checked before the listener is attached below, so this initial check
        // does not run showFragmentPos.
        radioMain.setChecked(true);
        radioClassify.setText("分类");
        radioShopcar.setText("购物车");
        radioOrder.setText("订单");
        commitTv.setOnClickListener(this);
        // Maps each radio id to a tab position. Any id other than the first three falls through to
        // 3, the orders tab.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.radio_main) {
                    showFragmentPos(0);
                } else if (checkedId == R.id.radio_classify) {
                    showFragmentPos(1);
                } else if (checkedId == R.id.radio_shopcar) {
                    showFragmentPos(2);
                } else {
                    showFragmentPos(3);
                }
            }
        });

        // The cart is loaded before a pending tab change is applied, so the cart tab opens with
        // data already requested.
        getShopCartGoodsInDb();
        // Removing the sticky event consumes a tab change posted before this screen existed. It is
        // applied once here and not delivered again.
        ChangeYouXuanTabEvent tabEvent = EventBus.getDefault().removeStickyEvent(ChangeYouXuanTabEvent.class);
        if (tabEvent != null) {
            doEvent(tabEvent);
        }
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.commit_tv:
                commit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6 comes from the login opened for the orders tab and 7 from the cart tab.
        // Tabs switch only if a user key is now present and not "0".
        if ( requestCode == 6) {
            if (!TextUtils.isEmpty( ContactUtils.USERKEY )&& !ContactUtils.USERKEY.equals("0")) {
                radioOrder.setChecked(true);
                showHideFragment(shequYouXuanOrdersFragment);
            }

        }
        if (requestCode == 7 && !TextUtils.isEmpty(ContactUtils.USERKEY) && !ContactUtils.USERKEY.equals("0")) {
            // Checking the cart button fires the listener, which runs showFragmentPos(2) and now
            // passes the login check.
            radioShopcar.setChecked(true);
        }

    }



    /**
     * Subscribing to Object means that, with EventBus's default event inheritance, this receives
     * every event on the default bus. That includes the refresh and price events it posts itself,
     * which match no branch and are ignored.
     */
    @Subscribe
    public void doEvent(Object object) {
        if (object instanceof FinishActEvent) {
            finish();
        }else if(object instanceof ShowFragmentWithPos){
            int pos = ((ShowFragmentWithPos) object).getPos();
            // Checking a button fires the RadioGroup listener, which switches the fragment.
            // Positions outside 0 to 3 change nothing.
            switch (pos){
                case 0:
                    radioMain.setChecked(true);
                    break;
                case 1:
                    radioClassify.setChecked(true);
                    break;
                case 2:
                    radioShopcar.setChecked(true);
                    break;
                case 3:
                    radioOrder.setChecked(true);
                    break;
            }
        } else if (object instanceof RefreshShopCarPrice) {
            getShopCartGoodsInDb();
        } else if (object instanceof YxMinusClickBean) {
            YxGoodsListBean bean = ((YxMinusClickBean) object).getYxGoodsListBean();
            // A count of zero removes the goods from the database and from the cart list; removal
            // relies on the bean's equals. Otherwise the new count is copied to every cart entry
            // with the same goods id and saved.
            if (bean.getCartNum() == 0) {
                MainTabAct.dbTools.delYouCartGoods(bean.getGoodsId(), 0);
                shopCarGoods.remove(bean);
            } else {
                for (YxGoodsListBean cartGoods:shopCarGoods){
                    if (cartGoods.getGoodsId().equals(bean.getGoodsId())){
                        cartGoods.setCartNum(bean.getCartNum());
                    }
                }
                updateDb( bean );
            }
            // After any change, totals are recomputed and the cart and main lists are told to
            // redraw. The bottom bar is then shown or hidden to match the new cart size.
            calCartGoodsPrice(shopCarGoods);
            EventBus.getDefault().post(new RefreshShopCarList());
            EventBus.getDefault().post(new RefreshJingXuanFragment());
            isShowPriceLl();
        } else if (object instanceof YxAddClickBean) {
            YxGoodsListBean bean = ((YxAddClickBean) object).getYxGoodsListBean();
            // If the cart already holds an equal bean, the count is copied to the entries with the
            // same id. Otherwise the clicked bean itself is added. Either way the database row is
            // written, e.g. a cartNum of 3 is stored as "3".
            if (shopCarGoods.contains(bean)) {
                for (YxGoodsListBean cartGoods:shopCarGoods){
                    if (cartGoods.getGoodsId().equals(bean.getGoodsId())){
                        cartGoods.setCartNum(bean.getCartNum());
                    }
                }
            } else {
                bean.setCartNum(bean.getCartNum());
                shopCarGoods.add(bean);
            }
            updateDb(bean);
            calCartGoodsPrice(shopCarGoods);
            EventBus.getDefault().post(new RefreshShopCarList());
            EventBus.getDefault().post(new RefreshJingXuanFragment());
            isShowPriceLl();
        } else if (object instanceof ShopCarCheckStatusChanged) {
            // A check change affects only which goods are summed, so the lists need no refresh.
            calCartGoodsPrice(shopCarGoods);
        } else if (object instanceof DeleteShopCarGoodsBean) {
            List<YxGoodsListBean> list = ((DeleteShopCarGoodsBean) object).getYxGoodsListBean();
            // Each listed goods item is deleted from the database (type 0) and from the cart list
            // before totals are recomputed.
            for (YxGoodsListBean bean : list) {
                MainTabAct.dbTools.delYouCartGoods(bean.getGoodsId(), 0);
                shopCarGoods.remove(bean);
            }
            calCartGoodsPrice(shopCarGoods);
            EventBus.getDefault().post(new RefreshShopCarList());
            EventBus.getDefault().post(new RefreshJingXuanFragment());
        } else if (object instanceof DeleteShopCarShixiaoGoodsBean) {
            // Invalid goods are deleted from the database and then cleared from the list. Totals
            // stay as they are because these goods are never in shopCarGoods.
            for (YxGoodsListBean bean : shixiaoCarGoods) {
                MainTabAct.dbTools.delYouCartGoods(bean.getGoodsId(), 0);
            }
            shixiaoCarGoods.clear();

            EventBus.getDefault().post(new RefreshShopCarList());
            EventBus.getDefault().post(new RefreshJingXuanFragment());
        } else if (object instanceof RefreshYouxuanMainList) {
            if (shequYouXuanMainFragment != null) {
                shequYouXuanMainFragment.refreshList();
            }

            // The cart is reloaded from the database and the network after the main list
            // refreshes.
            getShopCartGoodsInDb();
        } else if (object instanceof CommitGoods) {
            commit();
        }else if(object instanceof ChangeYouXuanTabEvent){
            ChangeYouXuanTabEvent changeYouXuanTabEvent = (ChangeYouXuanTabEvent) object;
            // Only indexes 1 (classify) and 2 (cart) are handled. Other indexes leave the tab
            // unchanged.
            if(changeYouXuanTabEvent.getIndex()==1){
                radioClassify.setChecked(true);
                showHideFragment(youXuanClassifyFragment);
            }else if(changeYouXuanTabEvent.getIndex()==2){
                radioShopcar.setChecked(true);
                showHideFragment(youXuanShopcarFragment);
            }
        }

    }

    /**
     * Tabs 0 and 1 show the bottom price bar when the cart has goods, while tabs 2 and 3 hide it.
     * Cart and orders need a user key that is non-empty and not "0".
     */
    private void showFragmentPos(int pos) {
        switch (pos) {
            case 0:
                currentIndex = 0;
                isShowPriceLl();
                showHideFragment(shequYouXuanMainFragment);
                break;
            case 1:
                currentIndex = 1;
                isShowPriceLl();
                showHideFragment( youXuanClassifyFragment );
                break;
            case 2:
                currentIndex = 2;
                shopcarLl.setVisibility(View.GONE);
                if (!TextUtils.isEmpty( ContactUtils.USERKEY )&& !ContactUtils.USERKEY.equals("0")) {
                    showHideFragment( youXuanShopcarFragment );
                } else {
                    // Checking main re-enters the listener and runs showFragmentPos(0), which
                    // resets currentIndex to 0 and shows the main fragment. The login screen is
                    // then opened with flag 1 and request code 7.
                    radioMain.setChecked(true);
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", 1);
                    startActivityForResult(LoginByCodeAct.class, bundle, 7);
                }
                break;
            case 3:
                currentIndex = 3;
                shopcarLl.setVisibility(View.GONE);
                if (!TextUtils.isEmpty( ContactUtils.USERKEY )&& !ContactUtils.USERKEY.equals("0")) {
                    showHideFragment( shequYouXuanOrdersFragment );
                } else {
                    // Same fallback as the cart tab, but with request code 6, which
                    // onActivityResult maps back to the orders tab.
                    radioMain.setChecked(true);
                    Bundle bundle = new Bundle();
                    bundle.putInt("flag", 1);
                    startActivityForResult(LoginByCodeAct.class, bundle, 6);
                }
                break;
        }
    }

    /**
     * Stores one cart row. The price saved is the seckill price when isSeckill is "1", otherwise
     * the regular price. Type 0 matches the 0 used when reading and deleting youxuan cart rows.
     */
    private void updateDb(YxGoodsListBean bean) {
        YxGoodsSaveBean yxGoodsSaveBean = new YxGoodsSaveBean();
        yxGoodsSaveBean.setGoodsId(bean.getGoodsId());
        yxGoodsSaveBean.setNum(String.valueOf(bean.getCartNum()));
        if ("1".equals( bean.getIsSeckill() )) {
            yxGoodsSaveBean.setGoodsPirce(bean.getSeckillPrice());
        } else {
            yxGoodsSaveBean.setGoodsPirce(bean.getPrice());
        }
        yxGoodsSaveBean.setGoodsOriginalPrice(bean.getOriginalPrice());
        yxGoodsSaveBean.setGoodsType(0);
        MainTabAct.dbTools.insertYouxuanCartData(yxGoodsSaveBean);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The lists are static, so they are cleared here to keep the next instance of this screen
        // from showing stale goods.
        shixiaoCarGoods.clear();
        shopCarGoods.clear();
        allCartGoods.clear();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 从数据库中查询商品 并请求网络获取商品的最新数据
     */
    private void getShopCartGoodsInDb() {
        // Ids are joined with a trailing comma, e.g. ids 12 and 15 give "12,15,". An empty
        // database skips the network and resets everything locally, so totals come out as zero.
        goodsSaveBeen.clear();
        goodsSaveBeen = MainTabAct.dbTools.getYxGoodsList( 0 );
        goodsIdNumMap.clear();
        if (goodsSaveBeen.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (YxGoodsSaveBean bean : goodsSaveBeen) {
                goodsIdNumMap.put(bean.getGoodsId(), bean.getNum());
                sb.append(bean.getGoodsId());
                sb.append(",");
            }
            queryGoodsByIds(sb.toString());
        } else {
            allCartGoods.clear();
            shopCarGoods.clear();
            shixiaoCarGoods.clear();
            if (currentIndex == 0) {
                isShowPriceLl();
            }
            if (youXuanShopcarFragment != null) {
                youXuanShopcarFragment.refreshList();
            }
            calCartGoodsPrice(shopCarGoods);
        }

    }

    /**
     * 根据商品ID 查询商品完整信息
     *
     * @param ids 以逗号分隔的商品ID
     */
    private void queryGoodsByIds(String ids) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsIds", ids);
        OkHttpUtils.getInstance().doPost("https://read.shop.example/xtwl_read_interface/cmd/", "goods", "checkYXCartGoods", params, new OkHttpListener() {
            @Override
            public void success(String json) {
                YouXuanGoodResultBean bean = JSON.parseObject(json, YouXuanGoodResultBean.class);
                // A response with a null result leaves all lists unchanged. Otherwise goods with
                // isForSale "1" and qty above zero go to the cart, and the rest go to the invalid
                // list. For example, isForSale "1" with qty "0" is invalid.
                if (bean.getResult() != null) {
                    allCartGoods = bean.getResult().getList();
                    shopCarGoods.clear();
                    shixiaoCarGoods.clear();
                    for (YxGoodsListBean goods:allCartGoods){
                        if (goods.getIsForSale().equals("1") && Integer.parseInt(goods.getQty()) >0){
                            shopCarGoods.add(goods);
                        }else{
                            shixiaoCarGoods.add(goods);
                        }
                    }
                    if (currentIndex == 0) {
                        isShowPriceLl();
                    }
                    // Quantities come from the database map, not the server, and only sellable
                    // goods get them back.
                    for (YxGoodsListBean goods : shopCarGoods) {
                        goods.setCartNum(Integer.parseInt(goodsIdNumMap.get(goods.getGoodsId())));
                    }
                    if (youXuanShopcarFragment != null) {
                        youXuanShopcarFragment.refreshList();
                    }
                    calCartGoodsPrice(shopCarGoods);
                }
            }

            @Override
            public void fail(String errorCode, String errorMsg) {
                // Both server and connection failures only show the message; the lists keep their
                // previous contents.
                toast(errorMsg);
            }

            @Override
            public void connectFail(String errorMsg) {
                toast(errorMsg);
            }

            @Override
            public void start() {

            }

            @Override
            public void end() {

            }

            @Override
            public void logout() {

            }
        });
    }


    private void isShowPriceLl() {
        // The bar is visible only on the main or classify tab and only while the cart holds at
        // least one sellable goods item.
        if (currentIndex == 0 || currentIndex == 1) {
            if (shopCarGoods.size() > 0) {
                shopcarLl.setVisibility(View.VISIBLE);
            } else {
                shopcarLl.setVisibility(View.GONE);
            }
        } else {
            shopcarLl.setVisibility(View.GONE);
        }


    }

    /**
     * Sums only checked goods, using prices as strings multiplied by the count. Example: price
     * "2.5" x 2 plus seckill "1" x 3 gives 8.0 paid. With original price "3" on both, the original
     * total is 15, so 7.0 is saved and the count shows 5. Goods with no original price add nothing
     * to the original total.
     */
    private void calCartGoodsPrice(List<YxGoodsListBean> list) {
        double totalPaymentPrice = 0;
        double totalOriginalPrice = 0;
        int num = 0;
        for (YxGoodsListBean bean : list) {
            if (bean.isChecked()) {
                String cartNum = String.valueOf(bean.getCartNum());
                if (bean.getIsSeckill().equals("1")) {
                    totalPaymentPrice = CalculateUtils.add(totalPaymentPrice, CalculateUtils.mul(bean.getSeckillPrice(), cartNum));
                } else {
                    totalPaymentPrice = CalculateUtils.add(totalPaymentPrice, CalculateUtils.mul(bean.getPrice(), cartNum));
                }

                if (!TextUtils.isEmpty(bean.getOriginalPrice())) {

                    totalOriginalPrice = CalculateUtils.add(totalOriginalPrice, CalculateUtils.mul(bean.getOriginalPrice(), cartNum));
                }
                num += Integer.parseInt(cartNum);
            }
        }
        double lessPrice = CalculateUtils.sub(totalOriginalPrice, totalPaymentPrice);
        hjPriceTv.setText("" + totalPaymentPrice);
        jsPriceTv.setText("已节省:￥" + lessPrice);
        goodsNumTv.setText("已选" + num + "件");
        // The same totals are posted so the cart fragment can show them too.
        SendPriceToShopCar cartPrice = new SendPriceToShopCar();
        cartPrice.setPrice("" + totalPaymentPrice);
        cartPrice.setLessPrice(String.valueOf(lessPrice));
        cartPrice.setOriginalPrice(String.valueOf(totalOriginalPrice));
        cartPrice.setNum(num);
        EventBus.getDefault().post(cartPrice);
        // The badge shows the checked count whenever the cart is non-empty, so it can read 0 when
        // nothing is checked.
        if (shopCarGoods.size() > 0) {
            cartnumTv.setVisibility(View.VISIBLE);
            cartnumTv.setText("" + num);
        } else {
            cartnumTv.setVisibility(View.GONE);
        }
    }

    /**
     * Collects id and count for each checked cart item and opens order confirmation with them. An
     * empty cart does nothing, and a cart with nothing checked shows a prompt.
     */
    private void commit() {
        if (shopCarGoods.size() > 0) {
            ArrayList<YxGoodsSaveBean> list = new ArrayList<YxGoodsSaveBean>();
            for (YxGoodsListBean bean : shopCarGoods) {
                if (bean.isChecked()) {
                    YxGoodsSaveBean orderGoods = new YxGoodsSaveBean();
                    orderGoods.setGoodsId(bean.getGoodsId());
                    orderGoods.setNum("" + bean.getCartNum());
                    list.add(orderGoods);
                }
            }
            if (list.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("yxGoodsBeen", list);
                startActivity( YouXuanCommitOrderAct.class, bundle );
            } else {
                toast("请先选择要下单的商品");
            }
        }
    }

    /**
     * 切换自提地
     * @param info 自提点信息
     */
    public void setPickupInfo(YxHomeResult.ResultBean.PickupInfo info) {
        // The value goes into the static field shared by all users of this class, and ShowZtdBean
        // tells listeners to read the new pickup point.
        this.pickupInfo = info;
        EventBus.getDefault().post(new ShowZtdBean());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
