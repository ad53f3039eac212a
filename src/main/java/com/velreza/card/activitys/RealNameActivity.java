/*
 * Shows the user's three verification levels and lets them advance. initData fetches the user from
 * the API, saves it through DataUtils and in mUserInfo, then redraws the primary, advanced and
 * company sections from credentialLevel and enterpriseStatus. The fetch runs in onCreate and again
 * in every onResume. The click handlers read mUserInfo, so they ignore taps or show a warning
 * until the first fetch has succeeded. The company button reads its own label, set by
 * updateCompanyAuthUI, to choose between signing and the company form.
 */
package com.velreza.card.activitys;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.bean.CompanyAuthBean;
import com.velreza.card.bean.UserBean;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.utils.DataUtils;
import com.velreza.card.utils.RouteUtil;
import com.velreza.card.utils.StringUtil;
import com.velreza.card.utils.ToastUtil;
import com.velreza.card.view.ImageDialog;
import com.velreza.card.view.LowRealDialog;

public class RealNameActivity extends BaseActivity {

    private ImageView iv_back,iv_low_real,iv_high_real,iv_company_true,iv_high_sign,iv_low_sign;
    private TextView tv_low_no_hint,tv_high_no_hint,tv_high_success_hint,
            tv_company_fail_hint,tv_company_no_hint;

    private TextView tv_low_name,tv_low_id,tv_company_name,tv_company_id,
            tv_low_auth_btn,tv_high_auth_btn,tv_company_true,tv_company_false;

    private LinearLayout ll_low_info,tv_low_contract,ll_company;

