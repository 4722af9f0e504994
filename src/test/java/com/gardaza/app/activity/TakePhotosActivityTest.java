package com.gardaza.app.activity;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gardaza.app.AppTestBase;
import com.gardaza.app.R;
import com.gardaza.app.model.ImageEntity;
import com.gardaza.app.model.SupplierEntity;
import com.gardaza.app.roomdata.AppDataBase;
import com.gardaza.app.roomdata.ImageDao;
import com.gardaza.app.view.XRoundImage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Photos are really decoded, greyed and re-encoded on their way to recognition. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TakePhotosActivityTest extends AppTestBase {

    @Test
    public void cameraButtonShowsTheTutorialOnceThenTheCamera() {
        allow(null);
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.ll_camera);
        LeadActivity lead = follow(main, LeadActivity.class);
        click(lead, R.id.img_enter);
        EventBus.getDefault().unregister(follow(lead, TakePhotosActivity.class));
        click(main, R.id.ll_camera);
        EventBus.getDefault().unregister(follow(main, TakePhotosActivity.class));
    }

    @Test
    public void takenPhotoOfASceneOpensItsSupplierAndIsKeptAsFootprint() throws Exception {
        allow(null);
        final TakePhotosActivity take = launch(TakePhotosActivity.class, null);
        click(take, R.id.img_take);
        assertEquals(1, take.mImgList.size());
        // the camera shadow hands over no pixels: the scene goes into the photo file it wrote
        final String path = take.mImgList.get(0);
        scene("circle.png", new File(path));
        shadowOf((LocationManager) take.getSystemService(Activity.LOCATION_SERVICE)).simulateLocation(shanghai());
        PhotoSuccessActivity success = followWhenStarted(take, PhotoSuccessActivity.class);
        assertEquals("青禾家居", success.tv_name.getText().toString());
        assertEquals("A馆-12", success.tv_type.getText().toString());
        Field box = XRoundImage.class.getDeclaredField("mBox");
        box.setAccessible(true);
        assertTrue(((android.graphics.RectF) box.get(success.mimgShow)).width() > 0);
        final ImageDao dao = AppDataBase.getDatabase(take).getImageDao();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return inDb(new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        for (ImageEntity image : dao.getAllImage()) {
                            if (path.equals(image.getImgPath()) && "上海国际会展中心".equals(image.getImgSite())) {
                                List<SupplierEntity> sups = dao.getAllSupplier(image.getImgMd5());
                                return sups.size() == 1 && "青禾家居".equals(sups.get(0).getSuName());
                            }
                        }
                        return false;
                    }
                });
            }
        });
    }

    @Test
    public void photoPickedFromAnotherAlbumFolderThatMatchesNothingOpensTheReport() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalCacheDir();
        File inCamera = new File(dir, "DCIM/a.png");
        File inDownload = new File(dir, "Download/b.jpg");
        scene("circle.png", inCamera);
        stripes(inDownload);
        allow(shanghai());
        UpScenesActivityTest.Media.install(inCamera, inDownload);
        TakePhotosActivity take = launch(TakePhotosActivity.class, null);
        click(take, R.id.tv_album);
        PhotoAlbumActivity album = follow(take, PhotoAlbumActivity.class);
        assertEquals(1, rows(album, R.id.xre_list).getAdapter().getItemCount() - 1);
        click(album, R.id.tv_album);
        PopupWindow folders = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = (RecyclerView) folders.getContentView().findViewById(R.id.xre_list);
        assertEquals("Download", ((TextView) row(list, 2).findViewById(R.id.tv_file)).getText().toString());
        row(list, 2).performClick();
        row(rows(album, R.id.xre_list), 1).performClick();
        click(album, R.id.tv_sub);
        assertTrue(album.isFinishing());
        PhotoFailActivity fail = followWhenStarted(take, PhotoFailActivity.class);
        assertEquals(inDownload.getPath(), fail.getIntent().getStringExtra("path"));
    }

    /** Grants the camera, storage and location, sets the last known fix and serves an empty media store. */
    private static void allow(Location last) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (last != null) {
            shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Activity.LOCATION_SERVICE))
                    .setLastKnownLocation(LocationManager.GPS_PROVIDER, last);
        }
        UpScenesActivityTest.Media.install();
    }

    static Location shanghai() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.1915);
        location.setLongitude(121.304);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    /** Copies a seed scene image of the backend stand-in to the file. */
    static File scene(String name, File to) throws Exception {
        to.getParentFile().mkdirs();
        InputStream in = TakePhotosActivityTest.class.getResourceAsStream("/backend/scenes/" + name);
        OutputStream out = new FileOutputStream(to);
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        out.close();
        return to;
    }

    /** A JPEG of vertical stripes, unlike every scene. */
    static File stripes(File to) throws Exception {
        to.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                bitmap.setPixel(x, y, (x / 8) % 2 == 0 ? Color.WHITE : Color.BLACK);
            }
        }
        OutputStream out = new FileOutputStream(to);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        return to;
    }

    /** Room refuses the main thread. */
    public static <T> T inDb(final Callable<T> work) throws Exception {
        final List<T> result = new ArrayList<>();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    result.add(work.call());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        t.start();
        t.join();
        return result.get(0);
    }

    static <T extends Activity> T followWhenStarted(final Activity from, Class<T> type) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        EventBus.getDefault().unregister(from);
        return follow(from, type);
    }

    static RecyclerView rows(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    @Test
    public void uploadTappedBeforeAnyPhotoWaitsAndAnUnreadablePhotoEndsTheScreen() throws Exception {
        allow(shanghai());
        TakePhotosActivity take = launch(TakePhotosActivity.class, null);
        click(take, R.id.tv_sum);
        assertEquals(View.GONE, take.imgList.getVisibility());
        // the camera shadow's photo file holds no pixels, so it cannot be decoded
        click(take, R.id.img_take);
        waitForToast("识别错误");
        assertTrue(take.isFinishing());
        assertEquals(View.GONE, take.imgList.getVisibility());
    }

    @Test
    public void recognitionThatCannotReachTheServerEndsTheScreen() throws Exception {
        allow(null);
        final TakePhotosActivity take = launch(TakePhotosActivity.class, null);
        click(take, R.id.img_take);
        scene("circle.png", new File(take.mImgList.get(0)));
        UpScenesActivityTest.offline(() -> {
            shadowOf((LocationManager) take.getSystemService(Activity.LOCATION_SERVICE)).simulateLocation(shanghai());
            waitForToast("识别错误");
            return null;
        });
        assertTrue(take.isFinishing());
        assertEquals(View.GONE, take.imgList.getVisibility());
    }

    @Test
    public void albumWhosePhotosWentAwayShowsNoneAndSubmitsNothing() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalCacheDir();
        UpScenesActivityTest.Media.install(scene("circle.png", new File(dir, "DCIM/a.png")));
        PhotoAlbumActivity album = launch(PhotoAlbumActivity.class, null);
        assertEquals(1, rows(album, R.id.xre_list).getAdapter().getItemCount() - 1);
        click(album, R.id.tv_album);
        PopupWindow folders = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        UpScenesActivityTest.Media.IMAGES.clear();
        row((RecyclerView) folders.getContentView().findViewById(R.id.xre_list), 1).performClick();
        assertEquals(0, rows(album, R.id.xre_list).getAdapter().getItemCount() - 1);
        click(album, R.id.tv_sub);
        assertFalse(album.isFinishing());
    }

    @Test
    public void laterPhotoPickedThenASmallerFolderSubmitsThatFoldersPhoto() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalCacheDir();
        UpScenesActivityTest.Media.install(scene("circle.png", new File(dir, "DCIM/a.png")),
                scene("triangle.png", new File(dir, "DCIM/b.png")), stripes(new File(dir, "Download/c.jpg")));
        PhotoAlbumActivity album = launch(PhotoAlbumActivity.class, null);
        row(rows(album, R.id.xre_list), 2).performClick();
        click(album, R.id.tv_album);
        PopupWindow folders = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row((RecyclerView) folders.getContentView().findViewById(R.id.xre_list), 2).performClick();
        assertEquals(1, rows(album, R.id.xre_list).getAdapter().getItemCount() - 1);
        click(album, R.id.tv_sub);
        assertTrue(album.isFinishing());
    }
}
