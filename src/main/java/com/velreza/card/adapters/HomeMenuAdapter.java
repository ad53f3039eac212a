/*
 * Fills the home menu grid: each MenuBean becomes an icon with its name, and a tap opens the card
 * list for that menu's id through RouteUtil.
 */
package com.velreza.card.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.base.BaseRVAdapter;
import com.velreza.card.base.BaseRVHolder;
import com.velreza.card.bean.MenuBean;
import com.velreza.card.utils.GlideUtils;
import com.velreza.card.utils.RouteUtil;

import java.util.List;

public class HomeMenuAdapter extends BaseRVAdapter<MenuBean>
{

    public HomeMenuAdapter(Context context, List<MenuBean> mList)
    {
        super(context, mList);
    }

    @Override
    public int onCreateViewLayoutID(int position)
    {
        return R.layout.item_home_menu;
    }

    @Override
    public void onBindView(BaseRVHolder holder, int position)
    {
        // Declared final so the click listener can read it later; each row's listener keeps its
        // own bean.
        final MenuBean menuBean = mList.get(position);
        View llRoot = holder.getViewHolder().get(R.id.ll_root);
        TextView tvMenu = (TextView) holder.getViewHolder().get(R.id.tv_menu);
        ImageView mIvMenuIcon = (ImageView) holder.getViewHolder().get(R.id.iv_menu);
        tvMenu.setText(menuBean.name);
        GlideUtils.showImageOptions(mContext, menuBean.img, mIvMenuIcon);
        llRoot.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Casting mContext to BaseActivity means the adapter must be created with a
                // BaseActivity context. menuBean.id is passed on unchanged.
                RouteUtil.toCardListFragment((BaseActivity) mContext, menuBean.id);
            }
        });
    }
}
