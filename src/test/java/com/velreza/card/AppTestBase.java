package com.velreza.card;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.velreza.card.bean.UserBean;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.net.ApiImpl;
import com.velreza.card.net.ApiResponse;
import com.velreza.card.net.OkHttpEngine;
import com.velreza.card.utils.DataUtils;
import com.velreza.card.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh stub server; the app's singletons are cleared so
 * that each test starts from a new application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0, Paths.get("stubs/server/data.json"));
        System.setProperty("api.host", server.baseUrl());
        for (Class<?> type : new Class<?>[]{SharedPreferencesUtil.class, OkHttpEngine.class, ApiImpl.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // FileProvider keeps the file roots of the first application it served; each test has new ones.
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        context = RuntimeEnvironment.getApplication();
        DataUtils.setAgreeState(context, true);
        com.velreza.card.application.MyApplication.getApplication().initOther();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Lets the main looper and the network run until the condition holds. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the network run until no request is in flight and nothing is left to handle. */
    protected void waitForNetwork() throws Exception {
        Field client = OkHttpEngine.class.getDeclaredField("mOkHttpClient");
        client.setAccessible(true);
        okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(OkHttpEngine.getInstance(context))).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the step while the server cannot be reached, as when the network drops, and reaches it again after. */
    protected void offline(Runnable step) throws Exception {
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("api.host", "http://127.0.0.1:" + closed.getLocalPort());
        }
        step.run();
        waitForNetwork();
        System.setProperty("api.host", server.baseUrl());
    }

    /** Registers the number on the server and signs in as the app does. */
    protected UserBean signIn(String mobile) {
        ApiImpl api = ApiImpl.getInstance(context);
        boolean[] sent = {false};
        api.getRegisterCode(mobile, new Done<>(() -> sent[0] = true));
        waitFor(() -> sent[0]);
        String[] token = {null};
        api.register(mobile, server.lastSms(mobile), "abc123", "abc123", new ApiCallBack<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                token[0] = data.token;
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        waitFor(() -> token[0] != null);
        DataUtils.setToken(context, token[0]);
        DataUtils.setLogin(context, true);
        return refreshUser();
    }

    /** Completes the primary verification the way the signing page does, then refreshes the profile. */
    protected UserBean verify() throws Exception {
        String[] url = {null};
        ApiImpl.getInstance(context).toLowReal("张三", "110101199003070011", new Done<String>(null) {
            @Override
            public void onSuccess(String data) {
                url[0] = data;
            }
        });
        waitFor(() -> url[0] != null);
        openPage(url[0]);
        return refreshUser();
    }

    /** Opens a page of the stub server as the in-app browser would. */
    protected static void openPage(String url) throws Exception {
        try (java.io.InputStream page = new java.net.URL(url).openStream()) {
            page.readAllBytes();
        }
    }

    /** Completes the advanced verification the way the face page does. */
    protected void verifyAdvanced() throws Exception {
        String[] url = {null};
        ApiImpl.getInstance(context).toHighReal(new Done<String>(null) {
            @Override
            public void onSuccess(String data) {
                url[0] = data;
            }
        });
        waitFor(() -> url[0] != null);
        openPage(url[0]);
    }

    /**
     * Types into a field (an EditText or a MyEditText) key by key as a soft keyboard does, over
     * what it held; after each key the screen is laid out and the field must still take input.
     */
    protected static void type(android.view.View root, int id, String text) {
        android.view.View view = root.findViewById(id);
        EditText edit = view instanceof EditText ? (EditText) view : view.findViewById(R.id.et_content);
        edit.requestFocus();
        edit.selectAll();
        InputConnection keyboard = edit.onCreateInputConnection(new EditorInfo());
        for (int i = 0; i < text.length(); i++) {
            keyboard.commitText(text.substring(i, i + 1), 1);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertTrue("field lost focus or width", edit.hasFocus() && edit.getWidth() > 0);
        }
    }

    /** Scrolls the list to the end it is pulled from, then drags its refresh layout: down to refresh, up to load more. */
    protected static void pull(androidx.recyclerview.widget.RecyclerView list, boolean down) {
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        android.view.View layout = (android.view.View) list.getParent();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            y += down ? 30 : -30;
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 16 * i, MotionEvent.ACTION_MOVE, x, y, 0));
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Lays out a list that a dialog or a page holds and taps its row. */
    protected static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Fetches the profile and stores it as the app does. */
    protected UserBean refreshUser() {
        UserBean[] user = {null};
        ApiImpl.getInstance(context).getUserData(new ApiCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                user[0] = data;
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                throw new AssertionError(errorMsg);
            }
        });
        waitFor(() -> user[0] != null);
        DataUtils.setUserInfo(context, user[0]);
        return user[0];
    }

    /** A callback that only has to succeed. */
    protected static class Done<T> implements ApiCallBack<T> {
        private final Runnable then;

        public Done(Runnable then) {
            this.then = then;
        }

        @Override
        public void onSuccess(T data) {
            then.run();
        }

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            throw new AssertionError(errorMsg);
        }
    }
}
