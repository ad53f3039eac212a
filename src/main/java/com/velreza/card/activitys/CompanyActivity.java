/*
 * Shows a single image that opens a customer dialog when tapped. The dialog is built once when the
 * views are found and reused on every tap.
 */
package com.velreza.card.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.view.CustomerDialog;

public class CompanyActivity extends BaseActivity {
    private ImageView iv_company_bg;
    private CustomerDialog customerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_company;
    }

    @Override
    protected void findViews() {
        iv_company_bg = $(R.id.iv_company_bg);
        // One dialog instance is made per activity, so each tap shows the same dialog again
        // instead of building a new one.
        customerDialog = new CustomerDialog(mContext);
    }

    @Override
    protected void setListeners() {
        iv_company_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling show is skipped while the dialog is already open, so repeated taps do
                // nothing until it is dismissed.
                if (!customerDialog.isShowing()) {
                    customerDialog.show();
                }
            }
        });
    }
}
