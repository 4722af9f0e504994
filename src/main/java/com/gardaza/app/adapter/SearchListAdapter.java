/*
 * Lists suppliers with head image, name, industry and fan count. type picks the mode: 0 is a plain
 * list, and any non-zero value shows a set button on each row. Tapping the button sends the
 * supplier's map location back to the calling activity and closes it. The context passed in must
 * be a BaseActivity.
 */
package com.gardaza.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.R;
import com.gardaza.app.activity.BaseActivity;
import com.gardaza.app.model.SupplierEntity;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.view.roundImage.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchListAdapter extends XrecyclerAdapter {
    /**
     * 0 leaves mtvSet untouched; 1 selects the first label and any other non-zero value the
     * second.
     */
    int type;
    @Bind(R.id.search_list_img_head)
    RoundedImageView msearchListImgHead;
    @Bind(R.id.tv_name)
    TextView msearchListTvName;
    @Bind(R.id.tv_type)
    TextView msearchListTvType;
    @Bind(R.id.tv_fans)
    TextView msearchListTvNum;
    private List list = new ArrayList();
    @Bind(R.id.tv_set)
    TextView mtvSet;
    @Bind(R.id.img_selected)
    ImageView mimgSelected;
    BaseActivity supActivity;
    public SearchListAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick, int type) {
        super(datas, context, onItemClick, onItemLongClick);
        list.addAll(datas);
        this.type=type;
        // Throws ClassCastException unless context is a BaseActivity; the activity is kept so a
        // tap can set its result and finish it.
        supActivity= (BaseActivity) context;
    }

    @Override
    public void convert(XrecyclerViewHolder holder, int position, Context context) {
        final SupplierEntity entity = (SupplierEntity) list.get(position);
        GlideUtil.getBackGround(entity.getHeadImage(),msearchListImgHead);
        msearchListTvName.setText(entity.getSuName());
        msearchListTvType.setText(entity.getIndustry());
        // The count is concatenated with "" so setText gets a String; an int would be treated as a
        // string resource id.
        msearchListTvNum.setText(entity.getFans()+"");

        if(type!=0){
            mtvSet.setVisibility(View.VISIBLE);
            mtvSet.setText(type==1?"设为起点":"设为终点");

            mtvSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parsing happens at tap time: a null axis throws NullPointerException and
                    // non-numeric text throws NumberFormatException. For example, x "12.5" becomes
                    // scoord 12.5 and y becomes ecoord.
                    double scoord=Double.valueOf(entity.getxAxis());
                    double ecoord=Double.valueOf(entity.getyAxis());
                    // No target component is set; the intent only carries result data.
                    Intent intent = new Intent();
                    intent.putExtra("mid",entity.getMapId());
                    intent.putExtra("suName",entity.getSuName());
                    intent.putExtra("scoord",scoord);
                    intent.putExtra("ecoord",ecoord);
                    intent.putExtra("groupId",entity.getFloorId());
                    intent.putExtra("fid",entity.getBoothId());
                    // The caller receives the map id, name, coordinates, floor and booth.
                    supActivity.setResult(Activity.RESULT_OK,intent);
                    // setResult runs before finish so the caller receives RESULT_OK with this
                    // intent.
                    supActivity.finish();
                }
            });
        }

    }

    /**
     * Clears and then copies the new rows, so the caller's later changes are not seen until the
     * next updata.
     */
    public void updata(List lists) {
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
        return R.layout.search_list_item;
    }
}
