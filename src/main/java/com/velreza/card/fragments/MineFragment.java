/*
 * Shows the signed-in user's profile and account amounts, and sends taps on this screen to other
 * screens or dialogs. findViews binds the views and builds the three dialogs and the spin
 * animation once. setListeners makes this fragment the click handler for every tappable view and
 * ties the end of the spin to a reload. refreshDataSource fetches the user data, caches it in
 * mUserInfo and fills the views. onClick reads that cached copy, so actions that need it do
 * nothing until a load has succeeded, and users at credential level "0" get the auth dialog
 * instead of gated actions.
 */
package com.velreza.card.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.activitys.AccountFlowActivity;
import com.velreza.card.activitys.CompanyActivity;
import com.velreza.card.activitys.FindFundPassActivity;
import com.velreza.card.activitys.HelpCenterActivity;
import com.velreza.card.activitys.MyInvitaActivity;
import com.velreza.card.activitys.NoticeActivity;
import com.velreza.card.activitys.PasswordManageActivity;
import com.velreza.card.activitys.SaleProcessActivity;
import com.velreza.card.activitys.SettingActivity;
import com.velreza.card.activitys.ToWithdrawActivity;
import com.velreza.card.activitys.WithdrawAccountActivity;
import com.velreza.card.activitys.WithdrawRecordActivity;
import com.velreza.card.base.BaseFragment;
import com.velreza.card.bean.UserBean;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.utils.DataUtils;
import com.velreza.card.utils.RouteUtil;
import com.velreza.card.utils.ToastUtil;
import com.velreza.card.utils.Utils;
import com.velreza.card.view.CustomerDialog;
import com.velreza.card.view.DataDescribeDialog;
import com.velreza.card.view.MineAuthDialog;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    private TextView tv_mine_name;
    private ImageView iv_mine_level;
    private TextView tv_mine_number;
    private ImageView iv_mine_copy;
    private TextView tv_mine_is_auth;
    private TextView tv_withdraw;
    private ImageView iv_mine_setting;
    private ImageView iv_mine_refresh;
    private ImageView iv_mine_hint;
    private TextView tv_mine_balance;
    private TextView tv_mine_unsettled_amount;
    private TextView tv_mine_can_withdraw_amount;
    private TextView tv_mine_settled_amount;
    private TextView tv_mine_freeze_amount;
    /**
     * Built once in findViews and reused; each show is guarded by isShowing so repeated taps do
     * not stack copies of the dialog.
     */
    private CustomerDialog customerDialog;
    private LinearLayout ll_withdrawal;
    private LinearLayout ll_account;
    private LinearLayout ll_record;
    private LinearLayout ll_balance_re;
    private LinearLayout ll_all_order;
    private LinearLayout ll_batch_order;
    private LinearLayout ll_notice;
    private LinearLayout ll_help;
    private LinearLayout ll_customer;
    private LinearLayout ll_company;
    private LinearLayout ll_flow;
    private LinearLayout ll_invita;
    private LinearLayout ll_password;
    private LinearLayout ll_auth;
    private DataDescribeDialog dataDescribeDialog;
    private MineAuthDialog mineAuthDialog;
    /**
     * Last user data from a successful refreshDataSource, also saved through DataUtils; it stays
     * null until the first success, and the copy, withdraw, account and invite branches of onClick
     * return early while it is null.
     */
    private UserBean mUserInfo;
    /**
     * Spins the refresh icon; its end listener, added in setListeners, is what actually starts the
     * reload, so the request goes out only after the spin finishes.
     */
    private ObjectAnimator rotateAnimator;

    @Override
    protected void initVariable() {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void findViews(View view) {
        tv_mine_name = $(R.id.tv_mine_name);
        iv_mine_level = $(R.id.iv_mine_level);
        tv_mine_number = $(R.id.tv_mine_number);
        iv_mine_copy = $(R.id.iv_mine_copy);
        tv_mine_is_auth = $(R.id.tv_mine_is_auth);
        tv_withdraw = $(R.id.tv_withdraw);
        iv_mine_setting = $(R.id.iv_mine_setting);
        iv_mine_refresh = $(R.id.iv_mine_refresh);
        iv_mine_hint = $(R.id.iv_mine_hint);
        tv_mine_balance = $(R.id.tv_mine_balance);
        tv_mine_unsettled_amount = $(R.id.tv_mine_unsettled_amount);
        tv_mine_can_withdraw_amount = $(R.id.tv_mine_can_withdraw_amount);
        tv_mine_settled_amount = $(R.id.tv_mine_settled_amount);
        tv_mine_freeze_amount = $(R.id.tv_mine_freeze_amount);
        ll_withdrawal = $(R.id.ll_withdrawal);
        ll_account = $(R.id.ll_account);
        ll_record = $(R.id.ll_record);
        ll_balance_re = $(R.id.ll_balance_re);
        ll_all_order = $(R.id.ll_all_order);
        ll_batch_order = $(R.id.ll_batch_order);
        ll_notice = $(R.id.ll_notice);
        ll_help = $(R.id.ll_help);
        ll_customer = $(R.id.ll_customer);
        ll_company = $(R.id.ll_company);
        ll_flow = $(R.id.ll_flow);
        ll_invita = $(R.id.ll_invita);
        ll_password = $(R.id.ll_password);
        ll_auth = $(R.id.ll_auth);

        // The dialogs take mContext, so they are built here, after the base class has supplied it,
        // rather than in field initialisers.
        customerDialog = new CustomerDialog(mContext);
        dataDescribeDialog = new DataDescribeDialog(mContext);
        mineAuthDialog = new MineAuthDialog(mContext);
        // Two full turns (0 to 720 degrees) over 2000 ms at constant speed, played once; a tap
        // therefore waits two seconds before the user data is fetched again.
        rotateAnimator = ObjectAnimator
                .ofFloat(iv_mine_refresh,
                        "rotation", 0f, 720f);
        rotateAnimator.setDuration(2000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(0);
    }

    @Override
    protected void setListeners() {
        // Every view registered here must have a matching id branch in onClick; a view added here
        // without one is silently ignored when tapped.
        iv_mine_copy.setOnClickListener(this);
        iv_mine_setting.setOnClickListener(this);
        iv_mine_refresh.setOnClickListener(this);
        ll_withdrawal.setOnClickListener(this);
        ll_account.setOnClickListener(this);
        ll_record.setOnClickListener(this);
        ll_balance_re.setOnClickListener(this);
        ll_all_order.setOnClickListener(this);
        ll_batch_order.setOnClickListener(this);
        ll_notice.setOnClickListener(this);
        ll_help.setOnClickListener(this);
        ll_customer.setOnClickListener(this);
        ll_company.setOnClickListener(this);
        ll_flow.setOnClickListener(this);
        ll_invita.setOnClickListener(this);
        tv_mine_is_auth.setOnClickListener(this);
        iv_mine_hint.setOnClickListener(this);
        ll_password.setOnClickListener(this);
        ll_auth.setOnClickListener(this);
        tv_withdraw.setOnClickListener(this);

        /**
         * 动画执行完毕 发起网络请求
         */
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            // Android also calls onAnimationEnd after a cancel, so cancelling the spin would still
            // trigger a reload.
            @Override
            public void onAnimationEnd(Animator animator) {
                refreshDataSource();
            }
        });
    }

    @Override
    protected void refreshDataSource() {
        // Both callbacks clear the loading indicator, so whatever showed it is dismissed on
        // success and on failure alike.
        mApi.getUserData(new ApiCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean object) {
                baseActivity.cancelLoading();
                // Cached before any view is touched, so onClick sees the new data even if a later
                // line here throws.
                mUserInfo = object;
                DataUtils.setUserInfo(mContext, object);
                tv_mine_name.setText(object.nickName);
                // Maps level "1" to ic_level_0, "2" to ic_level_1 and "3" to ic_level_2; any other
                // value, including "4" or "0", falls through to ic_level_3.
                iv_mine_level.setImageResource(
                        object.level.equals("1") ? R.drawable.ic_level_0 :
                                object.level.equals("2") ? R.drawable.ic_level_1 :
                                        object.level.equals("3") ? R.drawable.ic_level_2 :
                                                R.drawable.ic_level_3
                );
                // The same userId is what the copy icon puts on the clipboard.
                tv_mine_number.setText("编号：" + object.userId);
                /**
                 * 0：未认证；1：初级认证；其他：高级认证
                 */
                tv_mine_is_auth.setText(
                        object.credentialLevel.equals("0") ? "未认证" :
                                object.credentialLevel.equals("1") ? "初级认证" : "高级认证"
                );
                // The amounts are shown exactly as the server sends them, with no parsing or
                // formatting here.
                tv_mine_balance.setText(object.balance);
                tv_mine_unsettled_amount.setText(object.unsettledAmount);
                tv_mine_can_withdraw_amount.setText(object.canWithdrawBalance);
                tv_mine_settled_amount.setText(object.totalSettAmount);
                tv_mine_freeze_amount.setText(object.earnestAmount);

                // Runs on every successful load, so an unverified user sees the auth dialog again
                // after each refresh unless it is already open.
                if (object.credentialLevel.equals("0") && !mineAuthDialog.isShowing()) {
                    mineAuthDialog.show();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // The server's message is shown as is; mUserInfo and the views keep their previous
                // values.
                baseActivity.cancelLoading();
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id; withdrawal has two entry views (the row and the text
        // button) that share one branch.
        int id = v.getId();
        if (id == R.id.iv_mine_copy) {
            /**
             * 点击复制用户编号
             */
            if (null == mUserInfo) return;
            // Copies the cached id, not the text view, so a tap before the first load does
            // nothing.
            Utils.copyToClipBoard(mContext, mUserInfo.userId);
        } else if (id == R.id.iv_mine_setting) {
            /**
             * 跳转设置页面
             */
            gotoActivity(mContext, SettingActivity.class, null);
        } else if (id == R.id.iv_mine_refresh) {
            /**
             * 刷新页面
             */
            if (!rotateAnimator.isRunning()) {
                // The isRunning check keeps a second tap from restarting the spin and so from
                // queueing a second request.
                rotateAnimator.start();
            }
        } else if (id == R.id.ll_withdrawal || id == R.id.tv_withdraw) {
            /**
             * 申请提现
             */
            if (null == mUserInfo) return;
            // Checks are ordered: missing data, then verification level "0" (auth dialog), then
            // fund password. An unverified user without a fund password therefore sees the auth
            // dialog, not the password prompt.
            if (mUserInfo.credentialLevel.equals("0")) {
                if (!mineAuthDialog.isShowing()) {
                    mineAuthDialog.show();
                }
                return;
            }
            // A user with no fund password gets a toast and is sent to FindFundPassActivity
            // instead of the withdrawal screen.
            if (!mUserInfo.isSetFundPassWord) {
                ToastUtil.showToast(mContext, "您还未设置提现密码，快去设置吧!");
                gotoActivity(mContext, FindFundPassActivity.class, null);
                return;
            }
            // Reached only when data is loaded, the credential level is not "0" and a fund
            // password is set.
            gotoActivity(mContext, ToWithdrawActivity.class, null);
        } else if (id == R.id.ll_account) {
            /**
             * 账户信息
             */
            if (null == mUserInfo) return;
            // Same verification gate as withdrawal, but with no fund password check.
            if (mUserInfo.credentialLevel.equals("0")) {
                if (!mineAuthDialog.isShowing()) {
                    mineAuthDialog.show();
                }
                return;
            }
            // The record, balance, order, notice, help, company, password and process rows below
            // open their screens with no user-data check, so they work even before the first load.
            gotoActivity(mContext, WithdrawAccountActivity.class, null);
        } else if (id == R.id.ll_record) {
            /**
             * 提现记录
             */
            gotoActivity(mContext, WithdrawRecordActivity.class, null);
        } else if (id == R.id.ll_balance_re) {
            /**
             * 余额记录
             */
            gotoActivity(mContext, AccountFlowActivity.class, null);
        } else if (id == R.id.ll_all_order) {
            /**
             * 我的订单 全部
             */
            RouteUtil.toOrderFragment(baseActivity, 0);
        } else if (id == R.id.ll_batch_order) {
            /**
             * 我的订单
             */
            RouteUtil.toOrderFragment(baseActivity, 2);
        } else if (id == R.id.ll_notice) {
            /**
             * 平台公告
             */
            gotoActivity(mContext, NoticeActivity.class, null);
        } else if (id == R.id.ll_help) {
            /**
             * 帮助中心
             */
            gotoActivity(mContext, HelpCenterActivity.class, null);
        } else if (id == R.id.ll_customer) {
            /**
             * 客服中心
             */
            if (!customerDialog.isShowing()) {
                // The auth row and the auth status text both call RouteUtil.toRealName, whatever
                // level is currently shown.
                customerDialog.show();
            }
        } else if (id == R.id.ll_company) {
            /**
             * 公司简介
             */
            gotoActivity(mContext, CompanyActivity.class, null);
        } else if (id == R.id.ll_auth) {
            /**
             * 实名认证
             */
            RouteUtil.toRealName(baseActivity);
        } else if (id == R.id.ll_password) {
            /**
             * 密码管理
             */
            gotoActivity(mContext, PasswordManageActivity.class, null);
        } else if (id == R.id.ll_flow) {
            /**
             * 交易流程
             */
            gotoActivity(mContext, SaleProcessActivity.class, null);
        } else if (id == R.id.ll_invita) {
            /**
             * 好友邀请
             */
            if (null == mUserInfo) return;
            // Both conditions must pass: totalFaceValue parsed as a float must be at least 2000,
            // and credentialLevel must be exactly "2". For example, 2500 with level "1" is
            // refused, and 1999.5 with level "2" is refused.
            if (Float.parseFloat(mUserInfo.totalFaceValue) < 2000
                    || !mUserInfo.credentialLevel.equals("2")) {
                ToastUtil.showToast(mContext, "您还未拥有邀请好友资格！");
                return;
            }
            // Only reached when both invite conditions above hold.
            gotoActivity(mContext, MyInvitaActivity.class, null);
        } else if (id == R.id.tv_mine_is_auth) {
            /**
             * 点击认证
             */
            RouteUtil.toRealName(baseActivity);
        } else if (id == R.id.iv_mine_hint) {
            /**
             * 查看数据
             */
            if (!dataDescribeDialog.isShowing()) {
                // The hint icon opens the description dialog only; it does not reload any data.
                dataDescribeDialog.show();
            }
        }
    }
}
