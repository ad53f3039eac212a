/*
 * Shows the user's invitation entry: a QR code and copyable link once the user qualifies, and
 * otherwise a prompt, an action button and tips. refreshDataSource picks one of four states: not
 * logged in, credential level other than "2", level "2" with total face value under 2000, or
 * unlocked. It then sets visibility and text to match. The click listeners read that state back.
 * The link copies only while the QR code is visible, and the button routes by whichever label
 * refreshDataSource gave it.
 */
package com.velreza.card.fragments;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.base.BaseFragment;
import com.velreza.card.bean.UserBean;
import com.velreza.card.utils.DataUtils;
import com.velreza.card.utils.FormatUtil;
import com.velreza.card.utils.QRCodeUtil;
import com.velreza.card.utils.RouteUtil;
import com.velreza.card.utils.Utils;
import com.velreza.card.view.QrcodeDialog;

/*
我的邀请
* */
public class InvitaFragment extends BaseFragment {

    private ImageView iv_qrcode;
    private QrcodeDialog qrcodeDialog;
    /**
     * Set in refreshDataSource only when user info is present; the QR dialog and the clipboard
     * copy both read it.
     */
    private String inviteUrl;
    private TextView tv_link;
    private TextView tv_qrcode;
    private TextView tv_button;
    private TextView tv_tips;

    @Override
    protected int setContentView() {
        return R.layout.fragment_invita;
    }

    @Override
    protected void findViews(View view) {
        iv_qrcode = $(R.id.iv_qrcode);
        tv_qrcode = $(R.id.tv_qrcode);
        tv_link = $(R.id.tv_link);
        tv_button = $(R.id.tv_button);
        tv_tips = $(R.id.tv_tips);
    }

    @Override
    protected void setListeners() {
        iv_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is built on every tap from the current inviteUrl, so the
                // isShowing check always runs on that new instance.
                qrcodeDialog = new QrcodeDialog(mContext, inviteUrl);
                if (!qrcodeDialog.isShowing()) qrcodeDialog.show();
            }
        });
        tv_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // refreshDataSource makes the QR code visible only in the unlocked state, so this
                // gate keeps placeholder text out of the clipboard.
                if (iv_qrcode.getVisibility() == View.VISIBLE) {
                    Utils.copyToClipBoard(mContext, inviteUrl);
                }
            }
        });
        tv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen by matching the displayed text against the three labels set
                // in refreshDataSource; a label changed in one place and not the other leaves the
                // button doing nothing.
                if (tv_button.getText().equals("去登录")) {
                    RouteUtil.toLoginNav((BaseActivity) mContext, false);
                } else if (tv_button.getText().equals("去完成认证")) {
                    RouteUtil.toRealName((BaseActivity) mContext);
                } else if (tv_button.getText().equals("去核销卡券")) {
                    RouteUtil.toSaleCardActivity((BaseActivity) mContext, -1, -1);
                }
            }
        });
    }

    @Override
    protected void initVariable() {

    }

    @Override
    protected void refreshDataSource() {
        boolean isLogin = DataUtils.isLogin(mContext);
        // Logged out: the QR code is hidden, the login prompt is shown, and the early return skips
        // reading user info.
        if (!isLogin) {
            iv_qrcode.setVisibility(View.GONE);
            tv_qrcode.setVisibility(View.VISIBLE);
            tv_button.setVisibility(View.VISIBLE);
            tv_tips.setVisibility(View.VISIBLE);
            tv_qrcode.setText("请先登录才能发展邀请好友");
            tv_link.setText("暂无邀请链接，请登录后获取链接");
            tv_button.setText("去登录");
            tv_tips.setText("请先登录，才能有机会获得邀请好友的资格，才会有专属邀请链接");
            return;
        }

        UserBean userInfo = DataUtils.getUserInfo(mContext);
        // With no stored user info nothing is changed, and the views keep whatever state they last
        // had.
        if (userInfo != null) {
            // The invite code in the link is the user's userId.
            inviteUrl = "https://register.invite-host.example?inviteCode=" + userInfo.userId;
            // totalFaceValue is held as a string and must parse as a float, or parseFloat throws
            // NumberFormatException.
            float totalFaceValue = Float.parseFloat(userInfo.totalFaceValue);
            // Only credential level "2" can unlock; credentialLevel must be non-null for this
            // call.
            if (userInfo.credentialLevel.equals("2")) {
                // The threshold is inclusive: 2000 unlocks, while 1999.5 falls to the card-sale
                // prompt.
                if (totalFaceValue >= 2000) {
                    iv_qrcode.setVisibility(View.VISIBLE);
                    tv_qrcode.setVisibility(View.GONE);
                    tv_button.setVisibility(View.GONE);
                    tv_tips.setVisibility(View.GONE);
                    tv_link.setText(inviteUrl);
                    // The QR bitmap is generated off the main thread. The result is posted back
                    // through the view, which needs no activity, because views may only be
                    // touched on the UI thread.
                    new Thread(() -> {
                        try {
                            // The code is drawn at 78 dp converted to pixels.
                            Bitmap bitmap = QRCodeUtil.generateQRCode(inviteUrl, FormatUtil.dp2px(mContext, 78));
                            iv_qrcode.post(() -> iv_qrcode.setImageBitmap(bitmap));
                        } catch (WriterException e) {
                            // On an encoding failure the trace is printed and iv_qrcode keeps its
                            // previous image.
                            e.printStackTrace();
                        }
                    }).start();
                } else {
                    // Level "2" below 2000: the button is labelled to lead to the card-sale
                    // screen.
                    iv_qrcode.setVisibility(View.GONE);
                    tv_qrcode.setVisibility(View.VISIBLE);
                    tv_button.setVisibility(View.VISIBLE);
                    tv_tips.setVisibility(View.VISIBLE);
                    tv_qrcode.setText("请先销卡才能发展邀请好友");
                    tv_link.setText("请先销卡才能发展邀请好友");
                    tv_button.setText("去核销卡券");
                    tv_tips.setText("用户需完成高级认证并累计成功销卡额度2000元  后可开启邀请功能并升级为银牌组长");
                }
            } else {
                // Any other level: the button is labelled to lead to real-name verification.
                iv_qrcode.setVisibility(View.GONE);
                tv_qrcode.setVisibility(View.VISIBLE);
                tv_button.setVisibility(View.VISIBLE);
                tv_tips.setVisibility(View.VISIBLE);
                tv_qrcode.setText("请先认证才能发展邀请好友");
                tv_link.setText("暂无邀请链接，请认证后获取链接");
                tv_button.setText("去完成认证");
                tv_tips.setText("用户需完成高级认证并累计成功销卡额度2000元  后可开启邀请功能并升级为银牌组长");
            }
        }
    }


}
