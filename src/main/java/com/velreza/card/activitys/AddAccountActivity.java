/*
 * Adds a withdrawal account for the signed-in user. It shows the stored name and ID number,
 * requires a non-blank account and withdrawal password, and sends both through mApi.addAccount
 * with type 1. The screen closes itself once the server accepts the account.
 */
package com.velreza.card.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.bean.UserBean;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.utils.ClickUtils;
import com.velreza.card.utils.DataUtils;
import com.velreza.card.utils.ToastUtil;

public class AddAccountActivity extends BaseActivity {
    private TextView tv_name, tv_card_id, tv_add, tv_forget;
    private EditText et_account, et_password;
    private UserBean userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it writes to tv_name and tv_card_id, which must
        // already be bound.
        initData();
    }

    private void initData() {
        userInfo = DataUtils.getUserInfo(mContext);
        // With no stored user, the two labels keep their layout text.
        if (userInfo == null) {
            return;
        }
        tv_name.setText(userInfo.name);
        tv_card_id.setText(userInfo.idNum);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_add_account;
    }

    @Override
    protected void findViews() {
        tv_name = $(R.id.tv_name);
        tv_card_id = $(R.id.tv_card_id);
        et_account = $(R.id.et_account);
        et_password = $(R.id.et_password);
        tv_add = $(R.id.tv_add);
        tv_forget = $(R.id.tv_forget);
    }

    @Override
    protected void setListeners() {
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap flagged by isFastClick is dropped, so a quick double tap does not send two
                // add requests.
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                addAccount();
            }
        });
        tv_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoActivity(mContext, FindFundPassActivity.class, null);
            }
        });
    }

    private void addAccount() {
        // Both fields are trimmed before the empty check and again before sending, so input made
        // only of spaces counts as empty.
        if (et_account.getText().toString().trim().isEmpty()) {
            ToastUtil.showToast(mContext, "请输入支付宝账号");
            return;
        }
        if (et_password.getText().toString().trim().isEmpty()) {
            ToastUtil.showToast(mContext, "请输入提现密码");
            return;
        }
        // The type argument is the only difference from AddBankAccountActivity, which sends the
        // same fields with type 2.
        mApi.addAccount(1, et_account.getText().toString().trim(), et_password.getText().toString().trim(),
                new ApiCallBack<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        ToastUtil.showToast(mContext, "添加成功");
                        // The screen closes only on success; a failure leaves it open with the
                        // typed values so the user can retry.
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Only the server's message is shown; the failure code is ignored.
                        ToastUtil.showToast(mContext, msg);
                    }
                });
    }
}
