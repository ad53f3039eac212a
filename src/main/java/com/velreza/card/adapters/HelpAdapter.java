/*
 * Lists help topics as numbered rows, each showing a running number and the HelpBean title.
 */
package com.velreza.card.adapters;

import android.content.Context;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseRVAdapter;
import com.velreza.card.base.BaseRVHolder;
import com.velreza.card.bean.HelpBean;

import java.util.List;

public class HelpAdapter extends BaseRVAdapter<HelpBean>
{

    public HelpAdapter(Context context, List<HelpBean> mList)
    {
        super(context, mList);
    }

    @Override
    public int onCreateViewLayoutID(int position)
    {
        return R.layout.item_help;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position)
    {
        HelpBean mHelpBean = mList.get(position);
        TextView mTvNum = (TextView) holder.getViewHolder().get(R.id.tv_num);
        TextView mTvTitle = (TextView) holder.getViewHolder().get(R.id.tv_title);
        // Numbers are one-based, so position 0 shows 1. Concatenating with "" makes setText get
        // text; passed a plain int, TextView would read it as a string resource id.
        mTvNum.setText((position + 1) + "");
        mTvTitle.setText(mHelpBean.title);
    }
}
