/*
 * Binds each withdrawal record to an item_record row showing the order number with a copy button,
 * a status badge, creation time, withdrawal type name and icon, and the amount and real amount.
 * The copy button puts the order number on the clipboard, and the detail link opens the withdrawal
 * detail screen for the record. Both handlers capture the record bound to that row.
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
import com.velreza.card.bean.RecordBean;
import com.velreza.card.utils.GlideUtils;
import com.velreza.card.utils.RouteUtil;
import com.velreza.card.utils.Utils;

import java.util.List;

public class WithdrawRecordAdapter extends BaseRVAdapter<RecordBean> {
    public WithdrawRecordAdapter(Context context, List<RecordBean> list) {
        super(context, list);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_record;
    }

    @Override
    public void onBindView(final BaseRVHolder holder, int position) {

        RecordBean recordBean = mList.get(position);
        TextView textView_order_card_number = (TextView) holder.getViewHolder().get(R.id.tv_order_number);
        ImageView imageView_copy = (ImageView) holder.getViewHolder().get(R.id.iv_copy);
        TextView textView_status = (TextView) holder.getViewHolder().get(R.id.tv_order_status);
        ImageView imageView_icon = (ImageView) holder.getViewHolder().get(R.id.iv_order_card_icon);
        TextView textView_order_card_name = (TextView) holder.getViewHolder().get(R.id.tv_order_card_name);
        TextView textView_order_time = (TextView) holder.getViewHolder().get(R.id.tv_order_time);
        TextView textView_price_change = (TextView) holder.getViewHolder().get(R.id.tv_order_price_change);
        TextView textView_price_after = (TextView) holder.getViewHolder().get(R.id.tv_order_price_after);
        TextView textView_detail = (TextView) holder.getViewHolder().get(R.id.tv_detail);
        textView_order_card_number.setText(recordBean.orderNo);
        // Status 1 reads as pending review, 2 as success and any other value as failure; the next
        // two lines repeat the same three-way choice for color and outline, so all three must be
        // changed together.
        textView_status.setText(recordBean.status==1?"待审核":recordBean.status==2?"成功":"失败");
        textView_status.setTextColor(mContext.getResources().getColor(recordBean.status==1?R.color.color_fc926a:recordBean.status==2?R.color.color_6ae8bd:R.color.color_fa5151));
        textView_status.setBackground(mContext.getResources().getDrawable(recordBean.status==1?R.drawable.shape_rect_round_line_5dp_fc926a:recordBean.status==2?R.drawable.shape_rect_round_line_5dp_6ae8bd:R.drawable.shape_rect_round_line_5dp_fa5151));
        textView_order_time.setText(recordBean.createTime);
        GlideUtils.showImageOptions(mContext, recordBean.icon, imageView_icon);
        textView_order_card_name.setText(recordBean.withdrawalType);
        // Both amounts are shown after the yuan sign as is, e.g. 100 and 98 show "￥100" and "￥98".
        textView_price_change.setText("￥"+recordBean.amount);
        textView_price_after.setText("￥"+recordBean.realAmount);

        // Listeners are set on every bind so that a recycled row copies or opens its current
        // record, not an earlier one.
        imageView_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.copyToClipBoard(mContext, recordBean.orderNo);

            }
        });
        //详情
        textView_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a BaseActivity, since it is cast here.
                RouteUtil.toWithdrawDetail(((BaseActivity)mContext),recordBean);
            }
        });
    }
}
