/*
 * Wraps each row view in a lookup object that remembers findViewById results by id, so repeated
 * binds of a recycled row search the layout only once per id.
 */
package com.velreza.card.base;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表行: getViewHolder().get(id) 取行内控件, 找过的控件会留下
 */
public class BaseRVHolder extends RecyclerView.ViewHolder {

    private final ViewHolder viewHolder;

    public BaseRVHolder(View itemView) {
        super(itemView);
        viewHolder = new ViewHolder(itemView);
    }

    public ViewHolder getViewHolder() {
        return viewHolder;
    }

    public static class ViewHolder {
        private final View itemView;
        private final SparseArray<View> views = new SparseArray<>();

        ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public View get(int id) {
            View view = views.get(id);
            // A missing id stores null, which reads back as null, so such ids are searched again
            // on every call.
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return view;
        }
    }
}
