/*
 * Lists venues near a latitude and longitude passed in, lets the user mark one, and returns its
 * sid, site name and index when OK is tapped. onCreate reads the extras, builds the adapter and
 * then requests the list in that order, since the adapter takes Addposition and getList sends the
 * coordinates. The current choice lives in the adapter's public Position field. The handler seeds
 * that field from Addposition, and onClick reads it.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.ArrayMap;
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
import com.gardaza.app.adapter.SelAdrAdapter;
import com.gardaza.app.model.FieldEntity;
import com.gardaza.app.model.FieldModel;
import com.gardaza.app.u.Logger;
import com.gardaza.app.u.U;
import com.gardaza.app.u.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectAddressActivity extends BaseActivity implements ViewOnItemClick {
    SelAdrAdapter mFieldListAdapter;
    private static final int HANDLER_FLAG_LIST = 1;
    private String latitude;
    private String longitude;
    /**
     * -1 means no prior choice; otherwise it is the index of the entry to preselect, the same
     * value this activity hands back under "position".
     */
    public int Addposition = -1;
    @Bind(R.id.xre_list)
    XRecyclerView mxreList;

    @Bind(R.id.tv_ok)
    TextView mtvOk;
    @Bind(R.id.img_bg)
    ImageView mimgBg;

    List<FieldEntity> mFieldList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_adr);
        ButterKnife.bind(this);
        getDataByIntent();
        setList();
        getList();
    }

    public void getDataByIntent() {
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        Addposition = getIntent().getIntExtra("position", -1);
    }

    public void setList() {
        iniXrecyclerView(mxreList);
        mFieldListAdapter = new SelAdrAdapter(mFieldList, this, this, null, false, true, Addposition);
        mxreList.setEmptyView(mimgBg);
        mxreList.setAdapter(mFieldListAdapter);
        mxreList.setPullRefreshEnabled(false);
    }

    public void getList() {
        // android.util.ArrayMap requires API level 19 or higher.
        Map<String, String> map = new ArrayMap<>();
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        getOkHttpJsonRequest(Constant.GET_SITELIST, map, new FieldModel(), handler, HANDLER_FLAG_LIST);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_LIST:
                    FieldModel fieldModel = (FieldModel) msg.obj;
                    if (!modelIsNull(fieldModel)) {
                        // Appends rather than replaces, which works because getList is called only
                        // once, from onCreate, while the list is still empty.
                        mFieldList.addAll(fieldModel.getData());
                        mFieldListAdapter.update(mFieldList);
                        // With a prior index such as 4, the adapter marks entry 4 and the list
                        // scrolls to it. The cast requires the layout manager set by
                        // iniXrecyclerView to be a LinearLayoutManager.
                        if (Addposition != -1) {
                            mFieldListAdapter.Position = Addposition;
                            Utils.MoveToPosition((LinearLayoutManager) mxreList.getLayoutManager(), Addposition);
                        }
                    } else {
                        U.ShowToast(fieldModel.getErrorMsg());
                    }
                    break;
            }
        }
    };

    @OnClick({R.id.tv_ok})
    public void onClick(View view) {
        Intent result;
        switch (view.getId()) {
            case R.id.tv_ok:
                Logger.tag("Position " + mFieldListAdapter.Position);
                // Position is used directly as an index into mFieldList with no offset. -1 means
                // nothing is chosen, so a toast is shown instead of a result.
                if (mFieldListAdapter.Position != -1) {
                    result = new Intent();
                    result.putExtra("sid", mFieldList.get(mFieldListAdapter.Position).getSid());
                    result.putExtra("address", mFieldList.get(mFieldListAdapter.Position).getSiteName());
                    result.putExtra("position", mFieldListAdapter.Position);
                    setResult(RESULT_OK, result);
                    finish();
                } else {
                    U.ShowToast("请选择地址");
                }
                break;
        }
    }

    /**
     * Left empty; the OK handler reads the selection from the adapter's Position field instead.
     */
    @Override
    public void setOnItemClickListener(View view, int postion) {
    }

}
