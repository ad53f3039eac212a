/*
 * Lists the face-value options of one card in a dialog, each FaceBean showing its face value, the
 * amount paid out and the rate. A maintenance tag is shared by every row. The click listener is
 * handed to the base adapter at construction.
 */
package com.velreza.card.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseRVAdapter;
import com.velreza.card.base.BaseRVHolder;
import com.velreza.card.bean.FaceBean;

import java.text.DecimalFormat;
import java.util.List;

public class FaceDialogAdapter extends BaseRVAdapter<FaceBean> {
    /**
     * One flag covers the whole list and is fixed in the constructor, so every row shows or hides
     * the tag together.
     */
    private boolean isMaintain;

    public FaceDialogAdapter(Context context, List<FaceBean> mList, boolean isMaintain, OnItemClickListener listener) {
        super(context, mList);
        this.isMaintain = isMaintain;
        setOnItemClickListener(listener);
    }

    @Override
    public int onCreateViewLayoutID(int position) {
        return R.layout.item_face_dialog;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position) {
        TextView mTvCardByPrice = (TextView) holder.getViewHolder().get(R.id.tv_card_face);
        TextView mTvCardStatus = (TextView) holder.getViewHolder().get(R.id.tv_card_dialog_status);
        TextView mTvCardProfitPrice = (TextView) holder.getViewHolder().get(R.id.tv_recycle_face);
        TextView mTvCardDis = (TextView) holder.getViewHolder().get(R.id.tv_recycle_dis);
        FaceBean mFaceBean = mList.get(position);
        // "0.##" keeps at most two decimals and drops trailing zeros, so "9.50" shows as 9.5 and
        // "10.00" shows as 10.
        DecimalFormat df = new DecimalFormat("0.##");
        // A null or "0" face value marks a custom amount, which is shown as "自定义" instead of a
        // price.
        mTvCardByPrice.setText(mFaceBean.faceValue == null || mFaceBean.faceValue.equals("0") ? "自定义" : "￥" + mFaceBean.faceValue);
        mTvCardProfitPrice.setText(mFaceBean.showAmount == null || mFaceBean.showAmount.equals("0") ? "-" : "￥" + df.format(Double.parseDouble(mFaceBean.showAmount)));
        mTvCardDis.setText(df.format(Double.parseDouble(mFaceBean.showRate)) + "折");
        mTvCardStatus.setVisibility(isMaintain ? View.VISIBLE : View.GONE);
    }
}
