/*
 * Shows face-value choices in a bottom sheet laid out the same way as the card picker. The
 * constructor sets the slide animation, forces the root to half the display height, and gives the
 * grid the remaining space through zero height and weight 1. It hands the click listener to the
 * adapter both in its constructor and through setOnItemClickListener. Data is supplied afterwards
 * with setData, and the sheet stays open after an item tap.
 */
package com.velreza.card.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreza.card.R;
import com.velreza.card.adapters.FaceDialogAdapter;
import com.velreza.card.base.BaseRVAdapter;
import com.velreza.card.bean.FaceBean;

import java.util.List;

/**
 * Bottom sheet grid of three columns, half the screen tall; isMaintain is passed on to the adapter.
 */
public class ChooseFaceDialog extends MyDialog {
    /**
     * Built once in the constructor with no data; setData refreshes it.
     */
    private final FaceDialogAdapter faceDialogAdapter;

    public ChooseFaceDialog(@NonNull Context context, boolean isMaintain, BaseRVAdapter.OnItemClickListener listener) {
        super(context, true, Gravity.BOTTOM);
        Window window = getWindow();
        if (window != null){
            window.setWindowAnimations(R.style.dialogTranslateAnim);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_face, null);
        setContentView(view);
        if (window != null) {
            DisplayMetrics dm = new DisplayMetrics();
            int height = 0;

            WindowManager windowManager = window.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(dm);
            // For a 2400 px display this sets the sheet to 1200 px, whatever the content size.
            height = dm.heightPixels/2;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Inflation with a null root can leave the view without params, so default ones are
            // made here.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
        RecyclerView rvFace = view.findViewById(R.id.rv_face);
        // Works only while rv_face sits directly inside a LinearLayout, since the params are cast.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rvFace.getLayoutParams();
        params.height = 0;
        params.weight = 1f;
        rvFace.setLayoutParams(params);
        rvFace.setLayoutManager(new GridLayoutManager(context,3));
        // The same listener is given to the adapter twice, once here and once just below; the
        // adapter also receives isMaintain.
        faceDialogAdapter = new FaceDialogAdapter(context, null, isMaintain, listener);
        faceDialogAdapter.setOnItemClickListener(listener);
        rvFace.setAdapter(faceDialogAdapter);
        ImageView ivCLose = view.findViewById(R.id.iv_close);
        ivCLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Hands the list to the adapter; nothing is shown until this is called.
     */
    public void setData(List<FaceBean> data) {
        faceDialogAdapter.setData(data);
    }


}
