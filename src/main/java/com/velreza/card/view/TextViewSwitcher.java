/*
 * A ViewFlipper for rolling lines of text: the constructor reads auto-start, interval, duration
 * and animations from XML attributes, and setAdapter replaces every child with one view per
 * adapter row.
 */
package com.velreza.card.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.velreza.card.R;
import com.velreza.card.adapters.RollingTextAdapter;

/**
 * 滚动文字: 每行由 RollingTextAdapter 给出, 按 flipInterval 依次滚动
 */
public class TextViewSwitcher extends ViewFlipper {

    public TextViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewSwitcher);
        setAutoStart(a.getBoolean(R.styleable.TextViewSwitcher_autoStart, false));
        // Defaults are a 3000 ms interval and 500 ms animations, with the rolling_text animations
        // used when none are given.
        setFlipInterval(a.getInt(R.styleable.TextViewSwitcher_flipInterval, 3000));
        int duration = a.getInt(R.styleable.TextViewSwitcher_flipDuration, 500);
        Animation in = AnimationUtils.loadAnimation(context,
                a.getResourceId(R.styleable.TextViewSwitcher_inAnimation, R.anim.rolling_text_in));
        Animation out = AnimationUtils.loadAnimation(context,
                a.getResourceId(R.styleable.TextViewSwitcher_outAnimation, R.anim.rolling_text_out));
        // The duration attribute overrides whatever the loaded animation resources declare, in
        // both directions.
        in.setDuration(duration);
        out.setDuration(duration);
        setInAnimation(in);
        setOutAnimation(out);
        a.recycle();
    }

    public void setAdapter(RollingTextAdapter adapter) {
        // Flipping is stopped before the children are cleared and is not restarted here.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(getContext(), null, i));
        }
    }
}
