/*
 * Binds each withdrawal type to an item_card_dialog row with its icon and label. A fixed "推荐"
 * badge is shown only on types marked as suggested.
 */
package com.velreza.card.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseRVAdapter;
import com.velreza.card.base.BaseRVHolder;
import com.velreza.card.bean.WithdrawTypeBean;
import com.velreza.card.utils.GlideUtils;

import java.util.List;

public class WithdrawTypeDialogAdapter extends BaseRVAdapter<WithdrawTypeBean> {
    public WithdrawTypeDialogAdapter(Context context, List<WithdrawTypeBean> list) {
        super(context, list);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_card_dialog;
    }

    @Override
    public void onBindView(final BaseRVHolder holder, int position) {

        ImageView imageView_card = (ImageView) holder.getViewHolder().get(R.id.iv_card_dialog);
        TextView textView_name = (TextView) holder.getViewHolder().get(R.id.tv_card_dialog);
        TextView textView_status = (TextView) holder.getViewHolder().get(R.id.tv_card_dialog_status);
        WithdrawTypeBean tabIndex2 = mList.get(position);
        GlideUtils.showImageOptions(mContext, tabIndex2.icon, imageView_card);
        textView_name.setText(tabIndex2.label);
        // Visibility is set on every bind in both directions, so a recycled row never keeps the
        // badge from an earlier suggested type; the badge text itself is the same for all rows.
        textView_status.setVisibility(tabIndex2.isSuggest?View.VISIBLE:View.GONE);
        textView_status.setText("推荐");
    }
}
