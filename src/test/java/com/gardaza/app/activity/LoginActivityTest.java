package com.gardaza.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gardaza.app.AppTestBase;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.UserManager;
import com.gardaza.app.u.U;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.URLDecoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void logInByPhoneSavesTheUserAndShowsTheNicknameOnTheMeTab() throws Exception {
        String uid = account("phone", "13770000001", "secret1", "小明");
        MainActivity main = logIn("13770000001", "secret1");
        assertEquals(uid, U.getPreferences("uid", ""));
        assertFalse(U.getPreferences("token", "").isEmpty());
        assertEquals("13770000001", UserManager.getInstance().userData.getUsername());
        final TextView name = (TextView) meTab(main).findViewById(R.id.tv_name);
        waitFor(() -> "小明".equals(name.getText().toString()));
    }

    @Test
    public void logInByEmail() throws Exception {
        String uid = account("email", "acct1@gardaza.test", "secret2", "Mail");
        logIn("acct1@gardaza.test", "secret2");
        assertEquals(uid, U.getPreferences("uid", ""));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        account("phone", "13770000002", "secret1", "x");
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.edit_userName, "13770000002");
        type(login, R.id.edit_passWord, "secret9");
        click(login, R.id.tv_login);
        waitForToast("密码错误");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void malformedInputIsRefusedBeforeAnyRequest() {
        LoginActivity login = launch(LoginActivity.class, null);
        String[][] cases = {{"", "secret1", "账号不能为空"}, {"13770000003", "", "密码不能为空"},
                {"1377000000", "secret1", "手机号位数不正确"}, {"23770000003", "secret1", "手机号格式错误"},
                {"acct@", "secret1", "邮箱格式错误"}};
        for (String[] c : cases) {
            type(login, R.id.edit_userName, c[0]);
            type(login, R.id.edit_passWord, c[1]);
            click(login, R.id.tv_login);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void closedLoginScreenLeavesTheEventBus() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().destroy().get();
        assertFalse(EventBus.getDefault().isRegistered(login));
    }

    @Test
    public void thirdPartyButtonsSayTheAppIsNotInstalled() {
        LoginActivity login = launch(LoginActivity.class, null);
        int[] buttons = {R.id.img_qq, R.id.img_weChat, R.id.img_sina};
        String[] names = {"QQ", "微信", "新浪微博"};
        for (int i = 0; i < buttons.length; i++) {
            click(login, buttons[i]);
            assertEquals("未安装" + names[i], ShadowToast.getTextOfLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        assertTrue(U.getPreferences("uid", "").isEmpty());
    }

    @Test
    public void registerThroughTheThreeScreensThenLogIn() throws Exception {
        RegisterActivity register = launch(RegisterActivity.class, null);
        type(register, R.id.et_username, "13770000004");
        click(register, R.id.tv_getcode);
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        SetPassWordActivity set = follow(register, SetPassWordActivity.class);
        type(set, R.id.et_code, code("phone", "13770000004", "1"));
        type(set, R.id.et_password, "secret4");
        click(set, R.id.tv_ok);
        UserInfoActivity info = follow(set, UserInfoActivity.class);
        type(info, R.id.et_nickname, "新人");
        click(info, R.id.tv_finish);
        waitFor(info::isFinishing);
        String uid = UserManager.getInstance().userData.getUid();
        assertEquals("新人", URLDecoder.decode(UserManager.getInstance().userData.getNickname(), "utf-8"));
        UserManager.getInstance().logout();
        logIn("13770000004", "secret4");
        assertEquals(uid, U.getPreferences("uid", ""));
    }

    @Test
    public void registerChecks() throws Exception {
        account("phone", "13770000005", "secret1", "x");
        RegisterActivity register = launch(RegisterActivity.class, null);
        type(register, R.id.et_username, "13770000005");
        click(register, R.id.tv_getcode);
        waitForToast("该账号已注册");
        Intent intent = new Intent().putExtra("userName", "13770000006").putExtra("flag", "0")
                .putExtra("code", "1234");
        SetPassWordActivity set = launch(SetPassWordActivity.class, intent);
        type(set, R.id.et_code, "4321");
        click(set, R.id.tv_ok);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_code, "1234");
        click(set, R.id.tv_ok);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_password, "12345");
        click(set, R.id.tv_ok);
        assertEquals("密码长度不够", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(set).getNextStartedActivity());
        UserInfoActivity info = launch(UserInfoActivity.class, intent.putExtra("class", "SetPassWordActivity"));
        type(info, R.id.et_nickname, "");
        click(info, R.id.tv_finish);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
        account("phone", "13770000007", "secret1", "x");
        ForgetPassWordActivity forget = launch(ForgetPassWordActivity.class, null);
        type(forget, R.id.et_username, "1377000000");
        click(forget, R.id.tv_next);
        assertEquals("账号格式不正确", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.et_username, "13770000007");
        click(forget, R.id.tv_next);
        ReSetPassWordActivity reset = follow(forget, ReSetPassWordActivity.class);
        type(reset, R.id.et_reset_code, code("phone", "13770000007", "3"));
        type(reset, R.id.et_set_newpassword, "secret7");
        type(reset, R.id.et_set_newpassword2, "secret8");
        click(reset, R.id.tv_reset_password);
        assertEquals("两次密码输入不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_set_newpassword2, "secret7");
        click(reset, R.id.tv_reset_password);
        waitForToast("密码设置成功");
        follow(reset, LoginActivity.class);
        logIn("13770000007", "secret7");
    }

    /** Logs in through the screen and returns the MainActivity it opens. */
    private static MainActivity logIn(String account, String password) throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        type(login, R.id.edit_userName, account);
        type(login, R.id.edit_passWord, password);
        click(login, R.id.tv_login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login, MainActivity.class);
    }

    private static String code(String key, String account, String type) throws IOException {
        return new JsonParser().parse(post(Constant.RANDOM_CODE, key, account, "type", type)).getAsJsonObject()
                .getAsJsonObject("data").get("code").getAsString();
    }

    /** Registers the account on the backend with the password hashed the way the app's screens hash it. */
    private static String account(String key, String account, String password, String nick) throws IOException {
        SetPassWordActivity set = launch(SetPassWordActivity.class, new Intent().putExtra("userName", account)
                .putExtra("flag", "1").putExtra("code", "0"));
        type(set, R.id.et_code, "0");
        type(set, R.id.et_password, password);
        click(set, R.id.tv_ok);
        String hash = shadowOf(set).getNextStartedActivity().getStringExtra("password");
        String json = post(Constant.USERINFO, key, account, "code", code(key, account, "1"), "password", hash,
                "nickName", nick);
        return new JsonParser().parse(json).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject()
                .get("uid").getAsString();
    }
}
