/*
 * Shows one image in a centred dialog: the constructor inflates the layout and keeps its image
 * view, and setImage decodes a data URL into a bitmap for that view.
 */
package com.velreza.card.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.velreza.card.R;

/**
 * 查看图片 (合同), 图片为 data:image/png;base64 字符串
 */
public class ImageDialog extends MyDialog {

    private final ImageView iv_content;

    public ImageDialog(Context context) {
        super(context, true, Gravity.CENTER);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_image, null, false);
        setContentView(rootView);
        iv_content = rootView.findViewById(R.id.iv_content);
    }

    public void setImage(String dataUrl) {
        // Everything after the first comma is treated as Base64; with no comma, indexOf gives -1
        // and the whole string is decoded.
        byte[] bytes = Base64.decode(dataUrl.substring(dataUrl.indexOf(',') + 1), Base64.DEFAULT);
        iv_content.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
    }
}
