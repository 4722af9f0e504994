/*
 * Shows FieldEntity items in a recycler list, with one row per item: an image, a name, an address
 * and a distance, plus an optional navigation icon and an optional single-choice mark. The
 * constructor copies the data into listModel, and update replaces that copy wholesale.
 * getItemCount and convert read this copy rather than the list given to the superclass. Selection
 * lives in selectedPosition and flagPosition. convert paints each row's mark from them, and a row
 * click changes them and calls notifyDataSetChanged, so every visible row is painted again.
 */
package com.gardaza.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemLongClick;
import com.jcodecraeer.xrecyclerview.xrecycleradapter.XrecyclerViewHolder;
import com.gardaza.app.R;
import com.gardaza.app.fragment.Fm_Home;
import com.gardaza.app.model.FieldEntity;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.view.roundImage.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelAdrAdapter extends XrecyclerAdapter {
    @Bind(R.id.img_ficon)
    RoundedImageView imgFicon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_distance)
    TextView tvDistance;
    @Bind(R.id.img_to)
    ImageView imgTo;
    Fm_Home fmHome;

    @Bind(R.id.img_selected)
    ImageView mimgSelected;
    @Bind(R.id.rel_view)
    RelativeLayout mrelView;
    /**
     * The adapter's own copy of the rows; the item count and all row binding read from it.
     */
    private ArrayList<FieldEntity> listModel = new ArrayList<FieldEntity>();
    
    /**
     * TYPE_LEAD shows the imgTo icon on every row; TYPE_SELECTED shows the selection mark and
     * turns on row clicks.
     */
    private boolean TYPE_LEAD,TYPE_SELECTED;
    
    
     /**
      * The last clicked row, or -1 before any click. It keeps that value even when the click
      * cleared the selection.
      */
     public int Position = -1;
    /**
     * The row marked by a click, or -1 for none. Clicking the same row again sets it back to -1.
     */
    public int selectedPosition = -1;
    /**
     * Maps a position to the mark view most recently bound for it; each convert call overwrites
     * the entry for its position.
     */
    private Map<Integer, ImageView> imgs = new HashMap<>();
    /**
     * The position marked at construction, or -1 for none. The first row click sets it to -1, so
     * from then on only clicks decide the mark.
     */
    private int flagPosition;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public SelAdrAdapter(List datas, Context context, ViewOnItemClick onItemClick, ViewOnItemLongClick onItemLongClick,
                         boolean TYPE_LEAD, boolean TYPE_SELECTED, int pos) {
        super(datas, context, onItemClick, onItemLongClick);
        this.TYPE_LEAD = TYPE_LEAD;
        this.TYPE_SELECTED = TYPE_SELECTED;
        this.flagPosition = pos;
        listModel.addAll(datas);

        // fmHome is set only when the click listener is an Fm_Home. Otherwise it stays null, and
        // the imgTo click handler would fail.
        if (Fm_Home.class.isInstance(onItemClick)) {
            fmHome = (Fm_Home) onItemClick;
        }
    }

    @Override
    public int getItemCount() {
        return listModel.size();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.field_item_layout;
    }


    /**
     * Replaces all rows and redraws. selectedPosition and flagPosition are not reset, so they keep
     * pointing at the same indexes in the new list.
     */
    @SuppressWarnings("unchecked")
    public void update(List modelArrayList) {
        listModel.clear();
        listModel.addAll(modelArrayList);
        notifyDataSetChanged();
    }

    @Override
    public void convert(final XrecyclerViewHolder holder, final int position, final Context context) {
        final FieldEntity entity = listModel.get(position);
        GlideUtil.getBitmap(entity.getHeadImage(), imgFicon);
        tvName.setText(entity.getSiteName());
        tvAddress.setText(entity.getAddress());
        // The distance is shown with a fixed text suffix appended by string concatenation.
        tvDistance.setText(entity.getDistance()+"米");
        imgTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound, and the item is read from listModel
                // at click time.
                fmHome.clickMap(listModel.get(position));
            }
        });

         if (TYPE_LEAD) {
            imgTo.setVisibility(View.VISIBLE);
        } else {
            imgTo.setVisibility(View.GONE);
        }

        if (TYPE_SELECTED) {
            mimgSelected.setVisibility(View.VISIBLE);

            imgs.put(position, mimgSelected);
            // Example: with selectedPosition 2, row 2 shows sex_on and every other row shows
            // sex_off.
            if (selectedPosition == position) {
                imgs.get(position).setImageResource(R.mipmap.sex_on);
            } else {
                imgs.get(position).setImageResource(R.mipmap.sex_off);
            }
            // Applied after the check above, so it wins. With pos 3 given and no clicks yet, row 3
            // shows sex_on even though selectedPosition is -1.
            if (flagPosition!=-1){
                if (flagPosition==position){
                    imgs.get(flagPosition).setImageResource(R.mipmap.sex_on);
                }
            }

            mrelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the selection. A click on row 2 while selectedPosition is 2 clears
                    // it to -1; any other state moves it to 2. flagPosition is cleared so the
                    // initial mark goes away, and the full redraw repaints every mark.
                    Position = position;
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
}
