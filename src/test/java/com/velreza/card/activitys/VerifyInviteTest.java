/*
 * Covers primary and advanced real-name verification, company verification with a licence photo
 * and contract signing, the camera permission path, and the invite tab with its member list. Steps
 * that the app hands to a web page, such as signing or the face check, are completed by the test
 * opening the page's url itself with openPage. After that, resume cycles RealNameActivity through
 * pause and resume, and the new state is then polled on screen. The invite test builds its data
 * directly on the server: it sells cards through ApiImpl and registers invitees with raw HTTP
 * posts.
 */
package com.velreza.card.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velreza.card.AppTestBase;
import com.velreza.card.R;
import com.velreza.card.net.ApiImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class VerifyInviteTest extends AppTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setDoOutput(true) makes HttpURLConnection send a POST with the JSON body. No content type is
     * set. getInputStream throws IOException on an error status, so a refused registration fails
     * the test.
     */
    private static String post(String url, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private ActivityController<RealNameActivity> realName() {
        // The controller is returned rather than the activity so callers can later pause and
        // resume it.
        ActivityController<RealNameActivity> controller = Robolectric.buildActivity(RealNameActivity.class).setup();
        // The profile has loaded once primary verification shows its data or advanced is disabled.
        waitFor(() -> controller.get().findViewById(R.id.ll_low_info).getVisibility() == View.VISIBLE
                || !controller.get().findViewById(R.id.tv_high_auth_btn).isEnabled());
        return controller;
    }

    /**
     * Pauses and resumes the activity, as when the user comes back from a web page. The waits and
     * the 200 ms real sleep on either side give background requests time to be sent and answered
     * before the caller starts polling.
     */
    private void resume(ActivityController<?> controller) {
        controller.pause().resume();
        waitFor(() -> true);
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            // The interrupt is rethrown unchecked because the method declares no exception.
            throw new IllegalStateException(e);
        }
        waitFor(() -> true);
    }

    @Test
    public void primaryThenAdvancedVerificationThroughTheServicesPages() throws Exception {
        signIn("13600000001");
        ActivityController<RealNameActivity> controller = realName();
        RealNameActivity real = controller.get();
        real.findViewById(R.id.tv_low_auth_btn).performClick();
        Dialog low = ShadowDialog.getLatestDialog();
        // Confirming the empty dialog is refused with a toast that asks for the name.
        low.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(low.getWindow().getDecorView(), R.id.met_name, "李四");
        type(low.getWindow().getDecorView(), R.id.met_id_card, "110101199003070011");
        low.findViewById(R.id.tv_confirm).performClick();
        // A valid name and ID number lead to a WebViewActivity whose url extra is the signing
        // page; the test opens that page itself in place of the user.
        waitFor(() -> shadowOf(real).peekNextStartedActivity() != null);
        Intent signing = shadowOf(real).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), signing.getComponent().getClassName());
        openPage(signing.getStringExtra("url"));
        resume(controller);
        // Once the activity is back, the primary block shows the entered name and advanced
        // verification becomes enabled.
        waitFor(() -> real.findViewById(R.id.ll_low_info).getVisibility() == View.VISIBLE);
        assertEquals("李四", text(real, R.id.tv_low_name));
        assertTrue(real.findViewById(R.id.tv_high_auth_btn).isEnabled());

        real.findViewById(R.id.tv_low_contract).performClick();
        // The contract dialog opens after a load, and getLatestDialog would still return the
        // earlier dialog until then, so that one is excluded.
        waitFor(() -> ShadowDialog.getLatestDialog() != low && ShadowDialog.getLatestDialog().isShowing());
        ImageView contract = ShadowDialog.getLatestDialog().findViewById(R.id.iv_content);
        assertNotNull(((BitmapDrawable) contract.getDrawable()).getBitmap());

        // The face check opens with ACTION_VIEW, so its url sits in the Intent data rather than in
        // an extra.
        real.findViewById(R.id.tv_high_auth_btn).performClick();
        waitFor(() -> shadowOf(real).peekNextStartedActivity() != null);
        Intent face = shadowOf(real).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, face.getAction());
        openPage(face.getDataString());
        resume(controller);
        waitFor(() -> real.findViewById(R.id.tv_high_success_hint).getVisibility() == View.VISIBLE);
    }

    @Test
    public void companyVerificationWithALicencePhotoThenTheContract() throws Exception {
        signIn("13600000002");
        verify();
        verifyAdvanced();

        ActivityController<RealNameActivity> controller = realName();
        RealNameActivity real = controller.get();
        // The company button reads the expected start label only after the profile has loaded.
        waitFor(() -> text(real, R.id.tv_company_false).equals("开始认证"));
        real.findViewById(R.id.tv_company_false).performClick();
        CompanyAuthActivity company = Robolectric.buildActivity(CompanyAuthActivity.class,
                shadowOf(real).getNextStartedActivity()).setup().get();
        waitFor(() -> "张三".equals(text(company, R.id.tv_fa_name_right)));

        company.findViewById(R.id.tv_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        // The photo option starts an ACTION_PICK Intent; its result is delivered by hand below.
        Intent pick = shadowOf(company).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/1");
        // A real 40x30 PNG is registered under the picked content URI, so the activity decodes
        // valid image bytes when it reads the result.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(company.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(company).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // Once a photo is attached, the upload button is hidden.
        assertEquals(View.GONE, company.findViewById(R.id.tv_upload).getVisibility());

        type(company.getWindow().getDecorView(), R.id.et_company_name, "示例科技有限公司");
        type(company.getWindow().getDecorView(), R.id.et_company_id, "91110000MA01ABCDE1");
        type(company.getWindow().getDecorView(), R.id.et_company_phone, "01088886666");
        type(company.getWindow().getDecorView(), R.id.et_company_email, "info@example.com");
        company.findViewById(R.id.tv_commit).performClick();
        // Without an address the commit is refused with a toast, and nothing is sent.
        assertEquals("请输入联系地址", ShadowToast.getTextOfLatestToast());
        type(company.getWindow().getDecorView(), R.id.et_address, "北京市朝阳区");
        // Real time, not looper time, passes between the two taps on commit.
        Thread.sleep(600);
        company.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> "提交成功，请耐心等待审核".equals(ShadowToast.getTextOfLatestToast()));

        resume(controller);
        // After the company submission, returning to the activity turns the button into the
        // signing action, whose page is opened by the test in the same way as before.
        waitFor(() -> text(real, R.id.tv_company_false).equals("去签署"));
        real.findViewById(R.id.tv_company_false).performClick();
        waitFor(() -> shadowOf(real).peekNextStartedActivity() != null);
        openPage(shadowOf(real).getNextStartedActivity().getStringExtra("url"));
        resume(controller);
        // Once signing is done the company block appears, and tapping it shows a dialog whose
        // contract image loads later, so the drawable is polled.
        waitFor(() -> real.findViewById(R.id.ll_company).getVisibility() == View.VISIBLE);
        real.findViewById(R.id.ll_company).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.iv_content) != null
                && ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_content)).getDrawable() != null);
    }

    @Test
    public void theCameraOpensOnlyOnceItsPermissionIsGranted() {
        signIn("13600000006");
        CompanyAuthActivity company = Robolectric.buildActivity(CompanyAuthActivity.class).setup().get();
        company.findViewById(R.id.tv_upload).performClick();
        // The first camera tap only asks for CAMERA; Robolectric records the request and the
        // system permission activity it starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camara).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(company).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.CAMERA, request.requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(company).getNextStartedActivity().getAction());

        // The permission is granted and an activity is registered for ACTION_IMAGE_CAPTURE so that
        // the capture Intent can resolve. Robolectric does not deliver the permission result
        // itself, so onRequestPermissionsResult is called by hand with the recorded request code.
        shadowOf(company.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "Camera";
        shadowOf(company.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
        company.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        waitFor(() -> true);
        Intent capture = shadowOf(company).getNextStartedActivity();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture output is a content URI from the app's file provider.
        assertTrue(capture.<Uri>getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT).toString()
                .startsWith("content://com.velreza.card.fileprovider/"));
    }

    @Test
    public void inviteTabPromptsUntilQualifiedThenShowsQrAndMembers() throws Exception {
        signIn("13600000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_invita).performClick();
        // Before verification the invite tab shows a button prompting the user to finish
        // verification.
        waitFor(() -> text(main, R.id.tv_button).equals("去完成认证"));

        verify();
        verifyAdvanced();
        boolean[] sold = {false};
        // Verifying both levels and selling eight card numbers are the steps this test performs
        // before the tab is opened again; the sale's callback sets a flag that is polled.
        ApiImpl.getInstance(context).saleCardCommit(11, 112, "", "", "1234567890123400,6543210987654300,1234567890123401,"
                + "6543210987654302,1234567890123402,6543210987654304,1234567890123403,6543210987654306", 2, new Done<>(() -> sold[0] = true));
        waitFor(() -> sold[0]);
        String userId = refreshUser().userId;

        String base = server.baseUrl();
        // Registers twelve invitees through the server's HTTP API with the user's id as invite
        // code; "%02d" pads the index, so i = 7 gives 13600000107. Each request fetches a code
        // first and reads it back through lastSms.
        for (int i = 0; i < 12; i++) {
            String mobile = String.format("136000001%02d", i);
            new URL(base + "/user/register/captcha?mobile=" + mobile).openStream().close();
            post(base + "/user/register", "{\"mobile\":\"" + mobile + "\",\"captcha\":\"" + server.lastSms(mobile)
                    + "\",\"password\":\"abc123\",\"confirmPassword\":\"abc123\",\"inviteCode\":\"" + userId + "\"}");
        }

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.rb_invita).performClick();
        // Once qualified, the tab shows the QR code and a link ending with the user's invite code;
        // tapping the QR opens a dialog.
        waitFor(() -> again.findViewById(R.id.iv_qrcode).getVisibility() == View.VISIBLE);
        assertTrue(text(again, R.id.tv_link).endsWith("inviteCode=" + userId));
        again.findViewById(R.id.iv_qrcode).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        MyInvitaActivity invites = Robolectric.buildActivity(MyInvitaActivity.class).setup().get();
        RecyclerView members = invites.findViewById(R.id.rv_invita);
        // The list loads a first page of 10 while the total shows all 12; pulling for more loads
        // the remaining 2.
        waitFor(() -> members.getAdapter().getItemCount() == 10 && text(invites, R.id.tv_total_num).equals("12"));
        pull(members, false);
        waitFor(() -> members.getAdapter().getItemCount() == 12);
        // Changing the sort reloads from the first page, so the count drops back to 10 before the
        // next pull.
        invites.findViewById(R.id.tv_commission).performClick();
        waitFor(() -> members.getAdapter().getItemCount() == 10);
        pull(members, false);
        waitFor(() -> members.getAdapter().getItemCount() == 12);
        invites.findViewById(R.id.tv_status).performClick();
        // Filtering on unverified members again gives a first page of 10, and filtering on
        // verified members gives the empty view, with the filter label showing the verified state.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_auth_false).performClick();
        waitFor(() -> members.getAdapter().getItemCount() == 10);
        invites.findViewById(R.id.tv_status).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_auth_true).performClick();
        waitFor(() -> invites.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals("已认证", text(invites, R.id.tv_status));
    }
}
