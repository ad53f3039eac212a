/*
 * A describe dialog that only supplies the quota explanation layout to its parent.
 */
package com.velreza.card.view;

import android.content.Context;

import com.velreza.card.R;

/**
 * 额度说明
 */
public class QuotaDescribeDialog extends DataDescribeDialog {

    public QuotaDescribeDialog(Context context) {
        super(context, R.layout.dialog_quota_describe);
    }
}
