/*
 * Fills a dialog's list of card types, one CardBean per row, showing its image loaded through
 * GlideUtils, its name and a maintenance tag.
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

public class CardDialogAdapter extends BaseRVAdapter<CardBean>
{

    public CardDialogAdapter(Context context, List<CardBean> mList)
    {
        super(context, mList);
    }

    @Override
    public int onCreateViewLayoutID(int position)
    {
        return R.layout.item_card_dialog;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position)
    {
        ImageView mIvCardIcon = (ImageView) holder.getViewHolder().get(R.id.iv_card_dialog);
        TextView mTvCardName = (TextView) holder.getViewHolder().get(R.id.tv_card_dialog);
        TextView mTvCardStatus = (TextView) holder.getViewHolder().get(R.id.tv_card_dialog_status);
        CardBean mCardBean = mList.get(position);
        GlideUtils.showImageOptions(mContext, mCardBean.mimg, mIvCardIcon);
        mTvCardName.setText(mCardBean.name);
        // The tag is shown only when isMaintain equals 1. Any other value sets it to GONE, so it
        // takes no space in the row instead of leaving a blank gap.
        mTvCardStatus.setVisibility(mCardBean.isMaintain == 1 ? View.VISIBLE : View.GONE);
    }
}
