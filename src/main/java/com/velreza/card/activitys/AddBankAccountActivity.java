/*
 * Adds an account of type 2 for the signed-in user. It shows the stored name and ID number,
 * rejects a blank account or withdrawal password, and sends them through mApi.addAccount. Another
 * button opens FindFundPassActivity.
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

public class AddBankAccountActivity extends BaseActivity {
    private TextView tv_name, tv_card_id, tv_add, tv_forget;
    private EditText et_account, et_password;
    private UserBean userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate because it sets text on views that must already be bound.
        initData();
    }

    private void initData() {
        userInfo = DataUtils.getUserInfo(mContext);
        // If no user is stored, the name and ID labels are left with their layout text.
        if (userInfo == null) {
            return;
        }
        tv_name.setText(userInfo.name);
        tv_card_id.setText(userInfo.idNum);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_add_bank_account;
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
                // Taps that isFastClick reports as too quick are ignored, which keeps a double tap
                // from creating two requests.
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
        // Each check trims first, so "  " is rejected like an empty field. The first empty field
        // stops the method before the password is looked at.
        if (et_account.getText().toString().trim().isEmpty()) {
            ToastUtil.showToast(mContext, "请输入支付宝账号");
            return;
        }
        if (et_password.getText().toString().trim().isEmpty()) {
            ToastUtil.showToast(mContext, "请输入提现密码");
            return;
        }
        // The type argument is 2 here and 1 in AddAccountActivity; the other arguments match.
        mApi.addAccount(2, et_account.getText().toString().trim(), et_password.getText().toString().trim(),
                new ApiCallBack<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        ToastUtil.showToast(mContext, "添加成功");
                        // The activity finishes only after a successful response.
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // The server's message text is shown, not the code.
                        ToastUtil.showToast(mContext, msg);
                    }
                });
    }
}
