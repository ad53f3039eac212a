/*
 * Binds account flow records to RecyclerView rows, one FlowBean per row, with each child view
 * looked up by id from the BaseRVHolder. Each row shows the order number, action type, notes,
 * time, the change amount and the balance after the change. Tapping the row's copy icon puts that
 * record's order number on the clipboard through Utils.
 */
package com.velreza.card.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseRVAdapter;
import com.velreza.card.base.BaseRVHolder;
import com.velreza.card.bean.FlowBean;
import com.velreza.card.utils.Utils;

import java.util.List;

public class AccountFlowAdapter extends BaseRVAdapter<FlowBean>
{

    public AccountFlowAdapter(Context context, List<FlowBean> mList)
    {
        super(context, mList);
    }

    @Override
    public int onCreateViewLayoutID(int position)
    {
        return R.layout.item_flow;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position)
    {
        FlowBean mFlowBean = mList.get(position);
        TextView mTvOrderNumber = (TextView) holder.getViewHolder().get(R.id.tv_order_number);
        ImageView mIvCopy = (ImageView) holder.getViewHolder().get(R.id.iv_copy);
        ImageView mIvOrderCardIcon = (ImageView) holder.getViewHolder().get(R.id.iv_order_card_icon);
        TextView mTvOrderCardName = (TextView) holder.getViewHolder().get(R.id.tv_order_card_name);
        TextView mTvOrderNote = (TextView) holder.getViewHolder().get(R.id.tv_order_note);
        TextView mTvOrderTime = (TextView) holder.getViewHolder().get(R.id.tv_order_time);
        TextView mTvOrderPriceChange = (TextView) holder.getViewHolder().get(R.id.tv_order_price_change);
        TextView mTvOrderPriceAfter = (TextView) holder.getViewHolder().get(R.id.tv_order_price_after);
        // The withdrawal icon is used only when actionType is exactly "提现"; every other action
        // type gets the sale icon.
        mIvOrderCardIcon.setImageResource(mFlowBean.actionType.equals("提现") ? R.drawable.ic_withdraw : R.drawable.ic_sale);
        mTvOrderNumber.setText(mFlowBean.orderNo);
        mTvOrderCardName.setText(mFlowBean.actionType);
        mTvOrderNote.setText(mFlowBean.notes);
        mTvOrderTime.setText(mFlowBean.createTime);
        // Both amounts are shown as received, with only a yuan sign put in front, so a
        // changeAmount of "-50.00" reads "￥-50.00".
        mTvOrderPriceChange.setText("￥" + mFlowBean.changeAmount);
        mTvOrderPriceAfter.setText("￥" + mFlowBean.afterBalance);
        mIvCopy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Utils.copyToClipBoard(mContext, mFlowBean.orderNo);
            }
        });
    }
}
