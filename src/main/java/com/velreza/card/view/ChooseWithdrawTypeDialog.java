/*
 * Bottom sheet that lists withdraw types in a three-column grid and reports only the tapped
 * position. Unlike the card and face pickers, it sets no fixed sheet height. The grid still uses
 * zero height and weight 1 inside its LinearLayout parent. An adapter click is turned into
 * onItemClick(position) and then dismisses the sheet; the close icon just dismisses.
 */
package com.velreza.card.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreza.card.R;
import com.velreza.card.adapters.WithdrawTypeDialogAdapter;
import com.velreza.card.base.BaseRVAdapter;
import com.velreza.card.bean.WithdrawTypeBean;

import java.util.List;

public class ChooseWithdrawTypeDialog extends MyDialog {
    private final WithdrawTypeDialogAdapter withdrawTypeDialogAdapter;

    /**
     * A null listener is allowed; the item tap then only closes the sheet.
     */
    public ChooseWithdrawTypeDialog(@NonNull Context context, OnItemClickListener onItemClickListener) {
        super(context, true, Gravity.BOTTOM);
        Window window = getWindow();
        if (window != null){
            window.setWindowAnimations(R.style.dialogTranslateAnim);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_withdraw_type, null);
        setContentView(view);
        RecyclerView rvWithdraw = view.findViewById(R.id.rv_withdraw_type);
        // The cast requires rv_withdraw_type's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rvWithdraw.getLayoutParams();
        params.height = 0;
        params.weight = 1f;
        rvWithdraw.setLayoutParams(params);
        rvWithdraw.setLayoutManager(new GridLayoutManager(context, 3));
        withdrawTypeDialogAdapter = new WithdrawTypeDialogAdapter(context, null);
        // The raw list, view and id are dropped; callers get only the position, which indexes the
        // list last passed to setData.
        withdrawTypeDialogAdapter.setOnItemClickListener(new BaseRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List rv, View itemView, int position, long id) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(position);
                }
                // Dismiss runs even when no listener was given, so every item tap closes the
                // sheet.
                dismiss();
            }
        });
        rvWithdraw.setAdapter(withdrawTypeDialogAdapter);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Replaces the adapter's items; positions in later callbacks refer to this list.
     */
    public void setData(List<WithdrawTypeBean> data) {
        withdrawTypeDialogAdapter.setData(data);
    }

    /**
     * Receives the position of the tapped withdraw type.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
