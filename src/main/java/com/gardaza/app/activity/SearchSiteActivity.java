/*
 * Lets the user search venues by keyword and returns the chosen FieldEntity to the caller as the
 * activity result. The screen switches between two XRecyclerViews. Tapping the search box shows
 * the history list and requests history. An IME search action or a tap on a history entry requests
 * results, which replace the history list once non-empty data arrives. Both requests go through
 * getOkHttpJsonRequest with the shared handler, and each handler case refills its backing list in
 * place so the adapters, built once in onCreate around those same lists, see the new contents.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.adapter.SearchHisAdapter;
import com.gardaza.app.adapter.SearchSiteResultAdapter;
import com.gardaza.app.model.FieldEntity;
import com.gardaza.app.model.FieldModel;
import com.gardaza.app.model.SearchHisEntity;
import com.gardaza.app.model.SearchHisModel;
import com.gardaza.app.u.Logger;
import com.gardaza.app.u.U;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchSiteActivity extends BaseActivity implements ViewOnItemClick {
    /**
     * These flags route responses inside handler, and each must be paired with the model class
     * passed alongside it in the request, because the matching case casts msg.obj to that class.
     */
    private static final int HANDLER_FLAG_RESULT = 1;
    private static final int HANDLER_FLAG_SEARCHHIS = 8;
    private List<FieldEntity> mListSite;
    private List<SearchHisEntity> mSearchList;
    private SearchSiteResultAdapter adapterResult;
    private SearchHisAdapter mSearchAdapter;
    @Bind(R.id.tv_search_num)
    TextView mtvSearchNum;
    @Bind(R.id.xlv_list)
    XRecyclerView mxlvList;
    @Bind(R.id.xlv_list_his)
    XRecyclerView mxlvListHis;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.et_search)
    EditText etSearch;
    /**
     * Holds the last keyword read from the box by getResult.
     */
    private String keyword;
    @Bind(R.id.img_bg)
    ImageView mimgBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_site);
        ButterKnife.bind(this);
        etSearch.setHint("请输入场地的名称/地址");
        // The lists and adapters must exist before any listener can fire a request, because
        // handler writes into mListSite and mSearchList, which these two calls create.
        setResult();
        setSearchHis();
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Only the search action is consumed; for any other action it returns false, which
                // leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getResult();
                    U.hideSoftKeyboard(etSearch);
                    flag = true;
                }
                return flag;
            }
        });
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mxlvList.setVisibility(View.GONE);
                mxlvListHis.setVisibility(View.VISIBLE);
                getSearchHis();
            }
        });

    }


    /**
     * Reads the keyword from the box, and an empty keyword only shows a toast and sends nothing.
     * uid is added only when logged in, so an anonymous search sends just "keyword".
     */
    public void getResult() {
        keyword = etSearch.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            U.ShowToast("关键字不能为空");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("keyword", keyword);
            if (isLogin()) {
                map.put("uid", uid);
            }
            getOkHttpJsonRequest(Constant.SEARCH_SITE, map, new FieldModel(), handler, HANDLER_FLAG_RESULT);
        }
    }

    public void getSearchHis() {
        Map<String, String> map = new HashMap<>();
        // Unlike getResult, this sends uid and token without checking the login state.
        map.put("uid", uid);
        map.put("token", token);
        getOkHttpJsonRequest(Constant.SEARCHHIS, map, new SearchHisModel(), handler, HANDLER_FLAG_SEARCHHIS);
    }

    public void setSearchHis() {
        mSearchList = new ArrayList<>();
        mSearchAdapter = new SearchHisAdapter(mSearchList, this, new ViewOnItemClick() {
            @Override
            public void setOnItemClickListener(View view, int postion) {
                // Click positions run one above list indexes, so position 1 selects mSearchList
                // element 0. The text is set first because getResult reads the keyword back from
                // etSearch.
                etSearch.setText(mSearchList.get(postion - 1).getSearchContent());
                getResult();
            }
        }, null);
        iniXrecyclerView(mxlvListHis);
        mxlvListHis.setPullRefreshEnabled(false);
        mxlvListHis.setLoadingMoreEnabled(false);
        mxlvListHis.setAdapter(mSearchAdapter);
    }

    public void setResult() {
        mListSite = new ArrayList<>();
        adapterResult = new SearchSiteResultAdapter(mListSite, this, this, null);
        iniXrecyclerView(mxlvList);
        // mimgBg is shown in place of the results list while it has no items.
        mxlvList.setEmptyView(mimgBg);
        mxlvList.setPullRefreshEnabled(false);
        mxlvList.setAdapter(adapterResult);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_RESULT:
                    FieldModel fieldModel = (FieldModel) msg.obj;
                    // On success the list and its adapter are replaced, not appended to. An empty
                    // reply empties the list, toasts and leaves every visibility unchanged.
                    if (!modelIsNull(fieldModel)) {
                        mListSite.clear();
                        mListSite.addAll(fieldModel.getData());
                        adapterResult.updata(mListSite);
                        if (mListSite.size() > 0) {
                            llSearch.setVisibility(View.VISIBLE);
                            // Shows the number of returned items, so a reply with 3 entries shows
                            // "3".
                            mtvSearchNum.setText("" + mListSite.size());
                            mxlvList.setVisibility(View.VISIBLE);
                            mxlvListHis.setVisibility(View.GONE);
                        } else {
                            U.ShowToast("未搜索到相关数据");
                        }
                    } else {
                        U.ShowToast(fieldModel.getErrorMsg());
                    }
                    break;
                case HANDLER_FLAG_SEARCHHIS:
                    SearchHisModel searchHisModel = (SearchHisModel) msg.obj;
                    if (!modelIsNull(searchHisModel)) {
                        // Loading history always hides the result-count row, even if the reply
                        // holds no entries.
                        llSearch.setVisibility(View.GONE);
                        mSearchList.clear();
                        mSearchList.addAll(searchHisModel.getData());
                        mSearchAdapter.updata(mSearchList);
                    }
                    break;
            }
        }
    };

    @Override
    public void setOnItemClickListener(View view, int postion) {
        Intent intent = new Intent();
        // Uses the same one-based offset as history clicks, so position 2 returns mListSite
        // element 1. The entity goes back under the "field" extra with RESULT_OK, and the activity
        // then closes.
        intent.putExtra("field", mListSite.get(postion - 1));
        setResult(RESULT_OK, intent);
        finish();
        Logger.tag(" pos " + postion);
    }
}
