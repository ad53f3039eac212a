/*
 * Wraps an EditText in an inflated layout with an optional title, a bottom line, a clear icon and
 * a password eye toggle, set up from the MyEditText XML attributes. Text changes and focus changes
 * both decide whether the clear icon and, for password types, the eye are shown: they appear only
 * while there is text, and losing focus hides them. The clear icon empties the field and the eye
 * switches between hidden and visible password. Every text change is passed on, with this view's
 * id, to an optional AfterTextWatcher.
 */
package com.velreza.card.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.utils.TimeCount;

public class MyEditText extends RelativeLayout implements TextWatcher,
        CompoundButton.OnCheckedChangeListener, View.OnClickListener, View.OnFocusChangeListener {

    private ImageView iv_clear;
    private EditText et_content;
    private TextView tv_title;
    private CheckBox cb_eyes;
    private View view_bottom_line;
    /**
     * True only for inputType attribute values 3 and 4, and it decides whether the eye toggle can
     * ever appear.
     */
    private boolean isPwdEditText;
    /**
     * Only one watcher is kept; addTextWatcher replaces any earlier one.
     */
    public AfterTextWatcher mWatcher;

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view itself, and the views must be found before
        // listeners are set and attributes applied.
        findViews(LayoutInflater.from(context).inflate(R.layout.view_my_edit_text, this, true));
        setListeners();
        init(context, attrs);
    }

    private void setListeners() {
        et_content.addTextChangedListener(this);
        et_content.setOnFocusChangeListener(this);
        cb_eyes.setOnCheckedChangeListener(this);
        iv_clear.setOnClickListener(this);
    }

    private void findViews(View inflate) {
        et_content = inflate.findViewById(R.id.et_content);
        tv_title = inflate.findViewById(R.id.tv_title);
        cb_eyes = inflate.findViewById(R.id.cb_eyes);
        iv_clear = inflate.findViewById(R.id.iv_clear);
        view_bottom_line = inflate.findViewById(R.id.view_bottom_line);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MyEditText);
        String etHint = attributes.getString(R.styleable.MyEditText_hint);
        String etTitle = attributes.getString(R.styleable.MyEditText_title);
        // 0 means no length limit; any other value installs a LengthFilter through setFilters,
        // which replaces the field's current filters.
        int etMaxLength = attributes.getInt(R.styleable.MyEditText_maxLength, 0);
        int etDrawableLeft = attributes.getResourceId(R.styleable.MyEditText_drawableLeft, 0);
        // Attribute codes: 0 text, 1 number, 2 decimal number, 3 text password, 4 numeric
        // password; any other value leaves the layout's input type.
        int etInputType = attributes.getInt(R.styleable.MyEditText_inputType, 0);
        boolean bottomLine = attributes.getBoolean(R.styleable.MyEditText_bottomLine, true);
        if (null != etHint) {
            et_content.setHint(etHint);
        }
        if (!TextUtils.isEmpty(etTitle)) {
            tv_title.setText(etTitle);
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        if (etMaxLength != 0) {
            et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(etMaxLength)});
        }
        if (bottomLine) {
            view_bottom_line.setVisibility(View.VISIBLE);
        } else {
            view_bottom_line.setVisibility(View.GONE);
        }
        // A drawableLeft of 0 clears the left drawable.
        et_content.setCompoundDrawablesWithIntrinsicBounds(etDrawableLeft, 0, 0, 0);
        switch (etInputType) {
            case 0:
                et_content.setInputType(InputType.TYPE_CLASS_TEXT);
                break;
            case 1:
                et_content.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                et_content.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            case 3:
                et_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case 4:
                et_content.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
            default:
                break;
        }
        if (etInputType == 3 || etInputType == 4) {
            isPwdEditText = true;
        }
        attributes.recycle();
        // Both icons start hidden, and the listeners show them once there is text.
        cb_eyes.setVisibility(GONE);
        iv_clear.setVisibility(GONE);
    }

    //***********************相关监听*****************************
    @Override
    public void afterTextChanged(Editable s) {
        // Example: typing into an empty password field shows both icons; deleting the last
        // character hides both, and the watcher is still called with the empty string.
        if (s.length() > 0) {
            if (isPwdEditText) {
                cb_eyes.setVisibility(VISIBLE);
            }
            iv_clear.setVisibility(VISIBLE);
        } else {
            cb_eyes.setVisibility(GONE);
            iv_clear.setVisibility(GONE);
        }
        if (null != mWatcher) {
            mWatcher.onAfterText(getId(), s.toString());
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus hides both icons even when text remains; afterTextChanged shows them again
        // on the next edit whatever the focus.
        if (hasFocus && et_content.getText().length() > 0) {
            if (isPwdEditText) {
                cb_eyes.setVisibility(VISIBLE);
            }
            iv_clear.setVisibility(VISIBLE);
        } else {
            cb_eyes.setVisibility(GONE);
            iv_clear.setVisibility(GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Changing the input type can reset the cursor, so it is moved back to the end below.
            et_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            et_content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        et_content.setSelection(et_content.getText().length());
    }

    @Override
    public void onClick(View v) {
        // Clearing triggers afterTextChanged, which hides both icons and reports the empty text.
        et_content.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    //***********************相关工具方法*****************************

    public void setText(CharSequence text) {
        et_content.setText(text);
    }

    /**
     * 设置是否启用 决定是否显示删除按钮
     *
     * @param enable 是否启用
     */
    public void setEnable(boolean enable) {
        // Enabling shows the clear icon even when the field is empty.
        et_content.setEnabled(enable);
        if (enable) {
            iv_clear.setVisibility(VISIBLE);
        } else {
            iv_clear.setVisibility(GONE);
        }
    }

    /**
     * 设置是否显示删除按钮
     */
    public void setShowDeleteBtn(int visibility) {
        iv_clear.setVisibility(visibility);
    }

    public void setHint(CharSequence hint) {
        et_content.setHint(hint);
    }

    public void setText(int resId) {
        et_content.setText(resId);
    }

    public String getText() {
        // Callers always get the text trimmed of leading and trailing whitespace.
        return et_content.getText().toString().trim();
    }

    /**
     * 弹出软键盘
     */
    public void showSoftKeyboard() {
        // Focus is requested first; the keyboard request waits for onFinish of a TimeCount built
        // with 300 ms and then goes to this field.
        et_content.setFocusable(true);
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();
        new TimeCount(300L, 300L) {
            @Override
            public void onFinish() {
                InputMethodManager inputManager = (InputMethodManager) et_content.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_content, 0);
            }
        }.start();
    }

    /**
     * 输入文本后监听
     */
    public interface AfterTextWatcher {
        void onAfterText(int myEditTextId, String str);
    }

    /**
     * 添加edittext内容变化监听
     *
     * @param watcher 回调
     */
    public void addTextWatcher(AfterTextWatcher watcher) {
        mWatcher = watcher;
    }

}
