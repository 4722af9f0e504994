/*
 * Shows one sid's suppliers as a pinyin-sorted list with an A–Z side index, switchable between two
 * service types. getSearchList sends a request whose SupplierModel reply reaches the Handler. The
 * Handler refills mSuList, builds and sorts listSort, derives one index letter per sorted row into
 * letters, and pushes the reordered entities to the adapter. The scroll listener, the side-index
 * callback and item clicks then all read letters or the sorted order by adapter position, minus
 * one for the list's header row. An EventBus "SULISTREFRESH" string or a tab click reruns the
 * request.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.lljjcoder.citylist.sortlistview.PinyinComparator;
import com.lljjcoder.citylist.sortlistview.SortModel;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.adapter.SearchListAdapter;
import com.gardaza.app.model.SupplierEntity;
import com.gardaza.app.model.SupplierModel;
import com.gardaza.app.u.PinYinUtils;
import com.gardaza.app.u.U;
import com.gardaza.app.u.Utils;
import com.gardaza.app.view.ListIndexView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SupplierListActivity extends BaseActivity implements ViewOnItemClick {
    /**
     * Message what code that getSearchList passes with the request and the Handler switches on.
     */
    private final static int HANDLER_FLAG_SEARCHLIST = 1;
    @Bind(R.id.search_xre_list)
    XRecyclerView msearchXreList;
    @Bind(R.id.search_list_letter)
    ListIndexView mListIndexView;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.search_tv_left)
    TextView searchTvLeft;
    @Bind(R.id.search_v_left)
    View searchVLeft;
    @Bind(R.id.search_tv_all)
    TextView searchTvAll;
    @Bind(R.id.search_v_all)
    View searchVAll;
    @Bind(R.id.img_bg)
    ImageView mimgBg;
    /**
     * Created in initView, which must run before the Handler processes a reply, since that code
     * calls mSupplierAdapter.updata.
     */
    private SearchListAdapter mSupplierAdapter;
    /**
     * Raw entities in server order; sortList reads it to map sorted names back to entities.
     */
    private List<SupplierEntity> mSuList = new ArrayList<>();
    String sid;
    /**
     * "1" or "2", set by the tab clicks; selects the serviceType sent with the request.
     */
    private String serviceType = "1";
    /**
     * One SortModel per supplier holding its name and first letter; after sorting, its order is
     * the displayed row order.
     */
    private List<SortModel> listSort = new ArrayList<SortModel>();

    /**
     * Runs the reply handling on the thread that created the activity, so views and lists are
     * touched from one thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_SEARCHLIST:
                    // When modelIsNull reports false, the reply is treated as a successful load;
                    // otherwise its error message is shown as a toast.
                    SupplierModel slm = (SupplierModel) msg.obj;
                    if (!modelIsNull(slm)) {
                        mSuList.clear();
                        listSort.clear();
                        List<SupplierEntity> suppliers = slm.getData();
                        if (suppliers != null && suppliers.size() > 0) {
                            // letters holds one header letter per sorted row, in row order. The
                            // scroll listener and the index lookup both read it by adapter
                            // position.
                            letters.clear();
                            mSuList.addAll(suppliers);
                            for (int i = 0; i < mSuList.size(); i++) {
                                String name = mSuList.get(i).getSuName();
                                SortModel sm = new SortModel();
                                {
                                    sm.setName(name);
                                    // Keeps only the first character of the name's first-letter
                                    // string as the section letter.
                                    sm.setSortLetters(PinYinUtils.getFirstLetter(name).substring(0, 1));
                                }
                                listSort.add(sm);
                            }
                            // Sorting listSort rather than mSuList lets the raw order stay
                            // available for name lookup.
                            Collections.sort(listSort, new PinyinComparator());
                            for (int i = 0; i < listSort.size(); i++) {
                                String name = listSort.get(i).getName();
                                letters.add(PinYinUtils.getFirstLetter(name).substring(0, 1));
                            }
                            // Safe only because suppliers is non-empty, so letters has at least one
                            // entry.
                            mListIndexView.setTouchIndex(letters.get(0));
                            // sortList returns null only for an empty listSort, which cannot
                            // happen here because suppliers was non-empty.
                            List<SupplierEntity> temp = sortList(listSort);
                            if (temp != null) {
                                mSupplierAdapter.updata(temp);
                            }
                        } else {
                            // An empty reply clears the rows but leaves letters and the side index
                            // from the previous load.
                            mSuList.clear();
                            mSupplierAdapter.updata(mSuList);
                        }
                    } else {
                        U.ShowToast(slm.getErrorMsg());
                    }
                    break;
            }
        }
    };

    /**
     * Binding must come before any view access, and sid must be read before getSearchList, which
     * sends it. The index starts hidden to match the default service type "1".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        sid =getIntent().getStringExtra("sid");
        mListIndexView.setVisibility(View.INVISIBLE);
        etSearch.setFocusable(false);
        getSearchList();
        initView();
        setLetter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any string posted on the default bus arrives here; only "SULISTREFRESH" reloads, others are
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(String event) {
        switch (event) {
            case "SULISTREFRESH":
                getSearchList();
                break;
        }
    }

    public void getSearchList() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("sid", sid);
        // Only "1" and "2" are ever assigned, so the serviceType parameter is always sent.
        if (serviceType.equals("1")) {
            map.put("serviceType", "1");
        } else if (serviceType.equals("2")) {
            map.put("serviceType", "2");
        }
        // The reply is parsed into a new SupplierModel and delivered to handler under
        // HANDLER_FLAG_SEARCHLIST.
        getOkHttpJsonRequest(Constant.SUPPLIERLIST, map, new SupplierModel(), handler, HANDLER_FLAG_SEARCHLIST);
    }

    /**
     * Maps the sorted SortModel list back to entities by matching names. Inner bounds use
     * list.size(), which matches mSuList.size() only because both are filled together. Each
     * entity is taken once, so two "A" suppliers yield two rows. Returns null for a null or empty
     * input.
     */
    public List<SupplierEntity> sortList(List<SortModel> list) {
        List<SupplierEntity> temp = new ArrayList<>();
        if (list != null) {
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(i).getName().equals(mSuList.get(j).getSuName())
                                && !temp.contains(mSuList.get(j))) {
                            temp.add(mSuList.get(j));
                            break;
                        }
                    }
                }
            } else {
                temp = null;
            }
        } else {
            temp = null;
        }
        return temp;
    }

    public void initView() {
        mSupplierAdapter = new SearchListAdapter(mSuList, this, this, null, 0);
        iniXrecyclerView(msearchXreList);
        // The image stands in for the list whenever the adapter has no rows.
        msearchXreList.setEmptyView(mimgBg);
        msearchXreList.setLoadingMoreEnabled(false);
        // Pull refresh and load-more are off, so each request replaces the whole list instead of
        // paging.
        msearchXreList.setPullRefreshEnabled(false);
        msearchXreList.setAdapter(mSupplierAdapter);
        msearchXreList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The index letter updates only when the scroll state changes, not on every
                // scrolled pixel.
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first = manager.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition counts XRecyclerView's header row, so supplier i is
                // position i + 1 and the header (position 0) shows the first letter. The lookup
                // fails if letters is empty.
                mListIndexView.setTouchIndex(letters.get(Math.max(first - 1, 0)));
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }


    public void setLetter() {
        // Touching a letter on the side index scrolls the list to that letter's first row.
        mListIndexView.setOnSelectIndex(new ListIndexView.SelectIndexListener() {
            @Override
            public void hideSelect() {
            }

            @Override
            public void selectIndex(String index) {
                // The loop is bounded by mSuList.size() but indexes letters. The two sizes match
                // after a load with data.
                for (int i = 0; i < mSuList.size(); i++) {
                    String headerWord = letters.get(i);
                    // The list's positions count its header row, so data index i is position i + 1.
                    // "#" scrolls to the last row whose header is not a letter, because later
                    // matches overwrite earlier scrolls.
                    if (index.equals("#")) {
                        for (int j = 0; j < letters.size(); j++) {
                            if (!Utils.isLetter(letters.get(j))) {
                                msearchXreList.scrollToPosition(j + 1);
                            }
                        }
                        return;
                    }
                    // Example: letters [A, A, C] and index "C" match at i=2, so the list scrolls
                    // to position 3. A letter with no rows causes no scroll.
                    if (index.equals(headerWord)) {
                        msearchXreList.scrollToPosition(i + 1);
                        return;
                    }
                }
            }
        });
    }

    /**
     * Rebuilt only when a load returns data. Its order follows listSort, so letters.get(i) is the
     * section letter of data row i.
     */
    private List<String> letters = new ArrayList<>();

    @OnClick({R.id.search_rel_all, R.id.search_rel_left, R.id.et_search})
    public void onViewClicked(View view) {
        // The two tab rows switch the highlight colour, set serviceType, reload, and show the side
        // index only for type "2".
        switch (view.getId()) {
            case R.id.search_rel_left:
                searchTvLeft.setTextColor(getResources().getColor(R.color.color_018c));
                searchVLeft.setBackgroundColor(getResources().getColor(R.color.color_018c));
                searchTvAll.setTextColor(getResources().getColor(R.color.color_aaaa));
                searchVAll.setBackgroundColor(getResources().getColor(R.color.color_aaaa));
                serviceType = "1";
                getSearchList();
                mListIndexView.setVisibility(View.INVISIBLE);
                break;
            case R.id.search_rel_all:
                searchTvLeft.setTextColor(getResources().getColor(R.color.color_aaaa));
                searchVLeft.setBackgroundColor(getResources().getColor(R.color.color_aaaa));
                searchTvAll.setTextColor(getResources().getColor(R.color.color_018c));
                searchVAll.setBackgroundColor(getResources().getColor(R.color.color_018c));
                serviceType = "2";
                getSearchList();
                mListIndexView.setVisibility(View.VISIBLE);
                break;
            case R.id.et_search:
                // The search box is not focusable, so a tap opens the separate search screen for
                // the same sid instead of taking typing.
                Intent intent = new Intent(this, SearchSupActivity.class);
                intent.putExtra("sid", sid);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setOnItemClickListener(View view, int postion) {
        // The mSuList.size() check keeps a tap on an empty list from reading the sorted rows.
        if (mSuList.size() > 0) {
            Intent intent = new Intent(this, SupplierDetailsActivity.class);
            // postion counts the header row, so position 1 is sorted entity 0. sortList is rebuilt
            // from listSort for each lookup, giving the same order the adapter shows.
            intent.putExtra("sid",sortList(listSort).get(postion - 1).getSuId());
            intent.putExtra("mid",sortList(listSort).get(postion - 1).getMapId());
            startActivity(intent);
        }
    }

}
