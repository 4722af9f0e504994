package com.gardaza.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gardaza.app.AppTestBase;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.UserManager;
import com.gardaza.app.fragment.FmMsgTest;
import com.gardaza.app.model.UserEntity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushDetailsActivityTest extends AppTestBase {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static PushDetailsActivity open(String mid, final String title) throws Exception {
        final PushDetailsActivity push = launch(PushDetailsActivity.class, new Intent().putExtra("mid", mid));
        waitFor(() -> title.equals(text(push, R.id.supplier_tv_push_title)));
        return push;
    }

    private static Intent next(android.app.Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void imagePushShowsContentImagesSupplierAndHistory() throws Exception {
        UserManager.getInstance().logout();
        PushDetailsActivity push = open("202", "展位实拍");
        assertEquals("蓝海电子", text(push, R.id.supplier_tv_push_name));
        assertEquals("欢迎来A馆-20体验智能传感器。", text(push, R.id.supplier_tv_push_content));
        final XRecyclerView grid = (XRecyclerView) push.findViewById(R.id.supplier_rlv_show);
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img_show).performClick();
        SupplierImgShowActivity viewer = follow(push, SupplierImgShowActivity.class);
        assertEquals(1, viewer.getIntent().getIntExtra("position", -1));

        click(push, R.id.img_zan);
        next(push, LoginActivity.class);
        click(push, R.id.tv_his);
        assertEquals("102", next(push, HistoryActivity.class).getStringExtra("suId"));
        click(push, R.id.rel_su);
        assertEquals("102", next(push, SupplierDetailsActivity.class).getStringExtra("sid"));
        assertTrue(push.isFinishing());
    }

    @Test
    public void videoPushPlaysInThePlayer() throws Exception {
        UserEntity su = RewardActivityTest.supplier("15790000051");
        String mid = RewardActivityTest.publish(su, Constant.PUSHARTICLE, "type", "3", "title", "视频推送",
                "content", "展台视频", "video", Constant.BASE_URL + "files/clip.mp4");
        PushDetailsActivity push = open(mid, "视频推送");
        assertEquals(View.VISIBLE, push.findViewById(R.id.supplier_img_play).getVisibility());
        click(push, R.id.supplier_img_play);
        PlayVideoActivity player = follow(push, PlayVideoActivity.class);
        assertEquals(Constant.BASE_URL + "files/clip.mp4", player.getIntent().getStringExtra("path"));
        assertTrue(!player.isFinishing());
    }

    @Test
    public void likeAndUnlikeUpdateTheCountAndLikersPage() throws Exception {
        UserEntity su = RewardActivityTest.supplier("15790000061");
        String mid = RewardActivityTest.publish(su, Constant.PUSHARTICLE, "type", "1", "title", "点赞测试", "content", "文字");
        for (int i = 10; i < 21; i++) {
            UserEntity fan = loggedInUser("157900001" + i);
            post(Constant.PUSHZAN, "uid", fan.getUid(), "token", fan.getToken(), "mid", mid);
        }
        loggedInUser("15790000062");
        final PushDetailsActivity push = open(mid, "点赞测试");
        assertEquals("11", text(push, R.id.tv_num));
        final XRecyclerView likers = (XRecyclerView) push.findViewById(R.id.xre_list);
        waitFor(() -> likers.getAdapter().getItemCount() == 11);
        FmMsgTest.loadMore(likers);
        waitFor(() -> likers.getAdapter().getItemCount() == 12);
        FmMsgTest.loadMore(likers);
        waitForToast("已无更多数据");

        click(push, R.id.img_zan);
        waitFor(() -> "12".equals(text(push, R.id.tv_num)));
        click(push, R.id.img_zan);
        waitFor(() -> "11".equals(text(push, R.id.tv_num)));
    }
}
