/*
 * Only shows the activity_password_manager layout: it binds no views, registers no listeners and
 * does nothing beyond the base activity's creation.
 */
package com.velreza.card.activitys;

import android.os.Bundle;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;

public class PasswordManagerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_password_manager;
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setListeners() {

    }
}
