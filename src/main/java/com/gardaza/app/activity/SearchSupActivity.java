/*
 * Searches suppliers by typed text within one sid and lists the matches. The type and sid extras
 * are read in onCreate before initView, because the adapter is built with type and every request
 * sends sid. A search action on the keyboard calls getSearchList. Its response lands in handler,
 * which refills mSuList in place for searchAdapter.
 */
package com.gardaza.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.adapter.SearchListAdapter;
import com.gardaza.app.model.SupplierEntity;
import com.gardaza.app.model.SupplierModel;
import com.gardaza.app.u.U;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchSupActivity extends BaseActivity implements ViewOnItemClick {
    private static final int HANDLER_FLAG_LIST = 1;
    @Bind(R.id.xre_list)
    XRecyclerView mxreList;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.img_bg)
    ImageView mimgBg;
    /**
     * Created at field initialisation so the adapter and the handler share one list instance.
     */
    private List<SupplierEntity> mSuList = new ArrayList<>();
    private SearchListAdapter searchAdapter;
    /**
     * type falls back to 0 when the extra is missing; sid is null if the caller omitted it.
     */
    int type;
    String sid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_se_su_list_details);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        sid = getIntent().getStringExtra("sid");
        initView();
    }

    public void initView() {
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    U.hideSoftKeyboard(etSearch);
                    getSearchList();
                    flag = true;
                }
                return flag;
            }
        });
        iniXrecyclerView(mxreList);
        searchAdapter = new SearchListAdapter(mSuList, this, this, null, type);
        mxreList.setPullRefreshEnabled(false);
        mxreList.setEmptyView(mimgBg);
        mxreList.setAdapter(searchAdapter);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_LIST:
                    SupplierModel slm = (SupplierModel) msg.obj;
                    // A successful but empty reply empties the shown list and toasts.
                    if (!modelIsNull(slm)) {
                        mSuList.clear();
                        mSuList.addAll(slm.getData());
                        searchAdapter.updata(mSuList);
                        if (mSuList.size() == 0) {
                            U.ShowToast("未搜索到匹配数据");
                        }
                    } else {
                        U.ShowToast(slm.getErrorMsg());
                    }
                    break;
            }
        }
    };

    public void getSearchList() {
        // Emptiness is decided by isEmpty. The text is read twice, once for the check and once for
        // the "search" parameter. "type" is always sent as "3", whatever the type field holds.
        if (!isEmpty(etSearch.getText().toString())) {
            Map<String, String> map = new HashMap<>();
            map.put("type", "3");
            map.put("sid", sid);
            map.put("search", etSearch.getText().toString());
            getOkHttpJsonRequest(Constant.SUPPLIERLIST, map, new SupplierModel(), handler, HANDLER_FLAG_LIST);
        } else {
            U.ShowToast("内容不能为空");
        }

    }

    /**
     * Row taps do nothing, and this activity never sets a result for its caller.
     */
    @Override
    public void setOnItemClickListener(View view, int postion) {

    }
}
