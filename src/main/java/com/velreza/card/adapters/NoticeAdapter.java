/*
 * Binds each notice to an item_notice row, filling time and title as plain text and rendering the
 * content as HTML.
 */
package com.velreza.card.adapters;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseRVAdapter;
import com.velreza.card.base.BaseRVHolder;
import com.velreza.card.bean.NoticeBean;

import java.util.List;

public class NoticeAdapter extends BaseRVAdapter<NoticeBean> {
    public NoticeAdapter(Context context, List<NoticeBean> list) {
        super(context, list);
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_notice;
    }

    @Override
    public void onBindView(final BaseRVHolder holder, int position) {
        NoticeBean noticeBean = mList.get(position);
        TextView textView_time = (TextView) holder.getViewHolder().get(R.id.tv_notice_time);
        TextView textView_title = (TextView) holder.getViewHolder().get(R.id.tv_notice_title);
        TextView textView_content = (TextView) holder.getViewHolder().get(R.id.tv_notice_content);
        textView_time.setText(noticeBean.createTime);
        textView_title.setText(noticeBean.title);
        // Html.fromHtml parses the content, so markup in the notice shows as formatting instead of
        // literal tags.
        textView_content.setText(Html.fromHtml(noticeBean.content));
    }
}
