/*
 * Shows results for one search term: the term arrives as an intent extra, is sent to
 * mApi.getSearchResult, and the returned beans fill a vertical list. A new term typed on this
 * screen replaces searchText and runs the same request again in place, without opening another
 * activity. Each response chooses between the result list and an empty-state text.
 */
package com.velreza.card.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreza.card.R;
import com.velreza.card.adapters.SearchResultAdapter;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.bean.SearchResultBean;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.utils.ToastUtil;
import com.velreza.card.view.MyEditText;

import java.util.List;

public class SearchResultActivity extends BaseActivity {

    private MyEditText met_search;
    private TextView tv_search;
    private SearchResultAdapter searchResultAdapter;

    private RecyclerView rv_search_result;
    private String searchText;
    private TextView tv_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // RouteUtil is expected to put the term under this exact key; if it is absent, searchText
        // is null when initData sends the request.
        searchText = getIntent().getStringExtra("bundle_search_result_page");
        initData();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void findViews() {
        tv_empty = $(R.id.tv_empty);
        met_search = $(R.id.met_search);
        tv_search = $(R.id.tv_search);
        rv_search_result = $(R.id.rv_search_result);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_search_result.setLayoutManager(linearLayoutManager);
        searchResultAdapter = new SearchResultAdapter(mContext, null);
        rv_search_result.setAdapter(searchResultAdapter);
    }

    @Override
    protected void setListeners() {
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (met_search.getText().isEmpty()) {
                    ToastUtil.showToast(mContext, "请输入搜索内容");
                    return;
                }
                // The field is overwritten before initData runs because the request reads
                // searchText, not the text box.
                searchText = met_search.getText();
                initData();
            }
        });
    }


    private void initData() {
        // Every call issues a fresh request; the views change only from within the callback.
        mApi.getSearchResult(new ApiCallBack<List<SearchResultBean>>() {
            @Override
            public void onSuccess(List<SearchResultBean> data) {
                // Exactly one of the list and the empty text is visible: a response with two items
                // shows the list, while an empty response shows tv_empty.
                rv_search_result.setVisibility(data.size() > 0 ? View.VISIBLE : View.GONE);
                tv_empty.setVisibility(data.size() > 0 ? View.GONE : View.VISIBLE);
                searchResultAdapter.setData(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed request looks the same as no results, and the adapter keeps its
                // previous rows hidden underneath.
                rv_search_result.setVisibility(View.GONE);
                tv_empty.setVisibility(View.VISIBLE);
            }
        }, searchText);
    }

}
