/*
 * Renders the home screen's hot card list, one CardBean per row, with a rounded icon, the name,
 * the best discount and a speed tip. Tapping a row opens the sell screen for that card's product
 * type and id. formatDiscount trims the discount number before it is wrapped in its label.
 */
package com.velreza.card.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.base.BaseRVAdapter;
import com.velreza.card.base.BaseRVHolder;
import com.velreza.card.bean.CardBean;
import com.velreza.card.utils.GlideUtils;
import com.velreza.card.utils.RouteUtil;

import java.util.List;

public class HomeHotAdapter extends BaseRVAdapter<CardBean> {

    public HomeHotAdapter(Context context, List<CardBean> mList) {
        super(context, mList);
    }

    @Override
    public int onCreateViewLayoutID(int position) {
        return R.layout.item_home_hot;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position) {
        final CardBean cardBean = mList.get(position);
        LinearLayout llContent = (LinearLayout) holder.getViewHolder().get(R.id.ll_content);
        ImageView mIvHotIcon = (ImageView) holder.getViewHolder().get(R.id.iv_hot);
        TextView mTvHotName = (TextView) holder.getViewHolder().get(R.id.tv_hot);
        TextView mTvHotDiscountMax = (TextView) holder.getViewHolder().get(R.id.tv_discount);
        TextView mTvToSale = (TextView) holder.getViewHolder().get(R.id.tv_to_sale);
        TextView mTvSpeed = (TextView) holder.getViewHolder().get(R.id.tv_speed);
        GlideUtils.showImageRoundOptions(mContext, cardBean.mimg, mIvHotIcon, 8);
        mTvHotName.setText(cardBean.name);
        mTvHotDiscountMax.setText("最高" + formatDiscount(cardBean.maxDiscount) + "折");
        // A missing speed tip is shown as empty text instead of "null".
        mTvSpeed.setText(cardBean.speedTip == null ? "" : cardBean.speedTip);
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be a BaseActivity for this cast to succeed.
                RouteUtil.toSaleCardActivity((BaseActivity) mContext, cardBean.prodTypeId, cardBean.id);
            }
        });
    }

    /**
     * Null or empty input gives "", and input that cannot be parsed is returned unchanged. A whole
     * number loses its decimal part ("9.0" gives "9"). Any other value has trailing zeros removed
     * from the double's text, so "8.50" parses to 8.5 and prints "8.5".
     */
    private String formatDiscount(String discount) {
        if (discount == null || discount.isEmpty()) {
            return "";
        }

        try {
            double result = Double.parseDouble(discount);
            if (result == (int) result) {
                return String.valueOf((int) result);  // 整数不保留小数点
            }
            // 去除末尾的零
            return String.valueOf(result).replaceAll("\\.0+$", "").replaceAll("(\\.[0-9]*[1-9])0+$", "$1");
        } catch (NumberFormatException e) {
            return discount;  // 返回原始字符串
        }
    }
}
