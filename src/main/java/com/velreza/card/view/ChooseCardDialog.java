/*
 * Bottom sheet that shows cards in a three-column grid at half the screen height. The constructor
 * sets the slide animation, inflates the layout and forces the root height, then makes the list
 * take whatever space is left. It wires the caller's click listener straight into the adapter.
 * Items arrive later through setData, and tapping an item does not close the sheet.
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
import com.velreza.card.adapters.CardDialogAdapter;
import com.velreza.card.base.BaseRVAdapter;
import com.velreza.card.bean.CardBean;

import java.util.List;

public class ChooseCardDialog extends MyDialog {
    /**
     * Created empty in the constructor and filled only through setData.
     */
    private final CardDialogAdapter cardDialogAdapter;

    public ChooseCardDialog(@NonNull Context context, BaseRVAdapter.OnItemClickListener listener) {
        super(context, true, Gravity.BOTTOM);
        Window window = getWindow();
        if (window != null){
            window.setWindowAnimations(R.style.dialogTranslateAnim);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choose_card, null);
        setContentView(view);
        // Height is half the default display in pixels, e.g. 1920 px tall gives a 960 px sheet;
        // the result is floored by integer division.
        if (window != null) {
            DisplayMetrics dm = new DisplayMetrics();
            int height = 0;

            WindowManager windowManager = window.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(dm);
            height = dm.heightPixels/2;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The view was inflated without a parent, so it may have no layout params yet; a
            // match-parent width default is created before the height is set.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        }
        RecyclerView rvCard = view.findViewById(R.id.rv_card);
        // The cast requires rv_card's parent in the layout to be a LinearLayout. Height 0 with
        // weight 1 lets the grid fill the space left by the header inside the fixed-height sheet.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rvCard.getLayoutParams();
        params.height = 0;
        params.weight = 1f;
        rvCard.setLayoutParams(params);
        rvCard.setLayoutManager(new GridLayoutManager(context,3));
        cardDialogAdapter = new CardDialogAdapter(context, null);
        // The listener goes to the adapter as is, so the dialog stays open after a tap unless the
        // caller dismisses it.
        cardDialogAdapter.setOnItemClickListener(listener);
        rvCard.setAdapter(cardDialogAdapter);
        ImageView ivCLose = view.findViewById(R.id.iv_close);
        ivCLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Passes the list straight to the adapter; calling it again replaces what the grid shows.
     */
    public void setData(List<CardBean> data) {
        cardDialogAdapter.setData(data);
    }


}
