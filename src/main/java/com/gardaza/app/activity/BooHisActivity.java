/*
 * Lists history entries for the suId passed in the intent and opens MapActivity for a tapped
 * entry. onCreate reads suId, sets up the XRecyclerView with an adapter over list and an
 * empty-state image, then requests the data. The response arrives as a Handler message tagged
 * HANDLER_FLAG_BOOHIS, which replaces list's contents and updates the adapter. Pull-to-refresh
 * repeats the same request.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.adapter.BooHisAdapter;
import com.gardaza.app.model.BooHIsModel;
import com.gardaza.app.model.BooHisEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BooHisActivity extends BaseActivity implements ViewOnItemClick {
    @Bind(R.id.img_return)
    ImageView mimgReturn;
    @Bind(R.id.xre_list)
    XRecyclerView mxreList;
    @Bind(R.id.img_bg)
    ImageView mimgBg;
    private BooHisAdapter adapter;
    private String suId;
    private static final int HANDLER_FLAG_BOOHIS = 1;

    /**
     * Shared by the adapter and the item click handler; its contents are replaced on each
     * successful load.
     */
    private List<BooHisEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boo_his);

        ButterKnife.bind(this);
        getDataByIntent();
        setList();
        getList();
    }

    public void getDataByIntent() {
        suId = getIntent().getStringExtra("suId");
    }

    public void setList() {
        // This activity is passed to the adapter as the item click callback.
        adapter = new BooHisAdapter(list, this, this, null);
        iniXrecyclerView(mxreList);
        mxreList.setEmptyView(mimgBg);
        mxreList.setAdapter(adapter);
        mxreList.setPullRefreshEnabled(true);
        mxreList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getList();
            }

            // Load-more does nothing, so the list changes only through refresh.
            @Override
            public void onLoadMore() {

            }
        });

    }

    /**
     * Sends uid and token, which this class inherits, along with suId; the parsed BooHIsModel is
     * delivered to handler under HANDLER_FLAG_BOOHIS.
     */
    public void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("suId", suId);
        getOkHttpJsonRequest(Constant.BOOHIS, map, new BooHIsModel(), handler, HANDLER_FLAG_BOOHIS);
    }

    /**
     * Created as a field, so it handles messages on the looper of the thread that constructs the
     * activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_BOOHIS:
                    BooHIsModel bhm = (BooHIsModel) msg.obj;
                    // refreshComplete runs before the failure check, so the pull-to-refresh
                    // spinner also stops after a failed load.
                    mxreList.refreshComplete();
                    // On a null or failed model, the current list stays as it is.
                    if (modelIsNull(bhm)) return;
                    list.clear();
                    list.addAll(bhm.getData());
                    adapter.updata(list);
                    break;
            }
        }
    };


    @Override
    public void setOnItemClickListener(View view, int postion) {

        // positions are offset by one for the list header
        Intent intent = new Intent(this, MapActivity.class);
        // For example, tapping position 1 opens the entry at index 0; its map id and booth name go
        // to MapActivity as "mid" and "title".
        intent.putExtra("mid", list.get(postion - 1).getMapId());
        intent.putExtra("title", list.get(postion - 1).getBoothName());
        startActivity(intent);
        // This screen closes, so going back from the map does not return to this list.
        finish();
    }


    @OnClick(R.id.img_return)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                finish();
                break;
        }
    }
}
