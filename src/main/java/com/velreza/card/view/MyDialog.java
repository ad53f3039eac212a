/*
 * Base for the app's dialogs. It applies the dialog style, and when content is set it applies the
 * cancel setting and makes the window span the full screen width at the chosen gravity.
 */
package com.velreza.card.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.velreza.card.R;

public class MyDialog extends Dialog {
    public Context mContext;
    public boolean isCancelAble;
    private int mGravity;

    public MyDialog(Context context) {
        this(context, false, Gravity.CENTER);
    }

    public MyDialog(Context context, boolean isCancelAble, int gravity) {
        super(context, R.style.dialog);
        mContext = context;
        this.isCancelAble = isCancelAble;
        mGravity = gravity;
    }

    /**
     * Subclasses must set their view through this method, since the window width, gravity and
     * cancel behaviour are set only here.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setCanceledOnTouchOutside(isCancelAble);
        setCancelable(isCancelAble);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager windowManager = window.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        lp.width = outMetrics.widthPixels;
        lp.gravity = mGravity;
        // A bottom dialog gets a y offset of 0, so it sits flush against the screen edge.
        if (lp.gravity == Gravity.BOTTOM) {
            lp.y = 0;
        }
        window.setAttributes(lp);
    }


}
