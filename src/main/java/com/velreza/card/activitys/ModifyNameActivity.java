/*
 * Lets the user change their nickname: the field starts with the nickname from the stored user
 * info, and the save button sends the edited text through mApi.setNickName. On success a toast
 * confirms and the screen closes; on failure the server's message is shown and the screen stays
 * open for another try.
 */
package com.velreza.card.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.bean.UserBean;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.utils.DataUtils;
import com.velreza.card.utils.ToastUtil;
import com.velreza.card.view.MyEditText;

/**
 * 修改昵称
 */
public class ModifyNameActivity extends BaseActivity {

    private MyEditText et_name;
    private TextView tv_save;

    /**
     * 创建时调用
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads et_name, so it must already be bound when this runs.
        initData();
    }

    /**
     * 设置布局
     */
    @Override
    protected int setContentView() {
        return R.layout.activity_modify_name;
    }

    /**
     * 绑定控件
     */
    @Override
    protected void findViews() {
        et_name = $(R.id.et_name);
        tv_save = $(R.id.tv_save);
    }

    /**
     * 设置监听
     */
    @Override
    protected void setListeners() {
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent as typed, with no check here; a failure leaves the field as it
                // was.
                mApi.setNickName(et_name.getText(), new ApiCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtil.showToast(mContext, "修改成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtil.showToast(mContext, message);
                    }
                });
            }
        });
    }

    private void initData() {
        UserBean user = DataUtils.getUserInfo(mContext);
        et_name.setText(user.nickName);
    }
}
