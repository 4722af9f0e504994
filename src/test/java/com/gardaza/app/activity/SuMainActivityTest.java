package com.gardaza.app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gardaza.app.AppTestBase;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.model.UserEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SuMainActivityTest extends AppTestBase {

    @Test
    public void homeShowsHeaderScenesByStatusAndPushes() throws Exception {
        UserEntity user = loggedInUser("13922220001");
        String suId = supplier(user);
        String scenes = post(Constant.POSTTARGETSCENARIO, "uid", user.getUid(), "token", user.getToken(), "suId", suId,
                "images", sServer.getBaseUrl() + "res/scenes/circle.png," + sServer.getBaseUrl() + "res/scenes/checker.png");
        String imageId = new Gson().fromJson(scenes, JsonObject.class).getAsJsonArray("data").get(0)
                .getAsJsonObject().get("imageId").getAsString();
        post(Constant.DELSCENES, "uid", user.getUid(), "token", user.getToken(), "imageId", imageId);
        post(Constant.PUSHARTICLE, "uid", user.getUid(), "token", user.getToken(), "type", "1",
                "title", "开业大吉", "content", "全场九折");

        SuMainActivity home = open(suId);
        waitFor(() -> rows(home, R.id.xre_imglist) == 2);
        assertEquals("晨光文具", text(home, R.id.tv_suname));
        assertEquals("韩梅梅", text(home, R.id.tv_name));
        click(home, R.id.tv_all);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_delwaitchk).performClick();
        waitFor(() -> rows(home, R.id.xre_imglist) == 1);
        assertEquals(SuMainActivity.DELWAITCHK, text(home, R.id.tv_all));

        click(home, R.id.tv_push);
        waitFor(() -> rows(home, R.id.xre_atclist) == 1);
        assertEquals("开业大吉", ((TextView) row(home, R.id.xre_atclist, 1).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void scenePageDeletesTheScene() throws Exception {
        UserEntity user = loggedInUser("13922220002");
        String suId = supplier(user);
        post(Constant.POSTTARGETSCENARIO, "uid", user.getUid(), "token", user.getToken(), "suId", suId,
                "images", sServer.getBaseUrl() + "res/scenes/circle.png");
        SuMainActivity home = open(suId);
        waitFor(() -> rows(home, R.id.xre_imglist) == 1);
        row(home, R.id.xre_imglist, 1).performClick();
        SuScImgDetActivity scene = follow(home, SuScImgDetActivity.class);
        assertEquals("上传待审核", text(scene, R.id.tv_chk_result));
        click(scene, R.id.img_del);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "删除待审核".equals(text(scene, R.id.tv_chk_result)));
        assertTrue(post(Constant.GETSCENARIO, "suId", suId, "type", "4").contains("\"status\":\"4\""));
    }

    @Test
    public void boothSheetOpensTheMapWithTheBoothAsEnd() throws Exception {
        loggedInUser("13922220003");
        SuMainActivity home = open("101");
        waitFor(() -> rows(home, R.id.xre_navilist) == 2);
        row(home, R.id.xre_navilist, 1).performClick();
        ViewGroup items = (ViewGroup) ((ViewGroup) home.sheetView.getContentView()).getChildAt(0);
        assertEquals("设为终点", ((TextView) items.getChildAt(1)).getText().toString());
        items.getChildAt(1).performClick();
        Intent map = shadowOf(home).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(2, map.getIntExtra("isStartOrStop", 0));
        assertEquals("B101", String.valueOf(map.getExtras().get("fid")));
        assertEquals("10001", String.valueOf(map.getExtras().get("mid")));
    }

    @Test
    public void boothHistoryOpensABoothsMap() throws Exception {
        loggedInUser("13922220004");
        SuMainActivity home = open("101");
        click(home, R.id.tv_his);
        BooHisActivity history = follow(home, BooHisActivity.class);
        waitFor(() -> rows(history, R.id.xre_list) == 2);
        row(history, R.id.xre_list, 2).performClick();
        Intent map = shadowOf(history).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("10002", map.getStringExtra("mid"));
        assertEquals("3号厅-05", map.getStringExtra("title"));
        assertTrue(history.isFinishing());
    }

    @Test
    public void failedBoothHistoryRefreshStopsTheSpinner() throws Exception {
        UserEntity user = loggedInUser("13922220005");
        BooHisActivity history = launch(BooHisActivity.class, new Intent().putExtra("suId", "101"));
        waitFor(() -> rows(history, R.id.xre_list) == 2);
        post(Constant.LOGINOUT, "uid", user.getUid(), "token", user.getToken());
        assertEquals("下拉刷新", pull((XRecyclerView) history.findViewById(R.id.xre_list)));
    }

    /** Drags the list down from its top and lets go; returns the header's text once the reply is in. */
    static String pull(XRecyclerView list) throws Exception {
        TextView header = (TextView) row(list, 0);
        pullDown(list);
        assertEquals("正在刷新...", header.getText().toString());
        settle();
        return header.getText().toString();
    }

    /** Applies for the user through the backend and approves it; returns the suId. */
    static String supplier(UserEntity user) throws Exception {
        post(Constant.APPLYSU, "uid", user.getUid(), "token", user.getToken(), "suName", "晨光文具", "tragetName", "韩梅梅");
        return sServer.review(user.getUid(), true, "");
    }

    private static SuMainActivity open(String suId) {
        return launch(SuMainActivity.class, new Intent().putExtra("suId", suId));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rows of an XRecyclerView, without its header (-1 before the reply gives it an adapter). */
    static int rows(Activity activity, int id) {
        RecyclerView.Adapter adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount() - 1;
    }
}
