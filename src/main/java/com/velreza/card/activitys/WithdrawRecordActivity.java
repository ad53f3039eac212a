/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more, filtered
 * by one of four status tabs. `current` is the selected tab and `status` is the filter value sent
 * to the server; `changeView` sets them to the same number. `mPageNum` is the page being asked
 * for. Refresh, tab changes and the first load reset it to 1, and load-more adds one to it. Every
 * path ends in `initData`, whose callbacks replace the rows on page 1 and append them on later
 * pages. Replies whose page or filter no longer match are ignored.
 */
package com.velreza.card.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreza.card.R;
import com.velreza.card.adapters.WithdrawRecordAdapter;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.bean.RecordBean;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.net.ApiPageResponse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 提现记录
 */
public class WithdrawRecordActivity extends BaseActivity {
    private TextView tv_status_all, tv_status_ing, tv_status_sucess, tv_status_fail, tv_empty;
    private View v_line_all, v_line_ing, v_line_sucess, v_line_fail;
    private RecyclerView rv_with;
    private SmartRefreshLayout srl_with;
    private WithdrawRecordAdapter withdrawRecordAdapter;
    /**
     * Starts at 0, matching tab 0, so the first load fetches all records.
     */
    private int status;//0 全部   1待审核  2 成功 3 失败
    /**
     * 1-based page to request next. It goes up before a load-more request and back down if that
     * request fails.
     */
    private int mPageNum = 1;
    /**
     * Rows asked for per page.
     */
    private int mPageSize = 10;
    /**
     * Selected tab index, 0 to 3. `changeView` always sets `status` to this same value.
     */
    private int current = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads page 1 with status 0. The callback later uses `srl_with` and the adapter set up in
        // `findViews`.
        initData();
    }

    private void initData() {
        // This same request serves first load, refresh, load-more and filter changes. mPageNum
        // decides whether the rows replace or extend the list.
        // A response for another page or filter than the one now asked for is dropped.
        final int pageNum = mPageNum, requestStatus = status;
        // Passes size, page and status in that order. `pageNum` and `requestStatus` hold the
        // values this reply is checked against.
        mApi.getRecordList(mPageSize, mPageNum, status, new ApiCallBack<ApiPageResponse<List<RecordBean>>>() {
            @Override
            public void onSuccess(ApiPageResponse<List<RecordBean>> result) {
                if (pageNum != mPageNum || requestStatus != status) return;
                // Both refresh and load-more are ended, since either gesture may have started this
                // request.
                srl_with.finishRefresh();
                srl_with.finishLoadMore();
                // A total of 0 hides the list and shows the empty text without touching the
                // adapter's rows.
                if (result.total == 0) {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_with.setVisibility(View.GONE);
                    return;
                }
                tv_empty.setVisibility(View.GONE);
                rv_with.setVisibility(View.VISIBLE);
                // Page 1 replaces the rows, which clears the previous filter's records after a tab
                // change or refresh.
                if (mPageNum == 1) {
                    withdrawRecordAdapter.setData(result.rows);
                } else {
                    // An empty later page turns off load-more until the next refresh or tab
                    // change. Example with 23 records: pages 1 to 3 add 10, 10 and 3 rows, and
                    // page 4 comes back empty, which disables load-more.
                    if (result.rows.isEmpty()) {
                        srl_with.setEnableLoadMore(false);
                    } else {
                        srl_with.setEnableLoadMore(true);
                        withdrawRecordAdapter.addDataAll(result.rows);
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (pageNum != mPageNum || requestStatus != status) return;
                srl_with.finishRefresh();
                srl_with.finishLoadMore();
                // The failed page is asked for again by the next load more.
                if (mPageNum > 1) mPageNum--;
                // Any failure that gets this far hides the list and shows the empty text, even
                // when earlier pages had loaded.
                tv_empty.setVisibility(View.VISIBLE);
                rv_with.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_withdraw_record;
    }

    @Override
    protected void findViews() {
        tv_status_all = $(R.id.tv_status_all);
        tv_status_ing = $(R.id.tv_status_ing);
        tv_status_sucess = $(R.id.tv_status_sucess);
        tv_status_fail = $(R.id.tv_status_fail);
        v_line_all = $(R.id.v_line_all);
        v_line_ing = $(R.id.v_line_ing);
        v_line_sucess = $(R.id.v_line_sucess);
        v_line_fail = $(R.id.v_line_fail);
        srl_with = $(R.id.srl_with);
        rv_with = $(R.id.rv_with);
        tv_empty = $(R.id.tv_empty);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_with.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data. The first successful page 1 fills it through `setData`.
        withdrawRecordAdapter = new WithdrawRecordAdapter(mContext, null);
        rv_with.setAdapter(withdrawRecordAdapter);
        srl_with.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over at page 1 and turns load-more back on, in case an empty page
                // had turned it off.
                mPageNum = 1;
                srl_with.setEnableLoadMore(true);
                initData();
            }
        });
        srl_with.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page goes up before the request, so the reply check and the append both see
                // the new page number.
                mPageNum++;
                initData();
            }
        });
    }

    @Override
    protected void setListeners() {
        tv_status_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab passes its index, which `changeView` also uses as the status filter.
                changeView(0);
            }
        });
        tv_status_ing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeView(1);
            }
        });

        tv_status_sucess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeView(2);
            }
        });
        tv_status_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeView(3);
            }
        });
    }

    private void changeView(int index) {
        // Tapping the selected tab does nothing and starts no request.
        if (current == index) {
            return;
        }
        current = index;
        // Each branch sets `status`, then highlights its own tab and underline and greys the other
        // three.
        if (index == 0) {
            status = 0;
            tv_status_all.setTextColor(getResources().getColor(R.color.color_4d7ef4));
            v_line_all.setVisibility(View.VISIBLE);
            tv_status_ing.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_ing.setVisibility(View.INVISIBLE);
            tv_status_sucess.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_sucess.setVisibility(View.INVISIBLE);
            tv_status_fail.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_fail.setVisibility(View.INVISIBLE);
        } else if (index == 1) {
            status = 1;
            tv_status_all.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_all.setVisibility(View.INVISIBLE);
            tv_status_ing.setTextColor(getResources().getColor(R.color.color_4d7ef4));
            v_line_ing.setVisibility(View.VISIBLE);
            tv_status_sucess.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_sucess.setVisibility(View.INVISIBLE);
            tv_status_fail.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_fail.setVisibility(View.INVISIBLE);
        } else if (index == 2) {
            status = 2;
            tv_status_all.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_all.setVisibility(View.INVISIBLE);
            tv_status_ing.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_ing.setVisibility(View.INVISIBLE);
            tv_status_sucess.setTextColor(getResources().getColor(R.color.color_4d7ef4));
            v_line_sucess.setVisibility(View.VISIBLE);
            tv_status_fail.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_fail.setVisibility(View.INVISIBLE);
        } else if (index == 3) {
            status = 3;
            tv_status_all.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_all.setVisibility(View.INVISIBLE);
            tv_status_ing.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_ing.setVisibility(View.INVISIBLE);
            tv_status_sucess.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_sucess.setVisibility(View.INVISIBLE);
            tv_status_fail.setTextColor(getResources().getColor(R.color.color_4d7ef4));
            v_line_fail.setVisibility(View.VISIBLE);
        }
        // Restarts paging for the new filter.
        clearStatus();
    }

    private void clearStatus() {
        // Back to page 1 with load-more on, so the new filter's first page replaces the rows.
        mPageNum = 1;
        srl_with.setEnableLoadMore(true);
        initData();
    }


}
