/*
 * Shows suppliers with avatar, name, fan count and a follow button, and sends a follow or unfollow
 * request when the button is tapped. convert records each row's supplier id by position. The
 * button's listener stores the tapped position in pos, att sends the request through the hosting
 * BaseActivity, and the handler removes the row at pos once modelIsNull accepts the reply. The
 * context passed in must be a BaseActivity, since att and the handler both cast mContext to it.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.activity.BaseActivity;
import com.gardaza.app.model.BaseBeanModel;
import com.gardaza.app.model.SupplierEntity;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.view.roundImage.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttMeAdapter extends XrecyclerAdapter {

    @Bind(R.id.img_head)
    RoundedImageView mimgHead;
    @Bind(R.id.tv_su)
    TextView mtvSu;
    @Bind(R.id.tv_num)
    TextView mtvNum;
    @Bind(R.id.tv_att)
    TextView mtvAtt;
    /* 供应商头像 */
    private String headImg;

    /**
     * 供应商粉丝量
     */
    private String num;
    /**
     * 供应商id
     */
    private String suId;

    /**
     * 供应商id map
     */
    private Map<Integer,String> suids = new HashMap<>();

    /**
     * 供应商姓名
     */
    private String suName;
    private String attNum;
    /**
     * A value of 1 shows the button as already followed; any other value shows it as not followed.
     */
    private int isAtt;
    /**
     * Position of the last tapped follow button, shared between att and the handler: att uses it
     * to pick the supplier id, and the handler removes that row.
     */
    private int pos;
    private SupplierEntity entity;
    private static final int HANDLER_FLAG_ATT = 0x0004;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_ATT:
                    BaseBeanModel bbm = (BaseBeanModel) msg.obj;
                    // Any reply that modelIsNull does not reject removes the row at pos, for a
                    // follow and an unfollow alike.
                    if (!((BaseActivity)mContext).modelIsNull(bbm)) {
                        list.remove(pos);
                        notifyDataSetChanged();
                    }
                    break;

            }

        }

    };

    /**
     * Copy of the suppliers that getItemCount and convert read and the handler removes from; the
     * constructor and updata fill it.
     */
    private List list = new ArrayList<>();

    public AttMeAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick) {
        super(datas, context, onItemClick, onItemLongClick);
        list.addAll(datas);
    }

    @Override
    public void convert(final XrecyclerViewHolder holder, final int position, final Context context) {
        entity = (SupplierEntity) list.get(position);
        headImg = entity.getHeadImage();
        suName = entity.getSuName();
        num = entity.getFans();
        isAtt = entity.getIsAttention();
        suId = entity.getSuId();
        attNum = entity.getFans();

        // Keeps the supplier id by row position so att can look it up from pos; drawing a position
        // again overwrites its entry.
        suids.put(position,suId);

        GlideUtil.getBackGround(headImg, mimgHead);
        mtvSu.setText(suName);
        mtvNum.setText(num);

        if(isAtt == 1){
            mtvAtt.setText("已关注");
            mtvAtt.setBackgroundResource(R.mipmap.att_me_bg);
            mtvAtt.setTextColor(mContext.getResources().getColor(R.color.color_ffff));
        }else {
            mtvAtt.setText("关注");
            mtvAtt.setBackgroundResource(R.mipmap.bt_attention);
            mtvAtt.setTextColor(mContext.getResources().getColor(R.color.color_018c));
        }

        // A new listener is attached on each convert, capturing this row's position.
        mtvAtt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pos = position;
                att();

            }
        });

    }

    /**
     * 关注/取消关注
     */
    public void att(){

        Map<String,String> map = new HashMap<>();
        // Looks up the supplier id saved for pos when that row was drawn.
        String suId = suids.get(pos);
        map.put("suId",suId);
        map.put("uid",((BaseActivity)mContext).uid);
        map.put("token",((BaseActivity)mContext).token);

        ((BaseActivity)mContext).getOkHttpJsonRequest(Constant.USERCOLLECT, map, new BaseBeanModel(), handler, HANDLER_FLAG_ATT);
    }

    /**
     * Replaces every row; suids keeps its old entries until those positions are drawn again.
     */
    public void updata(List lists){
        list.clear();
        list.addAll(lists);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.att_me_item;
    }
}
