/*
 * Launch screen: it drops a duplicate launcher start, then either goes straight on or first asks
 * for privacy consent through PrivateConfirmDialog. Accepting it runs the application's deferred
 * initOther and records the consent, so later launches skip the dialog. The path to MainActivity
 * clears the application's cached home-page data, then starts MainActivity when the timer finishes
 * and closes the splash.
 */
package com.velreza.card.activitys;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velreza.card.R;
import com.velreza.card.application.MyApplication;
import com.velreza.card.utils.DataUtils;
import com.velreza.card.utils.TimeCount;
import com.velreza.card.utils.ToolbarUtils;
import com.velreza.card.view.PrivateConfirmDialog;

public class SplashActivity extends AppCompatActivity {

    /**
     * Set on the first timer finish, so MainActivity is started at most once by this instance.
     */
    private boolean isFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher re-entry while the task already exists must not start a second splash
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (null != intent) {
                final String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        ToolbarUtils.setStatusBar(this, false, false);
        setContentView(R.layout.activity_splash);
        // Consent already recorded: no dialog, and initOther is not called from here.
        if (DataUtils.getAgreeState(SplashActivity.this)) {
            gotoMain();
        } else {
            PrivateConfirmDialog privateConfirmDialog = new PrivateConfirmDialog(this, new PrivateConfirmDialog.PrivateConfirmListener() {
                @Override
                public void onConfirmListener() {
                    // Deferred initialisation runs before the consent flag is saved and before the
                    // main screen is opened.
                    MyApplication.getApplication().initOther();
                    DataUtils.setAgreeState(SplashActivity.this, true);
                    gotoMain();
                }
            });
            if (!privateConfirmDialog.isShowing()) {
                privateConfirmDialog.show();
            }
        }

    }

    private void gotoMain() {
        initHomeData();
        // TimeCount is started with 1000L and 50L, and only its onFinish is overridden here.
        new TimeCount(1000L, 50L) {
            @Override
            public void onFinish() {
                if (!isFinish) {
                    isFinish = true;
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        }.start();
    }

    private void initHomeData() {
        // Banner, menu, notice, version and hot order are all reset to null, so the home screen
        // cannot reuse values cached earlier in the same process.
        MyApplication.getApplication().setBannerList(null);
        MyApplication.getApplication().setMenuList(null);
        MyApplication.getApplication().setNoticeList(null);
        MyApplication.getApplication().setVersion(null);
        MyApplication.getApplication().setHotOrder(null);
    }
}
