/*
 * Shows a full-width bottom dialog where the user picks a purchase quantity, sees the unit price
 * and on confirm passes price and count to AddCartOrPayListener.toPay before closing. The
 * constructor inflates and binds the layout, wires the clicks, then derives the purchase limit
 * from the bean it receives. setDatas then supplies the goods info from a Bundle and fills in the
 * image, price and count; confirm reads the price from that goods info, so setDatas must come
 * first. Pressing plus at the limit calls addToast instead of counting up.
 */
package com.norsalia.users.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.users.R;
import com.norsalia.users.beans.PGoodsDetailResult;
import com.norsalia.users.beans.YGoodsDetailResult;
import com.norsalia.users.tools.Tools;

/**
 * 选择购买数量的弹窗
 */
public class YouXuanChooseNumDialog extends Dialog{

    private Context context;
    private LayoutInflater inflater;
    private View view;
    @BindView(R.id.goods_iv)
    ImageView goodsIv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.jian_tv)
    TextView jianTv;
    @BindView(R.id.number_tv)
    TextView numberTv;
    @BindView(R.id.jia_tv)
    TextView jiaTv;
    @BindView(R.id.sure_tv)
    TextView sureTv;

    private String goodsPrice = "-1";
    YGoodsDetailResult.ResultBean.GoodsInfoBean goodsInfoBean;

    /**
     * When true, initData disables both count buttons; nothing in this class sets it.
     */
    private boolean isOpen = false;

    private DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Starts at 1 and stays between 1 and the larger of 1 and limit, since minus stops at 1 and
     * plus stops at limit.
     */
    private int goodsNumber = 1;

    @BindView(R.id.close_iv)
    ImageView closeIv;

    private Activity activity;

    public interface AddCartOrPayListener {
        void toPay(String currentPrice,int number);
        void addToast();

    }

    /**
     * Stays 0 when the limit text is null or empty, and then the plus button only triggers
     * addToast.
     */
    private int limit = 0;  //限购数量

    private AddCartOrPayListener listener;

    PGoodsDetailResult.PGoodsDetailBean.GoodsInfoBean.SpecListBean choosedSpecBean= null;

    public YouXuanChooseNumDialog(@NonNull Context context,@StyleRes int themeResId,YGoodsDetailResult.ResultBean.GoodsInfoBean bean) {
        super(context,themeResId);
        this.context = context;
        // The cast throws ClassCastException if the dialog is created from a non-Activity context.
        activity = (Activity) context;
        initDialog();

        // Runs after initDialog; it only sets limit, which is first read on a plus click.
        checkLimit(bean);
    }



    private void checkLimit(YGoodsDetailResult.ResultBean.GoodsInfoBean bean){
        // "-1" means unlimited and becomes 1000000; null or empty leaves limit at 0; any other
        // text must parse as an integer or Integer.valueOf throws NumberFormatException, e.g. "5"
        // lets the count reach 5.
        if (TextUtils.equals("-1",bean.getLimitedNumber())){
            limit = 1000000;
        }else {
            if (!TextUtils.isEmpty(bean.getLimitedNumber())) {
                limit = Integer.valueOf(bean.getLimitedNumber());
            }
        }
    }

    private void initDialog(){

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.dialog_youxuan_choose_num, null);
        setContentView(view);
        ButterKnife.bind(this);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Full screen width and content height, pinned to the bottom edge.
            params.width = metrics.widthPixels;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }

        initClicks();
    }

    public void setDatas(Bundle bundle){
        // Reads the goods info stored under the key goodsInfoBean; if it is missing the field
        // stays null, which skips image and price here, while confirm still needs it non-null.
        goodsInfoBean = (YGoodsDetailResult.ResultBean.GoodsInfoBean) bundle.getSerializable("goodsInfoBean");
        initData();
    }

    private void initData(){

        if (isOpen) {
            jianTv.setEnabled(false);
            jiaTv.setEnabled(false);
        } else {
            jianTv.setEnabled(true);
            jiaTv.setEnabled(true);
        }

        numberTv.setText(String.valueOf(goodsNumber));
        if (goodsInfoBean != null) {
            // Only the first picture is shown, so the picture list must hold at least one entry.
            Tools.loadImg(context,goodsInfoBean.getPictureList().get(0),goodsIv);
        }
        setPrice();
    }

    private void initClicks(){
        closeIv.setOnClickListener(onClickListener);
        sureTv.setOnClickListener(onClickListener);
        jianTv.setOnClickListener(onClickListener);
        jiaTv.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_iv:
                    dismiss();
                    break;
                case R.id.sure_tv:
                    if (listener != null) {
                        // Sends the unit price text from the goods info, not a total; the chosen
                        // count goes separately.
                        listener.toPay(goodsInfoBean.getPrice(),goodsNumber);
                    }
                    dismiss();
                    break;
                case R.id.jian_tv:
                    // Minus does nothing at 1, so the count never reaches 0.
                    if (goodsNumber <= 1) {
                        break;
                    }
                    goodsNumber--;
                    setPrice();
                    break;
                case R.id.jia_tv:

                    // With limit 3, presses take the count 1, 2, 3; the next press sees 3 >= 3 and
                    // only calls addToast.
                    if (goodsNumber >= limit) {
                        if (listener != null) {
                            listener.addToast();
                        }
                        break;
                    }
                    goodsNumber++;
                    setPrice();
                    break;
        }
    }
    };

    /**
     * Shows the unit price whatever the count; on plus or minus only the count text changes.
     */
    private void setPrice(){


        if (goodsInfoBean != null) {
            priceTv.setText("¥" + goodsInfoBean.getPrice());
        }

        numberTv.setText(String.valueOf(goodsNumber));
    }

    public AddCartOrPayListener getListener() {
        return listener;
    }

    public void setListener(AddCartOrPayListener listener) {
        this.listener = listener;
    }

}
