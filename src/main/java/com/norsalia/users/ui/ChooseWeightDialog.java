/*
 * Shows a bottom sheet listing weight options supplied by the caller and reports the one tapped.
 * It reuses the day-picker layout with its title replaced and sizes the window to full width at
 * the dp_288 height. Each option is bound through a CommonAdapter whose tap handler dismisses the
 * sheet and then passes the option text to the listener set at that time.
 */
package com.norsalia.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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

import java.util.ArrayList;
import java.util.List;

public class ChooseWeightDialog extends Dialog {
    @BindView(R.id.day_list)
    RecyclerView dayList;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Replaced by the constructor argument before init runs, and init passes that list to the
     * adapter.
     */
    private List<String> weights = new ArrayList<>();

    public interface OnSelectedListener {
        void onSelected(String strWeight);
    }

    private OnSelectedListener listener;

    public ChooseWeightDialog(@NonNull Context context, List<String> weights) {
        super(context, R.style.ActionSheetDialogStyle);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        this.weights = weights;
        init();
    }

    private void init() {
        // The same layout as the day picker, so the title text is overwritten right after binding.
        setContentView(getLayoutInflater().inflate(R.layout.dialog_choose_time, null, false));
        ButterKnife.bind(this);
        tvTitle.setText("重量预估");
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = metrics.widthPixels; //宽度
            lp.height = getContext().getResources().getDimensionPixelSize(R.dimen.dp_288);
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        dayList.setLayoutManager(new LinearLayoutManager(getContext()));
        dayList.setItemAnimator(null);
        CommonAdapter adapter = new CommonAdapter<String>(getContext(), R.layout.item_day_list, weights) {
            @Override
            public void convert(ViewHolder holder, final String item) {
                TextView tv = holder.getView(R.id.tv);
                  tv.setText(item);
                // Options containing "暂不回收" get a disabled text view in the lighter grey. Both
                // branches set the state and the colour because row views are recycled and would
                // otherwise keep the look of an earlier item.
                if (item.contains("暂不回收")) {
                    tv.setEnabled(false);
                    tv.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
                } else {
                    tv.setEnabled(true);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_606060));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same order as the day picker: dismiss first, then notify with the option
                        // string exactly as supplied.
                        dismiss();
                        if (getListener() != null) {
                            getListener().onSelected(item);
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
}
