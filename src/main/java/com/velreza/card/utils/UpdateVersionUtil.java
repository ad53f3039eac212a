/*
 * Drives an in-app APK update: it shows a VersionDialog, downloads the package through the system
 * DownloadManager into an app-specific folder, reports progress and then launches the package
 * installer. Progress arrives two ways. A one-second poll on downLoadHandler sends byte counts to
 * the dialog, and an ACTION_DOWNLOAD_COMPLETE broadcast signals the end; both lead into
 * checkStatus, where installTriggered allows one installer launch per download. On Android 8.0+
 * without unknown-source permission, installAPK opens the settings page, and a second one-second
 * poll or resumeInstallIfNeeded resumes the install once permission is granted. The static fields
 * isUpdating, lastCancelTime and isUpdateCancel are shared by all instances.
 */
package com.velreza.card.utils;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.velreza.card.bean.VersionBean;
import com.velreza.card.view.VersionDialog;

import java.io.File;

public class UpdateVersionUtil {

    private static final String TAG = "UpdateVersionUtil";
    /**
     * Message code for progress updates; the handler ignores messages with any other what value.
     */
    public static final int HANDLE_DOWNLOAD = 1;

    private final Context mContext;
    private final String code;
    private final String apkUrl;
    private final String content;
    private final boolean isForcedToUpdate;
    private final String fileName;
    private final VersionBean versionBean;

    private VersionDialog versionDialog;

    /**
     * Set true when the dialog is shown, and set false on a successful download, on a non-forced
     * failure, or in killApp's non-forced branch.
     */
    public static boolean isUpdating = false;

    private static long lastCancelTime = 0;
    /**
     * 60 * 60 * 1000 = 3,600,000 milliseconds.
     */
    private static final long TIME_INTERVAL = 60 * 60 * 1000;// 1小时
    private static boolean isUpdateCancel = false;

    /**
     * A negative value means nothing is enqueued yet, so checkStatus and getBytesAndStatus return
     * early.
     */
    private long downloadId = -1L;// 内部下载ID（用于 DownloadManager）
    private DownloadManager mDownloadManager;

    /**
     * Cleared before each enqueue and set on the first STATUS_SUCCESSFUL, so the installer is
     * started only once even when the poll and the broadcast both see success.
     */
    private boolean installTriggered = false; // 避免重复安装
    /**
     * Guards register and unregister so each runs at most once per download; unregistering a
     * receiver that is not registered throws IllegalArgumentException.
     */
    private boolean receiverRegistered = false;

    // 轮询下载进度
    private boolean isPolling = false;

    // “未知来源”返回后补继续安装
    private boolean waitingInstallPermission = false;

