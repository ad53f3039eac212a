/*
 * Shows a notice whose title and HTML body are set through setNoticeContent. The body is shown as
 * plain text, with every whitespace run collapsed to one space. The only button dismisses.
 */
package com.velreza.card.view;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velreza.card.R;

/**
 * 通知详情弹窗
 */
public class NoticeDetailDialog extends MyDialog implements View.OnClickListener {

    private View rootView;
    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_confirm;

    public NoticeDetailDialog(Context context) {
        this(context, false, Gravity.CENTER);
    }

    public NoticeDetailDialog(Context context, boolean isCancelAble, int gravity) {
        super(context, isCancelAble, gravity);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_notice_detail, null, false);
        setContentView(rootView);

        tv_title = rootView.findViewById(R.id.tv_title);
        tv_content = rootView.findViewById(R.id.tv_content);
        tv_confirm = rootView.findViewById(R.id.tv_confirm);

        tv_confirm.setOnClickListener(this);
    }

    /**
     * A null title or body leaves whatever the layout shows for that field.
     */
    public void setNoticeContent(String title, String contentHtml) {
        if (title != null) {
            tv_title.setText(title);
        }
        if (contentHtml != null) {
            String plainText = removeHtmlTags(contentHtml);
            tv_content.setText(plainText);
        }
    }

    private String removeHtmlTags(String html) {
        if (html == null) {
            return "";
        }
        try {
            // Parses in legacy mode, then trims and turns every run of whitespace, newlines
            // included, into one space, so "<p>Hi</p><p>there</p>" becomes "Hi there".
            String text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString();
            text = text.trim().replaceAll("\\s+", " ");
            return text;
        } catch (Exception e) {
            // If parsing throws, the raw string is kept with newlines turned into spaces, so any
            // tags stay visible.
            return html.replaceAll("\n", " ").trim();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            dismiss();
        }
    }


}
