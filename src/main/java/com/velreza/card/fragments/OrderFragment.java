/*
 * Shows a paged, pull-to-refresh list of orders in one of two modes, each with its own adapter on
 * one shared RecyclerView, filtered by a row of status tabs and, in one mode and tab, by a search
 * box. setType picks the mode, restyles the header, swaps the adapter and the visible tabs, then
 * forces setStatus(0, true). setStatus maps the tab index to a server status value and reloads.
 * Every reload path calls resetPagination first, then getOrderList or getBatchList depending on
 * mType, and their callbacks replace or append adapter rows. mType, mStatus, mPageNum and
 * mSearchText are shared state read when a request starts, so they must be set before the request
 * is made.
 */
package com.velreza.card.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreza.card.R;
import com.velreza.card.adapters.BatchOrderAdapter;
import com.velreza.card.adapters.OrderAdapter;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.base.BaseFragment;
import com.velreza.card.base.BaseRVAdapter;
import com.velreza.card.bean.OrderBean;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.net.ApiPageResponse;
import com.velreza.card.utils.RouteUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class OrderFragment extends BaseFragment {

    private TextView tv_all;
    private TextView tv_batch;
    private RelativeLayout rl_all;
    private RelativeLayout rl_ing;
    private RelativeLayout rl_finish;
    private RelativeLayout rl_success;
    private RelativeLayout rl_fail;
    private TextView tv_status_all;
    private TextView tv_status_ing;
    private TextView tv_status_finish;
    private TextView tv_status_success;
    private TextView tv_status_fail;
    private View v_line_all;
    private View v_line_ing;
    private View v_line_finish;
    private View v_line_success;
    private View v_line_fail;
    private SmartRefreshLayout sml_order;
    private TextView tv_empty;
    private RecyclerView rv_order;

    // 订单管理
    private OrderAdapter orderAdapter;

    // 批量抓取
    private BatchOrderAdapter batchOrderAdapter;

    // 0 = 订单管理  2 = 批量抓取
    private int mType;
    // status value sent to the server
    private int mStatus;
    // selected status tab, 0 - 4
    private int mStatusIndex;

    /**
     * Page numbers start at 1. Load more adds one, a failed request steps back one, and
     * resetPagination returns to 1.
     */
    private int mPageNum = 1;
    private int mPageSize = 10;
    /**
     * Written from each response's total and only compared with zero, to choose between the empty
     * view and the list.
     */
    private int mTotalNum;

    /**
     * Sent only by getOrderList. It is cleared on a type change and on a tab click, and kept on a
     * forced setStatus.
     */
    private String mSearchText = "";

    private LinearLayout ll_search_container;
    private EditText et_search;
    private TextView tv_search_btn;

    @Override
    protected int setContentView() {
        return R.layout.fragment_order;
    }

    @Override
    protected void findViews(View v) {
        RelativeLayout rl_title = $(R.id.rl_title);
        tv_all = $(R.id.tv_all);
        tv_batch = $(R.id.tv_batch);

        rl_all = $(R.id.rl_all);
        rl_ing = $(R.id.rl_ing);
        rl_finish = $(R.id.rl_finish);
        rl_success = $(R.id.rl_success);
        rl_fail = $(R.id.rl_fail);

        tv_status_all = $(R.id.tv_status_all);
        tv_status_ing = $(R.id.tv_status_ing);
        tv_status_finish = $(R.id.tv_status_finish);
        tv_status_success = $(R.id.tv_status_success);
        tv_status_fail = $(R.id.tv_status_fail);

        v_line_all = $(R.id.v_line_all);
        v_line_ing = $(R.id.v_line_ing);
        v_line_finish = $(R.id.v_line_finish);
        v_line_success = $(R.id.v_line_success);
        v_line_fail = $(R.id.v_line_fail);

        sml_order = $(R.id.sml_order);
        tv_empty = $(R.id.tv_empty);
        rv_order = $(R.id.rv_order);

        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        rv_order.setLayoutManager(llm);

        // Both adapters start with null data and live for the whole fragment. Only one is attached
        // at a time, but resetPagination clears both, so a type switch never shows old rows.
        orderAdapter = new OrderAdapter(mContext, null);
        batchOrderAdapter = new BatchOrderAdapter(mContext, null);

        // 默认使用订单管理
        rv_order.setAdapter(orderAdapter);

        ll_search_container = $(R.id.ll_search_container);
        et_search = $(R.id.et_search);
        tv_search_btn = $(R.id.tv_search_btn);

        // 状态栏适配
        int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight;
        // getIdentifier returns 0 when the dimension is not found. The fallback turns 30 dp into
        // pixels with rounding, e.g. density 3.0 gives 90 + 0.5, cast to 90 px.
        if(statusBarHeightId > 0){
            // 有状态栏
            statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
        }else{
            // 没有状态栏
            statusBarHeight = (int) (30 * getResources().getDisplayMetrics().density + 0.5f);
        }
        // Top padding of the status bar height keeps the title row below the system status bar.
        rl_title.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected void setListeners() {
        // The two header buttons pass 0 and 2, the only values setType's switch restyles for.
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setType(0);
            }
        });

        tv_batch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setType(2);
            }
        });

        // Tab clicks pass false, so tapping the tab already selected neither reloads nor clears
        // the search box.
        rl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStatus(0, false);
            }
        });

        rl_ing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStatus(1, false);
            }
        });

        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStatus(2, false);
            }
        });

        rl_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStatus(3, false);
            }
        });

        rl_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStatus(4, false);
            }
        });

        // Pull to refresh restarts from page 1 for the current mode and status, keeping the search
        // text.
        sml_order.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                resetPagination();
                if (mType == 0) {
                    getOrderList();
                } else {
                    getBatchList();
                }
            }
        });

        // Requests the next page. If that request fails, onFailure steps mPageNum back, so the
        // same page is requested again next time.
        sml_order.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPageNum += 1;
                if (mType == 0) {
                    getOrderList();
                } else {
                    getBatchList();
                }
            }
        });

        // The host context is cast to BaseActivity for navigation, so this fragment must be
        // attached to a BaseActivity or the click throws ClassCastException.
        orderAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener<OrderBean>() {
            @Override
            public void onItemClick(List<OrderBean> dataSource, View view, int position, long itemId) {
                OrderBean item = dataSource.get(position);

                RouteUtil.toOrderDetail((BaseActivity) mContext, item);
            }
        });

        batchOrderAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener<OrderBean>() {
            @Override
            public void onItemClick(List<OrderBean> dataSource, View view, int position, long itemId) {
                OrderBean item = dataSource.get(position);

                RouteUtil.toBatchOrderDetail((BaseActivity) mContext, item);
            }
        });

        tv_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch();
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search action. Any other editor action returns false
                // and gets the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Hides the keyboard, stores the trimmed text, and reloads only in mode 0, the only mode whose
     * request sends the keyword. The search box is shown only in mode 0 on tab 0.
     */
    private void performSearch() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
        // Surrounding spaces are dropped, so "  abc " is sent as "abc" and an all-space entry
        // becomes an empty search.
        mSearchText = et_search.getText().toString().trim();
        resetPagination();
        if (mType == 0) {
            getOrderList();
        }
    }

    /**
     * Visible only when mode is 0 and the first tab is selected. For example, mode 2 on tab 0, or
     * mode 0 on tab 3, hides it.
     */
    private void updateSearchContainerVisibility(){
        if (ll_search_container != null) {
            if (mType != 0 || mStatusIndex != 0) {
                ll_search_container.setVisibility(View.GONE);
            } else {
                ll_search_container.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * forceUpdate lets a caller reload even when the index is unchanged, and also keeps the
     * current search text.
     */
    private void setStatus(int index, boolean forceUpdate){
        if(mStatusIndex == index && !forceUpdate){
            return;
        }

        mStatusIndex = index;

        // All tabs are dimmed first so that exactly one tab is highlighted after the switch below.
        resetAllViews();
        resetPagination();

        // A tab click starts a fresh, unfiltered list, so the stored keyword and the visible box
        // are both cleared.
        if (!forceUpdate) {
            mSearchText = "";
            if (et_search != null) et_search.setText("");
        }

        // Maps tab index to server status. Tab 0 gives 0; tab 1 gives 2 in mode 0 or 1 in mode 2;
        // tab 2 gives 2; tab 3 gives 1; tab 4 gives 3. setType shows tab 2 only in mode 2 and tabs
        // 3 and 4 only in mode 0.
        switch(mStatusIndex){
            case 0:
                mStatus = 0;
                tv_status_all.setTextColor(getResources().getColor(R.color.color_4d7ef4));
                v_line_all.setVisibility(View.VISIBLE);
                updateSearchContainerVisibility();
                break;
            case 1:
                // 订单管理 status is 2; 批量抓取 status is 1;
                mStatus = mType == 0 ? 2 : 1;
                tv_status_ing.setTextColor(getResources().getColor(R.color.color_4d7ef4));
                v_line_ing.setVisibility(View.VISIBLE);
                if (ll_search_container != null) {
                    ll_search_container.setVisibility(View.GONE);
                }
                break;
            case 2:
                mStatus = 2;
                tv_status_finish.setTextColor(getResources().getColor(R.color.color_4d7ef4));
                v_line_finish.setVisibility(View.VISIBLE);
                if (ll_search_container != null) {
                    ll_search_container.setVisibility(View.GONE);
                }
                break;
            case 3:
                mStatus = 1;
                tv_status_success.setTextColor(getResources().getColor(R.color.color_4d7ef4));
                v_line_success.setVisibility(View.VISIBLE);
                if (ll_search_container != null) {
                    ll_search_container.setVisibility(View.GONE);
                }
                break;
            case 4:
                mStatus = 3;
                tv_status_fail.setTextColor(getResources().getColor(R.color.color_4d7ef4));
                v_line_fail.setVisibility(View.VISIBLE);
                if (ll_search_container != null) {
                    ll_search_container.setVisibility(View.GONE);
                }
                break;
        }

        // Runs after mStatus is assigned above, because both request methods read it when they
        // build the request.
        if(mType == 0){
            getOrderList();
        }else{
            getBatchList();
        }
    }

    /**
     * Re-enables load more, which an empty later page may have turned off. It also empties both
     * adapters before page 1 is fetched again.
     */
    private void resetPagination(){
        mPageNum = 1;
        mTotalNum = 0;
        orderAdapter.removeDataAll();
        batchOrderAdapter.removeDataAll();
        sml_order.setEnableLoadMore(true);
    }

    /**
     * INVISIBLE rather than GONE keeps each underline's space, so the tab row does not shift when
     * the selection moves.
     */
    private void resetAllViews(){
        tv_status_all.setTextColor(getResources().getColor(R.color.color_73000000));
        tv_status_ing.setTextColor(getResources().getColor(R.color.color_73000000));
        tv_status_finish.setTextColor(getResources().getColor(R.color.color_73000000));
        tv_status_success.setTextColor(getResources().getColor(R.color.color_73000000));
        tv_status_fail.setTextColor(getResources().getColor(R.color.color_73000000));

        v_line_all.setVisibility(View.INVISIBLE);
        v_line_ing.setVisibility(View.INVISIBLE);
        v_line_finish.setVisibility(View.INVISIBLE);
        v_line_success.setVisibility(View.INVISIBLE);
        v_line_fail.setVisibility(View.INVISIBLE);
    }

    public void setType(int type){
        // mType starts at 0, so setType(0) before any other type is selected does nothing.
        if(this.mType == type){
            return;
        }

        this.mType = type;
        mSearchText = "";
        if (et_search != null) et_search.setText("");

        // Mode 0 shows the success and fail tabs and hides the finish tab. Mode 2 does the
        // reverse, matching the status mapping in setStatus.
        switch(mType){
            case 0:
                tv_all.setTextColor(getResources().getColor(R.color.color_e6000000));
                tv_batch.setTextColor(getResources().getColor(R.color.color_99000000));
                tv_all.setTypeface(null, Typeface.BOLD);
                tv_batch.setTypeface(null, Typeface.NORMAL);

                rl_success.setVisibility(View.VISIBLE);
                rl_fail.setVisibility(View.VISIBLE);
                rl_finish.setVisibility(View.GONE);

                rv_order.setAdapter(orderAdapter);
                updateSearchContainerVisibility();
                break;
            case 2:
                tv_all.setTextColor(getResources().getColor(R.color.color_99000000));
                tv_batch.setTextColor(getResources().getColor(R.color.color_e6000000));
                tv_all.setTypeface(null, Typeface.NORMAL);
                tv_batch.setTypeface(null, Typeface.BOLD);

                rl_success.setVisibility(View.GONE);
                rl_fail.setVisibility(View.GONE);
                rl_finish.setVisibility(View.VISIBLE);

                // Swapping the adapter shows the batch rows at once. The rows themselves come from
                // the setStatus call at the end.
                rv_order.setAdapter(batchOrderAdapter);

                if (ll_search_container != null) {
                    ll_search_container.setVisibility(View.GONE);
                }
                break;
        }
        // Must run after mType is assigned. The status value for tab 1 and the choice between
        // getOrderList and getBatchList both read mType. The call is forced because the tab index
        // is often already 0, and a plain setStatus(0, false) would then return without reloading
        // the list for the new type.
        setStatus(0, true);
    }


    @Override
    protected void initVariable() {

    }

    @Override
    protected void refreshDataSource() {
        // Reloads from page 1 with the current status.
        resetPagination();
        // Unlike setStatus, this keeps the search text and does not change the tab highlighting.
        if (mType == 0) {
            getOrderList();
        } else {
            getBatchList();
        }
    }

    private void getOrderList() {
        // The type is sent as mType and the status as the mapped mStatus, not as the tab index.
        mApi.getOrderList("", mPageSize, mPageNum, mType, mStatus, mSearchText, new ApiCallBack<ApiPageResponse<List<OrderBean>>>() {
            @Override
            public void onSuccess(ApiPageResponse<List<OrderBean>> data) {
                // Both are finished because either pull to refresh or load more may have started
                // this request. Finishing the one that is not active is expected to have no
                // effect.
                sml_order.finishRefresh();
                sml_order.finishLoadMore();
                mTotalNum = data.total;
                // A total of zero shows the empty view on any page, hiding the list.
                if(mTotalNum == 0){
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_order.setVisibility(View.GONE);
                }else{
                    tv_empty.setVisibility(View.GONE);
                    rv_order.setVisibility(View.VISIBLE);
                    // Page 1 replaces the rows and later pages append. An empty later page turns
                    // load more off until the next resetPagination; for example, with a total of
                    // 23 and size 10, a page 4 that returns no rows stops further loading.
                    if(mPageNum == 1){
                        orderAdapter.setData(data.rows);
                    }else{
                        if (data.rows.isEmpty()) {
                            sml_order.setEnableLoadMore(false);
                        } else {
                            sml_order.setEnableLoadMore(true);
                            orderAdapter.addDataAll(data.rows);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // The empty view is also shown on failure, so an error hides any rows already
                // loaded. The failed page is asked for again by the next load more.
                sml_order.finishRefresh();
                sml_order.finishLoadMore();
                // If page 3 fails, mPageNum goes back to 2, so the next load more asks for page 3
                // again. Page 1 is never lowered below 1.
                if (mPageNum > 1) mPageNum--;
                tv_empty.setVisibility(View.VISIBLE);
                rv_order.setVisibility(View.GONE);
            }
        });
    }

    // 批量抓取
    private void getBatchList() {
        // The batch request sends no mode or keyword, only paging and mStatus. In mode 2, tab 1
        // maps to status 1 and tab 2 to status 2.
        mApi.getFatchOrderList(mPageSize, mPageNum, mStatus, new ApiCallBack<ApiPageResponse<List<OrderBean>>>() {
            @Override
            public void onSuccess(ApiPageResponse<List<OrderBean>> data) {
                // Same handling as getOrderList: both refresh states are ended before the response
                // is read.
                sml_order.finishRefresh();
                sml_order.finishLoadMore();
                mTotalNum = data.total;
                if(mTotalNum == 0){
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_order.setVisibility(View.GONE);
                }else{
                    tv_empty.setVisibility(View.GONE);
                    rv_order.setVisibility(View.VISIBLE);
                    // Page 1 replaces the batch rows and later pages append them. An empty later
                    // page disables load more until the next reset.
                    if(mPageNum == 1){
                        batchOrderAdapter.setData(data.rows);
                    }else{
                        if (data.rows.isEmpty()) {
                            sml_order.setEnableLoadMore(false);
                        } else {
                            sml_order.setEnableLoadMore(true);
                            batchOrderAdapter.addDataAll(data.rows);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {
                sml_order.finishRefresh();
                sml_order.finishLoadMore();
                // Steps back a failed later page so it is requested again. Like the order list,
                // the empty view is shown and any loaded rows are hidden.
                if (mPageNum > 1) mPageNum--;
                tv_empty.setVisibility(View.VISIBLE);
                rv_order.setVisibility(View.GONE);
            }
        });
    }
}
