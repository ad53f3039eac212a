/*
 * Shows one batch order passed in through the intent, then lists the orders inside it a page at a
 * time. initData fills the header from the OrderBean and loads page 1. Pull to refresh resets
 * mPageNum to 1 and reloads. Load more raises mPageNum and appends the next page. Every request
 * goes through getOrderList, whose callback reads mPageNum to decide whether to replace or append
 * the list.
 */
package com.velreza.card.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreza.card.R;
import com.velreza.card.adapters.BatchOrderDetailAdapter;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.bean.OrderBean;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.net.ApiPageResponse;
import com.velreza.card.utils.FormatUtil;
import com.velreza.card.utils.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.List;

public class BatchOrderDetailActivity extends BaseActivity {
    /*批次信息*/
    private TextView tv_order_status, tv_order_number, tv_submit_rate, tv_order_num, tv_submit_time,
            tv_product_type, tv_sucess_num, tv_fail_num, tv_sucess_amount, tv_sett_amount;
    private ImageView iv_copy;
    private BatchOrderDetailAdapter batchOrderDetailAdapter;
    private OrderBean orderBean;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv_card;
    /**
     * Next page to request, starting at 1. After pages 1 and 2 have loaded it is 2, so a load more
     * asks for 3.
     */
    private int mPageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry an OrderBean under this key, because initData and the copy button
        // read it without a null check.
        orderBean = (OrderBean) getIntent().getSerializableExtra("bundle_order_detail_page");
        initData();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_batch_order_detail;
    }

    @Override
    protected void findViews() {
        tv_order_status = $(R.id.tv_order_status);
        tv_order_number = $(R.id.tv_order_number);
        tv_submit_rate = $(R.id.tv_submit_rate);
        iv_copy = $(R.id.iv_copy);
        tv_order_num = $(R.id.tv_order_num);
        tv_submit_time = $(R.id.tv_submit_time);
        tv_product_type = $(R.id.tv_product_type);
        tv_sucess_num = $(R.id.tv_sucess_num);
        tv_fail_num = $(R.id.tv_fail_num);
        tv_sucess_amount = $(R.id.tv_sucess_amount);
        tv_sett_amount = $(R.id.tv_sett_amount);
        refreshLayout = $(R.id.refreshLayout);
        rv_card = $(R.id.rv_card);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv_card.setLayoutManager(layoutManager);
        // The adapter starts with no data; the first getOrderList result fills it.
        batchOrderDetailAdapter = new BatchOrderDetailAdapter(mContext, null);
        rv_card.setAdapter(batchOrderDetailAdapter);
    }

    @Override
    protected void setListeners() {
        iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the batch number shown in tv_order_number.
                Utils.copyToClipBoard(mContext, orderBean.batchNo);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNum = 1;
                // Load more is turned back on here because an earlier empty page may have switched
                // it off.
                refreshLayout.setEnableLoadMore(true);
                getOrderList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised before the request. A failed request lowers it again.
                mPageNum++;
                getOrderList();
            }
        });
    }

    private void initData() {
        // Only statuses 1 and 2 change the label's text, color and border. Any other value leaves
        // the label as the layout defines it.
        switch (orderBean.handleStatus) {
            case 1:
                tv_order_status.setText("处理中");
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.color_fc926a));
                tv_order_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_round_line_5dp_fc926a));
                break;
            case 2:
                tv_order_status.setText("已完成");
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.color_6ae8bd));
                tv_order_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_round_line_5dp_6ae8bd));
                break;
        }
        tv_order_number.setText(orderBean.batchNo);
        tv_order_num.setText(orderBean.totalNum + "张");
        tv_submit_time.setText(orderBean.createTime);
        tv_product_type.setText(orderBean.prodName);
        // A rate of 0.95 times 100 gives 95.00. stripTrailingZeros makes that 95, shown as "95折".
        // toPlainString keeps 100.00 printed as "100" rather than "1E+2".
        BigDecimal rateValue = new BigDecimal(orderBean.rate);
        BigDecimal rate = rateValue.multiply(new BigDecimal("100"));
        tv_submit_rate.setText(rate.stripTrailingZeros().toPlainString() + "折");
        tv_sucess_num.setText(orderBean.succNum + "张");
        tv_fail_num.setText(orderBean.failNum + "张");
        // A null amount is shown as "-" instead of going to formatAmount.
        tv_sucess_amount.setText(orderBean.mercSettAmt == null ? "-" : FormatUtil.formatAmount(orderBean.mercSettAmt));
        tv_sett_amount.setText(orderBean.mercSettAmt == null ? "-" : FormatUtil.formatAmount(orderBean.mercSettAmt));
        // Loads page 1 of the batch's orders; mPageNum is still 1 at this point.
        getOrderList();
    }

    private void getOrderList() {
        // Asks for 10 rows per page of the page in mPageNum, filtered by this batch number.
        mApi.getOrderList(orderBean.batchNo, 10, mPageNum, 0, 0, "", new ApiCallBack<ApiPageResponse<List<OrderBean>>>() {
            @Override
            public void onSuccess(ApiPageResponse<List<OrderBean>> data) {
                // Both indicators are closed on each response, since the callback does not track
                // whether a refresh or a load more started it.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Page 1 replaces the whole list, even when empty. Load more stays on after page
                // 1, so the first empty page found by load more is what turns it off.
                if (mPageNum == 1) {
                    batchOrderDetailAdapter.setData(data.rows);
                } else {
                    if (data.rows.isEmpty()) {
                        // An empty later page disables load more. mPageNum keeps the empty page's
                        // number, and a refresh resets it.
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                        batchOrderDetailAdapter.addDataAll(data.rows);
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The failed page is asked for again by the next load more.
                if (mPageNum > 1) mPageNum--;
            }
        });
    }
}
