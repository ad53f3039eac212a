/*
 * Drives the notice list and detail, the help center, the settings and nickname screens, the
 * in-app browser and the version-update flow, checking what each screen shows and which dialog,
 * Intent, clipboard entry, toast or download it produces. Activities are built with
 * Robolectric.buildActivity(...).setup(), and navigation is followed by hand: the Intent one
 * screen records through getNextStartedActivity is passed to the next screen's build. Server-fed
 * lists and titles are polled with waitFor, because they fill in only after the server has
 * answered.
 */
package com.velreza.card.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velreza.card.AppTestBase;
import com.velreza.card.R;
import com.velreza.card.application.MyApplication;
import com.velreza.card.utils.DataUtils;
import com.velreza.card.utils.RouteUtil;
import com.velreza.card.utils.UpdateVersionUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubserver.StubServer;

public class InfoTest extends AppTestBase {

    /**
     * Casts to TextView, so an id that names another view type throws ClassCastException, and a
     * missing id throws NullPointerException; either way the test fails at the lookup.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void noticesPageOpenInADialogAndByIdAndHelpRowsOpenTheBrowser() {
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.rv_notice);
        // The adapter starts empty and fills once the server answers, so the count is polled;
        // tapping before the three notices arrive would hit an empty list.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Tapping a notice shows its detail in a dialog rather than starting an activity, so the
        // latest dialog is read; index 1 is the second notice.
        tapRow(list, 1);
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("结算时间调整", text(detail.getWindow().getDecorView(), R.id.tv_title));

        // RouteUtil only records a started Intent on the notices activity; the detail screen is
        // then built from that Intent, so it receives the id exactly as RouteUtil packed it.
        RouteUtil.toNoticeDetailActivity(notices, 3);
        NoticeDetailActivity byId = Robolectric.buildActivity(NoticeDetailActivity.class,
                shadowOf(notices).getNextStartedActivity()).setup().get();
        // The detail title arrives from the server after setup, so it is polled rather than
        // asserted at once.
        waitFor(() -> "防骗提醒".equals(text(byId.getWindow().getDecorView(), R.id.tv_titles)));

        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class).setup().get();
        RecyclerView rows = help.findViewById(R.id.rv_help);
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        tapRow(rows, 0);
        // A help row does not load its page in place; it starts another screen whose url extra is
        // the server base followed by the row's page path.
        Intent page = shadowOf(help).getNextStartedActivity();
        assertEquals(server.baseUrl() + "/page/help1", page.getStringExtra("url"));
    }

    @Test
    public void settingsShowTheAccountChangeTheNicknameAndLogOut() {
        signIn("13500000001");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View root = settings.getWindow().getDecorView();
        assertEquals("13500000001", text(root, R.id.tv_phone));
        // The copy icon puts the stored user's id on the system clipboard, and the assertion
        // compares it with the id that DataUtils holds.
        settings.findViewById(R.id.iv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(DataUtils.getUserInfo(context).userId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        settings.findViewById(R.id.tv_nick_name).performClick();
        // The nickname row starts ModifyNameActivity, which is built from the recorded Intent.
        ModifyNameActivity modify = Robolectric.buildActivity(ModifyNameActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        type(modify.getWindow().getDecorView(), R.id.et_name, "卡友");
        modify.findViewById(R.id.tv_save).performClick();
        // Saving is asynchronous and the screen finishes only afterwards, so the nickname is read
        // back only once isFinishing turns true.
        waitFor(modify::isFinishing);
        assertEquals("卡友", refreshUser().nickName);

        settings.findViewById(R.id.rl_logoff).performClick();
        // Confirming the account-cancellation dialog only raises the toast checked below; the
        // logout step follows as a separate action.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("已提交注销申请，具体进度联系客服查询", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.tv_logout).performClick();
        assertFalse(DataUtils.isLogin(context));
        // Logging out returns to the main screen asking for page 0; the default of -1 makes a
        // missing extra fail the test instead of passing as 0.
        assertEquals(0, shadowOf(settings).getNextStartedActivity().getIntExtra(RouteUtil.BUNDLE_MAIN_PAGE, -1));
    }

    @Test
    public void browserLoadsTheUrlCopiesForThePageAndRefreshesWhenBackOnline() throws Exception {
        String url = server.baseUrl() + "/page/banner1";
        WebViewActivity browser = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(context, WebViewActivity.class).putExtra("url", url)).setup().get();
        WebView web = browser.findViewById(R.id.wv_web);
        // The url extra is loaded into the WebView unchanged.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The page reaches the app through the JavaScript interface registered under this name;
        // reflection calls directToCopy by name, as the page would, and the argument must end up
        // on the clipboard.
        Object bridge = shadowOf(web).getJavascriptInterface("jianyi");
        bridge.getClass().getMethod("directToCopy", String.class).invoke(bridge, "INVITE-42");
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INVITE-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored; setting it to null makes the
        // second browser see no connection when it is created.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WebViewActivity offline = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(context, WebViewActivity.class).putExtra("url", url)).setup().get();
        // Created offline, the browser shows its refresh panel.
        assertEquals(View.VISIBLE, offline.findViewById(R.id.ll_inviation_refresh).getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With the network restored, refresh hides the panel and loads the same url again.
        offline.findViewById(R.id.btn_refresh).performClick();
        assertEquals(View.GONE, offline.findViewById(R.id.ll_inviation_refresh).getVisibility());
        assertEquals(url, shadowOf((WebView) offline.findViewById(R.id.wv_web)).getLastLoadedUrl());

        // A url carrying a sessionId query makes the right-hand text action visible, labelled with
        // the expected text.
        WebViewActivity signing = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(context, WebViewActivity.class).putExtra("url", url + "?sessionId=1")).setup().get();
        assertTrue(signing.findViewById(R.id.tv_right).isShown());
        assertEquals("打不开？", text(signing.getWindow().getDecorView(), R.id.tv_right));
    }

    @Test
    public void aNewerServerVersionOffersTheUpdateDownloadsAndInstalls() throws Exception {
        // An update is offered only when the server reports a newer version, so the server is
        // restarted on a temporary copy of the data file with its version text changed to 2.0. The
        // replace needs an exact text match, so if data.json is reformatted nothing changes and
        // the test fails later at the dialog.
        server.stop();
        Path data = Files.createTempFile("data", ".json");
        Files.write(data, new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)
                .replace("\"version\": \"1.1.6\"", "\"version\": \"2.0\"").getBytes(StandardCharsets.UTF_8));
        // The field is reassigned, so every later server.baseUrl() call in this test returns the
        // new server's address.
        server = StubServer.start(0, data);
        // Points the app's requests at the restarted server.
        System.setProperty("api.host", server.baseUrl());
        // Clears the update flag and the cached version so the version is fetched again; the wait
        // ends once a fresh version bean is present.
        UpdateVersionUtil.isUpdating = false;
        MyApplication.getApplication().setVersion(null);
        waitFor(() -> MyApplication.getApplication().getVersionBean() != null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog offer = ShadowDialog.getLatestDialog();
        // The offer dialog shows the server version with a "v" prefix.
        assertEquals("v2.0", text(offer.getWindow().getDecorView(), R.id.tv_version));
        offer.findViewById(R.id.tv_confirm).performClick();
        DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadowDownloads = shadowOf(downloads);
        // Exactly one download must have been queued. Its id is not returned to the test, so ids
        // are probed upward from 0 until the shadow has a request.
        assertEquals(1, shadowDownloads.getRequestCount());
        long id = 0;
        while (shadowDownloads.getRequest(id) == null) {
            id++;
        }
        DownloadManager.Request request = shadowDownloads.getRequest(id);
        assertEquals(server.baseUrl() + "/download/app.apk", shadowOf(request).getUri().toString());

        // The APK is written to the request's own destination path, and the request is marked
        // successful, before the completion broadcast is sent.
        File apk = new File(shadowOf(request).getDestination().getPath());
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Package installs are allowed so that the install step can proceed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // The broadcast carries the probed id and is limited to this package.
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .setPackage(context.getPackageName()).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // The condition is already true; the call is used only as a flush before the started
        // activity is read.
        waitFor(() -> true);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install Intent points at a content URI from the app's file provider rather than at a
        // raw file path.
        assertTrue(install.getData().toString().startsWith("content://com.velreza.card.fileprovider/"));
    }
}
