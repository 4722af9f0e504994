package com.gardaza.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardaza.app.AppTestBase;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.model.UserEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SupplierDetailsActivityTest extends AppTestBase {

    @Test
    public void detailsImagesViewerAndPushesShow() throws Exception {
        final SupplierDetailsActivity details = open("102");
        assertEquals("电子", details.msupplierTvType.getText().toString());
        assertEquals("30", details.msupplierTvNum.getText().toString());
        settle();
        View push = row(details.mxrlPush, 1);
        assertEquals("展位实拍", ((TextView) push.findViewById(R.id.supplier_tv_push_title)).getText().toString());
        push.performClick();
        assertEquals("202", shadowOf(details).getNextStartedActivity().getStringExtra("mid"));

        row(details.mxrl_imgs, 1).performClick();
        click(details, R.id.img_show_large);
        SupplierImgShowActivity viewer = follow(details, SupplierImgShowActivity.class);
        assertEquals("条纹背景", viewer.mtvImgshowTitle.getText().toString());
        assertEquals("洽谈区", viewer.mtvImgshowDetails.getText().toString());
        click(viewer, R.id.img_download);
        waitForToast("已保存到相册");
    }

    @Test
    public void followAndUnfollowCountFans() throws Exception {
        loggedInUser("13800008102");
        final SupplierDetailsActivity details = open("105");
        assertEquals("关注", details.matt.getText().toString());
        click(details, R.id.supplier_bt_attention);
        waitForFans(details, "1");
        assertEquals("已关注", details.matt.getText().toString());
        click(details, R.id.supplier_bt_attention);
        waitForFans(details, "0");
        assertEquals("关注", details.matt.getText().toString());
    }

    @Test
    public void followWithoutLoginOpensLogin() throws Exception {
        SupplierDetailsActivity details = open("101");
        click(details, R.id.supplier_bt_attention);
        follow(details, LoginActivity.class);
    }

    @Test
    public void boothChoiceOpensTheMapAtThatBooth() throws Exception {
        final SupplierDetailsActivity details = open("101");
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return details.mxrvAddress.getAdapter().getItemCount() == 2;
            }
        });
        row(details.mxrvAddress, 0).performClick();
        LinearLayout items = (LinearLayout) ((LinearLayout) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView()).getChildAt(0);
        assertEquals("设为终点", ((TextView) items.getChildAt(1)).getText().toString());
        items.getChildAt(1).performClick();
        Intent map = shadowOf(details).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(2, map.getIntExtra("isStartOrStop", 0));
        assertEquals("10001", map.getStringExtra("mid"));
        assertEquals("1", map.getStringExtra("sid"));
        assertEquals("B101", map.getStringExtra("fid"));
        assertEquals("1", map.getStringExtra("groupId"));
        assertEquals("A馆-12", map.getStringExtra("suName"));
        assertEquals(12961573.2, map.getDoubleExtra("scoord", 0), 0.01);
        assertEquals(4861822.5, map.getDoubleExtra("ecoord", 0), 0.01);
        assertTrue(details.isFinishing());
    }

    @Test
    public void shareGoesThroughUmeng() throws Exception {
        SupplierDetailsActivity details = open("101");
        click(details, R.id.img_share);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_wechat).performClick();
        waitForToast("请安装微信");
    }

    private static SupplierDetailsActivity open(String suId) throws Exception {
        final SupplierDetailsActivity details = launch(SupplierDetailsActivity.class, new Intent().putExtra("sid", suId));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return details.msupplierTvName.getText().length() > 0;
            }
        });
        return details;
    }

    private static void waitForFans(final SupplierDetailsActivity details, final String fans) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return fans.equals(details.msupplierTvNum.getText().toString());
            }
        });
    }

    @Test
    public void likesOnTwoPushesBeforeEitherReplyCountOnTheirOwnRows() throws Exception {
        UserEntity su = RewardActivityTest.supplier("13822220201");
        RewardActivityTest.publish(su, Constant.PUSHARTICLE, "type", "1", "title", "早场", "content", "文字");
        RewardActivityTest.publish(su, Constant.PUSHARTICLE, "type", "1", "title", "晚场", "content", "文字");
        loggedInUser("13822220202");
        SupplierDetailsActivity details = open(su.getSuId());
        settle();
        View first = row(details.mxrlPush, 1);
        View second = row(details.mxrlPush, 2);
        first.findViewById(R.id.supplier_img_like).performClick();
        second.findViewById(R.id.supplier_img_like).performClick();
        settle();
        assertEquals("1", ((TextView) first.findViewById(R.id.supplier_tv_like_num)).getText().toString());
        assertEquals("1", ((TextView) second.findViewById(R.id.supplier_tv_like_num)).getText().toString());
    }
}
