/*
 * Drives the left-hand category column of a two-pane card list. Each CardCategoryBean becomes a
 * row, and the single selected row is highlighted with a visible indicator line and accent
 * colours. A tap moves the selection through setSelectPosition, then reports the position and the
 * category id to the listener passed to the constructor.
 */
package com.velreza.card.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseRVAdapter;
import com.velreza.card.base.BaseRVHolder;
import com.velreza.card.bean.CardCategoryBean;

import java.util.List;

public class CardListLeftAdapter extends BaseRVAdapter<CardCategoryBean> {
    private CardListLeftAdapter.OnItemClickListener listener;
    /**
     * Starts at 0, so the first category is highlighted before any tap.
     */
    private int mSelectPosition = 0;//当前被点击的位置
    private int mLastSelectPosition = 0;//上次被点击的位置

    public CardListLeftAdapter(Context context, List<CardCategoryBean> mList, CardListLeftAdapter.OnItemClickListener listener) {
        super(context, mList);
        this.listener = listener;
    }

    @Override
    public int onCreateViewLayoutID(int position) {
        return R.layout.item_card_left;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position) {
        final CardCategoryBean menuBean = mList.get(position);
        View llRoot = holder.getViewHolder().get(R.id.ll_root);
        TextView tvTitle = (TextView) holder.getViewHolder().get(R.id.tv_title);
        View viewLine = holder.getViewHolder().get(R.id.view_line);
        tvTitle.setText(menuBean.title);
        if (position == mSelectPosition) {
            viewLine.setVisibility(View.VISIBLE);
            llRoot.setBackgroundColor(mContext.getResources().getColor(R.color.color_e1edf9));
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_4d7ef4));
        } else {
            viewLine.setVisibility(View.INVISIBLE);
            llRoot.setBackgroundColor(mContext.getResources().getColor(R.color.color_f5f7fa));
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_17));
        }
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener fires on every tap, even a tap on the row that is already selected,
                // although setSelectPosition ignores that case.
                setSelectPosition(position);
                if (listener != null) {
                    listener.onItemClick(position, menuBean.id);
                }
            }
        });
    }

    /**
     * Only the rows whose state changes are redrawn. Moving from 0 to 3 stores 0 as the last
     * position, sets 3, and rebinds rows 0 and 3, so one loses the highlight and the other gains
     * it. Selecting the current row again returns early with no redraw.
     */
    public void setSelectPosition(int mSelectPosition) {
        if (this.mSelectPosition == mSelectPosition) {
            return;
        }
        mLastSelectPosition = this.mSelectPosition;
        this.mSelectPosition = mSelectPosition;
        notifyItemChanged(mLastSelectPosition);
        notifyItemChanged(this.mSelectPosition);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int id);
    }
}
