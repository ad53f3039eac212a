/*
 * Shows the withdrawal form: the user picks a withdrawal type, sees the first account saved for
 * that type, and enters an amount and a fund password before submitting. initData runs on create
 * and again on every resume. It reads the cached user info, sets the balance hint and requests the
 * type list. When the type list arrives, it is filtered, the selection is reset to index 0,
 * updateSelectedWithdrawType copies the chosen type into withdrawType, and getWithTypeAccount
 * fills accountId. Picking a type in the dialog goes through the same two steps. toWithdraw needs
 * both ids set before it sends the request.
 */
package com.velreza.card.activitys;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.bean.AccountBean;
import com.velreza.card.bean.UserBean;
import com.velreza.card.bean.WithdrawTypeBean;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.utils.DataUtils;
import com.velreza.card.utils.DecimalFilter;
import com.velreza.card.utils.GlideUtils;
import com.velreza.card.utils.MoneyTextWatcher;
import com.velreza.card.utils.RouteUtil;
import com.velreza.card.utils.ToastUtil;
import com.velreza.card.view.ChooseWithdrawTypeDialog;
import com.velreza.card.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

public class ToWithdrawActivity extends BaseActivity {

    private ImageView iv_icon, iv_suggest;//提现方式 icon
    private TextView tv_type, tv_account, tv_tips, tv_withdraw, tv_forget, tv_all;
    private EditText et_sum_money;//提现金额
    private MyEditText met_password;
    private LinearLayout ll_help;//帮助

    private ChooseWithdrawTypeDialog chooseWithdrawTypeDialog;//选择提现方式弹窗
    /**
     * Stays -1 until updateSelectedWithdrawType copies a type's value in; toWithdraw refuses to
     * submit while it is -1.
     */
    private int withdrawType = -1;//提现方式
    /**
     * Holds the accId of the first account returned for the current type, or -1 when that type has
     * no account, which makes toWithdraw stop with a prompt.
     */
    private int accountId = -1;//提现账户的帐户id
    private UserBean userInfo;
    private RelativeLayout rl_withdraw_type;
    /**
     * Filtered copy of the server's types; the same list object is handed to the dialog, so dialog
     * positions index straight into it.
     */
    private List<WithdrawTypeBean> withdrawTypeList = new ArrayList<>();//提现方式列表

