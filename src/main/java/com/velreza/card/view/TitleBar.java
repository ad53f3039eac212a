/*
 * A custom title bar view that inflates its layout into itself, takes its setup from XML
 * attributes and reports taps to an optional listener. Construction finds the child views and
 * registers this view as click handler for four of them. It then reads styled attributes to set
 * the title, side texts, icons, colors, status-bar top padding and bottom line. onClick routes
 * taps: the left icon goes back through the hosting activity unless the listener takes over, and
 * the left text and right views only notify the listener. Public setters change the title,
 * background, right icon and right-text visibility at runtime.
 */
package com.velreza.card.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;

public class TitleBar extends RelativeLayout implements View.OnClickListener {
    private ImageView iv_left, iv_right;
    private TextView tv_title, tv_right, tv_left;
    private View rl_panel;
    private View title_bottom_line;
    private Context mContext;
    private TitleBarListener mListener;
    private View view;
    /**
     * Defaults to true and is overwritten from the tbTopPadding attribute in initData.
     */
    private boolean isTopPadding = true;
    private boolean showBottomLine = false;//是否显示底色线条

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // With a root given, inflate attaches the layout and returns the root, so view is this
        // TitleBar itself.
        view = LayoutInflater.from(context).inflate(R.layout.view_title_bar, this);
        init(attrs);
    }

    /**
     * findViews must run first because initData writes into the views it looks up.
     */
    private void init(AttributeSet attrs) {
        findViews(view);
        initData(attrs);
    }

    private void findViews(View view) {
        iv_left = view.findViewById(R.id.iv_left);
        iv_right = view.findViewById(R.id.iv_right);
        tv_title = view.findViewById(R.id.tv_title);
        tv_right = view.findViewById(R.id.tv_right);
        tv_left = view.findViewById(R.id.tv_left);
        rl_panel = view.findViewById(R.id.rl_panel);
        title_bottom_line = view.findViewById(R.id.title_bottom_line);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_left.setOnClickListener(this);
    }

    /**
     * @param attrs 自定义属性
     * @description 对于自定义属性的值进行赋值处理
     */
    private void initData(AttributeSet attrs) {
        // The TypedArray is recycled at the end of this method; every attribute must be read
        // before that.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TitleBar);

        Drawable left_d = typedArray.getDrawable(R.styleable.TitleBar_tbImage);
        Drawable rt_d = typedArray.getDrawable(R.styleable.TitleBar_tbImageRt);
        int bg_color = typedArray.getColor(R.styleable.TitleBar_tbBgColor, ContextCompat.getColor(mContext, R.color.white));
        String text = typedArray.getString(R.styleable.TitleBar_tbText);
        String rt_text = typedArray.getString(R.styleable.TitleBar_tbRightText);
        String lf_text = typedArray.getString(R.styleable.TitleBar_tbLeftText);
        // A default of 0 means "not set", and the check further down then keeps the layout's own
        // title color. A fully transparent color value also reads as 0 and is ignored.
        int tv_color = typedArray.getColor(R.styleable.TitleBar_tbTextColor, 0);
        int rt_tv_color = typedArray.getColor(R.styleable.TitleBar_tbRtTextColor, ContextCompat.getColor(mContext, R.color.color_4e5969));
        isTopPadding = typedArray.getBoolean(R.styleable.TitleBar_tbTopPadding, true);
        showBottomLine = typedArray.getBoolean(R.styleable.TitleBar_tbShowBottomLine, false);
        int pTop = 0;
        if (isTopPadding) {
            // Looks up the platform's status bar height dimension by name; a result of 0 means it
            // was not found.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                pTop = getResources().getDimensionPixelSize(resourceId);
            } else {
                // Fallback of 30dp in pixels, rounded: with density 2.75 this is 82.5 + 0.5 = 83,
                // and with density 3.0 it is 90.5, truncated to 90.
                pTop = (int) ((30 * getResources().getDisplayMetrics().density) + 0.5f);
            }
            rl_panel.setPadding(0, pTop, 0, 0);

        }
        rl_panel.setBackgroundColor(bg_color);
        // Icons and side texts are only switched to VISIBLE when set; otherwise their visibility
        // from the layout stays as it is.
        if (left_d != null) {
            iv_left.setImageDrawable(left_d);
            iv_left.setVisibility(VISIBLE);
        }
        if (rt_d != null) {
            iv_right.setImageDrawable(rt_d);
            iv_right.setVisibility(VISIBLE);
        }
        if (text != null) {
            tv_title.setText(text);
        }
        if (rt_text != null) {
            tv_right.setText(rt_text);
            tv_right.setVisibility(VISIBLE);
        }
        if (lf_text != null) {
            tv_left.setText(lf_text);
            tv_left.setVisibility(VISIBLE);
        }
        if (tv_color != 0) {
            tv_title.setTextColor(tv_color);
        }
        if (rt_tv_color != 0) {
            tv_right.setTextColor(rt_tv_color);
        }
        // The line is set explicitly either way, so the attribute overrides the layout's default.
        if (showBottomLine) {
            title_bottom_line.setVisibility(VISIBLE);
        } else title_bottom_line.setVisibility(GONE);
        typedArray.recycle();
    }

    @Override
    public void onClick(View view) {
        int viewID = view.getId();
        // Back runs when there is no listener or when onClickBack returns true. When it returns
        // false, onLeftClick runs instead and back is skipped. Going back requires the context to
        // be a BaseActivity.
        if (viewID == R.id.iv_left) {
            if (mListener != null) {
                if (!mListener.onClickBack()) {
                    mListener.onLeftClick();
                    return;
                }
            }
            ((BaseActivity) mContext).backActivity();

        } else if (viewID == R.id.tv_left) {
            // The left text never triggers the default back; without a listener it does nothing.
            if (mListener != null) {
                mListener.onLeftClick();
            }
        } else if (viewID == R.id.tv_right) {
            // The right text and the right icon share the same onRightClick callback.
            if (mListener != null) {
                mListener.onRightClick();
            }
        } else if (viewID == R.id.iv_right) {
            if (mListener != null) {
                mListener.onRightClick();
            }
        }
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    /**
     * 设置监听事件
     */
    public void setTitleBarListener(TitleBarListener listener) {
        this.mListener = listener;
    }

    /**
     * 标题栏监听器
     */
    public interface TitleBarListener {
        /**
         * 点击左侧返回按钮时调用
         *
         * @return true 时执行默认返回，false 时回调 onLeftClick
         */
        boolean onClickBack();

        void onLeftClick();

        void onRightClick();
    }

    /**
     * 设置背景颜色
     */
    public void setTitleBackgroud(int res) {
        // Expects a color resource id, not a color value, because it is resolved through
        // ContextCompat.getColor.
        rl_panel.setBackgroundColor(ContextCompat.getColor(mContext, res));
    }

    public void setImage(String imgUrl) {
    }


    /**
     * 设置右边按钮image， 设置为0时，图片消失
     */
    public void setTitleRtImage(int res) {
        // Passing 0 hides the icon instead of clearing its image.
        if (res != 0) {
            Drawable d = ContextCompat.getDrawable(getContext(), res);
            iv_right.setImageDrawable(d);
            iv_right.setVisibility(VISIBLE);
        } else iv_right.setVisibility(GONE);
    }

    /**
     * 设置标题右侧文字的可视状态
     */
    public void setTitleRightVisible(int visible) {
        // Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
        tv_right.setVisibility(visible);
    }

}
