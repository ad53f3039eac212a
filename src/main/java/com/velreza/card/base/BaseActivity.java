/*
 * Base for every screen here. onCreate fills mContext, myApplication and mApi, then asks the
 * subclass for its layout id, inflates it, and calls findViews and setListeners in that order, so
 * listeners are set on views that are already bound. It also offers a lazily built loading dialog
 * and a login check that redirects to the login entry.
 */
package com.velreza.card.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.velreza.card.R;
import com.velreza.card.application.MyApplication;
import com.velreza.card.net.ApiImpl;
import com.velreza.card.utils.DataUtils;
import com.velreza.card.utils.RouteUtil;

/**
 * 界面基类: setContentView 给出布局, 之后 findViews 绑定控件, setListeners 设置监听
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected ApiImpl mApi;
    protected MyApplication myApplication;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        myApplication = MyApplication.getApplication();
        mApi = ApiImpl.getInstance(getApplicationContext());
        setContentView(setContentView());
        findViews();
        setListeners();
    }

    /**
     * 设置布局
     */
    protected abstract int setContentView();

    /**
     * 绑定控件
     */
    protected abstract void findViews();

    /**
     * 设置监听
     */
    protected abstract void setListeners();

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        // Unchecked cast: a wrong target type surfaces as a ClassCastException where the result is
        // assigned.
        return (T) findViewById(id);
    }

    public void gotoActivity(Context context, Class<?> cls, Bundle bundle) {
        RouteUtil.gotoActivity(context, cls, bundle);
    }

    /**
     * 是否已登录, 未登录时前往登录
     */
    protected boolean isUserValidLogin() {
        if (DataUtils.isLogin(this)) {
            return true;
        }
        RouteUtil.toLoginNav(this, false);
        return false;
    }

    public void backActivity() {
        finish();
        overridePendingTransition(R.anim.not_exit_push_left_in, R.anim.push_right_out);
    }

    protected void loading() {
        // Built once per activity and reused. It is not cancelable, so the back key leaves it up
        // and only cancelLoading closes it. The isShowing check means repeated loading calls show
        // it just once.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.dialog);
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void cancelLoading() {
        // Does nothing if loading was never called or the dialog is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