    /**
     * Index into withdrawTypeList; it is reset to 0 on every successful type fetch, so a choice
     * made in the dialog reverts to the first type after each resume.
     */
    private int selectedWithdrawTypeIndex = 0;//选中的提现方式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData writes to et_sum_money, so the views must already be bound by findViews.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs the whole fetch chain on every return to this screen, so an account added in
        // WithdrawAccountActivity shows up when the user comes back.
        initData();
    }

    private void initData() {
        userInfo = DataUtils.getUserInfo(mContext);
        if (userInfo!=null){
            et_sum_money.setHint("可提现金额"+userInfo.canWithdrawBalance);
        }
        getWithType();
    }

    /**
     * 获取提现类型
     */

    private void getWithType() {
        // Reads the user info again at call time, because the callback below needs the bind state
        // for its filter.
        UserBean currentUserInfo = DataUtils.getUserInfo(mContext);
        mApi.getWithType(new ApiCallBack<List<WithdrawTypeBean>>() {
            @Override
            public void onSuccess(List<WithdrawTypeBean> data) {
                // An empty response leaves the previous list and selection untouched.
                if (data.size() == 0) return;
                withdrawTypeList.clear();
                for (WithdrawTypeBean item : data) {
                    //未绑卡时跳过类型为2的提现方式
                    if (currentUserInfo.bindBankCard.equals("0") && item.value == 2) {
                        continue;
                    }
                    withdrawTypeList.add(item);
                }
                // Reached when every type was filtered out; the shown type and account then keep
                // whatever they held before.
                if (withdrawTypeList.size() == 0) {
                    ToastUtil.showToast(mContext, "无可提现类型");
                    return;

                }
                selectedWithdrawTypeIndex = 0;
                updateSelectedWithdrawType();
                // Passes the field that updateSelectedWithdrawType has just set, so the accounts
                // match the type now displayed.
                getWithTypeAccount(withdrawType);
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                ToastUtil.showToast(mContext, errMsg);
            }
        });
    }

    /**
     * 获取提现帐户根据提现类型
     *
     * @param withdrawType 提现类型
     */
    private void getWithTypeAccount(int withdrawType) {
        mApi.getWithTypeAccount(withdrawType, new ApiCallBack<List<AccountBean>>() {
            @Override
            public void onSuccess(List<AccountBean> data) {
                // With no account, the account row becomes a prompt, and tapping it opens the
                // account management screen.
                if (data.size() == 0) {
                    tv_account.setTextColor(getResources().getColor(R.color.color_4d7ef4));
                    tv_account.setText("立即去添加");
                    ToWithdrawActivity.this.accountId = -1;
                } else {

                    tv_account.setTextColor(getResources().getColor(R.color.black));
                    // Only the first account is ever used; the user cannot choose among several
                    // here.
                    tv_account.setText(data.get(0).account);
                    ToWithdrawActivity.this.accountId = data.get(0).accId;
                }

            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                ToastUtil.showToast(mContext, errMsg);
            }
        });
    }

    /**
     * 更新选中的提现方式
     */
    private void updateSelectedWithdrawType() {
        if (withdrawTypeList.size() == 0) return;
        // selectedWithdrawTypeIndex must be within the list; both callers set it from 0 or from a
        // dialog position over this same list.
        WithdrawTypeBean item = withdrawTypeList.get(selectedWithdrawTypeIndex);
        //显示提现方式icon
        GlideUtils.showImageOptions(mContext, item.icon, iv_icon);
        tv_type.setText(item.label);
        iv_suggest.setVisibility(item.isSuggest ? View.VISIBLE : View.GONE);
        withdrawType = item.value;
        tv_tips.setText(item.tip);
    }

    /**
     * 显示提现方式dialog
     */

    private void showWithdrawTypeDialog() {
        if (withdrawTypeList.size() == 0) return;
        UserBean currentUserInfo = DataUtils.getUserInfo(mContext);
        //只有一种类型为2的提现方式 且 没绑卡 提示 未开启银行卡提现功能
        if (withdrawTypeList.size() == 1 && currentUserInfo.bindBankCard.equals("0") && withdrawTypeList.get(0).value == 2) {
            ToastUtil.showToast(mContext, "未开启银行卡提现功能");
            return;
        }
        chooseWithdrawTypeDialog.setData(withdrawTypeList);
        chooseWithdrawTypeDialog.show();
    }


    @Override
    protected int setContentView() {
        return R.layout.activity_to_withdraw;
    }

    @Override
    protected void findViews() {
        iv_icon = $(R.id.iv_icon);
        tv_type = $(R.id.tv_type);
        iv_suggest = $(R.id.iv_suggest);
        tv_account = $(R.id.tv_account);
        tv_tips = $(R.id.tv_tips);
        tv_withdraw = $(R.id.tv_withdraw);
        et_sum_money = $(R.id.et_sum_money);
        met_password = $(R.id.met_password);
        tv_forget = $(R.id.tv_forget);
        tv_all = $(R.id.tv_all);
        ll_help = $(R.id.ll_help);
        rl_withdraw_type = $(R.id.rl_withdraw_type);
    }

    @Override
    protected void setListeners() {
        rl_withdraw_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWithdrawTypeDialog();
            }
        });

        // The dialog is built once here and reused; each opening refills it through setData.
        chooseWithdrawTypeDialog = new ChooseWithdrawTypeDialog(mContext, new ChooseWithdrawTypeDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedWithdrawTypeIndex = position;
                updateSelectedWithdrawType();
                getWithTypeAccount(withdrawType);
            }
        });

        tv_account.setOnClickListener(new View.OnClickListener() {//管理账户
            @Override
            public void onClick(View v) {
                gotoActivity(mContext, WithdrawAccountActivity.class, null);
            }
        });

        tv_withdraw.setOnClickListener(new View.OnClickListener() {//去提现
            @Override
            public void onClick(View v) {
                toWithdraw();
            }
        });

        tv_all.setOnClickListener(new View.OnClickListener() {//全部提现
            @Override
            public void onClick(View v) {
                // Copies the balance string as cached at the last initData into the field, where
                // it still passes through the filter and watcher attached below.
                et_sum_money.setText(userInfo.canWithdrawBalance);
            }
        });

        tv_forget.setOnClickListener(new View.OnClickListener() {//忘记密码
            @Override
            public void onClick(View v) {
                gotoActivity(mContext, FindFundPassActivity.class, null);
            }
        });

        ll_help.setOnClickListener(new View.OnClickListener() {//帮助
            @Override
            public void onClick(View v) {
                RouteUtil.toWebViewActivity((BaseActivity) mContext, "https://static.example/html/1751875630526.html");
            }
        });
        // The filter and the watcher are attached once, here, and apply to both typed text and the
        // text set by the "all" button.
        et_sum_money.setFilters(new InputFilter[]{new DecimalFilter()});
        et_sum_money.addTextChangedListener(new MoneyTextWatcher(et_sum_money));


    }

    /**
     * Runs the checks in order, stopping at the first failure with a toast; the request is sent
     * only after every check passes.
     */
    private void toWithdraw() {
        if (withdrawType == -1) {
            ToastUtil.showToast(mContext, "请选择提现方式");
            return;
        }
        if (accountId == -1) {
            ToastUtil.showToast(mContext, "请选择提现账户");
            return;
        }
        if (et_sum_money.getText().length() == 0) {
            ToastUtil.showToast(mContext, "请输入提现金额");
            return;
        }
        // The amount must lie in 1 to 50000 inclusive: "0.5" and "50000.01" are rejected, while
        // "1" and "50000" pass.
        if (Float.parseFloat(et_sum_money.getText().toString()) < 1 || Float.parseFloat(et_sum_money.getText().toString()) > 50000) {
            ToastUtil.showToast(mContext, "单笔可转出最小金额为1元,最大金额为50000元");
            return;
        }
        // Compared with the canWithdrawBalance shown in the hint, as stored at the last initData.
        if (Float.parseFloat(et_sum_money.getText().toString()) > Float.parseFloat(userInfo.canWithdrawBalance)) {

            ToastUtil.showToast(mContext, "余额不足！");
            return;
        }
        if (met_password.getText().isEmpty()) {
            ToastUtil.showToast(mContext, "请输入资金密码");
            return;
        }
        // The amount is sent as the parsed float, not as the text; on success the screen closes.
        mApi.toWithType(accountId, withdrawType, Float.parseFloat(et_sum_money.getText().toString()), met_password.getText(), new ApiCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                ToastUtil.showToast(mContext, "提现成功");
                finish();
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                ToastUtil.showToast(mContext, errMsg);
            }
        });
    }

}
