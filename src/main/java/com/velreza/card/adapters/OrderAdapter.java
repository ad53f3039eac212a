/*
 * Binds each order to an item_order row showing the card number with a copy button, product icon
 * and name, submit time, settlement state, price and a colored status badge. The copy button puts
 * the card number on the clipboard, and the detail link routes to the order detail screen. Both
 * handlers capture the order bound to that row. The status code chooses the badge text, color and
 * outline, and only on success the handle time is shown.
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
import com.velreza.card.utils.GlideUtils;
import com.velreza.card.utils.RouteUtil;
import com.velreza.card.utils.Utils;

import java.util.List;

public class OrderAdapter extends BaseRVAdapter<OrderBean> {
    public OrderAdapter(Context context, List<OrderBean> list) {
        super(context, list);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_order;
    }

    @Override
    public void onBindView(final BaseRVHolder holder, int position) {

        OrderBean orderBean = mList.get(position);
        TextView textView_order_card_number = (TextView) holder.getViewHolder().get(R.id.tv_order_card_number);
        ImageView imageView_copy = (ImageView) holder.getViewHolder().get(R.id.iv_copy);
        TextView textView_status = (TextView) holder.getViewHolder().get(R.id.tv_order_status);
        ImageView imageView_icon = (ImageView) holder.getViewHolder().get(R.id.iv_order_card_icon);
        TextView textView_order_card_name = (TextView) holder.getViewHolder().get(R.id.tv_order_card_name);
        TextView textView_order_time = (TextView) holder.getViewHolder().get(R.id.tv_order_time);
        TextView textView_order_settStatus = (TextView) holder.getViewHolder().get(R.id.tv_order_status_title);
        TextView textView_order_time_title = (TextView) holder.getViewHolder().get(R.id.tv_order_time_title);
        TextView textView_price = (TextView) holder.getViewHolder().get(R.id.tv_order_price);
        TextView textView_detail = (TextView) holder.getViewHolder().get(R.id.tv_detail);
        // A null card number shows a dash and hides the copy button, so the copy handler below
        // can't be reached with a null number.
        if (orderBean.cardNum != null) {
            textView_order_card_number.setText("卡号：" + orderBean.cardNum);
            imageView_copy.setVisibility(View.VISIBLE);
        } else {
            textView_order_card_number.setText("卡号：-");
            imageView_copy.setVisibility(View.GONE);
        }
        // Listeners are set on every bind because rows are recycled, and a handler left from an
        // earlier bind would act on that earlier order.
        imageView_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.copyToClipBoard(mContext, orderBean.cardNum);

            }
        });
        //详情
        textView_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context given to the constructor must be a BaseActivity, since it is cast
                // here.
                RouteUtil.toOrderDetail((BaseActivity)mContext,orderBean);
            }
        });
        GlideUtils.showImageOptions(mContext, orderBean.mImg, imageView_icon);
        textView_order_card_name.setText(orderBean.prodName);
        textView_order_time.setText(orderBean.submitTime);
        // Only 0 reads as unsettled; any other value shows as settled.
        textView_order_settStatus.setText(orderBean.settStatus == 0 ? "未结算" : "已结算");
        // A null amount shows "-"; otherwise the yuan sign is prefixed, e.g. 12.5 becomes "￥12.5".
        textView_price.setText(orderBean.amount != null ? "￥" + orderBean.amount : "-");
        // Only values 1, 2 and 3 update the badge and the handle-time view; any other value leaves
        // those views as they were.
        switch (orderBean.status) {
            case 1:
                textView_status.setText("成功");
                textView_status.setTextColor(mContext.getResources().getColor(R.color.color_6ae8bd));
                textView_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_round_line_5dp_6ae8bd));
                textView_order_time_title.setVisibility(View.VISIBLE);
                // On success the handle-time view is shown with handleTime, and the other two
                // cases hide it.
                textView_order_time_title.setText(orderBean.handleTime);
                break;
            case 2:
                textView_status.setText("处理中");
                textView_status.setTextColor(mContext.getResources().getColor(R.color.color_fc926a));
                textView_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_round_line_5dp_fc926a));
                textView_order_time_title.setVisibility(View.GONE);
                break;
            case 3:
                textView_status.setText("失败");
                textView_status.setTextColor(mContext.getResources().getColor(R.color.color_fa5151));
                textView_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_round_line_5dp_fa5151));
                textView_order_time_title.setVisibility(View.GONE);
                break;

        }
    }
}
