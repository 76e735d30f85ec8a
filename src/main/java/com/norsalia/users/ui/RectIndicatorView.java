/*
 * Draws a row of equal bars, one per page, with the current bar in the selected color, aligned
 * left, right or centered. The two-argument constructor reads colors, bar width in dp (converted
 * to pixels) and gravity from the IndicatorView styleable; the one-argument constructor keeps the
 * defaults, including width 0. setIndicatorCount only stores the count, while setCurrentIndicator
 * stores the index and posts a message that redraws the view.
 */
package com.norsalia.users.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.norsalia.users.R;
import com.norsalia.users.tools.Tools;

/**
 * 矩形指示器
 */
public class RectIndicatorView extends View {

    private int indicatorColor = Color.BLACK;
    private int indicatorColorSelected = Color.BLACK;
    /**
     * Bar width in pixels; the gap between two bars is the same width.
     */
    private int indicatorWidth = 0;
    /**
     * 1 aligns left, 2 aligns right, 0 and any other value center.
     */
    private int gravity = 0;

    private int indicatorCount = 0;
    private int currentIndicator = 0;

    public RectIndicatorView(Context context) {
        super(context);
    }

    public RectIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray type = getContext().obtainStyledAttributes(attrs, R.styleable.IndicatorView);
            indicatorColor = type.getColor(R.styleable.IndicatorView_indicatorColor, Color.BLACK);
            indicatorColorSelected = type.getColor(R.styleable.IndicatorView_indicatorColorSelected, Color.BLACK);
            indicatorWidth = Tools.dp2px(context, type.getInt(R.styleable.IndicatorView_indicatorWidth,0));
            gravity = type.getInt(R.styleable.IndicatorView_gravity, 0);
            type.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // 所有指示器及其间隔的总宽度
        int totalWidth = indicatorWidth * (indicatorCount * 2 - 1);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // draw default indicator
        if (indicatorCount > 0) {
            for (int i = 0; i < indicatorCount; i++) {
                if (i == currentIndicator) {
                    paint.setColor(indicatorColorSelected);
                } else {
                    paint.setColor(indicatorColor);
                }
                // With 3 bars of 20 px in a 200 px view, totalWidth is 20 * (3 * 2 - 1) = 100 and
                // startX is 100, so centered bars start at 50, 90 and 130 and right-aligned ones
                // at 100, 140 and 180.
                int startX = viewWidth - totalWidth;
                int left;
                switch (gravity) {
                    case 1:
                        left = 0 + i * 2 * indicatorWidth;
                        break;
                    case 2:
                        left = startX + i * 2 * indicatorWidth;
                        break;
                    case 0:
                    default:
                        left = startX / 2 + i * 2 * indicatorWidth;
                        break;
                }
                int right = left + indicatorWidth;
                // Top is placed as if each bar were indicatorWidth tall, while the bar drawn is 5
                // pixels high.
                int top = (viewHeight - indicatorWidth) / 2;
                int bottom = top + 5;
                final RectF rect = new RectF(left, top, right, bottom);// 设置个新的长方形
                canvas.drawRect(rect, paint);// 画矩形
            }
        }
    }

    /**
     * Stores the count without redrawing; the new count shows on the next draw, such as the one
     * setCurrentIndicator triggers.
     */
    public void setIndicatorCount(int indicators) {
        indicatorCount = indicators;
    }

    public void setCurrentIndicator(int currentIndicator) {
        this.currentIndicator = currentIndicator;
        // The handler is tied to the looper of the thread that built the view, so invalidate runs
        // on that thread when the message is handled.
        handler.sendEmptyMessage(18);
    }
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Only the value sent by setCurrentIndicator triggers a redraw.
            if (msg.what == 18) {
                invalidate();
            }
        }
    };
}
