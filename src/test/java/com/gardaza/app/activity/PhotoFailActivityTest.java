package com.gardaza.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.gardaza.app.AppTestBase;
import com.gardaza.app.MainApplication;
import com.gardaza.app.R;
import com.gardaza.app.service.LocationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;

import static com.gardaza.app.activity.TakePhotosActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFailActivityTest extends AppTestBase {

    @Test
    public void reportNamesSiteAndSupplierAndIsSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Activity.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, TakePhotosActivityTest.shanghai());
        File photo = TakePhotosActivityTest.stripes(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "p.jpg"));
        final PhotoFailActivity fail = launch(PhotoFailActivity.class, new Intent().putExtra("path", photo.getPath())
                .putExtra("recognitionResult", "1"));
        settle();
        assertEquals(View.VISIBLE, fail.findViewById(R.id.rel_add).getVisibility());
        click(fail, R.id.tv_choiced2);
        waitForToast("请先选择场地");

        click(fail, R.id.tv_choiced1);
        final SelectAddressActivity address = follow(fail, SelectAddressActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(address, R.id.xre_list).getAdapter().getItemCount() > 1;
            }
        });
        click(address, R.id.tv_ok);
        waitForToast("请选择地址");
        row(rows(address, R.id.xre_list), 1).findViewById(R.id.rel_view).performClick();
        click(address, R.id.tv_ok);
        answer(fail, address, 1001);
        assertEquals("上海国际会展中心", ((TextView) fail.findViewById(R.id.tv_address)).getText().toString());

        click(fail, R.id.tv_choiced2);
        final SelectSuActivity supplier = follow(fail, SelectSuActivity.class);
        assertEquals("1", supplier.getIntent().getStringExtra("sid"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(supplier, R.id.xre_list).getAdapter().getItemCount() > 1;
            }
        });
        click(supplier, R.id.tv_ok);
        waitForToast("请选择供应商");
        String name = ((TextView) row(rows(supplier, R.id.xre_list), 1).findViewById(R.id.tv_name)).getText().toString();
        row(rows(supplier, R.id.xre_list), 1).findViewById(R.id.lin_view).performClick();
        click(supplier, R.id.tv_ok);
        answer(fail, supplier, 1002);
        assertEquals(name, ((TextView) fail.findViewById(R.id.tv_su)).getText().toString());

        click(fail, R.id.tv_sub);
        waitForToast("留言不能为空");
        type(fail, R.id.et_msg, "这是红圆展台");
        click(fail, R.id.tv_sub);
        waitForToast("提交成功");
        assertTrue(fail.isFinishing());
    }

    @Test
    public void newSiteDropsTheOldDeviceAndARefusedPhotoIsReported() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Activity.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, TakePhotosActivityTest.shanghai());
        List<?> listeners = locationListeners();
        int before = listeners.size();
        File empty = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "empty.jpg");
        empty.getParentFile().mkdirs();
        Files.write(empty.toPath(), new byte[0]);
        ActivityController<PhotoFailActivity> screen = Robolectric.buildActivity(PhotoFailActivity.class,
                new Intent().putExtra("path", empty.getPath()).putExtra("recognitionResult", "1")).setup();
        PhotoFailActivity fail = screen.get();
        settle();
        choose(fail, R.id.tv_choiced1, SelectAddressActivity.class, R.id.rel_view, 1);
        choose(fail, R.id.tv_choiced2, SelectSuActivity.class, R.id.lin_view, 1);
        assertFalse(((TextView) fail.findViewById(R.id.tv_su)).getText().toString().isEmpty());
        choose(fail, R.id.tv_choiced1, SelectAddressActivity.class, R.id.rel_view, 2);
        assertEquals("", ((TextView) fail.findViewById(R.id.tv_su)).getText().toString());

        type(fail, R.id.et_msg, "照片是空的");
        click(fail, R.id.tv_sub);
        waitForToast("提交失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        screen.destroy();
        assertEquals(before, listeners.size());
    }

    /** Opens the picker behind the choice, taps the row and hands the result back. */
    private static void choose(Activity fail, int choice, Class<? extends Activity> type, int rowView, int at)
            throws Exception {
        click(fail, choice);
        final Activity picker = follow(fail, type);
        waitFor(() -> rows(picker, R.id.xre_list).getAdapter().getItemCount() > at);
        row(rows(picker, R.id.xre_list), at).findViewById(rowView).performClick();
        click(picker, R.id.tv_ok);
        answer(fail, picker, choice == R.id.tv_choiced1 ? 1001 : 1002);
    }

    /** The listeners on the application's location service. */
    private static List<?> locationListeners() throws Exception {
        Field client = LocationService.class.getDeclaredField("mClient");
        client.setAccessible(true);
        Field list = LocationClient.class.getDeclaredField("mListeners");
        list.setAccessible(true);
        return (List<?>) list.get(client.get(MainApplication.getInstance().locationService));
    }

    /** Hands the picker's result back to the screen that asked for it. */
    private static void answer(Activity to, Activity picker, int request) {
        ShadowActivity shadow = shadowOf(picker);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent, shadow.getResultCode(),
                shadow.getResultIntent());
    }
}
