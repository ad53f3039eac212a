/*
 * Shows the user's invitation summary and a paged list of invited members that can be filtered by
 * verification status and sorted by commission rate. mPageNum, mStatus and priceFilter are shared
 * by the listeners. A status pick or sort click sets its value, resets mPageNum to 1, re-enables
 * load more and fetches only the list. Pull-to-refresh and load more run initData, which fetches
 * the summary again and then the list page in mPageNum.
 */
package com.velreza.card.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreza.card.R;
import com.velreza.card.adapters.InvitaAdapter;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.bean.InvitaMemberBean;
import com.velreza.card.bean.InvitaMessageBean;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.net.ApiPageResponse;
import com.velreza.card.view.AuthStatusDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * @Description: 我的邀请
 */
public class MyInvitaActivity extends BaseActivity {

    private TextView tv_status;//认证情况
    private TextView tv_total_commission_amount;//累计佣金收益
    private ImageView iv_level;//等级
    private TextView tv_total_num;//邀请人数
    private TextView tv_total_face_value;//累计拉新面值

    private TextView tv_commission;//返佣比例
    private ImageView iv_sort;//排序
    private SmartRefreshLayout srl_invita;
    private RecyclerView rv_invita;
    private TextView tv_empty;

    private InvitaAdapter invitaAdapter;
    /**
     * Stays -1 until a status is picked in the dialog, and is sent with each list request as it
     * stands.
     */
    private int mStatus = -1;//0未认证  1已认证
    /**
     * 1-based page number: page 1 replaces the list, and any higher page appends to it.
     */
    private int mPageNum = 1;
    private int mPageSize = 10;
    /**
     * 0 until the first sort click, then alternates 1, 2, 1 on each click.
     */
    private int priceFilter;//1 佣金比例降序，2升序

    private AuthStatusDialog authStatusDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        mApi.getInvitaMessage(new ApiCallBack<InvitaMessageBean>() {
            @Override
            public void onSuccess(InvitaMessageBean result) {
                // A missing amount shows as "0".
                tv_total_commission_amount.setText(result.totalCommissionAmount == null ? "0" : result.totalCommissionAmount);
                tv_total_num.setText(result.num);
                tv_total_face_value.setText(result.totalFaceValue != null ? result.totalFaceValue : "0");
                // Levels "1", "2" and "3" map to ic_level_0, ic_level_1 and ic_level_2; any other
                // value shows ic_level_3.
                iv_level.setImageResource(result.level.equals("1") ? R.drawable.ic_level_0 :
                        result.level.equals("2") ? R.drawable.ic_level_1 :
                                result.level.equals("3") ? R.drawable.ic_level_2 : R.drawable.ic_level_3);
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
        getInvitaList();
    }

    private void getInvitaList() {
        mApi.getInvitaList(mPageSize, mPageNum, mStatus, priceFilter, new ApiCallBack<ApiPageResponse<List<InvitaMemberBean>>>() {
            @Override
            public void onSuccess(ApiPageResponse<List<InvitaMemberBean>> result) {
                // Both finish calls are made because this one callback serves refresh and load
                // more alike.
                srl_invita.finishRefresh();
                srl_invita.finishLoadMore();
                // A total of 0 shows the empty text whatever page was asked for.
                if (result.total == 0) {
                    tv_empty.setVisibility(View.VISIBLE);
                    rv_invita.setVisibility(View.GONE);
                } else {
                    tv_empty.setVisibility(View.GONE);
                    rv_invita.setVisibility(View.VISIBLE);
                    if (mPageNum == 1) {
                        invitaAdapter.setData(result.rows);
                    } else {
                        // Once a later page returns no rows, load more is turned off until a
                        // refresh or a filter change enables it again.
                        if (result.rows.isEmpty()) {
                            srl_invita.setEnableLoadMore(false);
                        } else {
                            srl_invita.setEnableLoadMore(true);
                            invitaAdapter.addDataAll(result.rows);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String message) {
                srl_invita.finishRefresh();
                srl_invita.finishLoadMore();
                // The failed page is asked for again by the next load more.
                if (mPageNum > 1) mPageNum--;
                tv_empty.setVisibility(View.VISIBLE);
                rv_invita.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_my_invita;
    }

    @Override
    protected void findViews() {
        tv_status = $(R.id.tv_status);
        tv_total_commission_amount = $(R.id.tv_total_commission_amount);
        iv_level = $(R.id.iv_level);
        tv_total_num = $(R.id.tv_total_num);
        tv_total_face_value = $(R.id.tv_total_face_value);
        tv_commission = $(R.id.tv_commission);
        iv_sort = $(R.id.iv_sort);
        srl_invita = $(R.id.srl_invita);
        rv_invita = $(R.id.rv_invita);
        tv_empty = $(R.id.tv_empty);
        // The dialog reports a status; 0 is shown as not verified and anything else as verified,
        // and the list restarts from page 1 under that status.
        authStatusDialog = new AuthStatusDialog(mContext, new AuthStatusDialog.OnAuthStatusClickListener() {
            @Override
            public void onAuthStatusClick(int status) {
                mStatus = status;
                tv_status.setText(status == 0 ? "未认证" : "已认证");
                tv_status.setTextColor(getResources().getColor(R.color.color_4d7ef4));
                mPageNum = 1;
                srl_invita.setEnableLoadMore(true);
                getInvitaList();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_invita.setLayoutManager(linearLayoutManager);
        // Starts with no data; the first successful list response fills it.
        invitaAdapter = new InvitaAdapter(mContext, null);
        rv_invita.setAdapter(invitaAdapter);
        srl_invita.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNum = 1;
                srl_invita.setEnableLoadMore(true);
                // Refresh and load more both go through initData, so the summary is fetched again
                // each time along with the list.
                initData();
            }
        });
        srl_invita.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; onFailure steps it back if the request fails.
                mPageNum++;
                initData();
            }
        });
    }

    @Override
    protected void setListeners() {
        tv_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!authStatusDialog.isShowing()) {
                    authStatusDialog.show();
                }
            }
        });
        tv_commission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (priceFilter == 1) {
                    priceFilter = 2;
                } else {
                    priceFilter = 1;
                }
                tv_commission.setTextColor(getResources().getColor(R.color.color_4d7ef4));
                // From the starting 0 the first click gives 1, which shows the down arrow; the
                // next click gives 2 and the up arrow.
                if (priceFilter == 1) {
                    iv_sort.setImageResource(R.drawable.ic_sort_down);
                } else {
                    iv_sort.setImageResource(R.drawable.ic_sort_up);
                }
                // A new sort order restarts from page 1 and fetches only the list, not the
                // summary.
                mPageNum = 1;
                srl_invita.setEnableLoadMore(true);
                getInvitaList();
            }
        });
    }
}
