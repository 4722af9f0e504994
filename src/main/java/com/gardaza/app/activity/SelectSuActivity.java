/*
 * Lets the user pick one supplier from a list fetched from the server and returns the choice to
 * the caller. onCreate reads the launch extras, builds the adapter and list view, then requests
 * suppliers. The reply arrives on the handler, which fills the shared list and restores a
 * preselected row. Tapping confirm reads the adapter's selected index and sends that supplier's
 * id, name and index back with RESULT_OK.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.adapter.SelSuAdapter;
import com.gardaza.app.model.SupplierEntity;
import com.gardaza.app.model.SupplierModel;
import com.gardaza.app.u.CommonUtil;
import com.gardaza.app.u.Logger;
import com.gardaza.app.u.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectSuActivity extends BaseActivity implements ViewOnItemClick {
    private static final int HANDLER_FLAG_LIST = 1;
    @Bind(R.id.xre_list)
    XRecyclerView mxreList;
    @Bind(R.id.tv_ok)
    TextView mtvOk;
    @Bind(R.id.img_bg)
    ImageView mimgBg;
    /**
     * Index of a previously chosen supplier from the "position" extra, or -1 for none; it seeds
     * the adapter and is applied again once data arrives.
     */
    public int Suposition = -1;
    private String sid;
    private String siteName;
    private String url;
    private String recognitionResult;
    private SelSuAdapter searchAdapter;
    /**
     * Shared by the adapter and the handler: rows are appended here, and the confirm tap indexes
     * into it.
     */
    private List<SupplierEntity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_su);
        ButterKnife.bind(this);

        // Extras must be read before setList because the adapter is built with Suposition. The
        // adapter must exist before getList because the reply calls searchAdapter.
        getDataByIntent();
        setList();
        getList();
    }

    public void getDataByIntent() {
        sid = getIntent().getStringExtra("sid");
        siteName = getIntent().getStringExtra("address");
        url = getIntent().getStringExtra("path");
        recognitionResult = getIntent().getStringExtra("recognitionResult");
        Suposition = getIntent().getIntExtra("position", -1);
    }

    @Override
    public void setOnItemClickListener(View v, int position) {

    }

    public void setList() {
        searchAdapter = new SelSuAdapter(list, SelectSuActivity.this, this, null, false, true, Suposition);
        iniXrecyclerView(mxreList);
        mxreList.setPullRefreshEnabled(false);
        // mimgBg stands in for the list while it has no rows.
        mxreList.setEmptyView(mimgBg);
        mxreList.setAdapter(searchAdapter);
    }

    public void getList() {
        Map<String, String> map = new HashMap<>();
        // A missing "sid" extra is sent as an empty string rather than null.
        map.put("sid", sid == null ? "" : sid);
        map.put("type", "1");
        map.put("serviceType", "2");
        // The reply is delivered to handler with what set to HANDLER_FLAG_LIST.
        getOkHttpJsonRequest(Constant.SUPPLIERLIST, map, new SupplierModel(), handler, HANDLER_FLAG_LIST);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_LIST:
                    SupplierModel slm = (SupplierModel) msg.obj;
                    if (!modelIsNull(slm)) {
                        // Rows are appended, not replaced; with pull refresh turned off, this
                        // request is the only load.
                        list.addAll(slm.getData());
                        searchAdapter.updata(list);
                        // For example, when launched with position 3, the adapter's Position
                        // becomes 3 after loading, and Utils.MoveToPosition scrolls the layout
                        // manager to row 3.
                        if (Suposition != -1) {
                            searchAdapter.Position = Suposition;
                            Utils.MoveToPosition((LinearLayoutManager) mxreList.getLayoutManager(), Suposition);
                        }
                    } else {
                        CommonUtil.ShowToast(slm.getErrorMsg());
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                Logger.tag("searchAdapter " + searchAdapter.Position);
                // Position -1 means no row is selected, so a toast asks the user to choose a
                // supplier and the screen stays open.
                if (searchAdapter.Position != -1) {
                    Intent intent = new Intent();
                    // Position indexes the same list the adapter shows, so the returned id and
                    // name belong to the selected row.
                    intent.putExtra("suId", list.get(searchAdapter.Position).getSuId());
                    intent.putExtra("suName", list.get(searchAdapter.Position).getSuName());
                    intent.putExtra("position", searchAdapter.Position);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    CommonUtil.ShowToast("请选择供应商");
                }
                break;
        }
    }
}
