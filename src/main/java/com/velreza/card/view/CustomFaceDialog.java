/*
 * Centered input dialog for entering either a face value or a discount, with the title chosen by a
 * flag. Cancel dismisses the dialog and then tells the listener. Confirm passes the trimmed text
 * to the listener and leaves the dialog open, so the caller decides when to close it.
 */
package com.velreza.card.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velreza.card.R;

public class CustomFaceDialog extends MyDialog implements View.OnClickListener{

    private View rootView;
    private EditText et_face;
    private TextView tv_cancel;
    private TextView tv_confirm;
    private TextView tv_title;
    private CustomConfirmListener mListener;
    public interface CustomConfirmListener{
        void onConfirmListener(String faceValue);
        void onCancelListener();
    }

    /**
     * isFace true titles the dialog for a face value, false for a discount; setTitle can switch
     * this later.
     */
    public CustomFaceDialog(@NonNull Context context, boolean isFace, CustomConfirmListener listener) {
        super(context, false, Gravity.CENTER);
        this.mListener = listener;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_custom_face, null);
        setContentView(rootView);
        tv_title = rootView.findViewById(R.id.tv_title);
        et_face = rootView.findViewById(R.id.et_face);
        tv_cancel = rootView.findViewById(R.id.tv_cancel);
        tv_confirm = rootView.findViewById(R.id.tv_confirm);
        if (isFace) {
            tv_title.setText("请输入面值");
        }else {
            tv_title.setText("请输入折扣");
        }

        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }
    /**
     * Repeats the constructor's title choice so one instance can be reused for either input.
     */
    public void setTitle(boolean isFace) {
        if (isFace) {
            tv_title.setText("请输入面值");
        }else {
            tv_title.setText("请输入折扣");
        }
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Dismiss comes before onCancelListener, so the listener sees the dialog already closing.
        if (id == R.id.tv_cancel) {
            dismiss();
            mListener.onCancelListener();

        } else if (id == R.id.tv_confirm) {
            // The text is trimmed and may be empty; checking it is left to the listener, which
            // must also dismiss if wanted.
            mListener.onConfirmListener(et_face.getText().toString().trim());
        }
    }


    /**
     * Changes only the hint; text already typed is kept.
     */
    public void setHintText(String hintText) {
        et_face.setHint(hintText);
    }
}
