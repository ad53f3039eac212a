/*
 * Shows a menu of seven rows: five open a web page each through RouteUtil, and two start in-app
 * activities through gotoActivity. Views are looked up in findViews and wired in setListeners. The
 * click handlers keep no state, so rows can be added or reordered without touching shared fields.
 */
package com.velreza.card.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.utils.RouteUtil;

public class AboutUsActivity extends BaseActivity {

    private RelativeLayout rl_user;
    private RelativeLayout rl_private;
    private RelativeLayout rl_sale_flow;
    private RelativeLayout rl_company;
    private RelativeLayout rl_des;
    private RelativeLayout rl_disclaimer;
    private RelativeLayout rl_about_us;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setContentView() {
        // The layout must define every row id that findViews looks up.
        return R.layout.activity_about_us;
    }

    @Override
    protected void findViews() {
        // Each field set here is used in setListeners, so a row removed from the layout must also
        // lose its listener there.
        rl_user = $(R.id.rl_user);
        rl_private = $(R.id.rl_private);
        rl_sale_flow = $(R.id.rl_sale_flow);
        rl_company = $(R.id.rl_company);
        rl_des = $(R.id.rl_des);
        rl_disclaimer = $(R.id.rl_disclaimer);
        rl_about_us = $(R.id.rl_about_us);
    }

    @Override
    protected void setListeners() {
        rl_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toWebView("https://file.cardapp.example/html/1742962317970.html");
            }
        });
        rl_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toWebView("https://file.cardapp.example/html/1742963949398.html");
            }
        });
        rl_sale_flow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This and the company row pass null as the last argument instead of passing data
                // to the started screen.
                gotoActivity(mContext, SaleProcessActivity.class, null);
            }
        });
        rl_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(mContext, CompanyActivity.class, null);
            }
        });
        rl_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toWebView("https://file.cardapp.example/html/1742964957582.html");
            }
        });
        rl_disclaimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toWebView("https://file.cardapp.example/html/1742964888037.html");
            }
        });
        rl_about_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toWebView("https://file.cardapp.example/html/1742968267434.html");
            }
        });
    }

    /**
     * All five web-page rows go through this helper. The cast means mContext must be a
     * BaseActivity at runtime, because RouteUtil.toWebViewActivity takes that type.
     */
    private void toWebView(String url) {
        RouteUtil.toWebViewActivity((BaseActivity) mContext, url);
    }
}
