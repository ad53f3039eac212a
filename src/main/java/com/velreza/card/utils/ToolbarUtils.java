/*
 * Lays the activity out behind the status bar, optionally asks for dark status icons, and paints
 * the bar with the theme color or leaves it transparent.
 */
package com.velreza.card.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import com.velreza.card.R;

public class ToolbarUtils {

    /**
     * 沉浸式状态栏
     *
     * @param useThemeColor 状态栏用主题色, 否则透明
     * @param darkIcons     状态栏图标用深色
     */
    public static void setStatusBar(Activity activity, boolean useThemeColor, boolean darkIcons) {
        Window window = activity.getWindow();
        // Content draws under the status bar, so layouts must leave room for it themselves.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkIcons) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(useThemeColor ? activity.getResources().getColor(R.color.color_165dff) : Color.TRANSPARENT);
    }
}
