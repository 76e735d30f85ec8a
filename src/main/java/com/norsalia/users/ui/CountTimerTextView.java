/*
 * Shows a countdown as prefix plus minutes and seconds, driven by one CountDownTimer. The timer is
 * replaced on each start and stopped by cancel or when the view leaves the window.
 */
package com.norsalia.users.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 倒计时文字：前缀 + mm:ss，到 0 时回调
 */
public class CountTimerTextView extends AppCompatTextView {

    public interface OnFinishListener {
        void onFinish();
    }

    private CountDownTimer timer;

    public CountTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(final String prefix, long seconds, final OnFinishListener listener) {
        // A running timer is stopped first, so two timers never write the text at once.
        cancel();
        timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, since ticks arrive just under whole seconds: 59400 ms left gives 60,
                // shown as 01:00.
                long left = (millisUntilFinished + 999) / 1000;
                // Minutes are not capped at 59, so 3700 seconds shows as 61:40.
                setText(String.format("%s%02d:%02d", prefix, left / 60, left % 60));
            }

            @Override
            public void onFinish() {
                setText(String.format("%s00:00", prefix));
                if (listener != null) {
                    listener.onFinish();
                }
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping on detach keeps the timer from updating the text or calling the listener after
        // the view is gone.
        cancel();
    }
}
