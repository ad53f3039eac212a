/*
 * Shows system notices as a paged list with pull-to-refresh and load more, and opens a
 * NoticeDetailDialog with the title and content of a tapped notice. mPageNum is the shared paging
 * state: refresh sets it to 1, load more adds 1 before initData, and a failed request steps it
 * back. initData's callback replaces the rows on page 1, appends later pages, and turns off load
 * more when a later page is empty. A total of 0 shows the empty text.
 */
package com.velreza.card.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreza.card.R;
import com.velreza.card.adapters.NoticeAdapter;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.base.BaseRVAdapter;
import com.velreza.card.bean.NoticeBean;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.net.ApiPageResponse;
import com.velreza.card.view.NoticeDetailDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * @Description: 系统通知
 */
public class NoticeActivity extends BaseActivity {

    private SmartRefreshLayout srl_notice;
    private TextView tv_empty;
    private RecyclerView rv_notice;

    private NoticeAdapter noticeAdapter;

    private int mPageNum = 1;
    /**
     * Rows asked for per page.
     */
    private int mPageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_notice;
    }

    @Override
    protected void findViews() {
        srl_notice = $(R.id.srl_notice);
        tv_empty = $(R.id.tv_empty);
        rv_notice = $(R.id.rv_notice);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_notice.setLayoutManager(linearLayoutManager);
        // Starts empty; the first successful response fills it.
        noticeAdapter = new NoticeAdapter(mContext, null);
        noticeAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List data, View v, int position, long id) {
                // The adapter hands back its data list, so the position indexes the tapped notice.
                NoticeBean bean = (NoticeBean) data.get(position);
                showNoticeDetailDialog(bean);
            }
        });
        rv_notice.setAdapter(noticeAdapter);
        // Refresh re-enables load more, which an empty later page may have turned off.
        srl_notice.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNum = 1;
                srl_notice.setEnableLoadMore(true);
                initData();
            }
        });
        srl_notice.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPageNum++;
                initData();
            }
        });
    }

    private void initData() {
        mApi.getNoticeList(mPageSize, mPageNum, new ApiCallBack<ApiPageResponse<List<NoticeBean>>>() {
            @Override
            public void onSuccess(ApiPageResponse<List<NoticeBean>> result) {
                // Both are finished because this callback serves refresh and load more alike.
                srl_notice.finishRefresh();
                srl_notice.finishLoadMore();
                if (result.total == 0) {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_notice.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.GONE);
                    rv_notice.setVisibility(View.VISIBLE);
                    if (mPageNum == 1) {
                        noticeAdapter.setData(result.rows);
                    } else {
                        // A later page with no rows marks the end, so load more stays off until
                        // the next refresh.
                        if (result.rows.isEmpty()) {
                            srl_notice.setEnableLoadMore(false);
                        } else {
                            srl_notice.setEnableLoadMore(true);
                            noticeAdapter.addDataAll(result.rows);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {
                srl_notice.finishRefresh();
                srl_notice.finishLoadMore();
                // The failed page is asked for again by the next load more.
                if (mPageNum > 1) mPageNum--;
                tv_empty.setVisibility(View.VISIBLE);
                rv_notice.setVisibility(View.GONE);
            }
        });
    }

    private void showNoticeDetailDialog(NoticeBean bean) {
        if (bean == null) return;
        // A new dialog is made for each tap and shown with that notice's title and content.
        NoticeDetailDialog dialog = new NoticeDetailDialog(mContext);
        dialog.setNoticeContent(bean.title, bean.content);
        dialog.show();
    }

    /**
     * Left empty because the listeners are set in findViews.
     */
    @Override
    protected void setListeners() {

    }
}
