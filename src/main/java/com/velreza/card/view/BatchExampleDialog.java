/*
 * Reuses DataDescribeDialog's dismiss-on-confirm setup with its own layout, which therefore needs
 * a tv_confirm view.
 */
package com.velreza.card.view;

import android.content.Context;

import com.velreza.card.R;

/**
 * 批量提交示例
 */
public class BatchExampleDialog extends DataDescribeDialog {

    public BatchExampleDialog(Context context) {
        super(context, R.layout.dialog_batch_example);
    }
}
