package com.gardaza.app.activity;

import android.app.Activity;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gardaza.app.AppTestBase;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.model.UserEntity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ToBeSuActivityTest extends AppTestBase {

    @Test
    public void applicationIsDraftedReadBackAndSubmittedFromTheMeTab() throws Exception {
        UserEntity user = loggedInUser("13911110001");
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.tv_wode);
        waitFor(() -> main.findViewById(R.id.tv_signout).getVisibility() == View.VISIBLE);
        assertEquals("成为供应商", text(main, R.id.tv_tobesu));
        click(main, R.id.tv_tobesu);
        ToBeSuActivity form = follow(main, ToBeSuActivity.class);
        settle();
        type(form, R.id.et_suname, "晨光文具");
        type(form, R.id.et_add, "一号路 8 号");
        type(form, R.id.et_intr, "办公文具");
        type(form, R.id.et_type, "文具");
        type(form, R.id.et_name, "李雷");
        type(form, R.id.et_ema, "li@example.com");
        type(form, R.id.et_phone, "13911110001");
        type(form, R.id.et_idcard, "110101199001011234");
        click(form, R.id.tv_woman);
        pickCity(form);
        assertEquals("北京", text(form, R.id.tv_province));
        assertEquals("东城区", text(form, R.id.tv_city));
        int[] slots = {R.id.img_uplogo, R.id.img_uplic, R.id.img_upidcard1, R.id.img_upidcard2};
        UpScenesActivityTest.Media.install(UpScenesActivityTest.png("logo", (c, r) -> c == r));
        for (int slot : slots) {
            pickFromAlbum(form, slot);
        }
        assertEquals(View.VISIBLE, form.findViewById(R.id.img_clocard2).getVisibility());
        click(form, R.id.tv_save);
        assertEquals("保存完成", ShadowToast.getTextOfLatestToast());

        ToBeSuActivity again = launch(ToBeSuActivity.class, new Intent().putExtra("class", "MainActivity"));
        waitFor(() -> "晨光文具".equals(text(again, R.id.et_suname)));
        assertEquals("东城区", text(again, R.id.tv_city));
        assertEquals("li@example.com", text(again, R.id.et_ema));
        assertEquals(View.VISIBLE, again.findViewById(R.id.img_clolic).getVisibility());
        click(again, R.id.tv_sub);
        waitForToast("提交成功");
        assertEquals("审核中", text(again, R.id.tv_chk_result));
        String info = post(Constant.MYSUINFO, "uid", user.getUid(), "token", user.getToken());
        assertTrue(info, info.contains("\"status\":\"1\"") && info.contains("\"gender\":\"2\"")
                && info.split("/files/").length == 5);
    }

    @Test
    public void bannerShowsReviewAndApprovalOpensSupplierHome() throws Exception {
        UserEntity user = loggedInUser("13911110002");
        post(Constant.APPLYSU, "uid", user.getUid(), "token", user.getToken(), "suName", "远山茶业", "gender", "1");
        ToBeSuActivity form = open();
        waitFor(() -> "审核中".equals(text(form, R.id.tv_chk_result)));
        assertEquals(View.GONE, form.findViewById(R.id.tv_save).getVisibility());

        sServer.review(user.getUid(), false, "执照不清晰");
        ToBeSuActivity refused = open();
        waitFor(() -> "审核未通过".equals(text(refused, R.id.tv_chk_result)));
        click(refused, R.id.rel_chk_result);
        assertEquals("执照不清晰", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_reason)).getText().toString());

        String suId = sServer.review(user.getUid(), true, "");
        ToBeSuActivity approved = open();
        waitFor(approved::isFinishing);
        Intent next = shadowOf(approved).getNextStartedActivity();
        assertEquals(SuMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(suId, next.getStringExtra("suId"));
    }

    @Test
    public void submitNamesTheFirstMissingOrWrongField() throws Exception {
        loggedInUser("13911110003");
        ToBeSuActivity form = open();
        settle();
        click(form, R.id.tv_sub);
        assertEquals("供应商名称不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_suname, "晨光文具");
        type(form, R.id.et_add, "一号路");
        click(form, R.id.tv_sub);
        assertEquals("省不能为空", ShadowToast.getTextOfLatestToast());
        pickCity(form);
        type(form, R.id.et_intr, "文具");
        type(form, R.id.et_type, "文具");
        type(form, R.id.et_name, "李雷");
        type(form, R.id.et_ema, "li.example.com");
        click(form, R.id.tv_sub);
        assertEquals("邮箱格式不正确,请检查", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_ema, "li@example.com");
        type(form, R.id.et_phone, "1391111");
        type(form, R.id.et_idcard, "1101011990");
        click(form, R.id.tv_sub);
        assertEquals("手机号格式不正确,请检查", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_phone, "13911110003");
        type(form, R.id.et_idcard, "1101011990");
        click(form, R.id.tv_sub);
        assertEquals("联系人身份证号有误,请检查", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applicationWithoutItsImagesIsNotSent() throws Exception {
        UserEntity user = loggedInUser("13911110004");
        ToBeSuActivity form = open();
        settle();
        type(form, R.id.et_suname, "晨光文具");
        type(form, R.id.et_add, "一号路");
        pickCity(form);
        type(form, R.id.et_intr, "文具");
        type(form, R.id.et_type, "文具");
        type(form, R.id.et_name, "李雷");
        type(form, R.id.et_ema, "li@example.com");
        type(form, R.id.et_phone, "13911110004");
        type(form, R.id.et_idcard, "110101199001011234");
        click(form, R.id.tv_man);
        click(form, R.id.tv_sub);
        assertEquals("公司logo不能为空", ShadowToast.getTextOfLatestToast());
        UpScenesActivityTest.Media.install(UpScenesActivityTest.png("logo", (c, r) -> c == r));
        pickFromAlbum(form, R.id.img_uplogo);
        type(form, R.id.et_idcard, "1101011990");
        click(form, R.id.tv_sub);
        assertEquals("联系人身份证号有误,请检查", ShadowToast.getTextOfLatestToast());
        click(form, R.id.img_clologo);
        type(form, R.id.et_idcard, "110101199001011234");
        click(form, R.id.tv_sub);
        assertEquals("公司logo不能为空", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals("公司logo不能为空", ShadowToast.getTextOfLatestToast());
        String info = post(Constant.MYSUINFO, "uid", user.getUid(), "token", user.getToken());
        assertTrue(info, info.contains("\"data\":[]"));
    }

    @Test
    public void supplierEditsOfTheExhibitFieldsAreSent() throws Exception {
        UserEntity user = loggedInUser("13911110005");
        post(Constant.APPLYSU, "uid", user.getUid(), "token", user.getToken(), "suName", "远山茶业",
                "headImage", "logo.jpg", "address", "二号路", "province", "浙江省", "city", "杭州市", "intro", "茶叶",
                "industry", "食品", "tradingImage", "lic.jpg", "tragetName", "韩梅梅", "tragetEmail", "han@example.com",
                "tragetPhone", "13911110005", "tragetCode", "110101199001011234", "tragetFrontCard", "c1.jpg",
                "tragetReversetCard", "c2.jpg", "gender", "2", "targetName", "旧茶");
        sServer.review(user.getUid(), true, "");
        ToBeSuActivity form = launch(ToBeSuActivity.class, new Intent().putExtra("class", "SuMainActivity"));
        waitFor(() -> "旧茶".equals(text(form, R.id.et_targetname)));
        type(form, R.id.et_targetname, "新茶");
        click(form, R.id.tv_sub);
        waitForToast("提交成功");
        String info = post(Constant.MYSUINFO, "uid", user.getUid(), "token", user.getToken());
        assertTrue(info, info.contains("\"targetName\":\"新茶\""));
    }

    private static ToBeSuActivity open() {
        return launch(ToBeSuActivity.class, new Intent().putExtra("class", "MainActivity"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void pickCity(Activity form) {
        click(form, R.id.rel_add);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickFromAlbum(Activity form, int slot) throws Exception {
        click(form, slot);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 0)));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
