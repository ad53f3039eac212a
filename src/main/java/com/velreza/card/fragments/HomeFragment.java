/*
 * Builds the home screen: a banner carousel, a four-column menu grid, a rolling notice strip, a
 * scrolling line of hot-order text and a three-column hot-card grid, plus taps that open search,
 * notices, a customer dialog and a main-screen tab. Each section has a get method. Four of them
 * reuse a non-empty list held on myApplication and otherwise pass an ApiCallBack whose onSuccess
 * fills the view. refreshDataSource runs the five get methods until isHasFetchData reports true,
 * and pull-to-refresh runs all five again. getMenu is the one that never reads a held list.
 */
package com.velreza.card.fragments;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velreza.card.R;
import com.velreza.card.activitys.NoticeActivity;
import com.velreza.card.activitys.SearchActivity;
import com.velreza.card.adapters.HomeHotAdapter;
import com.velreza.card.adapters.HomeMenuAdapter;
import com.velreza.card.adapters.RollingTextAdapter;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.base.BaseFragment;
import com.velreza.card.bean.BannerBean;
import com.velreza.card.bean.CardBean;
import com.velreza.card.bean.MenuBean;
import com.velreza.card.bean.NoticeBean;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.net.ApiPageResponse;
import com.velreza.card.utils.FormatUtil;
import com.velreza.card.utils.RouteUtil;
import com.velreza.card.view.CustomerDialog;
import com.velreza.card.view.ImageCycleView;
import com.velreza.card.view.MarqueeTextViewV2;
import com.velreza.card.view.TextViewSwitcher;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HomeFragment extends BaseFragment {

    private ImageCycleView icv_banner;
    private RecyclerView rv_menu;
    private SmartRefreshLayout srl_home;
    private HomeMenuAdapter homeMenuAdapter;
    private TextViewSwitcher ts_notice;
    private MarqueeTextViewV2 mtv_hot_order;
    private RecyclerView rv_hot;
    private HomeHotAdapter homeHotAdapter;
    private ImageView iv_customer;
    /**
     * Built once in findViews and reused by every tap on iv_customer.
     */
    private CustomerDialog customerDialog;
    private LinearLayout ll_search;
    private LinearLayout ll_more;
    private LinearLayout ll_more_notice;

    @Override
    protected int setContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void findViews(View view) {
        srl_home = $(R.id.srl_home);
        icv_banner = $(R.id.icv_banner);
        rv_menu = $(R.id.rv_menu);
        ts_notice = $(R.id.ts_notice);
        mtv_hot_order = $(R.id.mtv_hot_order);
        rv_hot = $(R.id.rv_hot);
        iv_customer = $(R.id.iv_customer);
        ll_search = $(R.id.ll_search);
        ll_more = $(R.id.ll_more);
        ll_more_notice = $(R.id.ll_more_notice);

        // Only the pull-down gesture is wired; load-more is switched off so no footer action can
        // fire.
        srl_home.setEnableLoadMore(false);
        srl_home.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The indicator is closed after a 1000 ms delay whatever the state of the five
                // requests, since none of their callbacks reports back to the layout.
                srl_home.finishRefresh(1000);
                // Banner, notice, hot and hot-order reuse their held list when it is non-empty, so
                // a pull redraws those from it; only getMenu always goes through setMenuList.
                getBanner();
                getMenu();
                getNotice();
                getHot();
                getHotOrder();
            }
        });

        // Adapters start with null data and are filled later through setData, from a callback or a
        // held list.
        homeMenuAdapter = new HomeMenuAdapter(mContext, null);
        // Four menu entries per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        rv_menu.setLayoutManager(gridLayoutManager);
        rv_menu.setAdapter(homeMenuAdapter);

        homeHotAdapter = new HomeHotAdapter(mContext, null);
        // Three hot cards per row.
        GridLayoutManager hotLayoutManage = new GridLayoutManager(mContext, 3);
        rv_hot.setLayoutManager(hotLayoutManage);
        rv_hot.setAdapter(homeHotAdapter);

        customerDialog = new CustomerDialog(mContext);
    }

    @Override
    protected void setListeners() {
        iv_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check keeps a second tap from calling show on a dialog that is
                // already up.
                if (!customerDialog.isShowing()) customerDialog.show();
            }
        });

        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(mContext, SearchActivity.class, null);
            }
        });

        ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to BaseActivity, so a host of any other type throws
                // ClassCastException here.
                RouteUtil.toMainActivity((BaseActivity) mContext, 2);
            }
        });

        ll_more_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(mContext, NoticeActivity.class, null);
            }
        });
    }

    @Override
    protected void initVariable() {

    }

    /**
     * A logged-in user gets setHotList on every call, before the isHasFetchData check, so the hot
     * grid is refreshed even when the other sections are skipped.
     */
    @Override
    protected void refreshDataSource() {
        if (isUserValidLogin()) {
            myApplication.setHotList(new ApiCallBack<List<CardBean>>() {
                @Override
                public void onSuccess(List<CardBean> result) {
                    homeHotAdapter.setData(result);
                }

                @Override
                public void onFailure(String code, String msg) {

                }
            });

        }
        // Once data has been fetched, the remaining sections are not reloaded from here;
        // pull-to-refresh is the path that runs them again.
        if (isHasFetchData()) return;
        getBanner();
        getMenu();
        getNotice();
        getHot();
        getHotOrder();
    }

    /**
     * An empty held list hands setHotList a callback that fills the grid; a non-empty one is shown
     * at once, e.g. three held cards render immediately with no callback.
     */
    private void getHot() {

        if (myApplication.getHotList().isEmpty()) {
            myApplication.setHotList(new ApiCallBack<List<CardBean>>() {
                @Override
                public void onSuccess(List<CardBean> result) {
                    homeHotAdapter.setData(result);
                }

                @Override
                public void onFailure(String code, String msg) {

                }
            });
        } else {
            homeHotAdapter.setData(myApplication.getHotList());

        }

    }

    /**
     * Same pattern as getHot, except both branches go through handlerHotOrder.
     */
    private void getHotOrder() {

        if (myApplication.getHotOrder().isEmpty()) {
            myApplication.setHotOrder(new ApiCallBack<List<String>>() {
                @Override
                public void onSuccess(List<String> result) {
                    handlerHotOrder(result);
                }

                @Override
                public void onFailure(String code, String msg) {

                }
            });
        } else {
            handlerHotOrder(myApplication.getHotOrder());
        }
    }

    /**
     * The callback receives a paged response and passes only its rows on, while the held list is
     * passed as it is.
     */
    private void getNotice() {

        if (myApplication.getNoticeList().isEmpty()) {
            myApplication.setNoticeList(new ApiCallBack<ApiPageResponse<List<NoticeBean>>>() {
                @Override
                public void onSuccess(ApiPageResponse<List<NoticeBean>> result) {
                    handlerNotice(result.rows);
                }

                @Override
                public void onFailure(String code, String msg) {

                }
            });
        } else {
            handlerNotice(myApplication.getNoticeList());
        }
    }

    /**
     * The adapter's getCount and getView both read the captured list, so data must not be null.
     */
    private void handlerNotice(List<NoticeBean> data) {
        ts_notice.setAdapter(new RollingTextAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public View getView(Context context, View convertView, int i) {

                NoticeBean noticeItem = data.get(i);
                // A new row view is inflated for each position.
                View view = View.inflate(context, R.layout.item_home_notice_scroll, null);

                TextView tv_title = view.findViewById(R.id.tv_title);
                TextView tv_content = view.findViewById(R.id.tv_content);


                tv_title.setText(noticeItem.title);
                // The content is parsed as HTML, so markup in a notice shows as styled text rather
                // than raw tags.
                tv_content.setText(Html.fromHtml(noticeItem.content));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every row opens the notice page with no extras, whichever notice was
                        // tapped.
                        gotoActivity(mContext, NoticeActivity.class, null);
                    }
                });

                return view;
            }
        });
        // Flipping starts only when there is at least one notice; with none, the switcher just
        // holds the empty adapter.
        if (!data.isEmpty()) ts_notice.startFlipping();
    }

    private void handlerHotOrder(List<String> list) {
        // A null or empty list leaves the marquee untouched, so any earlier text keeps scrolling.
        if (list != null && !list.isEmpty()) {
            mtv_hot_order.setTextList(list);
            mtv_hot_order.startScroll();
        }
    }

    /**
     * There is no held-list check here: every call hands setMenuList a new callback that replaces
     * the grid data.
     */
    private void getMenu() {
        myApplication.setMenuList(new ApiCallBack<List<MenuBean>>() {
            @Override
            public void onSuccess(List<MenuBean> result) {
                homeMenuAdapter.setData(result);
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });

    }

    /**
     * Same pattern as getHot, ending in handleBannerData.
     */
    private void getBanner() {

        if (myApplication.getBannerList().isEmpty()) {
            myApplication.setBannerList(new ApiCallBack<List<BannerBean>>() {
                @Override
                public void onSuccess(List<BannerBean> result) {
                    handleBannerData(result);
                }

                @Override
                public void onFailure(String code, String msg) {

                }
            });
        } else {
            handleBannerData(myApplication.getBannerList());
        }


    }

    private void handleBannerData(List<BannerBean> list) {
        // The view calls displayImage to draw a banner image and onImageClick when one is tapped.
        icv_banner.setImageResources(list, new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                //此处应用glide图片加载方案，也可自己实现

                RequestOptions transform = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .transform(new CenterCrop(), new RoundedCorners(FormatUtil.dp2px(mContext, 12)));

                // Both the source and the transformed image are cached on disk; each image is
                // center-cropped and then given corners of 12 dp, converted to pixels.
                Glide.with(mContext)
                        .load(imageURL)
                        .apply(transform)
                        .into(imageView);
            }

            //单击图片事件
            @Override
            public void onImageClick(BannerBean info, int position, View imageView) {
                // The tapped banner's jumpLink is opened through RouteUtil, with the same
                // BaseActivity cast as above.
                RouteUtil.toWebViewActivity((BaseActivity) mContext, info.jumpLink);
            }
        });
    }
}
