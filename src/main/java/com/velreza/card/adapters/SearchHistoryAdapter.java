/*
 * Binds each search-history string into the tv_name text of an item_search_history row. The
 * strings are shown as they are, one per row, in list order, and nothing responds to taps in this
 * adapter.
 */
package com.velreza.card.adapters;

import android.content.Context;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseRVAdapter;
import com.velreza.card.base.BaseRVHolder;

import java.util.List;

public class SearchHistoryAdapter extends BaseRVAdapter<String> {
    public SearchHistoryAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_search_history;
    }

    @Override
    public void onBindView(final BaseRVHolder holder, int position) {
        String role = mList.get(position);
        TextView textView = (TextView) holder.getViewHolder().get(R.id.tv_name);
        textView.setText(role);
    }
}
