/*
 * A full-screen pager over a list of supplier images passed in by intent, opened at the tapped
 * position. setImg builds a RecyclerView with page snapping and an adapter over an empty list.
 * getContentByIntent then fills the adapter, scrolls to the start page and shows its name and
 * content. The scroll listener keeps position, entity, name and content following the first
 * visible page, and those shared fields drive the caption panel, the item-tap toggle, sharing and
 * download. setImg must run before getContentByIntent, because the latter uses adapter.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.adapter.SupplierImgShowAdapter;
import com.gardaza.app.model.SupplierImgsEntity;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.view.RecoDialog;

import java.util.ArrayList;
import java.util.List;

public class SupplierImgShowActivity extends BaseActivity implements ViewOnItemClick{

    private SupplierImgShowAdapter adapter;
    /**
     * Replaced by the intent's list; the scroll listener and download read whatever this field
     * currently holds.
     */
    private List<SupplierImgsEntity>list=new ArrayList<>();
    private SupplierImgsEntity entity;
    /**
     * Index of the page on screen, shared by the scroll listener, share and download.
     */
    private int position;
    private LinearLayoutManager layoutManager;
    private String name;
    private String content;
    private RecoDialog dialog;
    /**
     * Caption toggle state: true means the last item tap hid the panel.
     */
    boolean isShow=false;
    @Bind(R.id.img_show_return)
    ImageView mimgShowReturn;
    @Bind(R.id.tv_show_share)
    ImageView mtvShowShare;
    @Bind(R.id.img_show_full)
    RecyclerView mimgShowFull;
    @Bind(R.id.tv_imgshow_title)
    TextView mtvImgshowTitle;
    @Bind(R.id.tv_imgshow_details)
    TextView mtvImgshowDetails;
    @Bind(R.id.supplier_rel_img_content)
    RelativeLayout msupplierRelImgContent;
    @Bind(R.id.rl_main)
    RelativeLayout rlMain;
    @Bind(R.id.img_download)
    ImageView mimgDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_img_show);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.color_1f1f));//状态栏颜色
        setImg();
        getContentByIntent();//接收intent数据
    }
    public void getContentByIntent(){
        Intent intent=getIntent();
        if(intent!=null) {
            // The list extra must be the Serializable list the caller stored; position picks the
            // opening page within it.
            position=intent.getIntExtra("position",-1);
            list = (List<SupplierImgsEntity>) intent.getSerializableExtra("list");
            if(list.size()>0) {
                // The adapter was built over the empty initial list, so it is handed the received
                // list, which list now also points to, keeping index lookups in step with the
                // adapter.
                adapter.updata(list);
                entity=list.get(position);
                name=entity.getName();
                content=entity.getContent();
                mimgShowFull.scrollToPosition(position);
                mtvImgshowTitle.setText(name);
                mtvImgshowDetails.setText(content);
            }
        }
    }
    public void setImg(){
        // With page snapping, once scrolling settles the first visible item is the page being
        // viewed.
        PagerSnapHelper snapHelper = new PagerSnapHelper();//按页吸附
        snapHelper.attachToRecyclerView(mimgShowFull);
        adapter = new SupplierImgShowAdapter(list,this,this,null);
        // onScrolled casts the layout manager to LinearLayoutManager, so the manager set up here
        // must be one.
        iniXrecyclerViewH(mimgShowFull);
        mimgShowFull.setAdapter(adapter);
        mimgShowFull.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                layoutManager = (LinearLayoutManager) mimgShowFull.getLayoutManager();
                // Runs on every scroll step. While dragging from page 2 toward page 3, position
                // stays 2 until page 2 leaves the screen.
                position=layoutManager.findFirstVisibleItemPosition();
                entity=list.get(position);
                name=entity.getName();
                content=entity.getContent();
                // The panel hides only when both name and content are empty; INVISIBLE keeps its
                // layout space, so the layout does not shift.
                if(TextUtils.isEmpty(name)&&TextUtils.isEmpty(content))
                    msupplierRelImgContent.setVisibility(View.INVISIBLE);
                else{
                    msupplierRelImgContent.setVisibility(View.VISIBLE);
                    mtvImgshowTitle.setText(name);
                    mtvImgshowDetails.setText(content);
                }
            }

        });
    }
    //分享
    public void recommendApp(){
        // Shares the current entity's image by appending its imageId to Constant.SERVICEIMG.
        dialog=new RecoDialog(this,rlMain,"示例导览应用","一款基于深度学习技术，融合图像识别、定位导航、信息推送三大功能模块的互联网应用软件。",
                "http://cdn.example/Uploads/Editor/120.png", Constant.SERVICEIMG + entity.getImageId());
        dialog.show();
    }
    @OnClick({R.id.img_show_return, R.id.tv_show_share, R.id.img_show_full, R.id.img_download})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_show_return:
                finish();
                break;
            case R.id.tv_show_share:
                recommendApp();
                break;
            case R.id.img_download:
                // Uses the tracked position, so the download follows the last scroll, not the
                // opening index.
                GlideUtil.downloadImg(list.get(position).getImage());
                break;
        }
    }
    @Override
    public void setOnItemClickListener(View view, int postion) {
        // Ignores the tapped index and checks the current page's name and content; when both are
        // empty nothing toggles. Scrolling does not reset isShow, so after a tap hides the panel
        // and a scroll shows it again, the next tap leaves it VISIBLE and only the one after that
        // hides it.
        if(!TextUtils.isEmpty(name)||!TextUtils.isEmpty(content)) {
            if (isShow) {
                isShow = false;
                msupplierRelImgContent.setVisibility(View.VISIBLE);
            } else {
                isShow = true;
                msupplierRelImgContent.setVisibility(View.INVISIBLE);
            }
        }
    }
}
