/*
 * Resets the fund password. The screen shows the cached account's mobile number, asks the server
 * to send a verification code, and submits that code with the new password and its confirmation. A
 * successful send starts a TimeCount on the send button. The TimeCount is kept in a field so that
 * onDestroy can cancel it.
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
import com.velreza.card.utils.DataUtils;
import com.velreza.card.utils.TimeCount;
import com.velreza.card.utils.ToastUtil;
import com.velreza.card.view.MyEditText;

public class FindFundPassActivity extends BaseActivity {

	private TextView tv_account;
	private TextView tv_forget;
	private EditText et_letter;
	private TextView tv_send_code;
	private MyEditText met_password;
	private MyEditText met_confirm_password;

	private TimeCount timeCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}

	@Override
	protected int setContentView() {
		return R.layout.activity_find_fund_pass;
	}

	@Override
	protected void findViews() {
		tv_account = $(R.id.tv_account);
		tv_forget = $(R.id.tv_forget);
		et_letter = $(R.id.et_letter);
		tv_send_code = $(R.id.tv_send_code);
		met_password = $(R.id.met_password);
		met_confirm_password = $(R.id.met_confirm_password);

	}

	@Override
	protected void setListeners() {
		// loading is shown before each request, and every callback branch calls cancelLoading, so
		// the indicator closes on both success and failure.
		tv_send_code.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loading();
				sendFindCode();
			}
		});
		tv_forget.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loading();
				// There are no local checks. The trimmed code and both passwords go straight to
				// the server, which decides whether they are valid and match. Its error text is
				// toasted as is.
				mApi.submitFundPassword(et_letter.getText().toString().trim(), met_password.getText().toString().trim(), met_confirm_password.getText().toString().trim(), new ApiCallBack<Void>() {
					@Override
					public void onSuccess(Void data) {
						cancelLoading();
						ToastUtil.showToast(mContext, "修改成功！");
						finish();
					}

					@Override
					public void onFailure(String code, String msg) {
						cancelLoading();
						ToastUtil.showToast(mContext, msg);
					}
				});
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A running countdown would keep this screen's button until it ends.
		if (timeCount != null) timeCount.cancel();
	}

	private void initData() {
		UserBean userBean = DataUtils.getUserInfo(mContext);
		// With no cached user, the account label keeps its layout text.
		if (userBean == null) return;
		tv_account.setText(userBean.mobile);
	}

	private void sendFindCode() {
		mApi.getFindFundCode(new ApiCallBack<Void>() {
			@Override
			public void onSuccess(Void data) {
				cancelLoading();
				// Passes the send button, 60 * 1000 (60000), 1000 and a label string. Each
				// successful send builds a new instance that replaces the field.
				timeCount = new TimeCount(tv_send_code, 60 * 1000, 1000, "再次获取");
				timeCount.start();
				ToastUtil.showToast(mContext, "验证码发送成功");
			}

			@Override
			public void onFailure(String code, String msg) {
				cancelLoading();
				ToastUtil.showToast(mContext, msg);
			}
		});
	}
}
