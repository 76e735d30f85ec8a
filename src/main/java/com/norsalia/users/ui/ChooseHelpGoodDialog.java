/*
 * Shows a full-width bottom dialog with a three-column grid of goods, and the user picks one
 * before confirming. The grid's adapter works directly on the list passed to the constructor, and
 * taps flip the check flag on those beans. Selection state therefore lives in the beans themselves
 * and is still there for the caller afterwards. Selecting a good with a price other than empty or
 * "0" reveals a tip line. The confirm button hands the checked good to the optional
 * OnItemCheckListener and dismisses, or shows a toast if nothing is checked.
 */
package com.norsalia.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.users.R;
import com.norsalia.users.adapters.CommonAdapter;
import com.norsalia.users.beans.HelpGoodResultBean;
import com.norsalia.users.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class ChooseHelpGoodDialog extends Dialog {

    @BindView(R.id.close_tv)
    ImageView closeTv;
    @BindView(R.id.type_recyclerView)
    RecyclerView typeRecyclerView;
    @BindView(R.id.special_tip)
    TextView specialTip;
    @BindView(R.id.sure_btn)
    Button sureBtn;

    private Context mContext;

    private View dialogView;
    /**
     * After the constructor runs this is the caller's own list; the adapter, the tap handler and
     * the confirm button all read it.
     */
    private List<HelpGoodResultBean.ResultBean.RGoodsListBean> baseGoodsListBeans = new ArrayList<>();

    private OnItemCheckListener onItemCheckListener;

    public ChooseHelpGoodDialog(@NonNull Context context, @StyleRes int themeResId,List<HelpGoodResultBean.ResultBean.RGoodsListBean> baseGoodsListBeans) {
        super(context,themeResId);
        LayoutInflater inflater = LayoutInflater.from(context);
        mContext = context;
        this.baseGoodsListBeans = baseGoodsListBeans;
        dialogView = inflater.inflate(R.layout.dialog_help_choose_good, null);
        ButterKnife.bind(this, dialogView);

        setContentView(dialogView);
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Keeps the window from resizing or panning when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // Full display width with content height, anchored to the bottom with the slide animation
        // style set below.
        attributes.width = defaultDisplay.getWidth();
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        setCanceledOnTouchOutside(true);

        typeRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        typeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, Tools.dip2px(mContext,10),false));
        CommonAdapter<HelpGoodResultBean.ResultBean.RGoodsListBean> adapter = new CommonAdapter<HelpGoodResultBean.ResultBean.RGoodsListBean>(mContext,R.layout.item_filter,this.baseGoodsListBeans) {
            @Override
            public void convert(ViewHolder holder, HelpGoodResultBean.ResultBean.RGoodsListBean goodBean) {
                TextView textView= holder.getView(R.id.filter_name_tv);
                // Checked goods get the highlighted background and text color, and the others get
                // the grey style. This runs on every bind, so notifyDataSetChanged redraws every
                // cell from the flags.
                if(goodBean.isCheck()){
                    textView.setBackgroundResource(R.drawable.shape_round3_fef4f4_bg);
                    textView.setTextColor(ContextCompat.getColor(mContext,R.color.color_ff314a));
                }else {
                    textView.setBackgroundResource(R.drawable.shape_round3_ededed_bg);
                    textView.setTextColor(ContextCompat.getColor(mContext,R.color.color_606060));
                }
                textView.setText(goodBean.getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Selecting clears every bean's flag first and then sets the tapped one,
                        // so at most one stays checked; setting it before the loop would clear it
                        // again. Deselecting touches only the tapped bean.
                        boolean checked = !goodBean.isCheck();
                        for (HelpGoodResultBean.ResultBean.RGoodsListBean itemBean : baseGoodsListBeans){
                            if(checked){
                                itemBean.setCheck(false);
                            }
                        }
                        // The tip shows only when selecting a good whose price is non-empty and
                        // not the string "0". For example, price "5" shows the tip with 5, while
                        // price "0" or a deselection hides it.
                        if(checked && !TextUtils.isEmpty(goodBean.getPrice()) && !TextUtils.equals("0",goodBean.getPrice())){
                            specialTip.setVisibility(View.VISIBLE);
                            specialTip.setText("“"+goodBean.getName()+"”需支付特殊商品附加费"+goodBean.getPrice()+"元");
                        }else {
                            specialTip.setVisibility(View.GONE);
                        }
                        goodBean.setCheck(checked);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        typeRecyclerView.setAdapter(adapter);

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank bean stands in when no bean is checked, and the name test below then
                // decides whether to toast. If several beans are checked, the last one in list
                // order wins.
                HelpGoodResultBean.ResultBean.RGoodsListBean checkedGood = new HelpGoodResultBean.ResultBean.RGoodsListBean();
                for (HelpGoodResultBean.ResultBean.RGoodsListBean baseGoodsListBean : baseGoodsListBeans){
                    if(baseGoodsListBean.isCheck()) {
                        checkedGood = baseGoodsListBean;
                    }
                }
                if(TextUtils.isEmpty(checkedGood.getName())){
                    Toast.makeText(mContext,"请选择物品类型",Toast.LENGTH_SHORT).show();
                }else {
                    if (getOnItemCheckListener() != null)
                        getOnItemCheckListener().onCheck(checkedGood);
                    // The dialog is dismissed only after the listener call; with no name found it
                    // stays open so the user can pick.
                    dismiss();
                }
            }
        });

        // Closing leaves the beans as they are, so any check flag set by taps stays set.
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public OnItemCheckListener getOnItemCheckListener() {
        return onItemCheckListener;
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    /**
     * Receives the checked bean from the list itself, the same object the grid shows.
     */
    public interface OnItemCheckListener{
        void onCheck(HelpGoodResultBean.ResultBean.RGoodsListBean goodBean);
    }
}
