/*
 * Abstract source of rolling-item views, with getCount giving the item count and getView building
 * the view for each position.
 */
package com.velreza.card.adapters;

import android.content.Context;
import android.view.View;

//item适配器（仿ListView的适配器封装）
public abstract class RollingTextAdapter {
    public abstract int getCount();

    //滚动item视图
    public abstract View getView(Context context, View rootView, int position);
}
