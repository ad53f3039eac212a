/*
 * Base for pages. onAttach caches the host, the app instance and the API; onCreateView inflates
 * the layout and then calls initVariable, findViews and setListeners in order. Data loads through
 * fetchData, reached from onResume when the page is marked visible, or from
 * setUserVisibleHint(true) while resumed; this covers pages shown alone and pages switched in a
 * pager. Each fetch calls refreshDataSource and only then sets hasFetchData, so during the first
 * refresh isHasFetchData returns false.
 */
package com.velreza.card.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.velreza.card.application.MyApplication;
import com.velreza.card.net.ApiImpl;
import com.velreza.card.utils.DataUtils;
import com.velreza.card.utils.RouteUtil;

/**
 * 页面基类: refreshDataSource 在页面每次显示时调用, 第一次之后 isHasFetchData 为 true
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected BaseActivity baseActivity;
    protected MyApplication myApplication;
    protected ApiImpl mApi;
    private View rootView;
    private boolean hasFetchData;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must be a BaseActivity, or this cast throws a ClassCastException.
        baseActivity = (BaseActivity) context;
        myApplication = MyApplication.getApplication();
        mApi = ApiImpl.getInstance(context.getApplicationContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that $ can search it; $ works only after this assignment.
        rootView = inflater.inflate(setContentView(), container, false);
        initVariable();
        findViews(rootView);
        setListeners();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The visibility hint defaults to true, so a fragment outside a pager refreshes on every
        // resume.
        if (getUserVisibleHint()) {
            fetchData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            fetchData();
        }
    }

    private void fetchData() {
        refreshDataSource();
        hasFetchData = true;
    }

    protected abstract int setContentView();

    protected abstract void findViews(View view);

    protected abstract void setListeners();

    protected abstract void initVariable();

    /**
     * 页面显示时刷新数据
     */
    protected abstract void refreshDataSource();

    protected boolean isHasFetchData() {
        return hasFetchData;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(int id) {
        return (T) rootView.findViewById(id);
    }

    protected boolean isUserValidLogin() {
        // Unlike BaseActivity's version, this only reports the state and opens no login screen.
        return DataUtils.isLogin(mContext);
    }

    public void gotoActivity(Context context, Class<?> cls, Bundle bundle) {
        RouteUtil.gotoActivity(context, cls, bundle);
    }
}
