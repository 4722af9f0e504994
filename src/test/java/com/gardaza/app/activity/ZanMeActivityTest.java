package com.gardaza.app.activity;

import android.view.View;
import android.widget.TextView;

import com.gardaza.app.AppTestBase;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.model.UserEntity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ZanMeActivityTest extends AppTestBase {

    @Test
    public void listsLikedPushes() throws Exception {
        UserEntity user = loggedInUser("13800008105");
        post(Constant.PUSHZAN, "uid", user.getUid(), "token", user.getToken(), "mid", "202");
        final ZanMeActivity zan = launch(ZanMeActivity.class, null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return zan.mxreList.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals(View.GONE, zan.mimgBg.getVisibility());
        View row = row(zan.mxreList, 1);
        assertEquals("展位实拍", ((TextView) row.findViewById(R.id.supplier_tv_push_title)).getText().toString());
        row.performClick();
        assertEquals("202", shadowOf(zan).getNextStartedActivity().getStringExtra("mid"));
    }
}
