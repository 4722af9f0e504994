package com.gardaza.app.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gardaza.app.AppTestBase;
import com.gardaza.app.R;
import com.gardaza.app.UserManager;
import com.gardaza.app.model.UserEntity;
import com.gardaza.app.u.U;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountMeTabTest extends AppTestBase {

    @Test
    public void editTheProfileFromTheMeTab() throws Exception {
        loggedInUser("13770000201");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = launch(MainActivity.class, null);
        View me = meTab(main);
        tap(me, R.id.tv_name);
        UserInfoActivity info = follow(main, UserInfoActivity.class);
        type(info, R.id.et_nickname, "阿花");
        click(info, R.id.tv_woman);
        click(info, R.id.rl_date);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1990, 4, 6);
        ok(date);
        type(info, R.id.et_profession, "设计");
        type(info, R.id.et_company_name, "花店");
        click(info, R.id.rel_add);
        ok(ShadowAlertDialog.getLatestAlertDialog());
        String address = text(info, R.id.tv_add);
        assertTrue(address, address.contains("北京"));

        click(info, R.id.img_head);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("head", ".png");
        Files.copy(getClass().getResourceAsStream("/backend/logos/site.png"), png.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Field head = UserInfoActivity.class.getDeclaredField("headImage");
        head.setAccessible(true);
        waitFor(() -> !"".equals(head.get(info)));

        click(info, R.id.tv_save);
        waitForToast("修改成功");
        TextView name = (TextView) me.findViewById(R.id.tv_name);
        waitFor(() -> "阿花".equals(name.getText().toString()));
        UserEntity user = UserManager.getInstance().userData;
        assertEquals("2", user.getGender());
        assertEquals("1990-05-06", user.getBirthday());
        assertEquals(address, user.getCompany_address());
        assertEquals(head.get(info), user.getHeadImage());

        tap(me, R.id.tv_name);
        UserInfoActivity again = follow(main, UserInfoActivity.class);
        assertEquals("阿花", text(again, R.id.et_nickname));
        assertEquals("1990-05-06", text(again, R.id.tv_birthday_date));
        assertEquals("设计", text(again, R.id.et_profession));
        assertEquals("花店", text(again, R.id.et_company_name));
        assertEquals(address, text(again, R.id.tv_add));
    }

    @Test
    public void logOutClearsTheUserAndTheTabs() throws Exception {
        loggedInUser("13770000202");
        MainActivity main = launch(MainActivity.class, null);
        View me = meTab(main);
        View signOut = me.findViewById(R.id.tv_signout);
        waitFor(() -> signOut.getVisibility() == View.VISIBLE);
        tap(me, R.id.tv_signout);
        waitFor(() -> UserManager.getInstance().userData.getUid() == null);
        assertEquals("", U.getPreferences("uid", ""));
        assertEquals("", U.getPreferences("token", ""));
        assertEquals("请登录", ((TextView) me.findViewById(R.id.tv_login)).getText().toString());
        assertEquals(View.GONE, signOut.getVisibility());
        assertTrue(main.findViewById(R.id.tv_shebei).isSelected());
        tap(me, R.id.rel_feedback);
        follow(main, LoginActivity.class);
    }

    @Test
    public void aboutUsAgreementAndFeedbackOpenFromTheirButtons() throws Exception {
        UserEntity user = loggedInUser("13770000203");
        MainActivity main = launch(MainActivity.class, null);
        View me = meTab(main);
        tap(me, R.id.rel_aboutus);
        assertFalse(text(follow(main, AboutUsActivity.class), R.id.tv_appintr).isEmpty());
        tap(me, R.id.rel_feedback);
        SubFeedBackActivity feedback = follow(main, SubFeedBackActivity.class);
        click(feedback, R.id.tv_submit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_content, "很好用");
        click(feedback, R.id.tv_submit);
        waitForToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
        assertEquals(Collections.singletonList("很好用"), sServer.feedbackOf(user.getUid()));
        UserInfoActivity info = launch(UserInfoActivity.class, new Intent().putExtra("class", "SetPassWordActivity"));
        click(info, R.id.tv_pact);
        follow(info, UserAgreementActivity.class);
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void meTabRefreshesAfterTheMainScreenIsRecreated() throws Exception {
        loggedInUser("13770000204");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        View old = meTab(screen.get()).findViewById(R.id.tv_signout);
        waitFor(() -> old.getVisibility() == View.VISIBLE);
        screen.recreate();
        View signOut = meTab(screen.get()).findViewById(R.id.tv_signout);
        EventBus.getDefault().post("REFINFO");
        settle();
        waitFor(() -> signOut.getVisibility() == View.VISIBLE);
    }
}
