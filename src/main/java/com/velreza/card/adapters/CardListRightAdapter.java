/*
 * Shows the cards of the chosen category as rows with a rounded icon and a name, and forwards taps
 * to the item click listener held by BaseRVAdapter.
 */
package com.velreza.card.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseRVAdapter;
import com.velreza.card.base.BaseRVHolder;
import com.velreza.card.bean.CardBean;
import com.velreza.card.utils.GlideUtils;

import java.util.List;

public class CardListRightAdapter extends BaseRVAdapter<CardBean> {


    public CardListRightAdapter(Context context, List<CardBean> mList) {
        super(context, mList);
    }

    @Override
    public int onCreateViewLayoutID(int position) {
        return R.layout.item_card_right;
    }

    @Override
    public void onBindView(BaseRVHolder holder, final int position) {
        final CardBean cardBean = mList.get(position);
        View llRoot = holder.getViewHolder().get(R.id.ll_root);
        ImageView mIvIcon = (ImageView) holder.getViewHolder().get(R.id.iv_icon);
        TextView mTvTitle = (TextView) holder.getViewHolder().get(R.id.tv_title);
        mTvTitle.setText(cardBean.name);
        GlideUtils.showImageRoundOptions(mContext, cardBean.mimg, mIvIcon, 6);
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getOnItemClickListener() != null) {
                    // The listener receives the whole list, the tapped view and the position
                    // captured at bind time, so it can look up the CardBean itself. The last
                    // argument is always 0 here.
                    getOnItemClickListener().onItemClick(mList, v, position, 0);
                }
            }
        });
    }
}
