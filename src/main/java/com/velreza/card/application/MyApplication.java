/*
 * Holds the app-wide instance and caches the data fetched for the home screen. The static block
 * sets the default refresh header and footer for SmartRefreshLayout once, when the class is
 * loaded. Each setter starts one request through ApiImpl and wraps the caller's callback in Cache,
 * which stores a non-null result into its field and then passes it on. Each getter returns
 * whatever was last stored. Work beyond recording the instance runs in onCreate only after the
 * privacy agreement has been accepted.
 */
package com.velreza.card.application;

import android.app.Application;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velreza.card.BuildConfig;
import com.velreza.card.bean.BannerBean;
import com.velreza.card.bean.CardBean;
import com.velreza.card.bean.MenuBean;
import com.velreza.card.bean.NoticeBean;
import com.velreza.card.bean.VersionBean;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.net.ApiImpl;
import com.velreza.card.net.ApiPageResponse;
import com.velreza.card.utils.ClientUtil;
import com.velreza.card.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用: 首页数据的缓存. 每个 setXxx 从服务器取一次, 留下结果, 有回调时交给回调
 */
public class MyApplication extends Application {

    /**
     * Assigned in onCreate; getApplication returns null before that runs.
     */
    private static MyApplication application;

    static {
        // 下拉刷新和上拉加载的默认头部与尾部
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    /**
     * These start as empty lists, so getters never return null before the first fetch. A fetch
     * replaces the whole list instead of appending to it. versionBean, by contrast, stays null
     * until setVersion succeeds.
     */
    private List<BannerBean> bannerList = new ArrayList<>();
    private List<MenuBean> menuList = new ArrayList<>();
    private List<NoticeBean> noticeList = new ArrayList<>();
    private List<String> hotOrder = new ArrayList<>();
    private List<CardBean> hotList = new ArrayList<>();
    private VersionBean versionBean;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        // 用户同意隐私协议之前不做其他初始化
        if (DataUtils.getAgreeState(this)) {
            initOther();
        }
    }

    public static MyApplication getApplication() {
        return application;
    }

    /**
     * 同意隐私协议后的初始化: 渠道号
     */
    public void initOther() {
        // Stores the lookup result for the build flavor as text; a null result becomes the string
        // "null" through String.valueOf.
        DataUtils.setClientId(this, String.valueOf(ClientUtil.getInstance().getClientBean(BuildConfig.FLAVOR)));
    }

    private ApiImpl api() {
        return ApiImpl.getInstance(this);
    }

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(final ApiCallBack<List<BannerBean>> callBack) {
        api().getBannerList(new Cache<>(callBack, data -> bannerList = data));
    }

    public List<MenuBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(final ApiCallBack<List<MenuBean>> callBack) {
        api().getMenuList(new Cache<>(callBack, data -> menuList = data));
    }

    public List<NoticeBean> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(final ApiCallBack<ApiPageResponse<List<NoticeBean>>> callBack) {
        // Only data.rows is kept, and only when it is non-null, so a response without rows keeps
        // the previous notices. The caller still receives the whole page response.
        api().getNoticeList(10, 1, new Cache<>(callBack, data -> {
            if (data.rows != null) noticeList = data.rows;
        }));
    }

    public List<String> getHotOrder() {
        return hotOrder;
    }

    public void setHotOrder(final ApiCallBack<List<String>> callBack) {
        api().getHotOrder(new Cache<>(callBack, data -> hotOrder = data));
    }

    public List<CardBean> getHotList() {
        return hotList;
    }

    /**
     * 首页展示卡列表
     */
    public void setHotList(final ApiCallBack<List<CardBean>> callBack) {
        api().getCardList(0, new Cache<>(callBack, data -> hotList = data));
    }

    public VersionBean getVersionBean() {
        return versionBean;
    }

    public void setVersion(final ApiCallBack<VersionBean> callBack) {
        api().getVersion(new Cache<>(callBack, data -> versionBean = data));
    }

    private interface Keep<T> {
        void keep(T data);
    }

    /**
     * 留下结果, 再交给调用者的回调 (可为 null)
     */
    private static class Cache<T> implements ApiCallBack<T> {
        private final ApiCallBack<T> callBack;
        private final Keep<T> keep;

        Cache(ApiCallBack<T> callBack, Keep<T> keep) {
            this.callBack = callBack;
            this.keep = keep;
        }

        @Override
        public void onSuccess(T data) {
            if (data != null) {
                keep.keep(data);
            }
            if (callBack != null) {
                callBack.onSuccess(data);
            }
        }

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            if (callBack != null) {
                callBack.onFailure(errorCode, errorMsg);
            }
        }
    }
}
