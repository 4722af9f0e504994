/*
 * Lists search history entries and deletes one when its close icon is tapped. convert shows each
 * entry's text, records its id in ids by position, and sets the icon to store pos and call del.
 * del posts uid, token and that id to DELONEHIS through the host BaseActivity. The reply finds the
 * row again, and handler removes it only on state code 0. mContext must be a BaseActivity, since
 * del casts it.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.activity.BaseActivity;
import com.gardaza.app.model.BaseBeanModel;
import com.gardaza.app.model.SearchHisEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchHisAdapter extends XrecyclerAdapter {
    private List<SearchHisEntity> list = new ArrayList<>();
    @Bind(R.id.tv_text)
    TextView mtvText;
    @Bind(R.id.img_clo)
    ImageView mimgClo;
    private SearchHisEntity entity;
    private String searchHistoryId;
    /**
     * Maps an adapter position to the id last bound there. convert overwrites entries; the shown
     * code never removes any.
     */
    private Map<Integer, String> ids = new HashMap<>();
    private int pos;
    /**
     * Sent as the request's message code so the switch in handler matches the delete reply.
     */
    private static final int HANDLER_FLAG_DEL=1;
    /**
     * Reached both through its queue and by a direct handleMessage call from del's reply handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_DEL:
                    BaseBeanModel bbm = (BaseBeanModel) msg.obj;
                    // State code 0 means the server deleted the entry; any other code leaves the
                    // rows unchanged.
                    if (bbm.getStateCode()==0)
                    {
                        //删除数据 刷新adapter; the screen's list, which its row taps read, loses it too
                        mDatas.remove(list.remove(pos));
                        notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    public SearchHisAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        super(datas, context, onItemClick, onItemLongClick);
        list.addAll(datas);

    }

    /**
     * Replaces the list contents and redraws. Entries in ids stay until a bind at the same
     * position overwrites them.
     */
    public void updata(List lists) {
        list.clear();
        list.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.search_his_item;
    }

    @Override
    public void convert(XrecyclerViewHolder holder, final int position, Context context) {
        entity = list.get(position);
        searchHistoryId = entity.getSearchHistoryId();
        // For example, binding row 2 whose id is "a7" stores {2: "a7"}, and del later sends
        // ids.get(2).
        ids.put(position, searchHistoryId);
        mtvText.setText(entity.getSearchContent());
        mimgClo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pos is stored in a field for del; its reply sets pos again for its own row.
                pos=position;
                del();
            }
        });
    }

    /**
     * Relies on pos having just been set by the close-icon tap.
     */
    public   void del()
    {
        Map<String,String> map = new HashMap<String,String>();
        map.put("uid",((BaseActivity)mContext).uid);
        map.put("token",((BaseActivity)mContext).token);

        map.put("searchHistoryId",ids.get(pos));
        // The reply finds its own row again, since other taps or removals may have moved pos.
        final SearchHisEntity item = list.get(pos);
        ((BaseActivity)mContext).getOkHttpJsonRequest(Constant.DELONEHIS,map,new BaseBeanModel(),new Handler() {
            @Override
            public void handleMessage(Message msg) {
                pos = list.indexOf(item);
                if (pos != -1)
                    handler.handleMessage(msg);
            }
        },HANDLER_FLAG_DEL);
    }

    @Override
    public int getItemCount() {
        // Returns 0 rather than throwing if list is null.
        return list == null ? 0 : list.size();
    }
}
