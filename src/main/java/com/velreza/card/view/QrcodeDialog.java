/*
 * Shows a bottom-anchored dialog with a QR code for the current user's invite link, plus actions
 * to copy that link or close the dialog. The constructor reads the stored user info and builds the
 * invite URL from the user id. It encodes the QR bitmap on a background thread and posts it back
 * to the UI thread through the hosting activity. The copy handler reads the same inviteUrl field
 * that the constructor sets.
 */
package com.velreza.card.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.zxing.WriterException;
import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.bean.UserBean;
import com.velreza.card.utils.DataUtils;
import com.velreza.card.utils.FormatUtil;
import com.velreza.card.utils.QRCodeUtil;
import com.velreza.card.utils.Utils;

public class QrcodeDialog extends MyDialog {
    /**
     * Set only when stored user info exists; the copy handler reads it later.
     */
    private String inviteUrl;

    public QrcodeDialog(Context context, String url) {
        super(context, true, Gravity.BOTTOM);
        Window window = getWindow();
        if (window != null) {
            // The slide animation style is applied only when the dialog has a window, since
            // getWindow can return null.
            window.setWindowAnimations(R.style.dialogTranslateAnim);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_qrcode, null);
        setContentView(view);
        ImageView ivQrcode = view.findViewById(R.id.iv_qrcode);
        RelativeLayout rlQrcode = view.findViewById(R.id.rl_qrcode);
        LinearLayout llWeixin = view.findViewById(R.id.ll_weixin);
        LinearLayout llSave = view.findViewById(R.id.ll_save);
        LinearLayout llCopy = view.findViewById(R.id.ll_copy);
        // Uses the mContext field inherited from MyDialog, not the constructor argument.
        UserBean userInfo = DataUtils.getUserInfo(mContext);
        if (userInfo != null) {
            inviteUrl = "https://invite.example?inviteCode=" + userInfo.userId;
            // QR encoding runs off the main thread, so the bitmap has to be handed back through
            // runOnUiThread before it touches the view.
            new Thread(() -> {
                try {
                    // Converts 214dp to pixels so the code renders at the same physical size on
                    // any screen density.
                    Bitmap bitmap = QRCodeUtil.generateQRCode(inviteUrl, FormatUtil.dp2px(mContext, 214.0f));
                    ((BaseActivity) context).runOnUiThread(() -> ivQrcode.setImageBitmap(bitmap));
                } catch (WriterException e) {
                    // If encoding fails, the image view stays empty and the dialog still works.
                    e.printStackTrace();
                }
            }).start();
        }
        // Tapping the QR area closes the dialog, the same as the cancel text does.
        rlQrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        llCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.copyToClipBoard(context, inviteUrl);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
