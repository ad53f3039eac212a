/*
 * Shows a paged list of account flow records, filtered by one of five tabs. findViews builds the
 * list and its pull-to-refresh layout, whose refresh and load-more listeners change mPageNum and
 * then call initData. initData fetches one page through mApi.getFlowList and either replaces or
 * appends the adapter's rows. Tab clicks go through changeView, which restyles the tab strip, sets
 * the status filter and restarts paging at page 1 through clearStatus. Every request reads
 * mPageNum, current and status, and each response is checked against them when it arrives.
 */
package com.velreza.card.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreza.card.R;
import com.velreza.card.adapters.AccountFlowAdapter;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.bean.FlowBean;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.net.ApiPageResponse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class AccountFlowActivity extends BaseActivity {
    private TextView tv_status_all, tv_status_sale, tv_status_with, tv_status_price, tv_status_commission;
    private View v_line_all,v_line_sale,v_line_with,v_line_price,v_line_commission;
    private SmartRefreshLayout srl_flow;
    private RecyclerView rv_flow;
    private AccountFlowAdapter accountFlowAdapter;
    /**
     * Page wanted by the next request. It starts at 1, goes up by one on load more, is reset to 1
     * by refresh and tab changes, and steps back after a failed later page.
     */
    private int mPageNum=1;
    private int mPageSize=10;
    /**
     * Filter string sent with every request. changeView sets it per tab, and "0" matches the
     * initial tab 0.
     */
    private String status="0";
    private TextView tv_empty;
    /**
     * Index 0 to 4 of the selected tab. changeView returns early when the clicked index already
     * equals it.
     */
    private int current=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests the first page of tab 0. Its callback uses srl_flow, rv_flow and tv_empty, so
        // those fields must be assigned before a response arrives.
        initData();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_account_flow;
    }

    @Override
    protected void findViews() {
        tv_status_all =$(R.id.tv_status_all);
        tv_status_sale =$(R.id.tv_status_sale);
        tv_status_with = $(R.id.tv_status_with);
        tv_status_price = $(R.id.tv_status_price);
        tv_status_commission =$(R.id.tv_status_commission);
        v_line_all = $(R.id.v_line_all);
        v_line_sale = $(R.id.v_line_sale);
        v_line_with = $(R.id.v_line_with);
        v_line_price = $(R.id.v_line_price);
        v_line_commission =$(R.id.v_line_commission);
        srl_flow = $(R.id.srl_flow);
        rv_flow = $(R.id.rv_flow);
        tv_empty =$(R.id.tv_empty);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv_flow.setLayoutManager(manager);
        // The adapter starts with null data; rows arrive later through setData or addDataAll in
        // initData.
        accountFlowAdapter = new AccountFlowAdapter(mContext, null);
        rv_flow.setAdapter(accountFlowAdapter);
        srl_flow.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and turns load more back on, since an earlier empty
                // page may have disabled it.
                mPageNum = 1;
                srl_flow.setEnableLoadMore(true);
                initData();
            }
        });
        srl_flow.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so initData asks for the next page, for example
                // 2 after the first page.
                mPageNum++;
                initData();
            }
        });
    }

    /**
     * Requests page mPageNum of size mPageSize for the current status, and keeps the page and tab
     * as they were when sent. For example, with tab 0 page 1 in flight, tapping tab 1 sets current
     * to 1 and sends a new request. The tab-0 response then finds 0 != 1 and returns, so the newer
     * request's callback is the one that ends the refresh indicators.
     */
    private void initData() {
        // A response for another page or tab than the one now asked for is dropped.
        final int pageNum = mPageNum, tab = current;
        mApi.getFlowList(mPageSize, mPageNum, status, new ApiCallBack<ApiPageResponse<List<FlowBean>>>() {
            @Override
            public void onSuccess(ApiPageResponse<List<FlowBean>> result) {
                if (pageNum != mPageNum || tab != current) return;
                srl_flow.finishRefresh();
                srl_flow.finishLoadMore();
                // A zero total shows the empty view on any page. Otherwise page 1 replaces the
                // adapter data and later pages are appended.
                if (result.total==0){
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_flow.setVisibility(View.GONE);
                }else {
                    tv_empty.setVisibility(View.GONE);
                    rv_flow.setVisibility(View.VISIBLE);
                    if (mPageNum == 1) {
                        accountFlowAdapter.setData(result.rows);
                    } else {
                        // Load more stays on until a later page comes back with no rows. For
                        // example, with 25 records and page size 10, page 3 holds 5 rows, and page
                        // 4 returns empty before loading stops.
                        if (result.rows.isEmpty()) {
                            srl_flow.setEnableLoadMore(false);
                        } else {
                            srl_flow.setEnableLoadMore(true);
                            accountFlowAdapter.addDataAll(result.rows);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                if (pageNum != mPageNum || tab != current) return;
                srl_flow.finishRefresh();
                srl_flow.finishLoadMore();
                // The failed page is asked for again by the next load more.
                if (mPageNum > 1) mPageNum--;
                // Any failure, even on a later page, hides the list and shows the empty view.
                tv_empty.setVisibility(View.VISIBLE);
                rv_flow.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void setListeners() {
        // Each tab passes its fixed index, 0 to 4, to changeView, and that index picks the status
        // string sent.
        tv_status_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeView(0);
            }
        });
        tv_status_sale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeView(1);
            }
        });
        tv_status_with.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeView(2);
            }
        });
        tv_status_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeView(3);
            }
        });
        tv_status_commission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeView(4);
            }
        });
    }

    /**
     * Each branch highlights one tab with color_4d7ef4 and shows its underline, and greys the
     * other four with color_73000000 and hides theirs. It also sets status: index 1 sends "1,2", 2
     * sends "3" and 3 sends "5,6". Any index above 3 falls to the last branch and sends "7".
     */
    private void changeView(int id) {
        if (current==id) return;
        current = id;
        if (id==0){
            status="0";
            tv_status_all.setTextColor(getResources().getColor(R.color.color_4d7ef4));
            v_line_all.setVisibility(View.VISIBLE);
            tv_status_sale.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_sale.setVisibility(View.INVISIBLE);
            tv_status_with.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_with.setVisibility(View.INVISIBLE);
            tv_status_price.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_price.setVisibility(View.INVISIBLE);
            tv_status_commission.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_commission.setVisibility(View.INVISIBLE);
        }else if (id==1){
            status="1,2";
            tv_status_all.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_all.setVisibility(View.INVISIBLE);
            tv_status_sale.setTextColor(getResources().getColor(R.color.color_4d7ef4));
            v_line_sale.setVisibility(View.VISIBLE);
            tv_status_with.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_with.setVisibility(View.INVISIBLE);
            tv_status_price.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_price.setVisibility(View.INVISIBLE);
            tv_status_commission.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_commission.setVisibility(View.INVISIBLE);
        }else if (id==2){
            status="3";
            tv_status_all.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_all.setVisibility(View.INVISIBLE);
            tv_status_sale.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_sale.setVisibility(View.INVISIBLE);
            tv_status_with.setTextColor(getResources().getColor(R.color.color_4d7ef4));
            v_line_with.setVisibility(View.VISIBLE);
            tv_status_price.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_price.setVisibility(View.INVISIBLE);
            tv_status_commission.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_commission.setVisibility(View.INVISIBLE);
        }else if (id==3){
            status="5,6";
            tv_status_all.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_all.setVisibility(View.INVISIBLE);
            tv_status_sale.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_sale.setVisibility(View.INVISIBLE);
            tv_status_with.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_with.setVisibility(View.INVISIBLE);
            tv_status_price.setTextColor(getResources().getColor(R.color.color_4d7ef4));
            v_line_price.setVisibility(View.VISIBLE);
            tv_status_commission.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_commission.setVisibility(View.INVISIBLE);
        }else {
            status="7";
            tv_status_all.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_all.setVisibility(View.INVISIBLE);
            tv_status_sale.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_sale.setVisibility(View.INVISIBLE);
            tv_status_with.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_with.setVisibility(View.INVISIBLE);
            tv_status_price.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_price.setVisibility(View.INVISIBLE);
            tv_status_commission.setTextColor(getResources().getColor(R.color.color_4d7ef4));
            v_line_commission.setVisibility(View.VISIBLE);
        }
        // Runs after current and status are updated, so the new request carries the new filter and
        // its snapshot matches current.
        clearStatus();
    }

    /**
     * Restarts paging at page 1 and turns load more back on, since the previous tab may have
     * disabled it.
     */
    private void clearStatus() {
        mPageNum=1;
        srl_flow.setEnableLoadMore(true);
        initData();
    }
}
