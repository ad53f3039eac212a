/*
 * Shows one order passed in through the launching intent: onCreate reads the serialized OrderBean,
 * and initData fills the bound text views from it. The two copy icons put the order number or the
 * card number on the clipboard. The status code picks the status label, its colour and outline,
 * the settlement time and whether the failure-reason row shows. The remaining fields are written
 * the same way for every status.
 */
package com.velreza.card.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.bean.OrderBean;
import com.velreza.card.utils.StringUtil;
import com.velreza.card.utils.Utils;

import java.math.BigDecimal;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Deserialized from the "bundle_order_detail_page" extra. initData and both copy actions read
     * it, so the launching intent must carry it.
     */
    private OrderBean orderBean;
    private TextView tv_order_status,tv_order_number,tv_settlement_time,
            tv_card_password,tv_card_number,tv_order_type,tv_product_type,
            tv_submit_value,tv_submit_discount,tv_actual_value,tv_submit_time,
            tv_settlement_status,tv_fail_reason;
    private LinearLayout ll_fail_reason;

    private ImageView iv_copy,iv_copy_number;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderBean=(OrderBean)getIntent().getSerializableExtra("bundle_order_detail_page");
        // initData writes into the view fields that findViews assigns, so those views must be
        // bound before this call.
        initData();
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void findViews() {
        tv_order_status=$(R.id.tv_order_status);
        tv_order_number=$(R.id.tv_order_number);
        tv_settlement_time=$(R.id.tv_settlement_time);
        iv_copy=$(R.id.iv_copy);
        iv_copy_number=$(R.id.iv_copy_number);
        tv_card_password=$(R.id.tv_card_password);
        tv_card_number=$(R.id.tv_card_number);
        tv_order_type=$(R.id.tv_order_type);
        tv_product_type=$(R.id.tv_product_type);
        tv_submit_value=$(R.id.tv_submit_value);
        tv_submit_discount=$(R.id.tv_submit_discount);
        tv_actual_value=$(R.id.tv_actual_value);
        tv_submit_time=$(R.id.tv_submit_time);
        tv_settlement_status=$(R.id.tv_settlement_status);
        ll_fail_reason=$(R.id.ll_fail_reason);
        tv_fail_reason=$(R.id.tv_fail_reason);
    }

    @Override
    protected void setListeners() {
        iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.copyToClipBoard(mContext,orderBean.orderNo );
            }
        });
        // This icon is hidden when the order has no card number, so this copy is only reachable
        // when there is one.
        iv_copy_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.copyToClipBoard(mContext,orderBean.cardNum );
            }
        });
    }

    private void initData(){

        // Status 1 is success, with the handle time as settlement time. Status 2 is still
        // processing. Status 3 is failure, with the notes as the reason. Any other code leaves the
        // status views as the layout defines them.
        switch (orderBean.status){
            case 1:
                tv_order_status.setText("成功");
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.color_6ae8bd));
                tv_order_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_round_line_5dp_6ae8bd));
                tv_settlement_time.setText(orderBean.handleTime);
                ll_fail_reason.setVisibility(View.GONE);
                break;
            case 2:
                tv_order_status.setText("处理中");
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.color_fc926a));
                tv_order_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_round_line_5dp_fc926a));
                tv_settlement_time.setText("-");
                ll_fail_reason.setVisibility(View.GONE);
                break;
            case 3:
                tv_order_status.setText("失败");
                tv_order_status.setTextColor(mContext.getResources().getColor(R.color.color_fa5151));
                tv_order_status.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_round_line_5dp_fa5151));
                tv_settlement_time.setText("-");
                ll_fail_reason.setVisibility(View.VISIBLE);
                tv_fail_reason.setText(orderBean.notes);
                break;
        }
        tv_order_number.setText(orderBean.orderNo);
        // A null or empty card number shows "-", and the next line uses the same test to hide the
        // copy icon.
        tv_card_number.setText(orderBean.cardNum==null||StringUtil.isEmpty(orderBean.cardNum)?"-":orderBean.cardNum);
        iv_copy_number.setVisibility(orderBean.cardNum==null||StringUtil.isEmpty(orderBean.cardNum)?View.GONE:View.VISIBLE);
        tv_card_password.setText(orderBean.cardPwd);
        tv_order_type.setText(orderBean.submitType);
        tv_product_type.setText(orderBean.prodName);

        tv_submit_value.setText("￥"+orderBean.faceValue);
        // The rate is printed without trailing zeros and in plain notation. A rate of 9.50 shows
        // as "9.5折", and 10, which stripTrailingZeros turns into 1E+1, still shows as "10折".
        BigDecimal bigDecimal = new BigDecimal(orderBean.rate);
        tv_submit_discount.setText(bigDecimal.stripTrailingZeros().toPlainString()+"折");
        // A missing amount shows "-"; a present one gets the yuan sign like the face value.
        tv_actual_value.setText(orderBean.amount==null?"-":"￥"+orderBean.amount);
        tv_submit_time.setText(orderBean.submitTime);
        // Only settStatus 1 counts as settled; every other value reads as unsettled.
        tv_settlement_status.setText(orderBean.settStatus==1?"已结算":"未结算");
        // An empty settlement time keeps the one the status set above.
        if (!StringUtil.isEmpty(orderBean.settTime)) {
            tv_settlement_time.setText(orderBean.settTime);
        }




    }
}
