/*
 * A bottom sheet that lists category beans and reports the one the user picks. The constructor
 * reads the display metrics and stores the list before init runs, so the window width can match
 * the screen. init inflates the layout, binds the title and RecyclerView, and sizes the window. It
 * then attaches an adapter in which each row shows a bean's name. Tapping a row dismisses the
 * dialog, then passes that bean to the OnSelectedListener if one is set.
 */
package com.norsalia.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.users.R;
import com.norsalia.users.adapters.CommonAdapter;
import com.norsalia.users.beans.RecycleTypeResultBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseGoodTypeDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.day_list)
    RecyclerView dayList;
    /**
     * Filled in the constructor from the default display; init reads widthPixels to size the
     * window.
     */
    private DisplayMetrics metrics =new DisplayMetrics();
    private List<RecycleTypeResultBean.ResultBean.ListBean> list =new ArrayList<>();

    private OnSelectedListener listener;

    public ChooseGoodTypeDialog(@NonNull Context context,List<RecycleTypeResultBean.ResultBean.ListBean> list) {
        super(context, R.style.ActionSheetDialogStyle);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // The caller's list replaces the empty default and goes straight to the adapter, so its
        // order is the row order.
        this.list = list;
        init();
    }

    private void init() {
        //设置外层布局
        setContentView(getLayoutInflater().inflate(R.layout.dialog_choose_time, null, false));
        // Binding on a Dialog looks up views in its window, so this must follow setContentView or
        // tvTitle and dayList would not be found.
        ButterKnife.bind(this);
        tvTitle.setText("选择分类");
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The width is the screen width in pixels, taken from the metrics read before init.
            lp.width = metrics.widthPixels;
            // The height is fixed by the dp_280 dimension and does not depend on how many rows
            // there are.
            lp.height = getContext().getResources().getDimensionPixelSize(R.dimen.dp_280);
            lp.gravity = Gravity.BOTTOM;//底部显示
            window.setAttributes(lp);
        }

        dayList.setLayoutManager(new LinearLayoutManager(getContext()));
        dayList.setItemAnimator(null);

        CommonAdapter adapter = new CommonAdapter<RecycleTypeResultBean.ResultBean.ListBean>(getContext(), R.layout.item_day_list, list) {
            @Override
            public void convert(ViewHolder holder, RecycleTypeResultBean.ResultBean.ListBean bean) {
                holder.setText(R.id.tv, bean.getName());
                // The click listener is set again on every bind and captures the bean currently
                // bound, so a recycled row reports its current item.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes before the callback runs, so the listener acts after
                        // the sheet is already dismissed.
                        dismiss();
                        if(getListener() != null){
                            getListener().onSelected(bean);
                        }
                    }
                });
            }
        };
        dayList.setAdapter(adapter);
    }

    public OnSelectedListener getListener() {
        return listener;
    }

    public void setListener(OnSelectedListener listener) {
        this.listener = listener;
    }


    public interface OnSelectedListener{
        void onSelected(RecycleTypeResultBean.ResultBean.ListBean bean);
    }
}
