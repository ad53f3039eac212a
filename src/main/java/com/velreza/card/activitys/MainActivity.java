/*
 * Hosts the main screen: a ViewPager whose pages are switched only through a bottom RadioGroup,
 * two customer-service buttons shown on the first tab, and an app update check. Every page change
 * goes through onCheckedChanged. turnToPage and onNewIntent reach it by clicking a radio button.
 * mPageIndex records the page last opened, so a tab refused for lack of login can be undone.
 * onCreate builds the pager and, when the application holds version data, compares versions and
 * may start an UpdateVersionUtil, which onResume then asks to resume installing.
 */
package com.velreza.card.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.velreza.card.R;
import com.velreza.card.adapters.MyViewPagerAdapter;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.fragments.CardListFragment;
import com.velreza.card.fragments.OrderFragment;
import com.velreza.card.utils.UpdateVersionUtil;
import com.velreza.card.view.CustomerDialog;
import com.velreza.card.view.CustomerQrcodeDialog;
import com.velreza.card.view.NoScrollViewPager;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Swiping is turned off in setViewPager, so only the tabs move this pager.
     */
    private NoScrollViewPager vp_main;
    public MyViewPagerAdapter mPagerAdapter;

    private ImageView iv_customer;//在线客服
    private ImageView iv_company_customer;//企业客服

    private RadioButton rb_home;//首页
    private RadioButton rb_invita;//邀请拉新
    private RadioButton rb_market;//卡市场
    private RadioButton rb_order;//我的订单
    private RadioButton rb_mine;//我的
    private RadioGroup rg_control_button;

    private CustomerDialog customerDialog;//客服弹窗
    private CustomerQrcodeDialog customerQrcodeDialog;//客服二维码弹窗

    /**
     * Index of the page last opened by a tab, 0 to 4 in tab order; a refused order or mine tab
     * clicks back to it.
     */
    private int mPageIndex;

    /**
     * Set only when checkVersion finds a newer server version and starts an update; it stays null
     * otherwise, which onResume checks for.
     */
    private UpdateVersionUtil mUpdateVersionUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setViewPager uses vp_main, so the views must already be bound when this runs.
        setViewPager();
        checkVersion();
    }

    /**
     * 返回时继续未完成的安装
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mUpdateVersionUtil != null) {
            mUpdateVersionUtil.resumeInstallIfNeeded();
        }
    }

    // 版本更新检查
    private void checkVersion() {
        // getVersion gives "Fail" when the package info can't be read; that string fails to parse
        // in isServerVersionNewer, so an update is then offered.
        String currentVersion = getVersion();
        if (myApplication.getVersionBean() == null) {
            return;
        }
        // An update starts only when this link is non-empty, while the version field is what gets
        // compared.
        String serverVersion = myApplication.getVersionBean().link;
        // Skipped while UpdateVersionUtil.isUpdating is set, so a second updater is not created.
        if (!UpdateVersionUtil.isUpdating) {
            if (!TextUtils.isEmpty(serverVersion) && isServerVersionNewer(currentVersion, myApplication.getVersionBean().version)) {
                mUpdateVersionUtil = new UpdateVersionUtil(mContext, myApplication.getVersionBean().version,
                        serverVersion, myApplication.getVersionBean().log, String.valueOf(myApplication.getVersionBean().force), myApplication.getVersionBean());
                mUpdateVersionUtil.checkUpdateInfo();
            }
        }
    }

    /**
     * 服务器版本号是否比当前版本号大, 无法解析时视为更新
     */
    private boolean isServerVersionNewer(String currentVersion, String serverVersion) {
        try {
            // The parts between dots are compared in turn as integers, a missing part counting as
            // 0: "1.2.3" against "1.2.4" or "2.0" finds the server newer.
            String[] current = currentVersion.split("\\.");
            String[] server = serverVersion.split("\\.");
            for (int i = 0; i < Math.max(current.length, server.length); i++) {
                int c = i < current.length ? Integer.parseInt(current[i]) : 0;
                int s = i < server.length ? Integer.parseInt(server[i]) : 0;
                // The first part that differs decides, so "1.10" is newer than "1.9" because 10 >
                // 9 as integers.
                if (s != c) return s > c;
            }
            // All parts equal, e.g. "1.2" against "1.2.0", means no update.
            return false;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Reached only after a NumberFormatException, e.g. a current version of "Fail" or a part
        // like "2b", and then treated as newer.
        return true;
    }

    /**
     * 返回当前程序版本名
     */
    private String getVersion() {
        try {
            return mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "Fail";
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // setIntent makes getIntent return the new intent, so the extras read below are this
        // one's.
        setIntent(newIntent);
        Bundle bundle = getIntent().getExtras();
        // An intent with no extras only brings the screen to the front.
        if (bundle == null) return;
        //首页、邀请拉新、卡市场、我的订单、我的
        // mPageIndex keeps the page now shown until the tab listener opens the new one.
        int pageIndex = bundle.getInt("bundle_main_page", 0);
        // For both type extras, -1 means the extra is absent and that page keeps its current type.
        int orderType = bundle.getInt("bundle_order_page", -1);
        int cardType = bundle.getInt("bundle_login_page", -1);
        // Page 3 gets the order type and page 2 the card type before the switch, so the page opens
        // already set to them.
        Fragment fragment1 = mPagerAdapter.getItem(3);
        if (fragment1 instanceof OrderFragment && orderType != -1) {
            ((OrderFragment) fragment1).setType(orderType);
        }
        Fragment fragment2 = mPagerAdapter.getItem(2);
        if (fragment2 instanceof CardListFragment && cardType != -1) {
            ((CardListFragment) fragment2).setCardType(cardType);
        }
        // pageIndex defaults to 0, so extras without it open the first tab.
        turnToPage(pageIndex);
    }

    /**
     * 设置ViewPager
     */
    private void setViewPager() {
        // Built once; the null check keeps a second call from replacing the adapter.
        if (mPagerAdapter == null) {
            mPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
            vp_main.setAdapter(mPagerAdapter);
            // An off-screen limit equal to the page count keeps all pages alive, so switching tabs
            // doesn't destroy them.
            vp_main.setOffscreenPageLimit(mPagerAdapter.getCount());
            // Swipes are disabled; pages change only through the tabs.
            vp_main.setNoScroll(true);
        }
    }

    /**
     * 设置布局
     */
    @Override
    protected int setContentView() {
        return R.layout.activity_main;
    }

    /**
     * 绑定控件
     */
    @Override
    protected void findViews() {
        vp_main = $(R.id.vp_main);
        iv_customer = $(R.id.iv_customer);
        iv_company_customer = $(R.id.iv_company_customer);

        rb_home = $(R.id.rb_home);
        rb_market = $(R.id.rb_market);
        rb_order = $(R.id.rb_order);
        rb_invita = $(R.id.rb_invita);
        rb_mine = $(R.id.rb_mine);
        rg_control_button = $(R.id.rg_control_button);
        // Both dialogs are built once here and reused on each click, each shown only when it is
        // not already on screen.
        customerDialog = new CustomerDialog(this);
        customerQrcodeDialog = new CustomerQrcodeDialog(this, true);
    }

    /**
     * 设置监听
     */
    @Override
    protected void setListeners() {
        iv_customer.setOnClickListener(this);
        iv_company_customer.setOnClickListener(this);
        rg_control_button.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_customer) {
            if (!customerDialog.isShowing()) {
                customerDialog.show();
            }
        } else if (v.getId() == R.id.iv_company_customer) {
            if (!customerQrcodeDialog.isShowing()) {
                customerQrcodeDialog.show();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Makes the tab bar fully visible on every tab change, whatever hid or faded it before.
        if (rg_control_button != null) {
            rg_control_button.setVisibility(View.VISIBLE);
            rg_control_button.setAlpha(1.0f);
        }
        // The two customer-service buttons appear only on the first tab.
        if (checkedId == R.id.rb_home) {
            iv_customer.setVisibility(View.VISIBLE);
            iv_company_customer.setVisibility(View.VISIBLE);
        } else {
            iv_customer.setVisibility(View.GONE);
            iv_company_customer.setVisibility(View.GONE);
        }
        if (checkedId == R.id.rb_home) {
            mPageIndex = 0;//首页
            vp_main.setCurrentItem(0, false);
        } else if (checkedId == R.id.rb_invita) {
            mPageIndex = 1;//邀请拉新
            vp_main.setCurrentItem(1, false);
        } else if (checkedId == R.id.rb_market) {
            mPageIndex = 2;//卡市场
            vp_main.setCurrentItem(2, false);
        } else if (checkedId == R.id.rb_order) {
            // When isUserValidLogin returns false, mPageIndex is left as it is and the pager
            // doesn't move.
            if (isUserValidLogin()) {
                mPageIndex = 3;//我的订单
                vp_main.setCurrentItem(3, false);
            } else {
                // After 500 ms the previously opened tab is clicked again, moving the checked
                // button back; e.g. if the market tab was open, page 2 is checked again.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        turnToPage(mPageIndex);
                    }
                }, 500);
            }
        } else if (checkedId == R.id.rb_mine) {
            if (isUserValidLogin()) {
                mPageIndex = 4;//我的
                vp_main.setCurrentItem(4, false);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        turnToPage(mPageIndex);
                    }
                }, 500);
            }
        }
    }

    /**
     * 切换到指定页面
     */
    public void turnToPage(int pageIndex) {
        // performClick checks the radio button and the RadioGroup then calls onCheckedChanged,
        // which does the switch; an already checked button raises no change, and values outside 0
        // to 4 do nothing.
        switch (pageIndex) {
            case 0:
                rb_home.performClick();
                break;
            case 1:
                rb_invita.performClick();
                break;
            case 2:
                rb_market.performClick();
                break;
            case 3:
                rb_order.performClick();
                break;
            case 4:
                rb_mine.performClick();
                break;
        }
    }
}
