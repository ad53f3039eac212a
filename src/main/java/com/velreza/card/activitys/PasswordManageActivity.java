/*
 * Offers two rows for password recovery. Tapping the login-password row routes through RouteUtil
 * to LoginNavActivity with its find-password type, and tapping the fund-password row opens
 * FindFundPassActivity. No data is loaded or kept; the screen only binds the two rows and their
 * click handlers.
 */
package com.velreza.card.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.utils.RouteUtil;

public class PasswordManageActivity extends BaseActivity {

    private RelativeLayout rl_password_login,rl_password_fund;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_password_manage;
    }

    @Override
    protected void findViews() {
        rl_password_login=$(R.id.rl_password_login);
        rl_password_fund=$(R.id.rl_password_fund);
    }

    @Override
    protected void setListeners() {
        rl_password_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtil.toLoginRegist(LoginNavActivity.TYPE_FIND_PASSWORD,(BaseActivity)mContext);
            }
        });
        rl_password_fund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes no extras, so the fund-password screen gets nothing from this one.
                gotoActivity(mContext,FindFundPassActivity.class,null);
            }
        });
    }
}
