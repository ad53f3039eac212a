/*
 * Counts down on a CountDownTimer and mirrors the time on an optional Button or TextView, or
 * reports it to a TickListener. A constructor that gets a view disables it at once. Each tick
 * writes the remaining whole seconds into the view, and onFinish re-enables it and sets msg as its
 * text. Counting begins only when the inherited start() is called.
 */
package com.velreza.card.utils;

import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {

    private Button mButton;

    private TextView mTextView;

    private String msg;

    /**
     * new Handler() binds to the Looper of the constructing thread, so the timer must be built on
     * a thread that has one.
     */
    private Handler mHandler = new Handler();

    private TickListener mListener;

    public TimeCount(long millisInFuture, long countDownInterval) {
        // Passing null resolves to the Button constructor, the more specific of the two view
        // overloads, so this timer has no view and an empty msg.
        this(null, millisInFuture, countDownInterval, "");
    }

    public TimeCount(Button button, long millisInFuture, long countDownInterval, String msg) {
        super(millisInFuture, countDownInterval);
        mButton = button;
        this.msg = msg;
        if (button != null)
        {
            button.setEnabled(false);
        }
    }

    public TimeCount(TextView button, long millisInFuture, long countDownInterval, String msg) {
        super(millisInFuture, countDownInterval);
        mTextView = button;
        this.msg = msg;
        if (button != null)
        {
            button.setEnabled(false);
        }
    }
    
    public TimeCount(long millisInFuture, long countDownInterval, TickListener mListener) {
        this(null, millisInFuture, countDownInterval, "");
        this.mListener = mListener;
    }

    @Override
    public void onFinish() {// 计时完毕时触发
        if (mButton != null)
        {
            mButton.setEnabled(true);
            mButton.setText(msg);
        }
        
        if (mTextView != null)
        {
            mTextView.setEnabled(true);
            mTextView.setText(msg);
        }

        if (mListener != null) {
            mListener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程显示
        if (mButton != null)
        {
            // millisUntilFinished / 1000 truncates, so 59500 ms shows 59.
            mButton.setText(String.format("剩余%s秒", String.valueOf(millisUntilFinished / 1000)));
        }
        
        if (mTextView != null)
        {
            mTextView.setText(String.format("剩余%s秒", String.valueOf(millisUntilFinished / 1000)));
        }

        if (mListener != null) {
            mListener.onTick(millisUntilFinished);
        }
    }

    public void finishTimeCount() {
        // Running onFinish before cancel on the Handler's thread restores the view and notifies
        // the listener even though the countdown is cut short.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                onFinish();
                cancel();
            }
        });
    }

    public interface TickListener{
        void onTick(long millisUntilFinished);
        void onFinish();
    }
}
