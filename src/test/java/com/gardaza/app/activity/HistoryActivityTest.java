package com.gardaza.app.activity;

import android.content.Intent;
import android.widget.TextView;

import com.gardaza.app.AppTestBase;
import com.gardaza.app.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

public class HistoryActivityTest extends AppTestBase {

    @Test
    public void showsSupplierPushesAndFollows() throws Exception {
        loggedInUser("13800008103");
        final HistoryActivity history = open();
        assertEquals("12", history.mtvNum.getText().toString());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return history.mxreList.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("新品发布", ((TextView) row(history.mxreList, 1).findViewById(R.id.tv_title)).getText().toString());
        click(history, R.id.tv_att);
        assertEquals("已关注", history.mtvAtt.getText().toString());
        assertEquals("13", history.mtvNum.getText().toString());
        settle();
        final HistoryActivity again = open();
        assertEquals("已关注", again.mtvAtt.getText().toString());
    }

    @Test
    public void followWithoutLoginOpensLogin() throws Exception {
        HistoryActivity history = open();
        click(history, R.id.tv_att);
        follow(history, LoginActivity.class);
    }

    @Test
    public void withoutSupplierDetailsFollowIsIgnoredAndRefreshEnds() throws Exception {
        loggedInUser("13800008190");
        HistoryActivity history = launch(HistoryActivity.class, new Intent());
        settle();
        click(history, R.id.tv_att);
        assertEquals("关注", history.mtvAtt.getText().toString());
        assertEquals("下拉刷新", SuMainActivityTest.pull(history.mxreList));
    }

    private static HistoryActivity open() throws Exception {
        final HistoryActivity history = launch(HistoryActivity.class, new Intent().putExtra("suId", "101"));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "青禾家居".equals(history.mtvSu.getText().toString());
            }
        });
        return history;
    }
}
