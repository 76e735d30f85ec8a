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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class ChooseTimeDialog extends Dialog {
    @BindView(R.id.day_list)
    RecyclerView dayList;
    private DisplayMetrics metrics = new DisplayMetrics();

    public interface OnSelectedListener {
        void onSelected(String time);
    }

    private OnSelectedListener listener;

    public ChooseTimeDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        init();
    }

    private void init() {
        setContentView(getLayoutInflater().inflate(R.layout.dialog_choose_time, null, false));
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = metrics.widthPixels; //宽度
            lp.height = getContext().getResources().getDimensionPixelSize(R.dimen.dp_200);
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        dayList.setLayoutManager(new LinearLayoutManager(getContext()));
        dayList.setItemAnimator(null);
        CommonAdapter adapter = new CommonAdapter<String>(getContext(), R.layout.item_day_list, get7date()) {
            @Override
            public void convert(ViewHolder holder, final String item) {
                TextView tv = (TextView) holder.getView(R.id.tv);
                // 去掉年份部分
                String strnew = item.substring(5, item.length());
                if (item.contains("星期")) {
                    StringBuffer buffer = new StringBuffer(strnew.replace("/", "月"));
                    buffer.insert(5, '日');
                    tv.setText(buffer.toString() + "");
                } else {
                    tv.setText("尽快上门");
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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

    public static List<String> get7date() {
        List<String> list = new ArrayList<>();
        SimpleDateFormat s = null;
        Calendar ca = Calendar.getInstance();
        ca.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        s = new SimpleDateFormat("yyyy/MM/dd");// 以传入格式为基准，取理论日期的格式化输出
        s.setTimeZone(ca.getTimeZone());
        String date1 = s.format(ca.getTime());
        list.add(date1);
        String week = "";
        for (int i = 0; i < 6; i++) {
            ca.add(Calendar.DATE, 1);// 日期向后推一天
            if (ca.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                date1 = s.format(ca.getTime());
                week = "（星期日）";
            }
            if (ca.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                date1 = s.format(ca.getTime());
                week = "（星期一）";
            }
            if (ca.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
                date1 = s.format(ca.getTime());
                week = "（星期二）";
            }
            if (ca.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
                date1 = s.format(ca.getTime());
                week = "（星期三）";
            }
            if (ca.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
                date1 = s.format(ca.getTime());
                week = "（星期四）";
            }
            if (ca.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                date1 = s.format(ca.getTime());
                week = "（星期五）";
            }
            if (ca.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                date1 = s.format(ca.getTime());
                week = "（星期六）";
            }
            list.add(date1 + week);
        }
        return list;
    }

    public OnSelectedListener getListener() {
        return listener;
    }

    public void setListener(OnSelectedListener listener) {
        this.listener = listener;
    }
}
