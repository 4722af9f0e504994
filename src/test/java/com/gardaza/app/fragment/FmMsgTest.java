package com.gardaza.app.fragment;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardaza.app.AppTestBase;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.UserManager;
import com.gardaza.app.activity.LoginActivity;
import com.gardaza.app.activity.MainActivity;
import com.gardaza.app.activity.PushDetailsActivity;
import com.gardaza.app.activity.RewardActivity;
import com.gardaza.app.activity.RewardActivityTest;
import com.gardaza.app.model.UserEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FmMsgTest extends AppTestBase {

    private static Fm_Msg msgTab(MainActivity main) {
        click(main, R.id.ll_msg);
        return tab(main, Fm_Msg.class);
    }

    private static int rows(XRecyclerView list) {
        return list.getAdapter().getItemCount() - 1;
    }

    private static String title(XRecyclerView list, int row) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row + 1);
        return holder == null ? null
                : ((TextView) holder.itemView.findViewById(R.id.supplier_tv_push_title)).getText().toString();
    }

    /** Clicks and idles, so ButterKnife's one-click-per-frame guard is lifted again. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(final XRecyclerView list, final int row) throws Exception {
        list.scrollToPosition(row + 1);
        waitFor(() -> list.findViewHolderForAdapterPosition(row + 1) != null);
        return list.findViewHolderForAdapterPosition(row + 1).itemView;
    }

    /** A finger dragging the list down from its top and letting go. */
    private static void pull(XRecyclerView list) {
        pullDown(list);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls to the last row and ends the scroll there, as a fling to the bottom does. */
    public static void loadMore(XRecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void latestFeedRefreshesLoadsPagesAndOpensPushes() throws Exception {
        UserEntity su = RewardActivityTest.supplier("15790000021");
        for (int i = 0; i < 10; i++) {
            RewardActivityTest.publish(su, Constant.PUSHARTICLE, "type", "1", "title", "动态" + i, "content", "文字");
        }
        UserManager.getInstance().logout();
        MainActivity main = launch(MainActivity.class, null);
        final Fm_Msg msg = msgTab(main);
        waitFor(() -> rows(msg.mxreList) == 10 && "动态9".equals(title(msg.mxreList, 0)));

        long now = System.currentTimeMillis() / 1000;
        String prize = RewardActivityTest.publish(su, Constant.PUTPUSHPRIZE, "title", "新抽奖", "content", "报名",
                "prizeName", "礼品", "prizeNumber", "1", "startTime", "" + now, "endTime", "" + (now + 1000));
        pull(msg.mxreList);
        waitFor(() -> "新抽奖".equals(title(msg.mxreList, 0)));

        final int total = new Gson().fromJson(post(Constant.SUPPLIER_PUSH, "type", "3", "page", "1", "count", "1000"),
                JsonObject.class).getAsJsonArray("data").size();
        while (rows(msg.mxreList) < total) {
            final int before = rows(msg.mxreList);
            loadMore(msg.mxreList);
            waitFor(() -> rows(msg.mxreList) > before);
        }
        assertEquals(total, rows(msg.mxreList));
        loadMore(msg.mxreList);
        waitForToast("已无更多数据");

        row(msg.mxreList, 0).performClick();
        final RewardActivity reward = follow(main, RewardActivity.class);
        assertEquals(prize, reward.getIntent().getStringExtra("mid"));
        waitFor(() -> "新抽奖".equals(((TextView) reward.findViewById(R.id.tv_title)).getText().toString()));
        row(msg.mxreList, 1).performClick();
        follow(main, PushDetailsActivity.class);

        tap(msg.getView().findViewById(R.id.tv_att));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followedTabShowsTheFollowedSuppliersPushes() throws Exception {
        UserEntity user = loggedInUser("15790000031");
        post(Constant.USERCOLLECT, "uid", user.getUid(), "token", user.getToken(), "suId", "102");
        MainActivity main = launch(MainActivity.class, null);
        final Fm_Msg msg = msgTab(main);
        tap(msg.getView().findViewById(R.id.tv_att));
        waitFor(() -> rows(msg.mxreList1) == 1 && "展位实拍".equals(title(msg.mxreList1, 0)));
        loadMore(msg.mxreList1);
        waitForToast("已无更多数据");
    }

    @Test
    public void followedTabAfterLoggingInOnTheOpenScreenPagesAndEndsAFailedRefresh() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        final Fm_Msg msg = msgTab(main);
        UserEntity user = loggedInUser("15790000032");
        post(Constant.USERCOLLECT, "uid", user.getUid(), "token", user.getToken(), "suId", "102");
        tap(msg.getView().findViewById(R.id.tv_att));
        waitFor(() -> rows(msg.mxreList1) == 1 && "展位实拍".equals(title(msg.mxreList1, 0)));
        loadMore(msg.mxreList1);
        waitForToast("已无更多数据");

        post(Constant.LOGINOUT, "uid", user.getUid(), "token", user.getToken()); // signed out on another device
        pull(msg.mxreList1);
        settle();
        waitFor(() -> {
            RecyclerView.ViewHolder header = msg.mxreList1.findViewHolderForAdapterPosition(0);
            return header != null && "下拉刷新".equals(((TextView) header.itemView).getText().toString());
        });
    }
}
