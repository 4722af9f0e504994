package com.gardaza.app.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.gardaza.app.AppTestBase;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.model.UserEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SupplierListActivityTest extends AppTestBase {

    @Test
    public void bothTabsListSuppliersByFirstLetter() throws Exception {
        final SupplierListActivity list = launch(SupplierListActivity.class, new Intent().putExtra("sid", "1"));
        waitForNames(list.msearchXreList, "蓝海电子", "青禾家居");
        assertEquals(View.INVISIBLE, list.mListIndexView.getVisibility());

        click(list, R.id.search_rel_all);
        waitForNames(list.msearchXreList, "蓝海电子", "绿野食品", "青禾家居");
        assertEquals(View.VISIBLE, list.mListIndexView.getVisibility());
        int rowHeight = row(list.msearchXreList, 1).getHeight();
        list.mListIndexView.layout(0, 0, 50, 2700);
        list.mListIndexView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 25, 1650, 0));
        list.msearchXreList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rowHeight, View.MeasureSpec.EXACTLY));
        list.msearchXreList.layout(0, 0, 1080, rowHeight);
        assertEquals(3, ((LinearLayoutManager) list.msearchXreList.getLayoutManager()).findFirstVisibleItemPosition());
        // A drag on the last row shows its letter in the index.
        float y = rowHeight / 2f;
        list.msearchXreList.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, y, 0));
        list.msearchXreList.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 500, y - 100, 0));
        list.msearchXreList.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 500, y - 100, 0));

        row(list.msearchXreList, 2).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(SupplierDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("103", details.getStringExtra("sid"));
    }

    @Test
    public void supplierSearchFindsWithinTheSite() throws Exception {
        SupplierListActivity list = launch(SupplierListActivity.class, new Intent().putExtra("sid", "1"));
        click(list, R.id.et_search);
        SearchSupActivity search = follow(list, SearchSupActivity.class);
        search(search, "");
        waitForToast("内容不能为空");
        search(search, "绿野");
        waitForNames(search.mxreList, "绿野食品");
        search(search, "无此展商");
        waitForToast("未搜索到匹配数据");
        assertEquals(1, search.mxreList.getAdapter().getItemCount());
    }

    @Test
    public void suppliersOfTheSameNameShowOnceEach() throws Exception {
        for (String phone : new String[]{"13922220011", "13922220012"}) {
            UserEntity user = loggedInUser(phone);
            post(Constant.APPLYSU, "uid", user.getUid(), "token", user.getToken(), "suName", "同名商行");
            sServer.review(user.getUid(), true, "");
        }
        int total = new Gson().fromJson(post(Constant.SUPPLIERLIST, "type", "1", "serviceType", "2"),
                JsonObject.class).getAsJsonArray("data").size();
        SupplierListActivity list = launch(SupplierListActivity.class, new Intent());
        settle();
        click(list, R.id.search_rel_all);
        settle();
        assertEquals(total + 1, list.msearchXreList.getAdapter().getItemCount());
    }

    @Test
    public void closedListLeavesTheEventBus() {
        SupplierListActivity list = Robolectric.buildActivity(SupplierListActivity.class,
                new Intent().putExtra("sid", "1")).setup().destroy().get();
        assertFalse(EventBus.getDefault().isRegistered(list));
    }

    private static void search(SearchSupActivity search, String text) {
        ((EditText) search.findViewById(R.id.et_search)).setText(text);
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void waitForNames(final RecyclerView list, final String... names) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<String> shown = new ArrayList<>();
                for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
                    shown.add(((TextView) row(list, i).findViewById(R.id.tv_name)).getText().toString());
                }
                return shown.equals(Arrays.asList(names));
            }
        });
    }
}