    /**
     * Null until the first successful fetch. The primary and advanced buttons ignore taps while it
     * is null, and the company button shows its advanced-level warning instead.
     */
    private UserBean mUserInfo;
    private LowRealDialog lowRealDialog;
    private ImageDialog imageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        // On failure only a toast shows; mUserInfo and all three sections keep their previous
        // values.
        mApi.getUserData(new ApiCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean response) {
                // The response is saved through DataUtils as well as kept in mUserInfo before the
                // sections are redrawn.
                DataUtils.setUserInfo(mContext,response);
                mUserInfo=response;
                updatePrimaryAuthUI(response);
                updateAdvancedAuthUI(response);
                updateCompanyAuthUI(response);
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtil.showToast(mContext,message);
            }
        });
    }

    /**
     * Any credentialLevel other than "0", including null, counts as primary verification done and
     * shows the name and ID number; "0" shows the start button instead.
     */
    private void updatePrimaryAuthUI(UserBean user){
        String status=user.credentialLevel;
        if ("0".equals(status)){
            tv_low_no_hint.setVisibility(View.VISIBLE);
            ll_low_info.setVisibility(View.GONE);
            iv_low_sign.setVisibility(View.GONE);
            tv_low_auth_btn.setVisibility(View.VISIBLE);
            tv_low_auth_btn.setText("开始认证");
        }else {
            tv_low_no_hint.setVisibility(View.GONE);
            ll_low_info.setVisibility(View.VISIBLE);
            iv_low_sign.setVisibility(View.VISIBLE);
            tv_low_auth_btn.setVisibility(View.GONE);
            tv_low_name.setText(user.name);
            tv_low_id.setText(user.idNum);
        }

    }

    /**
     * Level "2" means advanced verification is done and hides the button. "1" shows an enabled
     * start button. Any other value, such as "0", shows the button disabled at half opacity.
     */
    private void updateAdvancedAuthUI(UserBean user) {
        String status=user.credentialLevel;
        if ("2".equals(status)){
            tv_high_no_hint.setVisibility(View.GONE);
            tv_high_success_hint.setVisibility(View.VISIBLE);
            iv_high_sign.setVisibility(View.VISIBLE);
            tv_high_auth_btn.setVisibility(View.GONE);
        }else if ("1".equals(status)){
            tv_high_no_hint.setVisibility(View.VISIBLE);
            tv_high_success_hint.setVisibility(View.GONE);
            iv_high_sign.setVisibility(View.GONE);
            tv_high_auth_btn.setVisibility(View.VISIBLE);
            tv_high_auth_btn.setText("开始认证");
            tv_high_auth_btn.setEnabled(true);
            tv_high_auth_btn.setAlpha(1f);
        }else{
            tv_high_no_hint.setVisibility(View.VISIBLE);
            tv_high_success_hint.setVisibility(View.GONE);
            iv_high_sign.setVisibility(View.GONE);
            tv_high_auth_btn.setVisibility(View.VISIBLE);
            tv_high_auth_btn.setText("开始认证");
            tv_high_auth_btn.setEnabled(false);
            tv_high_auth_btn.setAlpha(0.5f);
        }

    }

    private void updateCompanyAuthUI(UserBean user) {
        String status=user.enterpriseStatus;
        // enterpriseStatus must be non-null, because a switch on a null String throws
        // NullPointerException. "1" is under review, "0" is not started, "2" goes on to the
        // contract step, and any other value is treated as failed.
        switch (status){
            case "1":
                // Under review: the company name and registration number show with the "审核中"
                // label, and there is no action button or contract row.
                tv_company_name.setVisibility(View.VISIBLE);
                tv_company_id.setVisibility(View.VISIBLE);
                tv_company_true.setVisibility(View.VISIBLE);
                tv_company_fail_hint.setVisibility(View.GONE);
                tv_company_no_hint.setVisibility(View.GONE);
                tv_company_false.setVisibility(View.GONE);
                ll_company.setVisibility(View.GONE);
                iv_company_true.setVisibility(View.GONE);
                tv_company_true.setText("审核中");
                tv_company_name.setText(user.company);
                tv_company_id.setText(user.regnum);
                break;
            case "0":
                // Not started: the action button reads "开始认证", which the click handler routes to
                // CompanyAuthActivity.
                tv_company_no_hint.setVisibility(View.VISIBLE);
                tv_company_false.setVisibility(View.VISIBLE);
                tv_company_fail_hint.setVisibility(View.GONE);
                tv_company_name.setVisibility(View.GONE);
                tv_company_id.setVisibility(View.GONE);
                tv_company_true.setVisibility(View.GONE);
                ll_company.setVisibility(View.GONE);
                iv_company_true.setVisibility(View.GONE);
                tv_company_false.setText("开始认证");
                break;
            case "2":
                tv_company_name.setVisibility(View.VISIBLE);
                tv_company_id.setVisibility(View.VISIBLE);
                tv_company_fail_hint.setVisibility(View.GONE);
                tv_company_no_hint.setVisibility(View.GONE);
                tv_company_true.setVisibility(View.GONE);
                tv_company_name.setText(user.company);
                tv_company_id.setText(user.regnum);
                // enterpriseContractStatus must be non-null here. "0" means the contract is
                // unsigned, so the button reads "去签署", the label its click handler matches to
                // start signing. Any other value shows the signed mark and the tappable contract
                // row instead.
                if (user.enterpriseContractStatus.equals("0")){
                    tv_company_false.setVisibility(View.VISIBLE);
                    ll_company.setVisibility(View.GONE);
                    iv_company_true.setVisibility(View.GONE);
                    tv_company_false.setText("去签署");
                }else{
                    tv_company_false.setVisibility(View.GONE);
                    iv_company_true.setVisibility(View.VISIBLE);
                    ll_company.setVisibility(View.VISIBLE);
                }
                break;
            default:
                tv_company_fail_hint.setVisibility(View.VISIBLE);
                tv_company_false.setVisibility(View.VISIBLE);
                tv_company_no_hint.setVisibility(View.GONE);
                tv_company_name.setVisibility(View.GONE);
                tv_company_id.setVisibility(View.GONE);
                tv_company_true.setVisibility(View.GONE);
                ll_company.setVisibility(View.GONE);
                iv_company_true.setVisibility(View.GONE);
                // The reason falls back to a contact-support text when notes is empty. "重新认证" is
                // not "去签署", so the click handler sends this button to CompanyAuthActivity.
                tv_company_fail_hint.setText(StringUtil.isEmpty(user.notes)?"失败原因：请联系客服":"失败原因："+user.notes);
                tv_company_false.setText("重新认证");
                break;
        }



    }

    @Override
    protected int setContentView() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void findViews() {
        iv_back=$(R.id.iv_back);
        iv_low_real=$(R.id.iv_low_real);
        tv_low_no_hint=$(R.id.tv_low_no_hint);
        ll_low_info=$(R.id.ll_low_info);
        tv_low_name=$(R.id.tv_low_name);
        tv_low_id=$(R.id.tv_low_id);
        tv_low_contract=$(R.id.tv_low_contract);
        iv_low_sign=$(R.id.iv_low_sign);
        tv_low_auth_btn=$(R.id.tv_low_auth_btn);

        iv_high_real=$(R.id.iv_high_real);
        tv_high_no_hint=$(R.id.tv_high_no_hint);
        tv_high_success_hint=$(R.id.tv_high_success_hint);
        iv_high_sign=$(R.id.iv_high_sign);
        tv_high_auth_btn=$(R.id.tv_high_auth_btn);

        tv_company_fail_hint=$(R.id.tv_company_fail_hint);
        tv_company_no_hint=$(R.id.tv_company_no_hint);
        tv_company_name=$(R.id.tv_company_name);
        tv_company_id=$(R.id.tv_company_id);
        ll_company=$(R.id.ll_company);
        tv_company_true=$(R.id.tv_company_true);
        tv_company_false=$(R.id.tv_company_false);
        iv_company_true=$(R.id.iv_company_true);

        // Created once here and reused on every tap; imageDialog shows both the personal and the
        // company contract image.
        lowRealDialog=new LowRealDialog(mContext);
        imageDialog=new ImageDialog(mContext);

    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_low_auth_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first successful fetch are ignored, and the dialog is only shown
                // if it is not already open.
                if (mUserInfo==null){
                    return;
                }
                if (!lowRealDialog.isShowing()){
                    lowRealDialog.show();
                }
            }
        });
        tv_low_contract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The response is raw base64 and is wrapped as a PNG data URI for the dialog.
                // A failure shows the server's message.
                mApi.lookSign(new ApiCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        imageDialog.setImage("data:image/png;base64,"+response);
                        if (!imageDialog.isShowing()){
                            imageDialog.show();
                        }

                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtil.showToast(mContext, message);
                    }
                });
            }
        });
        tv_high_auth_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUserInfo==null){
                    return;
                }
                // credentialLevel must be non-null here, since equals is called on it. Level "0"
                // only gets a toast; any other level requests the advanced-verification link.
                if (mUserInfo.credentialLevel.equals("0")){
                    ToastUtil.showToast(mContext,"请先完成初级认证");
                }else{
                    toHighReal();
                }

            }
        });
        ll_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mApi.lookCompanySign(new ApiCallBack<CompanyAuthBean>() {
                    @Override
                    public void onSuccess(CompanyAuthBean response) {
                        // Uses the same data-URI wrapping as the personal contract, applied to the
                        // contractImg field of the response.
                        imageDialog.setImage("data:image/png;base64,"+response.contractImg);
                        if (!imageDialog.isShowing()){
                            imageDialog.show();
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        ToastUtil.showToast(mContext, message);
                    }
                });
            }
        });
        tv_company_false.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Company actions need advanced level "2". The branch is chosen by the button's
                // current text, so the "去签署" string here and in updateCompanyAuthUI must match.
                // Otherwise signing taps would open the company form.
                if (mUserInfo!=null&&mUserInfo.credentialLevel.equals("2")){
                    if (tv_company_false.getText().equals("去签署")){
                        toCompanySign();
                    }else{
                        gotoActivity(mContext,CompanyAuthActivity.class,null);
                    }
                }else {
                    ToastUtil.showToast(mContext,"请先完成高级认证");
                }

            }
        });
    }

    /**
     * Treats the returned string as a URI and opens it with an ACTION_VIEW intent, which hands it
     * to an app that can handle it.
     */
    private void toHighReal() {
        mApi.toHighReal(new ApiCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                Uri uri = Uri.parse(response);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    /**
     * Opens the returned string in the app's web view through RouteUtil rather than in an external
     * app.
     */
    private void toCompanySign(){
        mApi.toCompanySign(new ApiCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                RouteUtil.toWebViewActivity((BaseActivity) mContext,response);
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtil.showToast(mContext, message);
            }
        });
    }

    /**
     * Refetches on every return, so the sections reflect verification done in the browser, web
     * view or CompanyAuthActivity started from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
}
