/*
 * Converts between pixel, dp and sp units and reads the default display's width and height in
 * pixels.
 */
package com.velreza.card.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

public class AppUtils {

	/**
	 * Divides by the context's display density and adds 0.5 so truncation rounds to nearest: 100px
	 * at density 3.0 gives 33.83 and returns 33. If the context's resources cannot be read, the
	 * pixel value is returned unchanged.
	 */
	public static int px2dp(Context context, float pxValue) {
		int dpValue = 0;
		try {
			final float scale = context.getResources().getDisplayMetrics().density;
			dpValue = (int) (pxValue / scale + 0.5f);
		} catch (Exception e) {
			dpValue = (int) pxValue;
		}
		return dpValue;
	}
	
	/**
	 * Uses the system Resources' metrics, so no Context is needed. The cast truncates instead of
	 * rounding.
	 */
	public static int dp2px(int dpValue) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
				Resources.getSystem().getDisplayMetrics());
	}
	
	/**
	 * Includes the system font scale through the sp unit. The cast truncates.
	 */
	public static int sp2px(int spValue){
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
				Resources.getSystem().getDisplayMetrics());
	}
	
	
	/**
	 * When the window service is unavailable, the DisplayMetrics is never filled and its width
	 * stays 0.
	 */
	public static int getPhoneWidthPixels(Context context){
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		if(wm != null){
			wm.getDefaultDisplay().getMetrics(displaymetrics);
		}
		return displaymetrics.widthPixels;
	}
	
	
	public static int getPhoneHeightPixels(Context context){
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		if(wm != null){
			wm.getDefaultDisplay().getMetrics(displaymetrics);
		}
		return displaymetrics.heightPixels;
	}
}
