/*
 * Shows a list of supplier push entries for the current user and opens a detail screen when one is
 * tapped. onCreate sets up an empty list, adapter and recycler view, then requests the data over
 * HTTP with type 2. The reply arrives as a message on the handler, which copies it into listPush
 * and shows the background image when there is nothing to list. listPush is shared by the adapter,
 * the handler and the click handler, so setPush must run before getPush and before any click.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.adapter.SupplierPushAdapter;
import com.gardaza.app.model.SupplierPushEntity;
import com.gardaza.app.model.SupplierPushModel;
import com.gardaza.app.u.U;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZanMeActivity extends BaseActivity implements ViewOnItemClick {

    @Bind(R.id.img_bg)
    ImageView mimgBg;
    /**
     * 供应商推送adapter
     */
    private SupplierPushAdapter adapterPush;
    private List<SupplierPushEntity> listPush;
    @Bind(R.id.img_return)
    ImageView mimgReturn;
    @Bind(R.id.tv_page_ti)
    TextView   tvPageTi;
    /**
     * 供应商推送
     */
    @Bind(R.id.xre_list)
    XRecyclerView mxreList;
    /**
     * Message code that the request passes along, so the handler can recognise the supplier push
     * reply.
     */
    private static final int HANDLER_FLAG_SUPPLIERPUSH = 0x0003;
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case HANDLER_FLAG_SUPPLIERPUSH:
                    SupplierPushModel spm = (SupplierPushModel) msg.obj;
                    if (!modelIsNull(spm)) {
                        List<SupplierPushEntity> temp = spm.getData();
                        // The list is cleared and refilled in place, keeping the same object the
                        // adapter was built with.
                        listPush.clear();
                        listPush.addAll(temp);
                        // An empty reply leaves the adapter untouched and shows mimgBg instead of
                        // rows.
                        if (listPush.size() > 0) {
                            adapterPush.updata(listPush, true);
                            mimgBg.setVisibility(View.GONE);
                        } else {
                            mimgBg.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // On a reply that modelIsNull rejects, the background image is shown and
                        // the model's error message is toasted.
                        mimgBg.setVisibility(View.VISIBLE);
                        U.ShowToast(spm.getErrorMsg());
                    }

                    break;

            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zan_me);
        ButterKnife.bind(this);
        setPush();
        getPush();
    }

    public void setPush(){
        listPush = new ArrayList<>();
        adapterPush = new SupplierPushAdapter(listPush, this, this, null);
        iniXrecyclerView(mxreList);
        mxreList.setAdapter(adapterPush);
        // Loading more and pull-to-refresh are both off, so the list is filled only by the single
        // request in getPush.
        mxreList.setLoadingMoreEnabled(false);
        mxreList.setPullRefreshEnabled(false);
    }

    public void getPush() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("type", "2");

        getOkHttpJsonRequest(Constant.SUPPLIER_PUSH, map, new SupplierPushModel(), handler,
                HANDLER_FLAG_SUPPLIERPUSH);

    }

    @Override
    public void setOnItemClickListener(View view, int postion) {
        Intent push ;
        // Click positions are one higher than list indices, so position 1 maps to listPush index
        // 0. Entries whose type is "1" open PushDetailsActivity; all others open RewardActivity
        // with this activity's name as the class extra.
        if(listPush.get(postion-1).getType().equals("1")){
            push = new Intent(this,PushDetailsActivity.class);
        }else{
            push = new Intent(this,RewardActivity.class);
            push.putExtra("class","ZanMeActivity");
        }
        // Both target screens receive the entry's mid.
        String mid = listPush.get(postion-1).getMid();
        push.putExtra("mid",mid);
        startActivity(push);
    }
}
