/*
 * Shows the details of one withdrawal record, passed in as a `RecordBean` in the Intent extra
 * "bundle_withdraw_detail_page". `initData` styles a status badge by status code: 1, 2 and 3 each
 * get their own text, colour and border, and only 3 shows the failure reason. It then fills in
 * time, type, account, amounts and order number. The copy icon puts the order number on the
 * clipboard. `initData` needs both the record read in `onCreate` and the views from `findViews`.
 */
package com.velreza.card.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.bean.RecordBean;
import com.velreza.card.utils.Utils;

/**
 * 提现明细详情
 */
public class WithdrawRecordDetailActivity extends BaseActivity {

    private TextView tv_order_status, tv_order_number, tv_time, tv_type, tv_account, tv_amount, tv_fail_reason;
    private ImageView iv_copy;
    private LinearLayout ll_fail_reason;
    /**
     * Read once in `onCreate` and used both for display and by the copy handler.
     */
    private RecordBean recordBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The starting Intent must carry a `RecordBean` under this key. Without it
        // `getSerializableExtra` returns null and `initData` cannot read the status.
        recordBean = (RecordBean) getIntent().getSerializableExtra("bundle_withdraw_detail_page");
        initData();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_withdraw_record_detail;
    }

    @Override
    protected void findViews() {
        tv_order_status = $(R.id.tv_order_status);
        tv_order_number = $(R.id.tv_order_number);
        iv_copy = $(R.id.iv_copy);
        tv_time = $(R.id.tv_time);
        tv_type = $(R.id.tv_type);
        tv_account = $(R.id.tv_account);
        tv_amount = $(R.id.tv_amount);
        ll_fail_reason = $(R.id.ll_fail_reason);
        tv_fail_reason = $(R.id.tv_fail_reason);
    }

    @Override
    protected void setListeners() {
        iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the order number of the record shown, as held in `recordBean`.
                Utils.copyToClipBoard(mContext, recordBean.orderNo);
            }
        });
    }

    private void initData() {
        int status = recordBean.status;
        // Statuses other than 1, 2 or 3 leave the badge and the failure-reason row as the layout
        // defines them.
        switch (status) {
            case 1:
                tv_order_status.setText("待审核");
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.color_fc926a));
                tv_order_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_round_line_5dp_fc926a));
                ll_fail_reason.setVisibility(View.GONE);
                break;
            case 2:
                tv_order_status.setText("成功");
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.color_6ae8bd));
                tv_order_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_round_line_5dp_6ae8bd));
                ll_fail_reason.setVisibility(View.GONE);
                break;
            case 3:
                tv_order_status.setText("失败");
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.color_fa5151));
                tv_order_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_round_line_5dp_fa5151));
                // The failure-reason row appears only for status 3, filled from `msg`.
                ll_fail_reason.setVisibility(View.VISIBLE);
                tv_fail_reason.setText(recordBean.msg);
                break;
        }
        tv_time.setText(recordBean.createTime);
        tv_type.setText(recordBean.withdrawalType);
        tv_account.setText(recordBean.account);
        // Concatenates both amounts into one label. For example, `amount` 100 and `realAmount` 98
        // give "提现金额:100    到账金额98".
        tv_amount.setText("提现金额:" + recordBean.amount + "    到账金额" + recordBean.realAmount);
        tv_order_number.setText(recordBean.orderNo);
    }
}
