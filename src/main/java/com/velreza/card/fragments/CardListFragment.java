/*
 * Two-pane card catalogue: a left list of categories and a right 3-column grid built from a
 * flattened list where category titles (Strings) act as full-width headers and CardBeans fill the
 * rows. refreshDataSource loads the categories once, and onSuccess then builds rightDataList and
 * mLeftToRightPositionMap in one pass. A left tap jumps the grid to that category's header.
 * Scrolling the grid walks back to the nearest header to pick the left selection.
 * isProgrammaticallyScrollingRight mutes that scroll sync for 100 ms after code-driven jumps.
 * setCardType may be called before or after loading; mTypeId holds the request until data exists.
 */
package com.velreza.card.fragments;

import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreza.card.R;
import com.velreza.card.activitys.SearchActivity;
import com.velreza.card.adapters.CardListLeftAdapter;
import com.velreza.card.adapters.RightAdapter;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.base.BaseFragment;
import com.velreza.card.bean.CardBean;
import com.velreza.card.bean.CardCategoryBean;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.utils.LogUtil;
import com.velreza.card.utils.RouteUtil;
import com.velreza.card.view.CustomerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class CardListFragment extends BaseFragment {
    private LinearLayout ll_search, ll_customer;
    private CustomerDialog customerDialog;

    private RecyclerView recycle_type;
    private RecyclerView recycle_card;

    private CardListLeftAdapter cardListLeftAdapter;//分类
    private RightAdapter rightAdapter;// 右侧卡列表（多类型：Header/Item）

    /**
     * -1 means no category requested; a stored id is applied once categories load.
     */
    private int mTypeId = -1;

    /**
     * Replaced by the response list in onSuccess, so it is the same list the left adapter shows.
     */
    private List<CardCategoryBean> categoryList = new ArrayList<>();// 数据源
    /**
     * Strings are headers and CardBeans are items; findLeftPositionByRight depends on this type
     * split.
     */
    private ArrayList<Object> rightDataList = new ArrayList<>();// 扁平化后的右侧数据源
    /**
     * Left index to header index in rightDataList. Example: categories with 2 and 4 cards give
     * {0→0, 1→3}.
     */
    private SparseIntArray mLeftToRightPositionMap = new SparseIntArray();  // 预计算映射（效率优化）
    /**
     * True while code scrolls the grid, so onScrolled does not fight the requested selection.
     */
    private boolean isProgrammaticallyScrollingRight = false;


    public CardListFragment() {
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_card_list;
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void findViews(View rootView) {
        recycle_type = $(R.id.recycle_type);
        recycle_card = $(R.id.recycle_card);
        ll_search = $(R.id.ll_search);
        ll_customer = $(R.id.ll_customer);

        //左侧分类
        cardListLeftAdapter = new CardListLeftAdapter(mContext, null, (position, typeId) -> {
            // Set before the jump so the scroll events it triggers don't reselect the left item.
            isProgrammaticallyScrollingRight = true;
            LogUtil.d("CardListFragment", "typeId:" + typeId);
            // 1. 计算左侧点击位置在右侧Adapter中的对应坐标
            int rightPos = calculateRightPosition(position);
            // 2. 滚动右侧RecyclerView到对应位置
            if (rightPos != -1) {
                scrollRightToPosition(rightPos);
                // Cleared after 100 ms, letting the jump's scroll callbacks pass first.
                recycle_card.postDelayed(() -> isProgrammaticallyScrollingRight = false,100);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recycle_type.setLayoutManager(linearLayoutManager);
        recycle_type.setAdapter(cardListLeftAdapter);


        //右侧卡前3列
        rightAdapter = new RightAdapter(mContext);
        rightAdapter.setOnItemClickListener((position, bean) -> {//右侧点击
            if (bean != null) {
                // The cast requires the host context to be a BaseActivity.
                RouteUtil.toSaleCardActivity((BaseActivity) mContext, bean.prodTypeId, bean.id);
            }
        });
        // Three spans per row; the lookup below lets headers take all three.
        GridLayoutManager rightLayoutManager = new GridLayoutManager(mContext, 3);
        // 3. 关键配置：动态设置SpanSize（Header占3列，Item占1列）
        rightLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 根据Adapter中的类型返回对应的SpanSize，类型0为Header
                int viewType = rightAdapter.getItemViewType(position);
                // A header fills a whole row, so each category starts on a fresh row and cards sit
                // three per row.
                return viewType == RightAdapter.TYPE_TITLE ? 3 : 1;
            }
        });
        recycle_card.setLayoutManager(rightLayoutManager);
        recycle_card.setAdapter(rightAdapter);

        // Created once and reused on every customer-button tap.
        customerDialog = new CustomerDialog(mContext);
    }

    @Override
    protected void setListeners() {
        ll_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guard keeps repeated taps from showing the dialog twice.
                if (!customerDialog.isShowing()) {
                    customerDialog.show();
                }
            }
        });
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 跳转商品搜索
                gotoActivity(mContext, SearchActivity.class, null);
            }
        });
        // 监听卡列表右侧滑动
        recycle_card.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skip syncing while a code-driven jump is in progress.
                if (isProgrammaticallyScrollingRight) return;
                GridLayoutManager layoutManager = (GridLayoutManager) recycle_card.getLayoutManager();
                if (layoutManager == null) return;
                // 1. 获取右侧当前可见的【第一个完整item】位置
                int firstVisibleRightPos = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Falls back to a partly visible item when none fits fully, such as a card taller
                // than the view.
                if (firstVisibleRightPos == RecyclerView.NO_POSITION) {
                    firstVisibleRightPos = layoutManager.findFirstVisibleItemPosition();
                }
                if (firstVisibleRightPos == RecyclerView.NO_POSITION) return;

                // 2. 找到右侧位置对应的左侧【父分组】位置
                int targetLeftPos = findLeftPositionByRight(firstVisibleRightPos);
                if (targetLeftPos != RecyclerView.NO_POSITION) {
                    // 3. 更新选中状态
                    cardListLeftAdapter.setSelectPosition(targetLeftPos); // 只选中父项
                    // Keeps the selected category visible in the left list.
                    smoothScrollLeftToPosition(targetLeftPos); // 左侧跟随滚动
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * 核心方法：平滑滚动左侧到指定位置，让选中项居中
     */
    private void smoothScrollLeftToPosition(int position) {
        if (recycle_type == null) return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recycle_type.getLayoutManager();
        if (layoutManager == null) return;

        // 判断目标位置是否已可见
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // Visible targets are centred; off-screen ones are jumped to directly.
        if (position >= firstVisible && position <= lastVisible) {
            // 已可见：计算相对偏移，让其居中
            View targetView = layoutManager.findViewByPosition(position);
            if (targetView != null) {
                int targetTop = targetView.getTop();
                int targetHeight = targetView.getHeight();
                // Distance that centres the item. Example: view height 600, item top 400, height
                // 60 → 400 - 270 = 130, so its top ends at 270.
                int offset = targetTop - (recycle_type.getHeight() - targetHeight) / 2;
                recycle_type.smoothScrollBy(0, offset); // 平滑滚动
            }
        } else {
            // 未可见：直接滚动到该位置
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }


    // 根据右侧位置找到对应的左侧父分组位置
    private int findLeftPositionByRight(int rightPos) {
        // Guards against scroll events firing before data has loaded.
        if (rightDataList == null || rightDataList.isEmpty() || rightPos < 0) {
            return RecyclerView.NO_POSITION;
        }
        // 1. 获取右侧该位置的数据项
        Object rightItem = rightDataList.get(rightPos);
        String groupTitle = null;
        // 2. 关键逻辑：如果是Header（父项），直接用它的标题匹配
        if (rightItem instanceof String) {
            groupTitle = (String) rightItem;
        }
        // 3. 如果是Item（卡）：往前找第一个Header，拿它的标题去匹配左侧父分组
        else if (rightItem instanceof CardBean) {
            // Scan starts at rightPos and goes back. Every group begins with its header, so a card
            // always finds its own title.
            for (int i = rightPos; i >= 0; i--) {
                Object data = rightDataList.get(i);
                if (data instanceof String) {
                    groupTitle = (String) data;
                    break;
                }
            }
        }
        // 4. 用父项标题去匹配左侧分类列表，返回父项位置
        if (groupTitle != null) {
            for (int i = 0; i < categoryList.size(); i++) {
                // Matches by title, so duplicate titles resolve to the first category that has it.
                if (groupTitle.equals(categoryList.get(i).title)) {
                    return i;
                }
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    protected void refreshDataSource() {
        // Skips the request when isHasFetchData() reports true, so the list loads only once
        // through this path.
        if (!isHasFetchData()) {
            getCardCategories();
        }
    }

    /**
     * 获取卡价格
     */
    private void getCardCategories() {
        mApi.getCardCategories(new ApiCallBack<List<CardCategoryBean>>() {
            @Override
            public void onSuccess(List<CardCategoryBean> data) {
                // Null or empty responses leave the current lists and selection untouched.
                if (data == null || data.isEmpty()) return;

                categoryList.clear();
                rightDataList.clear();
                categoryList = data;
                // 1. 设置左侧数据
                cardListLeftAdapter.setData(categoryList);

                // 2. 构建右侧【扁平化数据 + 位置映射】（核心：预计算，效率最高）

                for (int leftPos = 0; leftPos < categoryList.size(); leftPos++) {
                    // The header's index is the list size before its title is appended.
                    int rightHeaderPos = rightDataList.size();
                    // 记录映射：左侧第leftPos个父项 → 右侧Header的位置
                    mLeftToRightPositionMap.put(leftPos, rightHeaderPos);

                    // 添加父标题到右侧数据源
                    rightDataList.add(data.get(leftPos).title);
                    // 添加子列表到右侧数据源
                    for (int i = 0; i < data.get(leftPos).data.size(); i++) {
                        // Each category's data list must be non-null, or this loop throws.
                        rightDataList.add(data.get(leftPos).data.get(i));
                    }
                }

                // 3. 传入扁平化数据给右侧Adapter
                rightAdapter.setNewData(rightDataList);

                // 4. 恢复选中状态
                if (mTypeId != -1) {
                    findLeftPositionAndScroll(mTypeId);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * 计算左侧位置对应的右侧位置
     */
    private int calculateRightPosition(int leftPosition) {
        // 直接从映射表取值，效率O(1)
        return mLeftToRightPositionMap.get(leftPosition, -1);
    }


    /**
     * 设置卡类型 id
     */
    public void setCardType(int typeId) {
        // Stored so onSuccess can apply it if the categories are not loaded yet.
        this.mTypeId = typeId;
        // Loaded data is scrolled now; otherwise the load callback handles it.
        if (categoryList != null && !categoryList.isEmpty()) {
            findLeftPositionAndScroll(mTypeId);
        }
    }

    /**
     * 根据卡类型 ID 查找左侧对应位置并滚动
     */
    private void findLeftPositionAndScroll(int typeId) {
        // 1. 查找左侧数据中对应 typeId 的位置
        int leftPos = -1;
        for (int i = 0; i < categoryList.size(); i++) {
            // Matches on category id; the first match wins.
            if (categoryList.get(i).id == typeId) {
                leftPos = i;
                break;
            }
        }
        // 2. 找到左侧位置后，滚动到对应位置并选中
        if (leftPos != -1) {
            // 选中左侧对应项
            cardListLeftAdapter.setSelectPosition(leftPos);
            // 计算右侧对应位置并滚动
            int rightPos = calculateRightPosition(leftPos);
            if (rightPos != -1) {
                // Same suppression as a left tap, so the grid's scroll callbacks don't override
                // this selection.
                isProgrammaticallyScrollingRight = true;
                scrollRightToPosition(rightPos);
                recycle_card.postDelayed(() -> isProgrammaticallyScrollingRight = false, 100);
            }
        } else {
            // Logs an unknown id and leaves the current selection as it is.
            Log.w("CardListFragment", "No left item found with typeId: " + typeId);
        }
    }

    /**
     * 滚动右侧RecyclerView到指定位置
     */
    private void scrollRightToPosition(int position) {
        // 使用Grid布局管理器，精准滚动（支持不同SpanSize）
        GridLayoutManager layoutManager = (GridLayoutManager) recycle_card.getLayoutManager();
        if (layoutManager != null) {
            // 滚动到目标位置，offset=0（顶部对齐）
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }


}
