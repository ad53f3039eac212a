/*
 * Lists members who joined by invitation, one InvitaMemberBean per row, showing nickname,
 * verification state, phone, registration time, total face value and total commission.
 */
package com.velreza.card.adapters;

import android.content.Context;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseRVAdapter;
import com.velreza.card.base.BaseRVHolder;
import com.velreza.card.bean.InvitaMemberBean;

import java.util.List;

public class InvitaAdapter extends BaseRVAdapter<InvitaMemberBean> {
    public InvitaAdapter(Context context, List<InvitaMemberBean> mList) {
        super(context, mList);
    }

    @Override
    public int onCreateViewLayoutID(int position) {
        return R.layout.item_invita;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position) {
        TextView mTvNickName = (TextView) holder.getViewHolder().get(R.id.tv_nickName);
        TextView mTvIsAuth = (TextView) holder.getViewHolder().get(R.id.tv_isAuth);
        TextView mTvPhone = (TextView) holder.getViewHolder().get(R.id.tv_phone);
        TextView mTvTime = (TextView) holder.getViewHolder().get(R.id.tv_time);
        TextView mTvTotal = (TextView) holder.getViewHolder().get(R.id.tv_total);
        TextView mTvCommission = (TextView) holder.getViewHolder().get(R.id.tv_commission);
        InvitaMemberBean mInvitaMemberBean = mList.get(position);
        mTvNickName.setText(mInvitaMemberBean.nickName);
        // Only an isContract value of 1 counts as verified; every other value, including 0, shows
        // the unverified label.
        mTvIsAuth.setText((mInvitaMemberBean.isContract == 1 ? "已认证" : "未认证"));
        mTvPhone.setText(mInvitaMemberBean.mobile);
        mTvTime.setText(mInvitaMemberBean.registerTime);
        // The total and the commission are shown as the strings received, with no currency sign or
        // number formatting, unlike the amounts in the other lists.
        mTvTotal.setText(mInvitaMemberBean.totalFaceValue);
        mTvCommission.setText(mInvitaMemberBean.totalCommissionAmount);
    }
}
