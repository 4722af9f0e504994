package com.gardaza.app.activity;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.gardaza.app.AppTestBase;
import com.gardaza.app.Constant;
import com.gardaza.app.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSuccessActivityTest extends AppTestBase {

    @Test
    public void boothBecomesStartOrEndPointOnTheMapOrInTheOpenMap() throws Exception {
        Intent recognised = recognised();
        for (int item = 0; item < 2; item++) {
            PhotoSuccessActivity success = launch(PhotoSuccessActivity.class, recognised);
            click(success, R.id.img_lead);
            sheetItem(item).performClick();
            Intent map = shadowOf(success).getNextStartedActivity();
            assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
            assertEquals(item + 1, map.getIntExtra("isStartOrStop", 0));
            assertEquals("B101", map.getStringExtra("fid"));
            assertEquals("10001", map.getStringExtra("mid"));
            assertEquals("1", map.getStringExtra("sid"));
            assertEquals("1", map.getStringExtra("groupId"));
            assertEquals("上海国际会展中心", map.getStringExtra("title"));
            assertEquals(12961573.20, map.getDoubleExtra("scoord", 0), 0.001);
            assertEquals(4861822.50, map.getDoubleExtra("ecoord", 0), 0.001);
            assertTrue(success.isFinishing());
        }
        // opened from that site's map: the map already shown takes the point, no new one opens
        PhotoSuccessActivity inMap = launch(PhotoSuccessActivity.class, new Intent(recognised).putExtra("isInMap", "10001"));
        click(inMap, R.id.img_lead);
        sheetItem(0).performClick();
        assertNull(shadowOf(inMap).getNextStartedActivity());
        assertTrue(inMap.isFinishing());
    }

    @Test
    public void opensSupplierSharesAndRetakes() throws Exception {
        PhotoSuccessActivity success = launch(PhotoSuccessActivity.class, recognised());
        click(success, R.id.rl_su_detile);
        Intent supplier = shadowOf(success).getNextStartedActivity();
        assertEquals(SupplierDetailsActivity.class.getName(), supplier.getComponent().getClassName());
        assertEquals("101", supplier.getStringExtra("sid"));
        click(success, R.id.img_share);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.tv_wechat).performClick();
        waitForToast("请安装微信");
        click(success, R.id.tv_retake);
        follow(success, TakePhotosActivity.class);
        assertTrue(success.isFinishing());
    }

    public static android.view.View sheetItem(int item) {
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return ((LinearLayout) ((LinearLayout) sheet.getContentView()).getChildAt(0)).getChildAt(item);
    }

    /** What TakePhotosActivity hands over after the backend recognised a photo of supplier 101's scene. */
    static Intent recognised() throws Exception {
        File photo = TakePhotosActivityTest.scene("circle.png",
                new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "DCIM/scene.png"));
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("latitude", "31.1915").addFormDataPart("longitude", "121.304")
                .addFormDataPart("image", photo.getName(), RequestBody.create(MediaType.parse("image/png"), photo))
                .build();
        String json = new OkHttpClient().newCall(new Request.Builder().url(Constant.IMAGERECOGNITION).post(body).build())
                .execute().body().string();
        return new Intent().putExtra("json", json).putExtra("path", photo.getPath())
                .putExtra("recognitionResult", new JSONObject(json).optString("recognitionResult"));
    }
}
