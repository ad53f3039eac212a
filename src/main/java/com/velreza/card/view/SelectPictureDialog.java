/*
 * Shows a bottom-anchored sheet that lets the user choose between taking a camera picture and
 * picking a photo. Each choice calls the listener given to the constructor and then dismisses the
 * dialog. Cancel only dismisses. The listener is stored before the click handlers are wired
 * because they call it without a null check, so callers must pass a non-null listener.
 */
package com.velreza.card.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.velreza.card.R;

public class SelectPictureDialog extends MyDialog {
    public SelectPictureDialog(Context context, OnPictureClickListener onPictureClickListener) {
        super(context, true, Gravity.BOTTOM);
        this.onPictureClickListener = onPictureClickListener;
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogTranslateAnim);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_picture, null);
        setContentView(view);
        view.findViewById(R.id.tv_camara).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so the listener sees the dialog while it is
                // still showing.
                SelectPictureDialog.this.onPictureClickListener.onCamarasClick();
                dismiss();
            }
        });
        view.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectPictureDialog.this.onPictureClickListener.onPhotoClick();
                dismiss();
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    private OnPictureClickListener onPictureClickListener;

    /**
     * The caller implements this to start the capture or gallery flow; exactly one method fires
     * per choice.
     */
    public interface OnPictureClickListener {
        void onCamarasClick();

        void onPhotoClick();
    }
}