    /**
     * Ignores broadcasts with another action or for another download id; the extra defaults to
     * -1L, which never equals a real enqueued id.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) return;

            long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
            if (completedId != downloadId) return;

            Log.d(TAG, "download complete broadcast received");
            checkStatus(true);
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * both runnables and all progress messages run on that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler downLoadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (HANDLE_DOWNLOAD == msg.what) {
                if (null != versionDialog) {
                    // arg1 is bytes downloaded so far and arg2 is the total size; the status
                    // placed in obj is not read here.
                    versionDialog.showDownloadProgress(msg.arg1, msg.arg2);
                }
            }
        }
    };

    /**
     * Checks isPolling both before and after updateProgress, because updateProgress may reach
     * checkStatus, which calls stopProgressPolling on success or failure; the second check stops
     * the runnable from posting itself again after that.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isPolling) return;

            updateProgress();

            // 继续轮询
            if (isPolling) {
                downLoadHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Re-checks permission every second while waitingInstallPermission is set; below Android 8.0
     * there is no per-app install permission, so it goes straight to installAPK.
     */
    private final Runnable installPermissionRunnable = new Runnable() {
        @Override
        public void run() {
            if (!waitingInstallPermission) return;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean canInstall = mContext.getPackageManager().canRequestPackageInstalls();
                if (!canInstall) {
                    // 还没给权限，继续等待
                    downLoadHandler.postDelayed(this, 1000);
                    return;
                }
            }

            // 已获得安装权限，继续安装
            waitingInstallPermission = false;
            installAPK();
        }
    };

    /**
     * 版本升级
     *
     * @param mContext     上下文
     * @param code         升级的版本号
     * @param apkUrl       更新地址
     * @param content      供用户选择更新的内容
     * @param isForcedToUpdate 是否强制更新
     * @param versionBean 版本UI的配置
     */
    public UpdateVersionUtil(Context mContext, String code, String apkUrl, String content, String isForcedToUpdate, VersionBean versionBean) {
        this.mContext = mContext;
        this.code = code;
        this.apkUrl = apkUrl;
        // The regex matches the literal four characters backslash, r, backslash, n, so text such
        // as a\r\nb sent as escaped characters becomes two real lines; content must be non-null.
        this.content = content.replaceAll("\\\\r\\\\n", "\r\n");
        // Only the exact string "1" makes the update forced; null, "0" or any other value makes it
        // optional.
        this.isForcedToUpdate = "1".equals(isForcedToUpdate);
        // Dots are removed from the version, so code "2.1.3" gives a name ending in 213.apk; code
        // must be non-null.
        this.fileName = "huishouka" + code.replaceAll("\\.", "") + ".apk";
        this.versionBean = versionBean;
    }

    /**
     * 显示更新页
     */
    public void checkUpdateInfo() {
        // 直接执行显示更新页操作
        showUpgradeDialog();
    }

    // 显示版本升级的内容
    private void showUpgradeDialog() {
        versionDialog = new VersionDialog(mContext, versionBean, new VersionDialog.UpgradeDialogListener() {
            @Override
            public void toUpdate() {
                downloadApk();// 开始下载版本
            }

            @Override
            public void toDownload() {
                Intent downloadUrl = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
                mContext.startActivity(downloadUrl);
            }

        });

        // Dismissal only stops local tracking; the enqueued download keeps running, and its
        // completion is no longer handled by this object.
        versionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 停止轮询并注销广播；下载继续由 DownloadManager 后台处理
                stopProgressPolling();
                stopInstallPermissionPolling();
                unregisterDownloadReceiver();
            }
        });
        isUpdating = true;
        // 显示更新提示
        if (!versionDialog.isShowing()) {
            versionDialog.show();
        }
    }

    /**
     * 等待安装权限时调用：
     * - 若之前因未授予安装权限跳转到了设置页，则自动继续安装
     * - 若权限仍未授予，则补轮询（作为兜底）
     */
    public void resumeInstallIfNeeded() {
        // Does nothing unless installAPK sent the user to the settings page; if permission is
        // still missing it restarts the one-second poll, otherwise it installs at once.
        if (!waitingInstallPermission) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canInstall = mContext.getPackageManager().canRequestPackageInstalls();
            if (!canInstall) {
                startInstallPermissionPolling();
                return;
            }
        }

        // 权限已就绪：停止轮询并继续安装
        stopInstallPermissionPolling();
        installAPK();
    }

    // 下载安装包并显示进度
    private void downloadApk() {
        try {
            // Rejects a null URL and any URL not starting with "http", which still admits https.
            if (apkUrl == null || !apkUrl.startsWith("http")) {
                ToastUtil.showToast(mContext, "下载地址无效");
                return;
            }

            File apkFile = getApkFile();
            File parent = apkFile.getParentFile();
            if (parent != null && !parent.exists()) {
                boolean ok = parent.mkdirs();
                if (!ok) {
                    ToastUtil.showToast(mContext, "创建下载目录失败");
                    return;
                }
            }
            // 如果旧包存在就删除
            if (apkFile.exists()) {
                boolean deleted = apkFile.delete();
                if (!deleted) {
                    Log.w(TAG, "delete old apk failed: " + apkFile.getAbsolutePath());
                }
            }

            mDownloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            if (mDownloadManager == null) {
                ToastUtil.showToast(mContext, "下载服务不可用");
                return;
            }

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
            request.setAllowedOverRoaming(false);// 漫游网络是否可以下载
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setMimeType("application/vnd.android.package-archive");

            // The notification stays visible while downloading and after completion.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setTitle("版本更新");
            request.setDescription("正在下载...");
            request.setVisibleInDownloadsUi(true);

            // 下载路径：应用私有目录
            request.setDestinationUri(Uri.fromFile(apkFile));

            // The flag is reset and the receiver registered before enqueue, so a completion
            // broadcast for the new id cannot arrive before anything is listening for it.
            installTriggered = false;
            registerDownloadReceiver();

            // 将下载请求放入队列
            downloadId = mDownloadManager.enqueue(request);

            // 立即启动进度轮询
            startProgressPolling();

            // Resets the dialog's progress display; the first poll runs later, once the handler's
            // looper reaches it.
            if (versionDialog != null) {
                versionDialog.showDownloadProgress(0, 0);
            }

            ToastUtil.showToast(mContext, "正在下载，请查看通知栏");

        } catch (Exception e) {
            ToastUtil.showToast(mContext, "下载出错，请重试");
            Log.e(TAG, "downloadApk error", e);
        }
    }

    // 杀掉应用
    private void killApp() {
        // Forced updates end the whole process; otherwise the cancel time and flags are recorded
        // the same way as a non-forced download failure.
        if (isForcedToUpdate) {// 强制更新的
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            lastCancelTime = System.currentTimeMillis();
            isUpdating = false;
            isUpdateCancel = true;
        }
    }

    /**
     * 检测下载状态；fromBroadcast=true 表示来自广播触发
     */
    private void checkStatus(boolean fromBroadcast) {
        // Returns early until downloadApk has set both the manager and an id.
        if (mDownloadManager == null || downloadId < 0L) return;

        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor cursor = null;

        try {
            cursor = mDownloadManager.query(query);
            if (cursor == null || !cursor.moveToFirst()) return;

            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int downloadedBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            // DownloadManager reports -1 for the total size until it is known, and that value is
            // passed straight to the dialog.
            int total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            if (versionDialog != null) {
                versionDialog.showDownloadProgress(downloadedBytes, total);
            }
            // Only SUCCESSFUL and FAILED act; pending, running and paused states just update
            // progress.
            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL:
                    // 下载完成
                    stopProgressPolling();
                    unregisterDownloadReceiver();
                    isUpdating = false;

                    if (!installTriggered) {
                        installTriggered = true;
                        installAPK();
                    }
                    break;

                case DownloadManager.STATUS_FAILED:
                    int reason = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
                    Log.e(TAG, "download failed, reason=" + reason + ", url=" + apkUrl);

                    stopProgressPolling();
                    unregisterDownloadReceiver();

                    // Restores the dialog's action buttons so the user can try again.
                    resetBtn();
                    ToastUtil.showToast(mContext, "下载失败");
                    // 失败：强制更新则重新弹窗（仍打开的弹窗只恢复按钮），否则仅提示
                    if (isForcedToUpdate) {
                        // checkUpdateInfo builds a new VersionDialog and replaces versionDialog,
                        // so this runs only when the old dialog is no longer on screen.
                        if (!versionDialog.isShowing()) checkUpdateInfo();
                    } else {
                        lastCancelTime = System.currentTimeMillis();
                        isUpdating = false;
                        isUpdateCancel = true;
                    }
                    break;

                default:
                    break;
            }

            if (fromBroadcast && status != DownloadManager.STATUS_SUCCESSFUL) {
                // 广播到达但状态不是成功时打印调试信息
                Log.w(TAG, "complete broadcast arrived but status=" + status);
            }
        } catch (Exception e) {
            Log.e(TAG, "checkStatus error", e);
        } finally {
            // The finally block also runs on the early return for an empty cursor, so the cursor
            // is closed on every path.
            if (cursor != null) cursor.close();
        }
    }

    /**
     * 安装APK（含 Android 8.0+ 未知来源授权流程）
     */
    private void installAPK() {
        try {
            File apkFile = getApkFile();
            if (!apkFile.exists()) {
                ToastUtil.showToast(mContext, "安装包不存在");
                return;
            }

            // Android 8.0+：安装未知应用权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean canInstall = mContext.getPackageManager().canRequestPackageInstalls();
                if (!canInstall) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    intent.setData(Uri.parse("package:" + mContext.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // 开始轮询“权限是否已授予”，返回应用后自动继续安装
                    startInstallPermissionPolling();

                    mContext.startActivity(intent);
                    ToastUtil.showToast(mContext, "请允许安装未知应用后重试");
                    return;
                }
            }

            // Clears waitingInstallPermission so neither the poll nor resumeInstallIfNeeded starts
            // a second install.
            stopInstallPermissionPolling();
            startInstallIntent(apkFile);

        } catch (Exception e) {
            Log.e(TAG, "installAPK error", e);
        }
    }

    /**
     * The authority is the package name plus ".fileprovider" and must match a provider whose paths
     * cover the APK folder, or getUriForFile throws IllegalArgumentException, which installAPK
     * catches and logs. Read permission lets the installer open the content URI, and NEW_TASK is
     * needed when mContext is not an Activity.
     */
    private void startInstallIntent(File apkFile) {
        // 使用 FileProvider 生成 content:// Uri（Android 7.0+ 必须）
        Uri apkUri = FileProvider.getUriForFile(
                mContext,
                mContext.getPackageName() + ".fileprovider",
                apkFile
        );

        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        mContext.startActivity(install);
    }

    // APK 文件路径
    private File getApkFile() {
        // Download and install both call this method, so they resolve the same path from fileName.
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            // 极少数情况下可能为 null（设备无外存或挂载异常）
            dir = mContext.getFilesDir();
        }
        return new File(dir, fileName);
    }

    private void registerDownloadReceiver() {
        if (receiverRegistered) return;

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // On API 33 and above the receiver is registered with RECEIVER_NOT_EXPORTED, which stops
        // other apps from sending broadcasts to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mReceiver, filter);
        }
        receiverRegistered = true;
    }

    private void unregisterDownloadReceiver() {
        if (!receiverRegistered) return;
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "receiver already unregistered", e);
        }
        // Cleared even when unregister throws, so the next download can register again.
        receiverRegistered = false;
    }

    private void resetBtn() {
        if (versionDialog != null) {
            versionDialog.showDownloadActions();
        }
    }

    // 轮询更新进度
    private void updateProgress() {
        // Sends bytes, total and status as arg1, arg2 and obj; a terminal status calls checkStatus
        // right away instead of waiting for the broadcast, and installTriggered prevents a second
        // install.
        int[] info = getBytesAndStatus(downloadId);
        downLoadHandler.sendMessage(
                downLoadHandler.obtainMessage(HANDLE_DOWNLOAD, info[0], info[1], info[2])
        );

        // 下载完成/失败时及时补一次检查，避免等广播
        int status = info[2];
        if (status == DownloadManager.STATUS_SUCCESSFUL
                || status == DownloadManager.STATUS_FAILED) {
            checkStatus(false);
        }
    }

    private void startProgressPolling() {
        // Removing any queued copy first keeps a single progressRunnable in the queue; the first
        // update runs without a delay.
        stopProgressPolling();
        isPolling = true;
        downLoadHandler.post(progressRunnable);
    }

    private void stopProgressPolling() {
        isPolling = false;
        downLoadHandler.removeCallbacks(progressRunnable);
    }

    private void startInstallPermissionPolling() {
        // The first permission check runs one second after the call.
        stopInstallPermissionPolling();
        waitingInstallPermission = true;
        downLoadHandler.postDelayed(installPermissionRunnable, 1000);
    }

    private void stopInstallPermissionPolling() {
        waitingInstallPermission = false;
        downLoadHandler.removeCallbacks(installPermissionRunnable);
    }

    private int[] getBytesAndStatus(long downloadId) {
        // Returns {0, 0, 0} when there is no download or the query fails. Status 0 matches no
        // DownloadManager status (for example, SUCCESSFUL is 8 and FAILED is 16), so
        // updateProgress then skips checkStatus.
        int[] bytesAndStatus = new int[]{0, 0, 0};
        if(downloadId < 0 || mDownloadManager == null){
            return bytesAndStatus;
        }
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = mDownloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } catch (Exception e) {
            Log.e(TAG, "getBytesAndStatus error", e);
        } finally {
            if (c != null) c.close();
        }
        return bytesAndStatus;
    }
}
