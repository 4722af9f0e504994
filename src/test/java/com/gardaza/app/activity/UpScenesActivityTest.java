package com.gardaza.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.gardaza.app.AppTestBase;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.model.UserEntity;
import com.gardaza.app.u.Utils;
import com.gardaza.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.BiPredicate;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static com.gardaza.app.activity.SuMainActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpScenesActivityTest extends AppTestBase {

    /** FileProvider keeps the roots it read first for the whole run, and each test has its own storage folder. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void pickedAndPhotographedScenesAreUploadedAndRecognised() throws Exception {
        UserEntity user = loggedInUser("13933330001");
        String suId = SuMainActivityTest.supplier(user);
        File split = png("split", (c, r) -> c < 4);
        File frame = png("frame", (c, r) -> c == 0 || c == 7 || r == 0 || r == 7);
        File dropped = png("cross", (c, r) -> c == 3 || c == 4 || r == 3 || r == 4);
        Media.install(split, frame, dropped);
        SuMainActivity home = launch(SuMainActivity.class, new Intent().putExtra("suId", suId));
        click(home, R.id.tv_upscens);
        UpScenesActivity empty = follow(home, UpScenesActivity.class);
        row(empty, R.id.xre_list, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        ImageMultipleChoiceActivity choice = follow(empty, ImageMultipleChoiceActivity.class);
        for (int i : new int[]{0, 1, 2, 2}) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            row(choice, R.id.xre_list, i + 1).findViewById(R.id.img_icon).performClick();
        }
        assertEquals("2/9 提交", ((TextView) choice.findViewById(R.id.tv_sub)).getText().toString());
        click(choice, R.id.tv_sub);

        ActivityController<UpScenesActivity> controller = Robolectric.buildActivity(UpScenesActivity.class,
                shadowOf(choice).getNextStartedActivity()).setup();
        UpScenesActivity up = controller.get();
        assertEquals(3, rows(up, R.id.xre_list));
        row(up, R.id.xre_list, 3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(up).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = png("band", (c, r) -> r >= 2 && r <= 5);
        assertTrue(photo.renameTo(new File(Utils.path() + "ScenesTemp", output.getLastPathSegment())));
        shadowOf(up).receiveResult(camera.intent, Activity.RESULT_OK, null);
        controller.pause().resume();
        assertEquals(4, rows(up, R.id.xre_list));
        click(up, R.id.tv_sub);
        waitFor(up::isFinishing);
        assertEquals(SuMainActivity.class.getName(), shadowOf(up).getNextStartedActivity().getComponent().getClassName());

        assertTrue(recognise(split).contains("\"suId\":\"" + suId + "\""));
        assertTrue(recognise(new File(Utils.path() + "ScenesTemp", output.getLastPathSegment())).contains("\"suId\":\"" + suId + "\""));
        assertFalse(recognise(dropped).contains("\"suId\":\"" + suId + "\""));
    }

    @Test
    public void aTenthImageIsRefused() throws Exception {
        loggedInUser("13933330002");
        File[] images = new File[10];
        for (int i = 0; i < 10; i++) {
            images[i] = png("n" + i, (c, r) -> c < 4);
        }
        Media.install(images);
        ImageMultipleChoiceActivity choice = launch(ImageMultipleChoiceActivity.class, new Intent().putExtra("suId", "101"));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            row(choice, R.id.xre_list, i).findViewById(R.id.img_icon).performClick();
        }
        assertEquals("9/9 提交", ((TextView) choice.findViewById(R.id.tv_sub)).getText().toString());
        assertEquals("最多只能选择九张图片", ShadowToast.getTextOfLatestToast());
        ImageMultipleChoiceActivity.paths.clear();
    }

    @Test
    public void aPhotoTakenAfterClosingThePickerIsShownAndSubmitted() throws Exception {
        String suId = SuMainActivityTest.supplier(loggedInUser("13933330003"));
        Media.install();
        // closing the multi-choice picker reopens the screen with the "class" extra
        ActivityController<UpScenesActivity> controller = Robolectric.buildActivity(UpScenesActivity.class,
                new Intent().putExtra("suId", suId).putExtra("class", "UpScenesActivity")).setup();
        UpScenesActivity up = controller.get();
        click(up, R.id.tv_sub);
        assertFalse(up.isFinishing());
        camera(controller, png("bar", (c, r) -> r >= 3 && r <= 5));
        assertEquals(2, rows(up, R.id.xre_list));
        click(up, R.id.tv_sub);
        waitFor(up::isFinishing);
    }

    @Test
    public void aFailedSubmissionClosesItsProgressAndSaysWhy() throws Exception {
        String suId = SuMainActivityTest.supplier(loggedInUser("13933330004"));
        Media.install();
        ActivityController<UpScenesActivity> controller = Robolectric.buildActivity(UpScenesActivity.class,
                new Intent().putExtra("suId", suId)).setup();
        UpScenesActivity up = controller.get();
        camera(controller, png("blank", (c, r) -> false));
        click(up, R.id.tv_sub);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片无法识别"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        offline(() -> {
            click(up, R.id.tv_sub);
            waitForToast("网络连接失败");
            return null;
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Adds the image through the empty add cell as the camera's photo and comes back to the screen. */
    private static void camera(ActivityController<UpScenesActivity> controller, File image) {
        UpScenesActivity up = controller.get();
        row(up, R.id.xre_list, 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(up).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(image.renameTo(new File(Utils.path() + "ScenesTemp", output.getLastPathSegment())));
        shadowOf(up).receiveResult(camera.intent, Activity.RESULT_OK, null);
        controller.pause().resume();
    }

    /** Runs the steps with the backend stand-in stopped, then starts a fresh one on the same port. */
    static void offline(Callable<?> steps) throws Exception {
        int port = sServer.getPort();
        sServer.stop();
        try {
            steps.call();
        } finally {
            sServer = BackendServer.start(port);
        }
    }

    /** A PNG made of 8x8 cells, dark where the predicate holds for (column, row). */
    static File png(String name, BiPredicate<Integer, Integer> dark) throws Exception {
        BufferedImage image = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 160; y++) {
            for (int x = 0; x < 160; x++) {
                image.setRGB(x, y, dark.test(x / 20, y / 20) ? 0x202020 : 0xE0E0E0);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    private static String recognise(File image) throws Exception {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", image.getName(), RequestBody.create(MediaType.parse("image/png"), image))
                .build();
        return new OkHttpClient().newCall(new Request.Builder().url(Constant.IMAGERECOGNITION).post(body).build())
                .execute().body().string();
    }

    /** Stands in for the device's media store: the images and videos a test puts there, by row number. */
    public static class Media extends ContentProvider {
        static final List<String> IMAGES = new ArrayList<>();
        static final List<String> VIDEOS = new ArrayList<>();

        static void install(File... images) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
            ImageMultipleChoiceActivity.paths.clear();
            IMAGES.clear();
            VIDEOS.clear();
            for (File f : Arrays.asList(images)) {
                IMAGES.add(f.getPath());
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            List<String> all = uri.getPath().contains("/video/") ? VIDEOS : IMAGES;
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            String last = uri.getLastPathSegment();
            for (int i = 0; i < all.size(); i++) {
                if (!last.matches("\\d+") || Integer.parseInt(last) == i) {
                    cursor.addRow(new Object[]{all.get(i)});
                }
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
