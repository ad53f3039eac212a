/*
 * Lists the individual cards inside one batch order, one OrderBean per RecyclerView row, with
 * views fetched by id from the base holder. Each row shows the card number with a copy icon, the
 * card password, the submit time, the actual face value, the credited amount, the settlement state
 * and time, and a status label whose colour follows the card's status code.
 */
package com.velreza.card.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseRVAdapter;
import com.velreza.card.base.BaseRVHolder;
import com.velreza.card.bean.OrderBean;
import com.velreza.card.utils.StringUtil;
import com.velreza.card.utils.Utils;

import java.util.List;

public class BatchOrderDetailAdapter extends BaseRVAdapter<OrderBean> {

    public BatchOrderDetailAdapter(Context context, List<OrderBean> mList) {
        super(context, mList);
    }

    @Override
    public int onCreateViewLayoutID(int position) {
        return R.layout.item_batch_detail_order;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position) {
        final OrderBean mOrderBean = mList.get(position);
        TextView mTvCardKey = (TextView) holder.getViewHolder().get(R.id.tv_order_card_number);
        ImageView mIvCopy = (ImageView) holder.getViewHolder().get(R.id.iv_copy);
        TextView mTvStatus = (TextView) holder.getViewHolder().get(R.id.tv_order_status);
        TextView mTvCardNo = (TextView) holder.getViewHolder().get(R.id.tv_order_card_key);
        TextView mTvSubmitTime = (TextView) holder.getViewHolder().get(R.id.tv_order_sub_time);
        TextView mTvFaceValue = (TextView) holder.getViewHolder().get(R.id.tv_order_real_face_value);
        TextView mTvRealValue = (TextView) holder.getViewHolder().get(R.id.tv_order_real_value);
        TextView mTvSettStatus = (TextView) holder.getViewHolder().get(R.id.tv_settlement_status);
        TextView mTvTime = (TextView) holder.getViewHolder().get(R.id.tv_order_time);
        // As in the batch list, the copy icon appears only when orderNo is present; otherwise the
        // row shows "-" and the icon is GONE.
        if (mOrderBean.orderNo != null) {
            mTvCardKey.setText("卡号：" + mOrderBean.orderNo);
            mIvCopy.setVisibility(View.VISIBLE);
        } else {
            mTvCardKey.setText("-");
            mIvCopy.setVisibility(View.GONE);
        }
        mIvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.copyToClipBoard(mContext, mOrderBean.orderNo);
            }
        });
        mTvCardNo.setText("卡密：" + mOrderBean.cardPwd);
        mTvSubmitTime.setText(mOrderBean.submitTime);
        // A null face value or amount falls back to "-". The yuan sign is added only when an
        // amount is present, so a null amount never renders as "￥null".
        mTvFaceValue.setText(mOrderBean.actualFaceValue == null ? "-" : mOrderBean.actualFaceValue);
        mTvRealValue.setText(mOrderBean.amount == null ? "-" : "￥" + mOrderBean.amount);
        // Every settStatus other than 1, including 0 and unknown codes, is shown as unsettled.
        mTvSettStatus.setText(mOrderBean.settStatus == 1 ? "已结算" : "未结算");
        // The settlement time is shown only when it is non-null and StringUtil.isEmpty reports it
        // as non-empty; otherwise the row shows "-".
        if (mOrderBean.settTime != null && !StringUtil.isEmpty(mOrderBean.settTime)) {
            mTvTime.setText(mOrderBean.settTime);
        } else {
            mTvTime.setText("-");
        }
        // Status 1 is success, 2 is processing and 3 is failure, and each uses its own colour
        // resource. Only these three codes set the label, and only the text colour changes, not
        // the background.
        switch (mOrderBean.status) {
            case 1:
                mTvStatus.setText("成功");

                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.color_6ae8bd));

                break;
            case 2:
                mTvStatus.setText("处理中");

                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.color_fc926a));
                break;
            case 3:
                mTvStatus.setText("失败");
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.color_fa5151));
                break;
        }
    }
}
