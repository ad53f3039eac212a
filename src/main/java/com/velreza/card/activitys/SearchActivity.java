/*
 * Builds the search screen: a free-text box plus two wrapping tag grids, one for past queries read
 * from local storage through DataUtils and one for hot card names taken from the application-level
 * hot list. The views and adapters are created in findViews with no data, and initData then fills
 * them, so findViews must have run before onCreate reaches initData. A typed query, a history tag
 * and a hot tag all lead to toSearchResultActivity. Only a typed query is saved to history first.
 */
package com.velreza.card.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.velreza.card.R;
import com.velreza.card.adapters.SearchHistoryAdapter;
import com.velreza.card.adapters.SearchHotAdapter;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.base.BaseRVAdapter;
import com.velreza.card.bean.CardBean;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.utils.DataUtils;
import com.velreza.card.utils.RouteUtil;
import com.velreza.card.utils.ToastUtil;
import com.velreza.card.view.MyEditText;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    private MyEditText met_search;
    private TextView tv_search;
    /**
     * Container of the history section; it is hidden whenever there is no stored history to show.
     */
    private LinearLayout ll_history;
    private ImageView iv_delect;
    private SearchHistoryAdapter searchHistoryAdapter;
    private SearchHotAdapter searchHotAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getHistory and getHot dereference ll_history and both adapters, which only exist once
        // findViews has assigned them.
        initData();
    }

    private void initData() {
        getHistory();
        getHot();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void findViews() {
        met_search = $(R.id.met_search);
        tv_search = $(R.id.tv_search);
        ll_history = $(R.id.ll_history);
        iv_delect = $(R.id.iv_delect);
        RecyclerView rv_history = $(R.id.rv_history);
        // Wrapping row layout with start alignment, so tags flow left to right and continue on a
        // new line when a row is full instead of scrolling sideways.
        final FlexboxLayoutManager fblm = new FlexboxLayoutManager(mContext);
        fblm.setFlexWrap(FlexWrap.WRAP);
        fblm.setFlexDirection(FlexDirection.ROW);
        fblm.setJustifyContent(JustifyContent.FLEX_START);
        fblm.setAlignItems(AlignItems.FLEX_START);
        // Created with no list; getHistory or a later search supplies the data through setData.
        searchHistoryAdapter = new SearchHistoryAdapter(mContext, null);
        searchHistoryAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(List<String> data, View view, int position, long id) {
                // The adapter hands over its own data list, so the clicked position indexes
                // straight into the tag texts.
                String searchText = data.get(position);
                toSearchResultActivity(searchText);
            }
        });
        rv_history.setLayoutManager(fblm);
        rv_history.setAdapter(searchHistoryAdapter);


        RecyclerView rv_hot = $(R.id.rv_hot);
        final FlexboxLayoutManager fb = new FlexboxLayoutManager(mContext);
        fb.setFlexWrap(FlexWrap.WRAP);
        fb.setFlexDirection(FlexDirection.ROW);
        fb.setJustifyContent(JustifyContent.FLEX_START);
        fb.setAlignItems(AlignItems.FLEX_START);
        // Same wrapping layout as the history grid, filled later by getHot.
        searchHotAdapter = new SearchHotAdapter(mContext, null);
        searchHotAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(List<String> data, View view, int position, long id) {
                String searchText = data.get(position);
                toSearchResultActivity(searchText);
            }
        });
        rv_hot.setLayoutManager(fb);
        rv_hot.setAdapter(searchHotAdapter);
    }

    @Override
    protected void setListeners() {
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank box shows a toast and stops, so nothing empty is ever written to history
                // or sent to the results screen.
                if (met_search.getText().isEmpty()) {
                    ToastUtil.showToast(mContext, "请输入搜索内容");
                    return;
                }
                // The section is made visible first because the history may have been empty and
                // hidden until now.
                ll_history.setVisibility(View.VISIBLE);
                DataUtils.setHistorySearch(mContext, met_search.getText());
                // The adapter is reloaded from storage rather than appended to, so whatever
                // ordering or de-duplication setHistorySearch applies is what the user sees.
                searchHistoryAdapter.setData(DataUtils.getHistorySearch(mContext));
                toSearchResultActivity(met_search.getText());
                // The box is cleared only after the text has been saved and passed on, because
                // both of those steps read it again.
                met_search.setText("");
            }
        });

        iv_delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored history is wiped and the section hidden; the adapter keeps its old items
                // but they are no longer on screen.
                DataUtils.clearHistorySearch(mContext);
                ll_history.setVisibility(View.GONE);
            }
        });
    }

    private void getHistory() {
        LinkedList<String> list = DataUtils.getHistorySearch(mContext);
        // With no stored queries the whole history section is hidden, so no empty header or delete
        // icon is shown.
        if (list.isEmpty()) {
            ll_history.setVisibility(View.GONE);
            return;
        }
        ll_history.setVisibility(View.VISIBLE);
        searchHistoryAdapter.setData(list);
    }

    private void getHot() {
        // When the application has no cached hot cards, a callback is handed to setHotList, and
        // the grid is filled only when that callback reports success.
        if (myApplication.getHotList().isEmpty()) {
            myApplication.setHotList(new ApiCallBack<List<CardBean>>() {
                @Override
                public void onSuccess(List<CardBean> data) {
                    // Only each card's name is kept; for example three cards become a list of
                    // three name strings, in the same order.
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        list.add(data.get(i).name);
                    }
                    searchHotAdapter.setData(list);
                }

                @Override
                public void onFailure(String code, String msg) {

                }
            });
        } else {
            // The cached list is reused as is, mapped to names the same way as in the success
            // branch.
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < myApplication.getHotList().size(); i++) {
                list.add(myApplication.getHotList().get(i).name);
            }
            searchHotAdapter.setData(list);
        }
    }


    private void toSearchResultActivity(String text) {
        // The cast requires mContext to be this BaseActivity, since the route helper takes an
        // activity.
        RouteUtil.toSearchResultActivity((BaseActivity) mContext, text);
    }


}
