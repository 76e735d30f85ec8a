package com.hedgehog.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for hedgehog RatingBar (the library is not served): five stars; tapping the n-th sets the
 * rating to n.
 */
public class RatingBar extends LinearLayout {

    private float star;

    /**
     * Always five text stars here; the library reads star count and images from the layout's
     * attributes.
     */
    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 5; i++) {
            final int count = i + 1;
            TextView starView = new TextView(context);
            starView.setText("☆");
            starView.setTextSize(22);
            starView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStar(count);
                }
            });
            addView(starView);
        }
    }

    public void setStar(float star) {
        this.star = star;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setText(i < star ? "★" : "☆");
        }
    }

    public float getStar() {
        return star;
    }
}
