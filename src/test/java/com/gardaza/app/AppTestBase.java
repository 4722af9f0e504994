package com.gardaza.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.bumptech.glide.request.target.ViewTarget;
import com.gardaza.app.activity.BaseActivity;
import com.gardaza.app.activity.MainActivity;
import com.gardaza.app.fragment.Fm_Me;
import com.gardaza.app.model.UserEntity;
import com.gardaza.app.model.UserModel;
import com.gardaza.backend.BackendServer;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okhttputils.OkHttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, started once in-process on a free
 * loopback port; the app's base URL setting points at it before Constant is loaded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static BackendServer sServer;

    @BeforeClass
    public static void startBackend() {
        if (sServer == null) {
            sServer = BackendServer.start(0);
            System.setProperty("gardaza.baseUrl", sServer.getBaseUrl());
        }
    }

    /**
     * Each test starts as a fresh process would: with a new default EventBus (MainActivity, and
     * the screens of earlier tests that were never destroyed, stay registered), no cached user, and
     * ButterKnife's clicks enabled (it ignores clicks until a task it posted has run, and
     * Robolectric drops that task when a test ends).
     */
    @Before
    public void freshProcessState() throws Exception {
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(UserManager.class, "mInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Lets the requests a test started answer within that test, not in the next one. */
    @After
    public void settleRequests() throws Exception {
        settle();
        // Glide takes its tag id once per process; the next test's MainApplication sets it again.
        setStatic(ViewTarget.class, "tagId", null);
        setStatic(ViewTarget.class, "isTagUsedAtLeastOnce", false);
    }

    /** Waits until the screens' requests (and those their replies start) have answered. */
    protected static void settle() throws Exception {
        Field field = BaseActivity.class.getDeclaredField("CLIENT");
        field.setAccessible(true);
        final Dispatcher screens = ((OkHttpClient) field.get(null)).dispatcher();
        final Dispatcher uploads = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0; i < 3; i++) {
            waitFor(() -> screens.runningCallsCount() + uploads.runningCallsCount() == 0);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Posts form fields straight to the backend (the way a second device would) and returns the JSON. */
    protected static String post(String url, String... fields) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            body.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /**
     * Registers an account for the phone number on the backend, logs it in there and saves it
     * through the app's UserManager, as LoginActivity does after a log-in.
     */
    protected static UserEntity loggedInUser(String phone) throws IOException {
        String code = new Gson().fromJson(post(Constant.RANDOM_CODE, "phone", phone, "type", "1"),
                com.google.gson.JsonObject.class).getAsJsonObject("data").get("code").getAsString();
        post(Constant.USERINFO, "phone", phone, "code", code, "password", "hash-of-" + phone);
        UserModel model = new Gson().fromJson(post(Constant.ENTER_REQUEST, "phone", phone,
                "password", "hash-of-" + phone, "deviceType", "2"), UserModel.class);
        UserEntity user = model.getData().get(0);
        UserManager.getInstance().save(user);
        return user;
    }

    /** Runs the main looper until the condition holds, 20 s at most (replies come back through Handlers). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not reached in time", condition.call());
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity that {@code from} started last, launched for real. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("expected " + type.getSimpleName() + " but got " + next,
                next != null && type.getName().equals(next.getComponent().getClassName()));
        return launch(type, next);
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the Me tab of the main screen and returns its view. */
    protected static View meTab(MainActivity main) {
        click(main, R.id.ll_me);
        return tab(main, Fm_Me.class).getView();
    }

    /** The main screen's fragment of the given type. */
    protected static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A finger dragging the list down from its top and letting go. */
    protected static void pullDown(XRecyclerView list) {
        long t = SystemClock.uptimeMillis();
        int[] ys = {10, 30, 200, 400};
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, ys[i], 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The row at the position, after laying the list out tall enough to hold every row. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The row at the adapter position of the list with this id, laid out 720 wide. */
    protected static View row(Activity activity, int id, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
