/*
 * Renders batch order summaries as RecyclerView rows, one OrderBean per row, with child views
 * fetched by id from the base holder. Each row shows the batch number with a copy icon, the
 * product name and image, the card count and total face value, a processing/success/failure
 * breakdown, the submit time, two formatted amounts and a status tag. Tapping the detail text
 * opens the batch detail screen for that order through RouteUtil.
 */
package com.velreza.card.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.base.BaseRVAdapter;
import com.velreza.card.base.BaseRVHolder;
import com.velreza.card.bean.OrderBean;
import com.velreza.card.utils.FormatUtil;
import com.velreza.card.utils.GlideUtils;
import com.velreza.card.utils.RouteUtil;
import com.velreza.card.utils.Utils;

import java.util.List;

public class BatchOrderAdapter extends BaseRVAdapter<OrderBean> {
    public BatchOrderAdapter(Context context, List<OrderBean> mList) {
        super(context, mList);
    }

    @Override
    public int onCreateViewLayoutID(int position) {

        return R.layout.item_batch_order;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position) {

        final OrderBean orderBean = mList.get(position);
        TextView mTvCardNum = (TextView) holder.getViewHolder().get(R.id.tv_order_card_number);
        ImageView mIvCodeCopy = (ImageView) holder.getViewHolder().get(R.id.iv_copy);
        TextView mTvStatus = (TextView) holder.getViewHolder().get(R.id.tv_order_status);
        ImageView mIvCardIcon = (ImageView) holder.getViewHolder().get(R.id.iv_order_card_icon);
        TextView mTvCardName = (TextView) holder.getViewHolder().get(R.id.tv_order_card_name);
        TextView mTvNum = (TextView) holder.getViewHolder().get(R.id.tv_order_num);
        TextView mTvCardPrice = (TextView) holder.getViewHolder().get(R.id.tv_order_card_price);
        TextView mTvCardHandle = (TextView) holder.getViewHolder().get(R.id.tv_order_card_handle);
        TextView mTvTime = (TextView) holder.getViewHolder().get(R.id.tv_order_card_time);
        TextView mOrderPrice = (TextView) holder.getViewHolder().get(R.id.tv_order_price);
        TextView mTvOrderSett = (TextView) holder.getViewHolder().get(R.id.tv_order_sett_price);
        TextView mTvDetail = (TextView) holder.getViewHolder().get(R.id.tv_detail);
        mTvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click casts mContext to BaseActivity, so the adapter must be built with a
                // BaseActivity context or the tap throws ClassCastException.
                RouteUtil.toBatchOrderDetail((BaseActivity) mContext, orderBean);
            }
        });
        // The copy icon is shown only when a batch number exists. Without one, the row shows "-"
        // and the icon is set to GONE, so the copy listener below cannot be reached.
        if (orderBean.batchNo != null) {
            mTvCardNum.setText("订单号：" + orderBean.batchNo);
            mIvCodeCopy.setVisibility(View.VISIBLE);
        } else {
            mTvCardNum.setText("-");
            mIvCodeCopy.setVisibility(View.GONE);
        }
        mIvCodeCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.copyToClipBoard(mContext, orderBean.batchNo);
            }
        });
        mTvNum.setText(orderBean.totalNum + "张");
        mTvCardPrice.setText("总面值：" + orderBean.totalFaceValue);
        // The cards still being processed are derived as the total minus the successes minus the
        // failures. For example, totalNum 10, succNum 6 and failNum 1 give "处理中：3 成功：6 失败：1".
        mTvCardHandle.setText("处理中：" + (orderBean.totalNum - orderBean.succNum - orderBean.failNum) + " 成功：" + orderBean.succNum + " 失败：" + orderBean.failNum);
        mTvTime.setText("提交时间：" + orderBean.createTime);
        GlideUtils.showImageOptions(mContext, orderBean.mImg, mIvCardIcon);
        mTvCardName.setText(orderBean.prodName);
        // The amounts are passed through FormatUtil.formatAmount as they stand.
        mOrderPrice.setText(FormatUtil.formatAmount(orderBean.totalAmount));
        mTvOrderSett.setText(FormatUtil.formatAmount(orderBean.mercSettAmt));
        // Only handleStatus 1 (processing) and 2 (completed) set the tag. Each case sets the text,
        // the text colour and a matching rounded outline background together, so the three stay
        // consistent.
        switch (orderBean.handleStatus) {
            case 1:
                mTvStatus.setText("处理中");

                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.color_fc926a));
                mTvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_round_line_5dp_fc926a));


                break;
            case 2:
                mTvStatus.setText("已完成");

                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.color_6ae8bd));
                mTvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_round_line_5dp_6ae8bd));

                break;
        }
    }
}
