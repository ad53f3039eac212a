/*
 * Starts the app's screens and a few system actions from a BaseActivity. Each toXxx method packs
 * its arguments into a new Bundle under one of the constants below and hands it to gotoActivity.
 * gotoActivity builds an explicit Intent, copies the extras, starts the target and applies a slide
 * transition. toBrowser and toCallPhone instead fire implicit system intents without that
 * transition. Several routes share MainActivity and tell it which tab to show through
 * BUNDLE_MAIN_PAGE, so each target activity must read the same key strings the senders write.
 */
package com.velreza.card.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.velreza.card.R;
import com.velreza.card.activitys.BatchOrderDetailActivity;
import com.velreza.card.activitys.LoginNavActivity;
import com.velreza.card.activitys.LoginRegistActivity;
import com.velreza.card.activitys.MainActivity;
import com.velreza.card.activitys.NoticeDetailActivity;
import com.velreza.card.activitys.OrderDetailActivity;
import com.velreza.card.activitys.RealNameActivity;
import com.velreza.card.activitys.SaleCardActivity;
import com.velreza.card.activitys.SearchResultActivity;
import com.velreza.card.activitys.WebViewActivity;
import com.velreza.card.activitys.WithdrawRecordDetailActivity;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.bean.OrderBean;
import com.velreza.card.bean.RecordBean;

public class RouteUtil {

    /**
     * Extra keys shared by the senders here and the target activities. A receiver that reads a
     * different string gets the Bundle default (0, false or null) instead of the value.
     */
    public static final String BUNDLE_LOGIN_PAGE = "bundle_login_page";
    public static final String BUNDLE_LOGIN_REGIST_TYPE = "bundle_login_regist_type";
    public static final String BUNDLE_MAIN_PAGE = "bundle_main_page";
    public static final String BUNDLE_ORDER_PAGE = "bundle_order_page";
    public static final String BUNDLE_SALE_CARD_TYPE_PAGE = "bundle_sale_card_type_page";
    public static final String BUNDLE_SALE_CARD_CARD_PAGE = "bundle_sale_card_card_page";
    public static final String BUNDLE_WITHDRAW_DETAIL_PAGE = "bundle_withdraw_detail_page";
    public static final String BUNDLE_ORDER_DETAIL_PAGE = "bundle_order_detail_page";
    public static final String BUNDLE_NOTICE_PAGE = "bundle_notice_page";
    /**
     * Same string as BUNDLE_LOGIN_PAGE, so both constants name one extra. toLoginNav stores a
     * boolean under it and toCardListFragment an int.
     */
    public static final String BUNDLE_CARD_LIST_PAGE = "bundle_login_page";
    public static final String BUNDLE_SEARCH_RESULT_PAGE = "bundle_search_result_page";

    /**
     * 去公告详情界面
     *
     * @param baseActivity 当前界面的context
     * @param noticeId     传入的内容参数
     */

