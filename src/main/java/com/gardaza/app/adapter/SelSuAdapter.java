/*
 * Lists SupplierEntity rows, each showing a head image, a supplier name, a booth name and a fans
 * count. It can also show a button and a single-choice mark. The constructor copies the data into
 * list, updata replaces it, and getItemCount and convert read only that copy. convert paints each
 * mark from selectedPosition and flagPosition. A click on a row's container changes those values
 * and redraws all rows.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.R;
import com.gardaza.app.model.SupplierEntity;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.view.roundImage.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelSuAdapter extends XrecyclerAdapter {
    @Bind(R.id.search_list_img_head)
    RoundedImageView msearchListImgHead;
    @Bind(R.id.tv_name)
    TextView msearchListTvName;
    @Bind(R.id.tv_type)
    TextView msearchListTvType;
    @Bind(R.id.tv_fans)
    TextView msearchListTvNum;
    @Bind(R.id.tv_set)
    TextView mtvSet;
    /**
     * headImg, boothName, suName, num and entity are overwritten on each convert call and only
     * hold the row bound last.
     */
    private String headImg;
    private String boothName;
    private String suName;
    private String num;
    private SupplierEntity entity;


    @Bind(R.id.img_selected)
    ImageView mimgSelected;
    @Bind(R.id.lin_view)
    LinearLayout mlinView;
    /**
     * The adapter's own copy of the rows; items are cast to SupplierEntity when bound.
     */
    private List list = new ArrayList<>();

    private boolean isShowBt;
    private boolean isSelected;

     /**
      * The last clicked row, or -1 before any click.
      */
     public int Position = -1;
    /**
     * The row marked by a click, or -1 for none; a second click on the same row clears it.
     */
    public int selectedPosition = -1;
    private Map<Integer, ImageView> imgs = new HashMap<>();
    /**
     * The position marked at construction, or -1 for none; the first row click resets it to -1.
     */
    private int flagPosition;
    @SuppressWarnings("unchecked")
    public SelSuAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick,
                        boolean isShowBt, boolean isSelected, int pos) {
        super(datas, context, onItemClick, onItemLongClick);
        this.isShowBt=isShowBt;
        this.isSelected=isSelected;
        flagPosition=pos;

        list.addAll(datas);

    }

    @Override
    public void convert(XrecyclerViewHolder holder, final int position, Context context) {
        entity = (SupplierEntity) list.get(position);
        headImg = entity.getHeadImage();
        suName = entity.getSuName();
        boothName = entity.getBoothName();
        num = entity.getFans();
        GlideUtil.getBackGround(headImg, msearchListImgHead);
        msearchListTvName.setText(suName);
        msearchListTvType.setText(boothName);
        msearchListTvNum.setText(num);

        // INVISIBLE hides mtvSet but keeps its space in the row, unlike the GONE used for the mark
        // below.
        if (isShowBt){
            mtvSet.setVisibility(View.VISIBLE);
        }else {
            mtvSet.setVisibility(View.INVISIBLE);
        }

       if (isSelected) {
            mimgSelected.setVisibility(View.VISIBLE);

            imgs.put(position, mimgSelected);
            if (selectedPosition == position) {
                imgs.get(position).setImageResource(R.mipmap.sex_on);
            } else {
                imgs.get(position).setImageResource(R.mipmap.sex_off);
            }
            // Runs after the selectedPosition check, so the initial position shows sex_on even if
            // selectedPosition is -1 or points at another row.
            if (flagPosition!=-1){
                if (flagPosition==position){
                    imgs.get(flagPosition).setImageResource(R.mipmap.sex_on);
                }
            }

            mlinView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Position = position;
                    // Toggle: clicking the marked row clears the mark; clicking any other row
                    // moves the mark to it. flagPosition is dropped and every row is repainted.
                    if (selectedPosition == position) {
                        selectedPosition = -1;
                    } else {
                        selectedPosition = position;
                    }
                    flagPosition=-1;
                    notifyDataSetChanged();

                }
            });
        } else {
            mimgSelected.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps in new rows and redraws, keeping the current selection indexes.
     */
    public void updata(List suppliers) {
        list.clear();
        list.addAll(suppliers);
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
