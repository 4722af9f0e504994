/*
 * Shows a three-page swipeable intro. onCreate binds the views and fills the list with the three
 * image resources, then setImgs attaches a snap helper, the adapter and a scroll listener to the
 * RecyclerView. After every scroll the listener reads the first visible position and updates three
 * indicator dots and the enter button, which is visible only on the last page. Tapping enter opens
 * TakePhotosActivity and finishes this activity, so back does not return here.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardaza.app.R;
import com.gardaza.app.adapter.LeadAdapter;

import java.util.ArrayList;
import java.util.List;

public class LeadActivity extends BaseActivity {
    private final static int PAGE_1 = 0;
    private final static int PAGE_2 = 1;
    private final static int PAGE_3 = 2;

    /**
     * The order here sets the page order: list position 0 holds lead1, which the scroll listener
     * treats as PAGE_1.
     */
    private int[] imgs =  new int[]{
            R.mipmap.lead1,
            R.mipmap.lead2,
            R.mipmap.lead3
    };
    private List list = new ArrayList();
    private LeadAdapter adapter;
    private LinearLayoutManager layoutManager;
    private int index;

    @Bind(R.id.rec_bg)
    RecyclerView mrecBg;
    @Bind(R.id.img_enter)
    ImageView mimgEnter;
    @Bind(R.id.img_p1)
    ImageView mimgP1;
    @Bind(R.id.img_p2)
    ImageView mimgP2;
    @Bind(R.id.img_p3)
    ImageView mimgP3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead);

        // Binding must happen before setImgs, which uses mrecBg and the dot views.
        ButterKnife.bind(this);

        addImgs();

        setImgs();

    }
    public void addImgs(){
        for( int imgRes : imgs)
            list.add(imgRes);
    }

    public void setImgs() {
        // Each fling settles on a single full page, so once scrolling stops the first visible
        // position is the page shown.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mrecBg);
        adapter = new LeadAdapter(list, this, null, null);
        iniXrecyclerViewH(mrecBg);
        mrecBg.setAdapter(adapter);

        mrecBg.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                layoutManager = (LinearLayoutManager) mrecBg.getLayoutManager();
                // This runs on every scroll step. While dragging from page 0 to page 1 the index
                // stays 0 until page 0 has fully left the screen. A position outside 0 to 2
                // matches no case and leaves the dots unchanged.
                index = layoutManager.findFirstVisibleItemPosition();
                switch (index) {
                    case PAGE_1:
                        mimgEnter.setVisibility(View.INVISIBLE);
                        mimgP1.setImageResource(R.mipmap.point_yes);
                        mimgP2.setImageResource(R.mipmap.point_no);
                        mimgP3.setImageResource(R.mipmap.point_no);
                        break;
                    case PAGE_2:
                        mimgEnter.setVisibility(View.INVISIBLE);
                        mimgP1.setImageResource(R.mipmap.point_no);
                        mimgP2.setImageResource(R.mipmap.point_yes);
                        mimgP3.setImageResource(R.mipmap.point_no);
                        break;
                    case PAGE_3:
                        mimgEnter.setVisibility(View.VISIBLE);
                        mimgP1.setImageResource(R.mipmap.point_no);
                        mimgP2.setImageResource(R.mipmap.point_no);
                        mimgP3.setImageResource(R.mipmap.point_yes);
                        break;
                }

            }
        });

    }

    @OnClick(R.id.img_enter)
    public void onClick(View view) {
        Intent enter = null;
        // Only img_enter is handled, the one id bound to this method.
        switch (view.getId()) {
            case R.id.img_enter:
                enter = new Intent(LeadActivity.this, TakePhotosActivity.class);
                startActivity(enter);
                finish();
                break;
        }
    }
}
