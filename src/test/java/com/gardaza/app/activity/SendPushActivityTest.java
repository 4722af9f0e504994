package com.gardaza.app.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.gardaza.app.AppTestBase;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.model.UserEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.gardaza.app.activity.SuMainActivityTest.rows;
import static com.gardaza.app.activity.UpScenesActivityTest.png;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SendPushActivityTest extends AppTestBase {

    @Test
    public void messageWithImagesShowsInTheSuppliersPushes() throws Exception {
        UserEntity user = loggedInUser("13944440001");
        String suId = SuMainActivityTest.supplier(user);
        UpScenesActivityTest.Media.install(png("photo", (c, r) -> c < 4));
        SuMainActivity home = launch(SuMainActivity.class, new Intent().putExtra("suId", suId));
        SendPushActivity push = publish(home, R.id.tv_push_msg, SendPushActivity.class);
        type(push, R.id.et_title, "新品到店");
        type(push, R.id.et_content, "欢迎参观");
        click(push, R.id.rb_img);
        row(push, R.id.rv_imgs, 0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(push).getNextStartedActivityForResult();
        shadowOf(push).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 0)));
        assertEquals(2, push.mBitmaps.size());
        click(push, R.id.tv_right);
        waitForToast("发送成功");
        SuMainActivity back = follow(push, SuMainActivity.class);
        click(back, R.id.tv_push);
        waitFor(() -> rows(back, R.id.xre_atclist) == 1);
        assertEquals("新品到店", ((TextView) row(back, R.id.xre_atclist, 1).findViewById(R.id.tv_title)).getText().toString());
        String pushes = post(Constant.SUPPLIER_PUSH, "type", "0", "suId", suId);
        assertTrue(pushes, pushes.contains("/files/"));
    }

    @Test
    public void messageWithAVideoIsPublished() throws Exception {
        UserEntity user = loggedInUser("13944440002");
        String suId = SuMainActivityTest.supplier(user);
        UpScenesActivityTest.Media.install();
        File video = new File(png("clip", (c, r) -> r < 4).getParent(), "clip.mp4");
        Files.copy(new File(video.getParent(), "clip.png").toPath(), video.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        UpScenesActivityTest.Media.VIDEOS.add(video.getPath());
        SendPushActivity push = launch(SendPushActivity.class, new Intent().putExtra("suId", suId).putExtra("class", "SuMainActivity"));
        type(push, R.id.et_title, "展位视频");
        type(push, R.id.et_content, "现场");
        click(push, R.id.rb_video);
        row(push, R.id.rv_imgs, 0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(push).getNextStartedActivityForResult();
        assertEquals(ImgOrVideoActivity.class.getName(), pick.intent.getComponent().getClassName());
        ImgOrVideoActivity videos = launch(ImgOrVideoActivity.class, pick.intent);
        row(videos, R.id.rv_video, 0).performClick();
        shadowOf(push).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(videos).getResultIntent());
        waitFor(() -> push.mImgUrl.size() == 2);
        click(push, R.id.tv_right);
        waitForToast("发送成功");
        String pushes = post(Constant.SUPPLIER_PUSH, "type", "0", "suId", suId);
        assertTrue(pushes, pushes.contains("展位视频") && pushes.contains(".mp4"));
    }

    @Test
    public void prizeDrawIsPublishedWithItsTimes() throws Exception {
        UserEntity user = loggedInUser("13944440003");
        String suId = SuMainActivityTest.supplier(user);
        UpScenesActivityTest.Media.install(png("prize", (c, r) -> c > r));
        SuMainActivity home = launch(SuMainActivity.class, new Intent().putExtra("suId", suId));
        SendRewardActivity reward = publish(home, R.id.tv_push_prize, SendRewardActivity.class);
        type(reward, R.id.et_title, "开业抽奖");
        type(reward, R.id.et_content, "人人有份");
        type(reward, R.id.et_name, "保温杯");
        click(reward, R.id.img_add);
        click(reward, R.id.tv_right);
        assertEquals("开始时间不能为空", ShadowToast.getTextOfLatestToast());
        pickTime(reward, R.id.et_star, 2030, 9);
        pickTime(reward, R.id.et_end, 2031, 18);
        assertTrue(((TextView) reward.findViewById(R.id.et_end)).getText().toString().startsWith("2031-02-03"));
        click(reward, R.id.img_photo);
        ShadowActivity.IntentForResult pick = shadowOf(reward).getNextStartedActivityForResult();
        shadowOf(reward).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 0)));
        click(reward, R.id.tv_right);
        waitForToast("发送成功");
        follow(reward, SuMainActivity.class);
        String pushes = post(Constant.SUPPLIER_PUSH, "type", "0", "suId", suId);
        assertTrue(pushes, pushes.contains("开业抽奖") && pushes.contains("保温杯"));
    }

    @Test
    public void refusedUploadEndsTheDialogAndTheNextSendStartsOver() throws Exception {
        UserEntity user = loggedInUser("13944440004");
        String suId = SuMainActivityTest.supplier(user);
        UpScenesActivityTest.Media.install(png("shot", (c, r) -> c < 4), empty());
        // the messages tab opens the screen this way
        SendPushActivity push = launch(SendPushActivity.class, new Intent().putExtra("suId", suId).putExtra("class", "MainActivity"));
        type(push, R.id.et_title, "周末活动");
        type(push, R.id.et_content, "欢迎");
        click(push, R.id.rb_img);
        click(push, R.id.tv_right);
        assertEquals("图片不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        pick(push, push.mBitmaps.size() - 1, 0);
        pick(push, push.mBitmaps.size() - 1, 1);
        click(push, R.id.tv_right);
        waitForToast("发送失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(push, R.id.rb_no);
        click(push, R.id.rb_img);
        pick(push, 0, 0);
        click(push, R.id.tv_right);
        waitForToast("发送成功");
        assertTrue(push.isFinishing());
    }

    @Test
    public void refusedPrizeDrawUploadEndsTheDialog() throws Exception {
        UserEntity user = loggedInUser("13944440005");
        String suId = SuMainActivityTest.supplier(user);
        UpScenesActivityTest.Media.install(empty());
        SendRewardActivity reward = launch(SendRewardActivity.class, new Intent().putExtra("suId", suId));
        type(reward, R.id.et_title, "周末抽奖");
        type(reward, R.id.et_content, "欢迎");
        type(reward, R.id.et_name, "雨伞");
        pickTime(reward, R.id.et_star, 2030, 9);
        pickTime(reward, R.id.et_end, 2031, 18);
        // a row the media store does not have
        photo(reward, 5);
        click(reward, R.id.tv_right);
        assertEquals("图片不能为空", ShadowToast.getTextOfLatestToast());
        photo(reward, 0);
        click(reward, R.id.tv_right);
        waitForToast("发送失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** An empty picture file, which the backend refuses to store. */
    private static File empty() throws Exception {
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.png");
        Files.write(empty.toPath(), new byte[0]);
        return empty;
    }

    /** Taps the grid cell and picks the media store's image at that row. */
    private static void pick(SendPushActivity push, int cell, int image) {
        row(push, R.id.rv_imgs, cell).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(push).getNextStartedActivityForResult();
        shadowOf(push).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image)));
    }

    private static void photo(SendRewardActivity reward, int image) {
        click(reward, R.id.img_photo);
        ShadowActivity.IntentForResult pick = shadowOf(reward).getNextStartedActivityForResult();
        shadowOf(reward).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image)));
    }

    private static <T extends Activity> T publish(SuMainActivity home, int choice, Class<T> type) throws Exception {
        click(home, R.id.tv_push);
        click(home, R.id.tv_upscens);
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        return follow(home, type);
    }

    private static void pickTime(Activity reward, int field, int year, int hour) {
        click(reward, field);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, 1, 3);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
