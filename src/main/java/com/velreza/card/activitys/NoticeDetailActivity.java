/*
 * Shows one notice: the id comes from the intent extra "bundle_notice_page", and onCreate fetches
 * that notice and fills the title and content views.
 */
package com.velreza.card.activitys;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.bean.NoticeBean;
import com.velreza.card.net.ApiCallBack;

public class NoticeDetailActivity extends BaseActivity {

    private TextView tv_titles;
    private TextView tv_content;

    private int noticeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 when the extra is missing, and then no request is made.
        noticeId = getIntent().getIntExtra("bundle_notice_page", -1);
        initData();
    }

    private void initData() {
        if (noticeId != -1) {
            mApi.getNoticeDetail(noticeId, new ApiCallBack<NoticeBean>() {
                @Override
                public void onSuccess(NoticeBean result) {
                    tv_titles.setText(result.title);
                    // The content is parsed as HTML, so its tags become styled text instead of
                    // showing as raw markup.
                    tv_content.setText(Html.fromHtml(result.content));
                }

                // On failure both views stay as the layout left them.
                @Override
                public void onFailure(String code, String message) {

                }
            });
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_notice_detail;
    }

    @Override
    protected void findViews() {
        tv_titles = $(R.id.tv_titles);
        tv_content = $(R.id.tv_content);
    }

    @Override
    protected void setListeners() {

    }
}
