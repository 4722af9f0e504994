package com.gardaza.app.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.gardaza.app.AppTestBase;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.UserManager;
import com.gardaza.app.model.UserEntity;
import com.gardaza.app.model.UserModel;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountSettingsTest extends AppTestBase {

    @Test
    public void changeThePhoneAfterVerifyingTheOldOne() throws Exception {
        loggedInUser("13770000101");
        SetAccountActivity set = launch(SetAccountActivity.class, null);
        assertEquals("137****0101", text(set, R.id.tv_phone));
        click(set, R.id.tv_change);
        ChgPhoCodeActivity verify = follow(set, ChgPhoCodeActivity.class);
        type(verify, R.id.et_code, code("phone", "13770000101", "3"));
        click(verify, R.id.tv_next);
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        ChgPhoActivity chg = follow(verify, ChgPhoActivity.class);
        type(chg, R.id.et_phone, "13770000102");
        click(chg, R.id.tv_resend);
        type(chg, R.id.et_reset_code, code("phone", "13770000102", "1"));
        click(chg, R.id.tv_ok);
        waitFor(() -> shadowOf(chg).peekNextStartedActivity() != null);
        assertEquals("137****0102", text(follow(chg, SetAccountActivity.class), R.id.tv_phone));
    }

    @Test
    public void changePhoneChecks() throws Exception {
        loggedInUser("13770000103");
        ChgPhoCodeActivity verify = launch(ChgPhoCodeActivity.class, null);
        click(verify, R.id.tv_next);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.et_code, "abc");
        click(verify, R.id.tv_next);
        waitForToast("验证码错误");
        ChgPhoActivity chg = launch(ChgPhoActivity.class, new Intent().putExtra("class", "ChgPhoCodeActivity"));
        click(chg, R.id.tv_ok);
        assertEquals("账号不能为空", ShadowToast.getTextOfLatestToast());
        type(chg, R.id.et_phone, "12345");
        click(chg, R.id.tv_resend);
        assertEquals("账号有误,请重新输入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindAPhoneToAnEmailAccount() throws Exception {
        String email = "acct101@gardaza.test";
        post(Constant.USERINFO, "email", email, "code", code("email", email, "1"), "password", "h");
        UserModel model = new Gson().fromJson(post(Constant.ENTER_REQUEST, "email", email, "password", "h",
                "deviceType", "2"), UserModel.class);
        UserManager.getInstance().save(model.getData().get(0));
        SetAccountActivity set = launch(SetAccountActivity.class, null);
        assertEquals("绑定", text(set, R.id.tv_change));
        click(set, R.id.tv_change);
        ChgPhoActivity chg = follow(set, ChgPhoActivity.class);
        type(chg, R.id.et_phone, "13770000104");
        click(chg, R.id.tv_resend);
        type(chg, R.id.et_reset_code, code("phone", "13770000104", "1"));
        type(chg, R.id.et_password, "secret1");
        click(chg, R.id.tv_ok);
        waitFor(() -> shadowOf(chg).peekNextStartedActivity() != null);
        SetAccountActivity after = follow(chg, SetAccountActivity.class);
        assertEquals("137****0104", text(after, R.id.tv_phone));
        assertEquals("更改", text(after, R.id.tv_change));
    }

    @Test
    public void unbindAWeChatAccount() throws Exception {
        UserEntity user = loggedInUser("13770000105");
        UserModel bound = new Gson().fromJson(post(Constant.BINDING, "uid", user.getUid(), "token", user.getToken(),
                "type", "2", "openId", "wx-acct-105"), UserModel.class);
        UserManager.getInstance().save(bound.getData().get(0));
        SetAccountActivity set = launch(SetAccountActivity.class, null);
        assertEquals("解绑", text(set, R.id.tv_wechat_status));
        click(set, R.id.tv_wechat_status);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("解绑成功");
        assertTrue(set.isFinishing());
        String json = post(Constant.GETUSERINFO, "uid", user.getUid(), "token", user.getToken());
        assertEquals("", new Gson().fromJson(json, UserModel.class).getData().get(0).getWx());
    }

    @Test
    public void bindingAThirdPartyAccountSaysTheAppIsNotInstalled() throws Exception {
        loggedInUser("13770000106");
        SetAccountActivity set = launch(SetAccountActivity.class, null);
        click(set, R.id.tv_qq_status);
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
        click(set, R.id.tv_weibo_status);
        assertEquals("未安装新浪微博", ShadowToast.getTextOfLatestToast());
    }

    private static String text(SetAccountActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String code(String key, String account, String type) throws IOException {
        return new JsonParser().parse(post(Constant.RANDOM_CODE, key, account, "type", type)).getAsJsonObject()
                .getAsJsonObject("data").get("code").getAsString();
    }
}
