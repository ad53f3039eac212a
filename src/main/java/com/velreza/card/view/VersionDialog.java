/*
 * Shows an upgrade prompt with the version, release notes and buttons. Confirm and download
 * forward to the listener, and cancel dismisses. The download button is hidden when the link is
 * missing or does not start with "http", and cancel is hidden when the update is forced. The
 * dialog has a button row and a progress row: showDownloadProgress switches to the progress row
 * and updates the bar and the megabyte text, and showDownloadActions switches back.
 */
package com.velreza.card.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.bean.VersionBean;

import java.util.Locale;

public class VersionDialog extends MyDialog implements View.OnClickListener {
    private View rootView;
    private TextView tv_version, tv_content, tv_download, tv_cancel, tv_confirm, tvProgress;
    private UpgradeDialogListener listener;
    private LinearLayout llUpgradeProgress, llUpgradeBtn;
    private ProgressBar pbExperience;

    public VersionDialog(Context context, VersionBean bean, UpgradeDialogListener listener) {
        // The short form builds a non-cancelable, centered dialog.
        this(context, false, Gravity.CENTER, bean, listener);
    }

    public VersionDialog(Context context, boolean cancelable, int gravity, VersionBean bean, UpgradeDialogListener listener) {
        super(context, cancelable, gravity);
        this.listener = listener;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_version, null);
        setContentView(rootView);
        tv_version = rootView.findViewById(R.id.tv_version);
        tv_content = rootView.findViewById(R.id.tv_content);
        tv_download = rootView.findViewById(R.id.tv_download);
        tv_cancel = rootView.findViewById(R.id.tv_cancel);
        tv_confirm = rootView.findViewById(R.id.tv_confirm);

        llUpgradeProgress = rootView.findViewById(R.id.ll_upgrade_progress);
        llUpgradeBtn = rootView.findViewById(R.id.ll_upgrade_btn);
        pbExperience = rootView.findViewById(R.id.pb_experience);
        tvProgress = rootView.findViewById(R.id.tv_progress);

        // The bean must be non-null; its version is shown with a "v" prefix.
        tv_version.setText("v" + bean.version);
        // A null or empty log leaves the layout's default text in place.
        if (bean.log != null && !bean.log.isEmpty()) {
            tv_content.setText(bean.log);
        }
        // The prefix check accepts both http and https links.
        if (bean.link == null || !bean.link.startsWith("http")) {
            tv_download.setVisibility(View.GONE);
        }
        // A force value of 1 removes cancel, so only the update and download actions remain.
        if (bean.force == 1) {
            tv_cancel.setVisibility(View.GONE);
        }
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_download.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_confirm) {
            // The listener must be non-null; the dialog does not dismiss itself on confirm or
            // download.
            listener.toUpdate();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_download) {
            listener.toDownload();
        }
    }

    public interface UpgradeDialogListener {
        public void toUpdate();

        public void toDownload();
    }

    public void showDownloadProgress(int downloadProgress, int total) {
        llUpgradeProgress.setVisibility(View.VISIBLE);
        llUpgradeBtn.setVisibility(View.GONE);
        // The max is clamped to at least 1 so a zero or negative total still gives a valid range,
        // and negative progress is clamped to 0.
        pbExperience.setMax(Math.max(total, 1));
        pbExperience.setProgress(Math.max(downloadProgress, 0));
        // For example, 5242880 of 10485760 bytes shows as "5.00M/10.00M".
        tvProgress.setText(formatMb(downloadProgress) + "M/" + formatMb(total) + "M");

    }

    public void showDownloadActions() {
        llUpgradeProgress.setVisibility(View.GONE);
        llUpgradeBtn.setVisibility(View.VISIBLE);
    }


    /**
     * Divides by 1024 twice and keeps two decimals in the default locale, so 1572864 gives "1.50"
     * and some locales use a comma separator. Zero or negative input gives "0.00".
     */
    private String formatMb(int bytes) {
        if (bytes <= 0) {
            return "0.00";
        }
        return String.format(Locale.getDefault(), "%.2f", bytes / 1024f / 1024f);
    }
}
