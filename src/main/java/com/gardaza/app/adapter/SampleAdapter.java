/*
 * Shows images in a grid split into sections, each with a sticky header. mItemList holds one list
 * of entities per section, and mHeadList holds one entity per section. The header shows that
 * entity's time when mType is 0 and its site otherwise. Selection state lives on the owning
 * Fm_Foot: headers read and seed its mHeadTag count per section, items look up "section,position"
 * keys in its mapTag, and taps call back into it. When edit is 1, taps select images; otherwise a
 * tap opens the detail screen.
 */
package com.gardaza.app.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardaza.app.R;
import com.gardaza.app.activity.FootDetileActivity;
import com.gardaza.app.fragment.Fm_Foot;
import com.gardaza.app.model.ImageEntity;
import com.gardaza.app.u.DateUtil;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.u.Logger;

import java.util.ArrayList;
import java.util.List;

public class SampleAdapter extends StickyHeaderGridAdapter {


    /**
     * Entry i is section i; onBindHeaderViewHolder reads mHeadList.get(section), so mHeadList
     * needs an entry for every section here or header binding throws IndexOutOfBoundsException.
     */
    private List<List<ImageEntity>> mItemList = new ArrayList<>();
    private List<ImageEntity> mHeadList = new ArrayList<>();
    Fm_Foot fm_foot;
    /**
     * 0 formats the header as a date; any other value shows the site. It is also passed to the
     * detail screen as "type". The constructor never sets it, so it stays 0 until upDate.
     */
    int mType;
    /**
     * 1 means selection mode; any other value, including the initial 0, means normal tapping.
     */
    int edit;

    /**
     * Rebinding every section is what shows or hides the header buttons and switches the item tap
     * behaviour.
     */
    public void edit(int mode) {
        edit = mode;

        notifyAllSectionsDataSetChanged();

    }

    /**
     * Copies the element references into this adapter's own outer lists, so later adds or removes
     * on the caller's outer lists are not seen.
     */
    public SampleAdapter(List<ImageEntity> head, List<List<ImageEntity>> list, Fm_Foot fm_foot) {
        mItemList.addAll(list);
        mHeadList.addAll(head);
        this.fm_foot = fm_foot;
    }

    /**
     * Clears before adding so the old sections are dropped; head and list must stay in the same
     * section order.
     */
    public void upDate(List<ImageEntity> head, List<List<ImageEntity>> list, int type) {
        mHeadList.clear();
        mItemList.clear();
        mItemList.addAll(list);
        mHeadList.addAll(head);
        mType = type;
        notifyAllSectionsDataSetChanged();
    }

    @Override
    public int getSectionCount() {
        // One section per inner list, and one header per section.
        return this.mItemList.size();
    }

    @Override
    public int getSectionItemCount(int section) {
        return this.mItemList.get(section).size();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_header, parent, false);

        return new MyHeaderViewHolder(view);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_item, parent, false);

        return new MyItemViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, final int section) {
        final MyHeaderViewHolder holder = (MyHeaderViewHolder) viewHolder;

        // For example, with mType 0 the header gets DateUtil's rendering of getImgTime under a
        // year-month-day pattern; with mType 1 it gets getImgSite.
        if (mType == 0) {

            holder.labelView.setText(DateUtil.getDate(mHeadList.get(section).getImgTime(), "yyyy年MM月dd日"));
        } else {
            holder.labelView.setText(mHeadList.get(section).getImgSite());
        }
        // Seeds a 0 count the first time a section is bound, so the label check below finds a
        // value and the section starts unselected.
        if (!fm_foot.mHeadTag.containsKey(section)) {
            fm_foot.mHeadTag.put(section, 0);
        }
        if (edit == 1) {
            holder.tv_select_all.setVisibility(View.VISIBLE);
        } else {
            holder.tv_select_all.setVisibility(View.GONE);
        }
        // A count of 0 gives the first label; any non-zero count, e.g. 3, gives the second.
        if (fm_foot.mHeadTag.get(section) != null) {
            int size = fm_foot.mHeadTag.get(section);

            if (size == 0) {

                holder.tv_select_all.setText("选择");
            } else {
                holder.tv_select_all.setText("取消选择");

            }
        }
        // The listener is rebuilt on each bind and captures this section. A non-zero count calls
        // removeGroup and a zero count calls selectGroup.
        holder.tv_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (fm_foot.mHeadTag.get(section) != null) {
                    int size = fm_foot.mHeadTag.get(section);

                    if (size != 0) {
                        fm_foot.removeGroup(section);
                    } else {
                        fm_foot.selectGroup(section);

                    }
                }
                // Rebinds everything after the Fm_Foot change so each header and item re-reads
                // mHeadTag and mapTag.
                notifyAllSectionsDataSetChanged();
                Logger.tag(" section " + section);
            }
        });

    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder viewHolder, final int section, final int position) {
        final MyItemViewHolder holder = (MyItemViewHolder) viewHolder;
        final ImageEntity entity = mItemList.get(section).get(position);
        GlideUtil.getBackGround(entity.getImgPath(), holder.mImg);
        // The key joins section and position with a comma, e.g. section 2 item 5 gives "2,5". Tag
        // below receives the same key.
        if (fm_foot.mapTag.containsKey(section + "," + position)) {
            holder.mImgSelect.setVisibility(View.VISIBLE);
        } else {
            holder.mImgSelect.setVisibility(View.GONE);
        }
        holder.mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (edit == 1) {
                    // Flips the check mark on this holder at once; no rebind follows, so mapTag is
                    // read again only on the next bind.
                    if (holder.mImgSelect.getVisibility() == View.GONE) {
                        holder.mImgSelect.setVisibility(View.VISIBLE);
                    } else {
                        holder.mImgSelect.setVisibility(View.GONE);
                    }

                    fm_foot.Tag(section + "," + position, section, position);

                } else {
                    // In normal mode, starts FootDetileActivity with the current mType and the
                    // tapped image's id.
                    Intent intent = new Intent(fm_foot.getContext(), FootDetileActivity.class);
                    intent.putExtra("type", mType);
                    intent.putExtra("imgId", entity.get_id());
                    fm_foot.startActivity(intent);
                }

                Logger.tag(" section " + section + " position " + position);

            }
        });

    }

    /**
     * Looks up the header views once per inflated header so later binds only set text, visibility
     * and listeners.
     */
    public static class MyHeaderViewHolder extends HeaderViewHolder {

        TextView labelView;

        TextView tv_select_all;

        TextView tv_detile;

        MyHeaderViewHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.label);
            tv_select_all = itemView.findViewById(R.id.tv_select_all);
            tv_detile = itemView.findViewById(R.id.tv_detile);


        }

    }

    /**
     * Holds the image and the check-mark overlay that marks a selected item.
     */
    public static class MyItemViewHolder extends ItemViewHolder {

        ImageView mImg;
        ImageView mImgSelect;

        MyItemViewHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.img_icon);
            mImgSelect = itemView.findViewById(R.id.img_select);
        }

    }
}
