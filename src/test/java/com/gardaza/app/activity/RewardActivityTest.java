package com.gardaza.app.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.gardaza.app.AppTestBase;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.UserManager;
import com.gardaza.app.model.UserEntity;
import com.gardaza.app.model.UserModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class RewardActivityTest extends AppTestBase {

    /** An account whose supplier application the back office approved, as the backend now sees it. */
    public static UserEntity supplier(String phone) throws Exception {
        UserEntity u = loggedInUser(phone);
        post(Constant.APPLYSU, "uid", u.getUid(), "token", u.getToken(), "suName", "供应商" + phone);
        sServer.review(u.getUid(), true, "");
        return new Gson().fromJson(post(Constant.GETUSERINFO, "uid", u.getUid(), "token", u.getToken()),
                UserModel.class).getData().get(0);
    }

    /** Publishes a push as the supplier does and returns its mid. */
    public static String publish(UserEntity su, String url, String... fields) throws Exception {
        String[] all = new String[fields.length + 4];
        System.arraycopy(new String[]{"uid", su.getUid(), "token", su.getToken()}, 0, all, 0, 4);
        System.arraycopy(fields, 0, all, 4, fields.length);
        return data(post(url, all)).get("mid").getAsString();
    }

    private static JsonObject data(String json) {
        return new Gson().fromJson(json, JsonObject.class).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    private static String prize(UserEntity su, String title, long start, long end) throws Exception {
        return publish(su, Constant.PUTPUSHPRIZE, "title", title, "content", "报名抽奖", "prizeName", "礼品",
                "prizeNumber", "1", "startTime", "" + start, "endTime", "" + end);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RewardActivity open(String mid, final String title) throws Exception {
        final RewardActivity reward = launch(RewardActivity.class,
                new Intent().putExtra("mid", mid).putExtra("class", "MainActivity"));
        waitFor(() -> title.equals(text(reward, R.id.tv_title)));
        return reward;
    }

    private static String code(String phone) throws Exception {
        return new Gson().fromJson(post(Constant.RANDOM_CODE, "phone", phone, "type", "5"), JsonObject.class)
                .getAsJsonObject("data").get("code").getAsString();
    }

    @Test
    public void buttonFollowsStartAndSignUpWithPhoneCode() throws Exception {
        UserEntity su = supplier("15790000001");
        String later = prize(su, "未开始的抽奖", now() + 1000, now() + 2000);
        String running = prize(su, "进行中的抽奖", now() - 10, now() + 1000);
        loggedInUser("15790000002");
        RewardActivity reward = open(later, "未开始的抽奖");
        assertEquals("活动未开始", text(reward, R.id.tv_event));
        click(reward, R.id.tv_event);
        assertEquals("活动未开始", ShadowToast.getTextOfLatestToast());

        reward = open(running, "进行中的抽奖");
        assertEquals("活动报名", text(reward, R.id.tv_event));
        click(reward, R.id.tv_event);
        final PrizeConFirmActivity form = follow(reward, PrizeConFirmActivity.class);
        type(form, R.id.et_phone, "15790000002");
        click(form, R.id.tv_sub);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_name, "张三");
        final Handler app = form.handler;
        final boolean[] replied = {false};
        form.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                replied[0] = true;
                app.handleMessage(msg);
            }
        };
        click(form, R.id.tv_getcode);
        assertEquals("验证码已发送至您的手机", ShadowToast.getTextOfLatestToast());
        waitFor(() -> replied[0]);
        form.handler = app;
        type(form, R.id.et_code, "wrong");
        click(form, R.id.tv_sub);
        waitForToast("验证码错误");
        type(form, R.id.et_code, code("15790000002"));
        click(form, R.id.tv_sub);
        waitFor(() -> form.isFinishing());
        reward = follow(form, RewardActivity.class);
        final RewardActivity joined = reward;
        waitFor(() -> "已报名".equals(text(joined, R.id.tv_event)));
        click(reward, R.id.tv_event);
        assertEquals("请等待开奖", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawShowsWinnerOrThanksAndSupplierRedeemsTheCode() throws Exception {
        UserEntity su = supplier("15790000011");
        UserEntity a = loggedInUser("15790000012");
        UserEntity b = loggedInUser("15790000013");
        loggedInUser("15790000014");
        final long end = now() + 2;
        String mid = prize(su, "马上开奖", now() - 10, end);
        for (UserEntity u : new UserEntity[]{a, b}) {
            post(Constant.USERSIGNUP, "uid", u.getUid(), "token", u.getToken(), "mid", mid, "name", "用户" + u.getUid(),
                    "phone", "15790000099", "code", code("15790000099"));
        }
        waitFor(() -> now() > end);
        JsonObject first = data(post(Constant.GETPRIZE, "uid", a.getUid(), "token", a.getToken(), "mid", mid));
        boolean aWon = "2".equals(first.get("isWinning").getAsString());
        UserEntity winner = aWon ? a : b;
        String code = data(post(Constant.GETPRIZE, "uid", winner.getUid(), "token", winner.getToken(), "mid", mid))
                .get("code").getAsString();

        assertEquals("活动已结束", text(open(mid, "马上开奖"), R.id.tv_event));
        UserManager.getInstance().save(aWon ? b : a);
        final PrizeDrawingActivity lost = drawing(mid);
        click(lost, R.id.tv_event);
        follow(lost, ThkParticipationActivity.class);

        UserManager.getInstance().save(winner);
        final PrizeDrawingActivity won = drawing(mid);
        click(won, R.id.tv_event);
        final WinningActivity prize = follow(won, WinningActivity.class);
        waitFor(() -> "恭喜您获得了礼品".equals(text(prize, R.id.tv_prize)));
        click(prize, R.id.tv_event);
        assertEquals(code, text(prize, R.id.tv_event));

        UserManager.getInstance().save(su);
        final RewardActivity desk = open(mid, "马上开奖");
        assertEquals(View.VISIBLE, desk.findViewById(R.id.lin_awards).getVisibility());
        assertEquals(View.GONE, desk.findViewById(R.id.tv_event).getVisibility());
        search(desk, "NOSUCH00");
        waitForToast("兑换码无效");
        search(desk, code);
        waitFor(() -> desk.findViewById(R.id.rel_usermsg).getVisibility() == View.VISIBLE);
        assertEquals("真实姓名:用户" + winner.getUid(), text(desk, R.id.tv_real_name));
        assertEquals("手机号码:157****0099", text(desk, R.id.tv_phone));
        click(desk, R.id.tv_awardsbt);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_ok).performClick();
        waitForToast("兑奖成功");
        assertEquals("已兑奖", text(desk, R.id.tv_awardsbt));

        UserManager.getInstance().save(winner);
        RewardActivity redeemed = open(mid, "马上开奖");
        assertEquals("已领取", text(redeemed, R.id.tv_event));
        click(redeemed, R.id.tv_event);
        final WinningActivity record = follow(redeemed, WinningActivity.class);
        waitFor(() -> "已领取".equals(text(record, R.id.tv_event)));
    }

    @Test
    public void likeBeforeThePushLoadsIsIgnored() throws Exception {
        loggedInUser("15790000091");
        RewardActivity reward = launch(RewardActivity.class, new Intent().putExtra("mid", "no-such-push"));
        waitForToast("推送不存在");
        click(reward, R.id.img_zan);
        assertEquals("", text(reward, R.id.tv_attnum));
    }

    private static PrizeDrawingActivity drawing(String mid) throws Exception {
        RewardActivity reward = open(mid, "马上开奖");
        assertEquals("兑换奖品", text(reward, R.id.tv_event));
        click(reward, R.id.tv_event);
        final PrizeDrawingActivity draw = follow(reward, PrizeDrawingActivity.class);
        waitFor(() -> "50%".equals(text(draw, R.id.tv_probability)));
        assertEquals("马上开奖", text(draw, R.id.tv_title));
        return draw;
    }

    private static void search(RewardActivity desk, String code) {
        EditText box = (EditText) desk.findViewById(R.id.et_code);
        box.setText(code);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}
