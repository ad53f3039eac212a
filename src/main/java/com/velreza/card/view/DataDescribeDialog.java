/*
 * A centered dialog whose only action, the tv_confirm view, closes it.
 */
package com.velreza.card.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.velreza.card.R;

/**
 * 数据说明弹窗; 其他只有说明和"知道了"的弹窗也由它给出布局
 */
public class DataDescribeDialog extends MyDialog {

    public DataDescribeDialog(Context context) {
        this(context, R.layout.dialog_data_describe);
    }

    /**
     * Subclasses pass their own layout here. Any layout given must contain a view with id
     * tv_confirm, which this constructor wires to dismiss.
     */
    protected DataDescribeDialog(Context context, int layoutId) {
        super(context, true, Gravity.CENTER);
        View rootView = LayoutInflater.from(context).inflate(layoutId, null, false);
        setContentView(rootView);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
