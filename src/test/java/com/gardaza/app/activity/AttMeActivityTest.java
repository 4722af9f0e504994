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
import static org.junit.Assert.assertFalse;

public class AttMeActivityTest extends AppTestBase {

    @Test
    public void listsFollowsAndUnfollows() throws Exception {
        UserEntity user = loggedInUser("13800008104");
        post(Constant.USERCOLLECT, "uid", user.getUid(), "token", user.getToken(), "suId", "104");
        final AttMeActivity att = launch(AttMeActivity.class, null);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return att.mxreList.getAdapter().getItemCount() == 2;
            }
        });
        View row = row(att.mxreList, 1);
        assertEquals("紫晶珠宝", ((TextView) row.findViewById(R.id.tv_su)).getText().toString());
        row.findViewById(R.id.tv_att).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return att.mxreList.getAdapter().getItemCount() == 1;
            }
        });
        assertFalse(post(Constant.SUPPLIERLIST, "type", "2", "uid", user.getUid(), "token", user.getToken()).contains("104"));
    }
}
