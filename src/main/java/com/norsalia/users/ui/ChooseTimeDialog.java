/*
 * Shows a bottom sheet listing seven pickup days and reports the day the user taps. get7date
 * builds the day strings in the GMT+8 zone. The adapter built in init reformats each string for
 * display. A tap dismisses the sheet and hands the raw, unformatted string to whatever
 * OnSelectedListener is set at that moment. The constructor must fill metrics before init runs,
 * because init sizes the window from the screen width.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class ChooseTimeDialog extends Dialog {
    @BindView(R.id.day_list)
    RecyclerView dayList;
    /**
     * Filled by the constructor from the default display; only widthPixels is read, to make the
     * sheet span the full screen.
     */
    private DisplayMetrics metrics = new DisplayMetrics();

    public interface OnSelectedListener {
        void onSelected(String time);
    }

    /**
     * Read at tap time through getListener, so a listener set after construction still receives
     * selections; while it is null, taps only dismiss.
     */
    private OnSelectedListener listener;

    public ChooseTimeDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        init();
    }

    /**
     * Views are bound before dayList is touched, because the field stays null until
     * ButterKnife.bind runs; the window is then pinned to the bottom at the dp_200 height.
     */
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
        // The list is computed once, when the dialog is created, so the days shown stay those of
        // the creation moment even if the dialog is shown later.
        CommonAdapter adapter = new CommonAdapter<String>(getContext(), R.layout.item_day_list, get7date()) {
            @Override
            public void convert(ViewHolder holder, final String item) {
                TextView tv = holder.getView(R.id.tv);
                // 去掉年份部分
                String withoutYear = item.substring(5, item.length());
                // Only the six later entries carry the bracketed weekday suffix, so this test
                // separates them from the first entry. A later entry "MM/dd（星期X）" becomes
                // "MM月dd（星期X）" after the replace, and inserting '日' at index 5, just after the
                // two-digit day, gives "MM月dd日（星期X）".
                if (item.contains("星期")) {
                    StringBuffer buffer = new StringBuffer(withoutYear.replace("/", "月"));
                    buffer.insert(5, '日');
                    tv.setText(buffer.toString());
                } else {
                    tv.setText("尽快上门");
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses before notifying, and passes the full item with year and
                        // weekday suffix, not the text shown in the row.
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

    /**
     * Returns exactly seven strings: today as yyyy/MM/dd with no suffix, then each of the next six
     * days as yyyy/MM/dd followed by a bracketed weekday. Both the calendar and the formatter use
     * GMT+8, so the day boundary follows that zone rather than the device zone.
     */
    public static List<String> get7date() {
        List<String> list = new ArrayList<>();
        SimpleDateFormat dateFormat = null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        dateFormat = new SimpleDateFormat("yyyy/MM/dd");// 以传入格式为基准，取理论日期的格式化输出
        dateFormat.setTimeZone(calendar.getTimeZone());
        String date = dateFormat.format(calendar.getTime());
        list.add(date);
        String week = "";
        // Each pass moves one day forward, and exactly one of the seven day-of-week tests matches,
        // so date and week are both reassigned on every pass and never carry over from the
        // previous day.
        for (int i = 0; i < 6; i++) {
            calendar.add(Calendar.DATE, 1);// 日期向后推一天
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                date = dateFormat.format(calendar.getTime());
                week = "（星期日）";
            }
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                date = dateFormat.format(calendar.getTime());
                week = "（星期一）";
            }
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
                date = dateFormat.format(calendar.getTime());
                week = "（星期二）";
            }
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
                date = dateFormat.format(calendar.getTime());
                week = "（星期三）";
            }
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
                date = dateFormat.format(calendar.getTime());
                week = "（星期四）";
            }
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
                date = dateFormat.format(calendar.getTime());
                week = "（星期五）";
            }
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                date = dateFormat.format(calendar.getTime());
                week = "（星期六）";
            }
            list.add(date + week);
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
