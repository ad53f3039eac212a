/*
 * Shows a paged help list in a pull-to-refresh view and opens an entry's link in the web view
 * screen when it is tapped. mPageNum is the shared state: pull to refresh resets it to 1 and load
 * more increments it. initData then fetches that page, replacing the list for page 1 and appending
 * for later pages.
 */
package com.velreza.card.activitys;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreza.card.R;
import com.velreza.card.adapters.HelpAdapter;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.base.BaseRVAdapter;
import com.velreza.card.bean.HelpBean;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.net.ApiPageResponse;
import com.velreza.card.utils.RouteUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HelpCenterActivity extends BaseActivity {

	private SmartRefreshLayout sml_help;
	private RecyclerView rv_help;
	private HelpAdapter helpAdapter;
	/**
	 * A 1-based page index sent to getHelpList, with mPageSize rows asked for per page.
	 */
	private int mPageNum = 1;
	private int mPageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}

	@Override
	protected int setContentView() {
		return R.layout.activity_help_center;
	}

	@Override
	protected void findViews() {
		sml_help = $(R.id.sml_help);
		rv_help = $(R.id.rv_help);
		LinearLayoutManager manager = new LinearLayoutManager(mContext);
		rv_help.setLayoutManager(manager);
		helpAdapter = new HelpAdapter(mContext, null);
		rv_help.setAdapter(helpAdapter);
		sml_help.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				mPageNum = 1;
				// Re-enables load more, since an earlier empty page may have switched it off.
				sml_help.setEnableLoadMore(true);
				initData();
			}
		});
		sml_help.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				mPageNum++;
				initData();
			}
		});
	}

	@Override
	protected void setListeners() {
		helpAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener<HelpBean>() {
			@Override
			public void onItemClick(List<HelpBean> data, View view, int position, long id) {
				// mContext is cast to BaseActivity, so it must be an instance of one.
				RouteUtil.toWebViewActivity((BaseActivity) mContext, data.get(position).link);
			}
		});
	}


	private void initData() {
		mApi.getHelpList(mPageSize, mPageNum, new ApiCallBack<ApiPageResponse<List<HelpBean>>>() {
			@Override
			public void onSuccess(ApiPageResponse<List<HelpBean>> data) {
				// Both finishes are called because either gesture may have started this request.
				sml_help.finishRefresh();
				sml_help.finishLoadMore();
				// A total of zero leaves the adapter's current rows untouched.
				if (data.total == 0) return;
				if (mPageNum == 1) {
					helpAdapter.setData(data.rows);
				} else {
					// An empty later page ends paging. For example, with mPageSize 10, if page 4
					// comes back empty, load more stays off until a pull to refresh turns it back
					// on.
					if (data.rows.isEmpty()) {
						sml_help.setEnableLoadMore(false);
					} else {
						sml_help.setEnableLoadMore(true);
						helpAdapter.addDataAll(data.rows);
					}
				}
			}

			@Override
			public void onFailure(String code, String msg) {
				sml_help.finishRefresh();
				sml_help.finishLoadMore();
				// The failed page is asked for again by the next load more.
				if (mPageNum > 1) mPageNum--;
			}
		});
	}
}
