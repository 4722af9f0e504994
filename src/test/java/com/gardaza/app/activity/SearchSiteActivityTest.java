package com.gardaza.app.activity;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.gardaza.app.AppTestBase;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.model.UserEntity;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchSiteActivityTest extends AppTestBase {

    @Test
    public void keywordSearchCountsAndHistoryEntryDeletes() throws Exception {
        UserEntity user = loggedInUser("13800008101");
        final SearchSiteActivity search = launch(SearchSiteActivity.class, null);
        search("上海", search);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(search.mtvSearchNum.getText().toString());
            }
        });
        assertEquals("上海国际会展中心", ((TextView) row(search.mxlvList, 1).findViewById(R.id.tv_name)).getText().toString());

        click(search, R.id.et_search);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return search.mxlvListHis.getAdapter().getItemCount() == 2;
            }
        });
        assertTrue(search.mxlvListHis.isShown());
        View entry = row(search.mxlvListHis, 1);
        assertEquals("上海", ((TextView) entry.findViewById(R.id.tv_text)).getText().toString());
        entry.findViewById(R.id.img_clo).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return search.mxlvListHis.getAdapter().getItemCount() == 1;
            }
        });
        assertFalse(post(Constant.SEARCHHIS, "uid", user.getUid(), "token", user.getToken()).contains("上海"));
    }

    @Test
    public void searchWithoutMatchesClearsTheEarlierResults() throws Exception {
        final SearchSiteActivity search = launch(SearchSiteActivity.class, null);
        search("上海", search);
        waitFor(() -> search.mxlvList.getAdapter().getItemCount() == 2);
        search("无此场地", search);
        waitForToast("未搜索到相关数据");
        assertEquals(1, search.mxlvList.getAdapter().getItemCount());
    }

    @Test
    public void emptyKeywordOnlyToasts() throws Exception {
        search("", launch(SearchSiteActivity.class, null));
        waitForToast("关键字不能为空");
    }

    /** A new user's search screen after two searches, with the history list open on both. */
    private static SearchSiteActivity historyOfTwo(String phone) throws Exception {
        loggedInUser(phone);
        final SearchSiteActivity search = launch(SearchSiteActivity.class, null);
        search("上海", search);
        settle();
        search("北京", search);
        settle();
        click(search, R.id.et_search);
        waitFor(() -> search.mxlvListHis.getAdapter().getItemCount() == 3);
        return search;
    }

    private static void search(String keyword, SearchSiteActivity search) {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void twoHistoryEntriesClosedBeforeEitherReplyBothGo() throws Exception {
        SearchSiteActivity search = historyOfTwo("13822220571");
        View first = row(search.mxlvListHis, 1);
        View second = row(search.mxlvListHis, 2);
        first.findViewById(R.id.img_clo).performClick();
        second.findViewById(R.id.img_clo).performClick();
        settle();
        assertEquals(1, search.mxlvListHis.getAdapter().getItemCount());
    }

    @Test
    public void aHistoryRowTappedAfterADeleteSearchesItsOwnKeyword() throws Exception {
        final SearchSiteActivity search = historyOfTwo("13822220572");
        row(search.mxlvListHis, 1).findViewById(R.id.img_clo).performClick();
        waitFor(() -> search.mxlvListHis.getAdapter().getItemCount() == 2);
        View left = row(search.mxlvListHis, 1);
        String keyword = ((TextView) left.findViewById(R.id.tv_text)).getText().toString();
        left.performClick();
        assertEquals(keyword, search.etSearch.getText().toString());
    }
}
