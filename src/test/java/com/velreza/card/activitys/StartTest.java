/*
 * Covers the splash consent dialog and the main screen reached from it. When consent is missing,
 * splash shows a dialog: confirming stores the consent and a client id and then starts
 * MainActivity after about a second, while declining closes the dialog and starts nothing. On the
 * main screen the test checks the pager's page count, tab switching, the login redirect for the
 * Mine tab, and how newIntent affects the selected page. Delays are advanced with
 * ShadowLooper.idleMainLooper rather than real sleeps.
 */
package com.velreza.card.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.velreza.card.AppTestBase;
import com.velreza.card.R;
import com.velreza.card.utils.DataUtils;
import com.velreza.card.view.NoScrollViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class StartTest extends AppTestBase {

    @Test
    public void firstRunAsksConsentThenOpensMainWithItsTabs() {
        // Clears the stored consent so the first-run dialog appears.
        DataUtils.setAgreeState(context, false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(DataUtils.getAgreeState(splash));
        // Confirming consent also stores a client id, which is expected to be "6".
        assertEquals("6", DataUtils.getClientId(splash));
        // MainActivity is started about a second after consent; 1100 ms of looper time passes that
        // delay.
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        NoScrollViewPager pager = main.findViewById(R.id.vp_main);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("首页", ((RadioButton) main.findViewById(R.id.rb_home)).getText().toString());
        RecyclerView menu = main.findViewById(R.id.rv_menu);
        // The menu list fills from the server, so its three entries are polled.
        waitFor(() -> menu.getAdapter().getItemCount() == 3);
        main.findViewById(R.id.rb_market).performClick();
        // The market tab maps to page index 2.
        assertEquals(2, pager.getCurrentItem());
        // Mine is not opened while signed out: after the delay LoginNavActivity is started and the
        // pager stays on the market page.
        main.findViewById(R.id.rb_mine).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(LoginNavActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, pager.getCurrentItem());
        // Neither a bare Intent nor one asking for page 3 moves the pager in this state, and the
        // market button stays checked.
        controller.newIntent(new Intent(main, MainActivity.class));
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("bundle_main_page", 3));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_market)).isChecked());
    }

    @Test
    public void laterRunSkipsTheDialogAndDeclineEndsTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Consent is already stored here, so splash shows no dialog and still starts MainActivity
        // after the delay.
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        DataUtils.setAgreeState(context, false);
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Declining closes the dialog, leaves consent unset, and no activity starts even after the
        // splash delay has passed.
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(DataUtils.getAgreeState(again));
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
