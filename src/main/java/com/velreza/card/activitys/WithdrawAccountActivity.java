/*
 * Shows one withdrawal account at a time, under a two-tab switch (zfb and card), and lets the user
 * delete it or go on to add one. The selected tab, `current`, decides which account type is asked
 * for (tab 0 asks for type 1, tab 1 for type 2). It also decides which content block and empty
 * text are shown, and where the add button leads. Each load keeps only the first returned account
 * and stores its id in `accId`, which the delete dialog then acts on. `onCreate`, `onResume`, a
 * tab change and a successful delete all reload through `initData`. `setListeners` uses the
 * dialogs built in `findViews`, so `findViews` must run first.
 */
package com.velreza.card.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.bean.AccountBean;
import com.velreza.card.bean.UserBean;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.utils.ClickUtils;
import com.velreza.card.utils.DataUtils;
import com.velreza.card.utils.GlideUtils;
import com.velreza.card.utils.ToastUtil;
import com.velreza.card.view.DeleteAccountDialog;
import com.velreza.card.view.MineHighAuthDialog;

import java.util.List;
import java.util.Objects;

/**
 * 提现账户
 */
public class WithdrawAccountActivity extends BaseActivity {

    private RelativeLayout rl_zfb, rl_card, rl_zfb_content, rl_bank_content;
    private LinearLayout ll_empty;
    private TextView tv_zfb, tv_bank, tv_empty, tv_status_zfb, tv_status_card, tv_add, tv_zfb_name, tv_bank_name, tv_delete, tv_bank_delete;
    private ImageView iv_zfb, iv_bank;
    private View v_line_zfb, v_line_card;
    /**
     * Selected tab: 0 for zfb, 1 for card. Only `changeView` changes it, and every response
     * handler reads it again when the response arrives.
     */
    private int current = 0;
    /**
     * Id of the account now shown. It is -1 until a load returns at least one row, and the delete
     * handler does nothing while it is -1.
     */
    private int accId = -1;
    private DeleteAccountDialog deleteAccountDialog;
    private MineHighAuthDialog mineHighAuthDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The first display triggers a load here and another from `onResume`. Both ask for the
        // same type, so neither response is dropped.
        super.onCreate(savedInstanceState);
        initData();
    }


    @Override
    protected int setContentView() {
        return R.layout.activity_withdraw_account;
    }

    @Override
    protected void findViews() {
        // Views are looked up by id in the layout returned by `setContentView`.
        rl_zfb = $(R.id.rl_zfb);
        tv_status_zfb = $(R.id.tv_status_zfb);
        v_line_zfb = $(R.id.v_line_zfb);
        rl_card = $(R.id.rl_card);
        tv_status_card = $(R.id.tv_status_card);
        v_line_card = $(R.id.v_line_card);
        ll_empty = $(R.id.ll_empty);
        tv_empty = $(R.id.tv_empty);
        tv_add = $(R.id.tv_add);
        iv_zfb = $(R.id.iv_zfb);
        iv_bank = $(R.id.iv_bank);
        tv_zfb = $(R.id.tv_zfb);
        tv_bank = $(R.id.tv_bank);
        tv_bank_name = $(R.id.tv_bank_name);
        tv_zfb_name = $(R.id.tv_zfb_name);
        tv_bank_delete = $(R.id.tv_bank_delete);
        tv_delete = $(R.id.tv_delete);
        rl_zfb_content = $(R.id.rl_zfb_content);
        rl_bank_content = $(R.id.rl_bank_content);
        // Both dialogs are built once per activity and reused, so the listeners set on them later
        // stay attached.
        deleteAccountDialog = new DeleteAccountDialog(mContext);
        mineHighAuthDialog = new MineHighAuthDialog(mContext);
    }

    @Override
    protected void setListeners() {
        deleteAccountDialog.setOnDialogClickListener(new DeleteAccountDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                // No account has been loaded yet, so there is nothing to delete.
                if (accId == -1) {
                    return;
                }
                // The delete acts on whichever account the last successful load stored, whichever
                // tab's button opened the dialog.
                mApi.toDeleteAccount(accId, new ApiCallBack() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtil.showToast(mContext, "删除成功");
                        // Reloads the current tab so the view shows the account list as it is
                        // after the delete.
                        initData();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        ToastUtil.showToast(mContext, msg);
                    }
                });
            }
        });
        rl_zfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab that is already selected is ignored inside `changeView`.
                changeView(0);
            }
        });

        rl_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeView(1);
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The `isShowing` check stops a second tap from showing the dialog again while it
                // is open.
                if (!deleteAccountDialog.isShowing()) {
                    deleteAccountDialog.show();
                }
            }
        });
        tv_bank_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same dialog as the zfb delete button, so confirming deletes `accId`
                // whichever block is shown.
                if (!deleteAccountDialog.isShowing()) {
                    deleteAccountDialog.show();
                }
            }
        });

        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped before any screen is opened.
                if (ClickUtils.isFastClick(v)) return;
                // The zfb tab goes straight to the add screen. The card tab first checks the
                // stored user info.
                if (current == 0) {
                    gotoActivity(mContext, AddAccountActivity.class, null);
                } else {
                    UserBean userInfo = DataUtils.getUserInfo(mContext);
                    // `Objects.equals` also copes with a null `bindBankCard`, which counts as
                    // enabled here. Only the exact value "0" blocks adding a card.
                    if (Objects.equals(userInfo.bindBankCard, "0")) {
                        ToastUtil.showToast(mContext, "未开启银行卡提现功能");
                        return;
                    }
                    // Only a `credentialLevel` of exactly "2" opens the bank form. Any other
                    // value, null included, shows the auth dialog instead.
                    if (Objects.equals(userInfo.credentialLevel, "2")) {
                        gotoActivity(mContext, AddBankAccountActivity.class, null);
                    } else {
                        if (!mineHighAuthDialog.isShowing()) {
                            mineHighAuthDialog.show();
                        }
                    }
                }
            }
        });
    }

    private void changeView(int index) {
        // Reselecting the selected tab neither restyles nor reloads.
        if (current == index) {
            return;
        }
        // `current` is set before `initData` runs, so the new request uses the new type and late
        // replies for the old tab get dropped.
        current = index;
        UserBean userInfo = DataUtils.getUserInfo(mContext);
        if (index == 0) {
            tv_status_zfb.setTextColor(getResources().getColor(R.color.color_4d7ef4));
            v_line_zfb.setVisibility(View.VISIBLE);
            tv_status_card.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_card.setVisibility(View.INVISIBLE);
            tv_add.setBackgroundResource(R.drawable.shape_rect_round_4dp_4d7ef4);
            tv_add.setText("添加账号");
        } else {
            tv_status_zfb.setTextColor(getResources().getColor(R.color.color_73000000));
            v_line_zfb.setVisibility(View.INVISIBLE);
            tv_status_card.setTextColor(getResources().getColor(R.color.color_4d7ef4));
            v_line_card.setVisibility(View.VISIBLE);

            // With `bindBankCard` "0" the button is greyed and relabelled, and a tap on it is
            // still refused by the check in the add handler.
            if (userInfo.bindBankCard.equals("0")) {
                tv_add.setBackgroundResource(R.drawable.shape_rect_round_4dp_ffcccccc);
                tv_add.setText("暂不支持银行卡");
            } else {
                tv_add.setBackgroundResource(R.drawable.shape_rect_round_4dp_4d7ef4);
                tv_add.setText("添加账号");
            }
        }
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads when coming back from an add screen, so a newly added account appears.
        initData();
    }

    private void initData() {
        // Maps tab to request type: `current` 0 asks for type 1, `current` 1 for type 2.
        getWithTypeAccount(current == 0 ? 1 : 2);
    }

    private void getWithTypeAccount(int type) {
        // `type` is captured by the callback and compared with the tab selected when the reply
        // arrives.
        mApi.getWithTypeAccount(type, new ApiCallBack<List<AccountBean>>() {
            @Override
            public void onSuccess(List<AccountBean> result) {
                // A response for the tab that is no longer selected is dropped.
                if (type != (current == 0 ? 1 : 2)) return;
                // An empty list shows the empty state for the current tab instead of an account.
                if (result.size() == 0) {
                    setEmptyView();
                    return;
                }
                //请求特殊处理 只获取第一条
                ll_empty.setVisibility(View.GONE);
                // current still selects the type that was requested.
                if (current == 0) {
                    rl_zfb_content.setVisibility(View.VISIBLE);
                    rl_bank_content.setVisibility(View.GONE);
                    // Only the first row is shown. Its id becomes the target of the next delete.
                    accId = result.get(0).accId;
                    tv_zfb.setText(result.get(0).account);
                    tv_zfb_name.setText(result.get(0).name);
                    GlideUtils.showImageOptions(mContext, result.get(0).icon, iv_zfb);
                } else {
                    rl_zfb_content.setVisibility(View.GONE);
                    rl_bank_content.setVisibility(View.VISIBLE);
                    accId = result.get(0).accId;
                    tv_bank.setText(result.get(0).account);
                    tv_bank_name.setText(result.get(0).name);
                    GlideUtils.showImageOptions(mContext, result.get(0).icon, iv_bank);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // Failures for a tab that is no longer selected are ignored as well.
                if (type != (current == 0 ? 1 : 2)) return;
                // On failure both account blocks are hidden and the server message is shown as a
                // toast.
                ll_empty.setVisibility(View.VISIBLE);
                rl_zfb_content.setVisibility(View.GONE);
                rl_bank_content.setVisibility(View.GONE);
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    private void setEmptyView() {
        ll_empty.setVisibility(View.VISIBLE);
        rl_zfb_content.setVisibility(View.GONE);
        rl_bank_content.setVisibility(View.GONE);
        // Keeps the add button visible so the user can add an account from the empty state.
        tv_add.setVisibility(View.VISIBLE);
        // The empty text follows the selected tab.
        if (current == 0) {
            tv_empty.setText("请添加支付宝账户");
        } else {
            tv_empty.setText("请添加银行卡账户");
        }
    }
}
