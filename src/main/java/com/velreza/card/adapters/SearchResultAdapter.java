/*
 * Binds each search result to an item_search_result row showing its image, name, maximum discount
 * and product type name. The sale button of each row opens the sale-card screen for that result,
 * passing its product type id and its own id.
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
import com.velreza.card.bean.SearchResultBean;
import com.velreza.card.utils.GlideUtils;
import com.velreza.card.utils.RouteUtil;

import java.util.List;

public class SearchResultAdapter extends BaseRVAdapter<SearchResultBean> {
    public SearchResultAdapter(Context context, List<SearchResultBean> list) {
        super(context, list);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_search_result;
    }

    @Override
    public void onBindView(final BaseRVHolder holder, int position) {
        SearchResultBean resultBean = mList.get(position);
        ImageView imageView = (ImageView) holder.getViewHolder().get(R.id.iv_search);
        TextView nameView = (TextView) holder.getViewHolder().get(R.id.tv_name);
        TextView discountView = (TextView) holder.getViewHolder().get(R.id.tv_discount);
        TextView typeView = (TextView) holder.getViewHolder().get(R.id.tv_type);
        TextView saleView = (TextView) holder.getViewHolder().get(R.id.tv_sale);
        GlideUtils.showImageOptions(mContext, resultBean.mimg, imageView);
        nameView.setText(resultBean.name);
        // The discount is shown with the 折 suffix appended, e.g. a maxDiscount of 9.5 displays as
        // "9.5折".
        discountView.setText(resultBean.maxDiscount + "折");
        typeView.setText(resultBean.prodTypeName);
        saleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be a BaseActivity, since it is cast here; the handler captures
                // this row's result, so it is set on every bind.
                RouteUtil.toSaleCardActivity((BaseActivity) mContext,resultBean.prodTypeId,resultBean.id);
            }
        });
    }
}
