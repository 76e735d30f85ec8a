/*
 * Shows a bottom confirmation sheet summarising a pickup: place, distance, detailed address and
 * start time. All four are passed to the constructor and written once in init. The distance
 * arrives as a metre count in a string and is reformatted for display. Each of the two buttons
 * calls its listener method first and then dismisses the sheet.
 */
package com.norsalia.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norsalia.users.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CommitOrderDialog extends Dialog {

    @BindView(R.id.pick_time_tv)
    TextView pickTimeTv;
    @BindView(R.id.pick_place_tv)
    TextView pickPlaceTv;
    @BindView(R.id.distance_tv)
    TextView distanceTv;
    @BindView(R.id.change_btn)
    Button changeBtn;
    @BindView(R.id.finish_btn)
    Button finishBtn;
    @BindView(R.id.detail_address_tv)
    TextView detailAddressTv;
    private DisplayMetrics metrics = new DisplayMetrics();
    /**
     * Optional; when it is unset, both buttons only dismiss the sheet.
     */
    private OnReturnMessageListener listener;
    private String format = "%d/50";

    public interface OnReturnMessageListener {
        void onChange();

        void onReturn();
    }

    public CommitOrderDialog(@NonNull Context context, String placePickName, String distance, String detail, String startTime) {
        super(context, R.style.SpecDialog);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        init(placePickName, distance, detail, startTime);
    }

    private void init(String pickName, String distance, String detail, String startTime) {
        setContentView(getLayoutInflater().inflate(R.layout.dialog_commit_order, null));
        ButterKnife.bind(this);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            int side_distance = getContext().getResources().getDimensionPixelSize(R.dimen.dp_25);
            lp.width = metrics.widthPixels;
            lp.height = getContext().getResources().getDimensionPixelSize(R.dimen.dp_300);
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        pickPlaceTv.setText(pickName);
        // An empty or null distance leaves the field blank. Any other text must parse as a number,
        // or parseDouble throws NumberFormatException and construction fails.
        if (TextUtils.isEmpty(distance)) {
            distanceTv.setText("");
        } else {
            //单位m(米)
            double meter = Double.parseDouble(distance);
            // Only values strictly above 1000 m switch to kilometres, so exactly 1000 still shows
            // in metres.
            if (meter > 1000) {
                // The US symbols guarantee a '.' separator, which the split below relies on to
                // find the tenths digit.
                DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
                double km = meter / 1000;
                // Caps the label: 9960 m is 9.96 km, above 9.9, so it shows "9.9+km", while 9940 m
                // is 9.94 km, passes this test and is formatted as "9.9km".
                if (km > 9.9) {
                    distanceTv.setText("9.9+km");
                } else {
                    String kmText = df.format(km);
                    // Drops a zero tenth: 2000 m formats as "2.0" and shows "2km", while 1540 m
                    // formats as "1.5" and shows "1.5km".
                    String decimal = kmText.split("\\.")[1];
                    if ("0".equals(decimal)) {
                        distanceTv.setText(kmText.split("\\.")[0] + "km");
                    } else {
                        distanceTv.setText(kmText + "km");
                    }
                }
            } else {
                // The double is concatenated directly, so 350 m shows as "350.0m".
                distanceTv.setText(meter + "m");
            }
        }
        detailAddressTv.setText(detail);
        pickTimeTv.setText(startTime);
        changeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons call the listener before dismissing.
                if (listener != null) {
                    listener.onChange();
                }
                dismiss();
            }
        });
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onReturn();
                }
                dismiss();
            }
        });
    }


    public void setListener(OnReturnMessageListener listener) {
        this.listener = listener;
    }
}