    public static void toNoticeDetailActivity(BaseActivity baseActivity, int noticeId) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_NOTICE_PAGE, noticeId);
        gotoActivity(baseActivity, NoticeDetailActivity.class, bundle);
    }

    /**
     * 去登陆界面
     *
     * @param baseActivity 当前界面的context
     * @param bean         传入的内容参数
     */

    public static void toLoginNav(BaseActivity baseActivity, boolean bean) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(BUNDLE_LOGIN_PAGE, bean);
        gotoActivity(baseActivity, LoginNavActivity.class, bundle);
    }

    /**
     * 去实名认证界面界面
     *
     * @param baseActivity 当前界面的context
     */

    public static void toRealName(BaseActivity baseActivity) {
        // The Bundle stays empty, so the target starts with no extras.
        Bundle bundle = new Bundle();
        gotoActivity(baseActivity, RealNameActivity.class, bundle);
    }

    /**
     * 去登陆注册界面
     *
     * @param baseActivity 当前界面的context
     * @param type         传入的内容参数
     */

    public static void toLoginRegist(int type, BaseActivity baseActivity) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_LOGIN_REGIST_TYPE, type);
        gotoActivity(baseActivity, LoginRegistActivity.class, bundle);
    }

    /**
     * 去浏览器打开网址
     *
     * @param baseActivity 当前界面的context
     * @param url          传入的内容参数
     */
    public static void toBrowser(BaseActivity baseActivity, String url) {
        // This route skips gotoActivity and its animation. The implicit ACTION_VIEW intent lets
        // the system pick whichever app handles the URI scheme, such as a browser for an https
        // address.
        Uri uri = Uri.parse(url);
        baseActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * 拨打电话
     *
     * @param baseActivity 当前界面的context
     * @param phone        传入的内容参数
     */
    public static void toCallPhone(BaseActivity baseActivity, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still has to
        // press call; for phone 12345 the URI becomes tel:12345.
        baseActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 去首页对应标签界面
     *
     * @param baseActivity 当前界面的context
     * @param pageIndex    传入的内容参数
     */

    public static void toMainActivity(BaseActivity baseActivity, int pageIndex) {
        Bundle bundle = new Bundle();
        // pageIndex is passed on without checks; MainActivity decides which tab each index
        // selects, and toCardListFragment and toOrderFragment use the fixed indices 2 and 3.
        bundle.putInt(BUNDLE_MAIN_PAGE, pageIndex);
        gotoActivity(baseActivity, MainActivity.class, bundle);
    }

    /**
     * 去订单页对应标签界面
     *
     * @param baseActivity 当前界面的context
     * @param orderType    传入的内容参数
     */

    public static void toOrderFragment(BaseActivity baseActivity, int orderType) {
        Bundle bundle = new Bundle();
        // The BUNDLE_MAIN_PAGE index is fixed at 3 here. The order sub-tab chosen by orderType
        // travels beside it in BUNDLE_ORDER_PAGE, so MainActivity must read both extras.
        bundle.putInt(BUNDLE_MAIN_PAGE, 3);
        bundle.putInt(BUNDLE_ORDER_PAGE, orderType);
        gotoActivity(baseActivity, MainActivity.class, bundle);
    }

    /**
     * 去订单详情界面
     *
     * @param baseActivity 当前界面的context
     * @param bean         传入的内容参数
     */

    public static void toOrderDetail(BaseActivity baseActivity, OrderBean bean) {
        Bundle bundle = new Bundle();
        // Order detail and batch order detail both read the bean from BUNDLE_ORDER_DETAIL_PAGE.
        // Because putSerializable is used, OrderBean must implement Serializable.
        bundle.putSerializable(BUNDLE_ORDER_DETAIL_PAGE, bean);
        gotoActivity(baseActivity, OrderDetailActivity.class, bundle);
    }

    /**
     * 去批量回收订单详情界面
     *
     * @param baseActivity 当前界面的context
     * @param bean         传入的内容参数
     */

    public static void toBatchOrderDetail(BaseActivity baseActivity, OrderBean bean) {
        Bundle bundle = new Bundle();
        // Same key and payload as toOrderDetail; only the target activity differs.
        bundle.putSerializable(BUNDLE_ORDER_DETAIL_PAGE, bean);
        gotoActivity(baseActivity, BatchOrderDetailActivity.class, bundle);
    }

    /**
     * 去提现记录详情界面
     *
     * @param baseActivity 当前界面的context
     * @param bean         传入的内容参数
     */

    public static void toWithdrawDetail(BaseActivity baseActivity, RecordBean bean) {
        Bundle bundle = new Bundle();
        // RecordBean must be Serializable for this call, and the record screen reads it back under
        // BUNDLE_WITHDRAW_DETAIL_PAGE.
        bundle.putSerializable(BUNDLE_WITHDRAW_DETAIL_PAGE, bean);
        gotoActivity(baseActivity, WithdrawRecordDetailActivity.class, bundle);
    }
    /**
     * 去搜索结果界面
     *
     * @param baseActivity 当前界面的context
     * @param searchText   传入的内容参数
     */
    public static void toSearchResultActivity(BaseActivity baseActivity, String searchText) {
        Bundle bundle = new Bundle();
        // A null or blank searchText is still sent, because no check is made here, unlike in
        // toWebViewActivity.
        bundle.putString(BUNDLE_SEARCH_RESULT_PAGE, searchText);
        gotoActivity(baseActivity, SearchResultActivity.class, bundle);
    }

    /**
     * 切换到卡单标签界面
     *
     * @param baseActivity 当前界面的context
     * @param typeId       传入的内容参数
     */

    public static void toCardListFragment(BaseActivity baseActivity, int typeId) {
        Bundle bundle = new Bundle();
        // Fixed tab index 2 goes in BUNDLE_MAIN_PAGE. typeId travels under the key string shared
        // with BUNDLE_CARD_LIST_PAGE, so MainActivity can read it back with either constant.
        bundle.putInt(BUNDLE_MAIN_PAGE, 2);
        bundle.putInt(BUNDLE_LOGIN_PAGE, typeId);
        gotoActivity(baseActivity, MainActivity.class, bundle);
    }

    /**
     * 去卖卡的界面
     *
     * @param baseActivity 当前界面的context
     * @param typePage     传入的内容参数
     * @param cardPage     传入的内容参数
     */

    public static void toSaleCardActivity(BaseActivity baseActivity, int typePage, int cardPage) {
        Bundle bundle = new Bundle();
        // Both indices travel as separate ints, so SaleCardActivity receives the type page and the
        // card page together.
        bundle.putInt(BUNDLE_SALE_CARD_TYPE_PAGE, typePage);
        bundle.putInt(BUNDLE_SALE_CARD_CARD_PAGE, cardPage);
        gotoActivity(baseActivity, SaleCardActivity.class, bundle);
    }


    /**
     * 去加载网页的界面
     *
     * @param baseActivity 当前界面的context
     * @param url          网页地址
     */
    public static void toWebViewActivity(BaseActivity baseActivity, String url) {
        // StringUtil.isEmpty(String) also treats whitespace-only text as empty, so a null, blank
        // or spaces-only url returns here and opens nothing.
        if (StringUtil.isEmpty(url))
            return;
        Bundle bundle = new Bundle();
        // The key is the literal "url", not one of the constants above, so WebViewActivity must
        // read that exact string.
        bundle.putString("url", url);
        gotoActivity(baseActivity, WebViewActivity.class, bundle);
    }

    /**
     * 页面跳转
     */
    public static void gotoActivity(Context cxt, Class<?> cls, Bundle bundle) {
        // cxt has to be an Activity, because the cast below throws ClassCastException for any
        // other Context.
        Intent intent = new Intent(cxt, cls);
        // A null bundle is allowed and just leaves the Intent without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // overridePendingTransition has to follow startActivity directly so that it applies to
        // this launch. The new screen uses push_right_in and the current one uses
        // not_exit_push_left_out.
        cxt.startActivity(intent);
        ((Activity) cxt).overridePendingTransition(R.anim.push_right_in, R.anim.not_exit_push_left_out);

    }

    /**
     * 页面跳转，并等待返回结果
     */
    public static void gotoActivityForResult(Context cxt, Class<?> cls, Bundle bundle,
                                             int requestCode) {
        // Builds the Intent the same way as gotoActivity. The result later arrives in the calling
        // Activity's onActivityResult with this requestCode, so each caller needs a code it can
        // tell apart.
        Intent intent = new Intent(cxt, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        ((Activity) cxt).startActivityForResult(intent, requestCode);
        ((Activity) cxt).overridePendingTransition(R.anim.push_right_in,
                R.anim.not_exit_push_left_out);

    }

}
