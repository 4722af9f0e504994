/*
 * Lets the user browse device image folders as a four-column grid and then move on to an upload
 * screen. onCreate shows the selection counter from the static paths map, builds the album dialog
 * and loads the first folder. Picking a folder in the dialog reloads the grid with that folder's
 * images. A "UPSCREFRESH" string event re-reads paths to refresh the counter. Leaving by close,
 * back or submit starts UpScenesActivity with the supplier id and finishes this screen.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.gardaza.app.R;
import com.gardaza.app.adapter.ImagesChoiceAdapter;
import com.gardaza.app.model.ImgFolder;
import com.gardaza.app.model.SupplierImgsEntity;
import com.gardaza.app.u.FileManager;
import com.gardaza.app.view.AlbumListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ImageMultipleChoiceActivity extends BaseActivity {

    @Bind(R.id.img_clo)
    ImageView mimgClo;
    @Bind(R.id.tv_album)
    TextView mtvAlbum;
    @Bind(R.id.tv_sub)
    TextView mtvSub;
    @Bind(R.id.xre_list)
    XRecyclerView mxreList;
    private List<String>imgList = new ArrayList<>();
    private ImagesChoiceAdapter adapterAlb;
    private AlbumListDialog dialog;
    private List<SupplierImgsEntity>list = new ArrayList<>();
    private SupplierImgsEntity entity;
    @Bind(R.id.rel_album)
    RelativeLayout mrelAlbum;
    /**
     * Static, so its entries outlive this activity instance; here only its size is read, for the
     * "/9" counter.
     */
    public static Map<Long, String> paths = new HashMap<>();
    private String suId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_multiple_choice);
        ButterKnife.bind(this);
        // Registering lets onEventMainThread receive the strings posted on the default bus.
        EventBus.getDefault().register(this);
        mtvSub.setText(paths.size()+"/9 提交");
        getDataByIntent();
        // initDialog must come before getImgs, which calls dialog.dismiss once a folder turns out
        // to have images.
        initDialog();
        getImgs(0);
    }
    public void getDataByIntent(){
        suId = getIntent().getStringExtra("suId");
    }
    /**
     * Builds a new adapter on each call, so every folder change replaces the grid's adapter; pull
     * refresh and load-more are off because a whole folder is loaded at once.
     */
    public void setImg() {
        adapterAlb = new ImagesChoiceAdapter(imgList, this, null, null);
        iniXrecyclerViewGrid(mxreList, 4);
        mxreList.setPullRefreshEnabled(false);
        mxreList.setLoadingMoreEnabled(false);
        mxreList.setAdapter(adapterAlb);
        adapterAlb.updata(imgList);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Subscribe
    public void onEventMainThread(String type) {
        // Strings other than "UPSCREFRESH" are ignored.
        switch (type) {
            case "UPSCREFRESH":
                mtvSub.setText(paths.size()+"/9 提交");
        }
    }

    public void initDialog() {
        dialog = new AlbumListDialog(this, mrelAlbum, FileManager.getInstance(this).getImageFolders(), new ViewOnItemClick() {
            @Override
            public void setOnItemClickListener(View view, int postion) {
                // The dialog reports positions one above the folder index, so position 1 loads
                // folder 0.
                getImgs(postion - 1);
            }

        });
    }

    /**
     * postion indexes getImageFolders(). With no folders nothing happens, and a folder with no
     * images leaves the grid and the dialog as they were.
     */
    public void getImgs(int postion) {
        imgList.clear();
        list.clear();
        List<ImgFolder> imgFolders = FileManager.getInstance(this).getImageFolders();
        if (imgFolders.size() > 0) {
            imgList.addAll(FileManager.getInstance(this).getImgListByDir(imgFolders.get(postion).getDir()));
            if (imgList.size() > 0) {
                for (String str : imgList) {
                    entity = new SupplierImgsEntity();
                    entity.setImage(str);
                    list.add(entity);
                }
                setImg();
                dialog.dismiss();
            }
        }
    }

    public void getImagePaths(){
        Intent intent = new Intent(this,UpScenesActivity.class);
        intent.putExtra("suId",suId);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.img_clo, R.id.tv_album, R.id.tv_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_clo:
                // Unlike submit, close and back also pass a "class" extra naming UpScenesActivity.
                Intent intent = new Intent(this,UpScenesActivity.class);
                intent.putExtra("suId",suId);
                intent.putExtra("class","UpScenesActivity");
                startActivity(intent);
                finish();
                break;
            case R.id.tv_album:
                dialog.show();
                break;
            case R.id.tv_sub:
                getImagePaths();
                break;

        }
    }
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this,UpScenesActivity.class);
        intent.putExtra("suId",suId);
        intent.putExtra("class","UpScenesActivity");
        startActivity(intent);
        finish();
    }
}
