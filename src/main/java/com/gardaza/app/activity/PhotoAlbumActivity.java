/*
 * Lets the user browse one device image folder in a four-column grid above a square preview and
 * pick a single image. getImgs loads a folder's paths from FileManager into imgList and builds a
 * matching entity in list. It then rebuilds the grid, and the dialog's folder callback calls it
 * again. Tapping a grid cell sets pos and previews that image. Submitting posts the path at pos on
 * EventBus as an EVENT_PHOTO / SELECT_PHOTO event and closes the screen.
 */
package com.gardaza.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.gardaza.app.MainApplication;
import com.gardaza.app.R;
import com.gardaza.app.adapter.PhAlbAdapter;
import com.gardaza.app.model.EventData;
import com.gardaza.app.model.ImgFolder;
import com.gardaza.app.model.SupplierImgsEntity;
import com.gardaza.app.u.FileManager;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.view.AlbumListDialog;
import com.gardaza.app.view.MyImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoAlbumActivity extends BaseActivity implements ViewOnItemClick {
    @Bind(R.id.img_clo)
    ImageView mimgClo;
    @Bind(R.id.tv_album)
    TextView mtvAlbum;
    @Bind(R.id.tv_sub)
    TextView mtvSub;
    @Bind(R.id.rel_bar)
    RelativeLayout relBar;
    @Bind(R.id.xre_list)
    XRecyclerView mxreList;
    @Bind(R.id.tv_album2)
    TextView mtvAlbum2;
    @Bind(R.id.tv_photo)
    TextView mtvPhoto;
    @Bind(R.id.img_show)
    MyImageView mimgShow;
    @Bind(R.id.rel_album)
    LinearLayout mrelAlbum;
    private PhAlbAdapter adapterAlb;
    /**
     * Runs parallel to imgList, with one entity per path in the same order, so pos indexes both
     * lists.
     */
    private List<SupplierImgsEntity> list = new ArrayList<>();
    private List<String> imgList = new ArrayList<>();
    private SupplierImgsEntity entity;
    private AlbumListDialog dialog;
    /**
     * Index of the previewed image, reset to 0 on each folder load and set by grid taps.
     */
    private int pos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_album);
        ButterKnife.bind(this);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.color_1f1f));
        // Width and height are both the screen width, so the preview is a square as wide as the
        // screen.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(MainApplication.getInstance().getScreenInfo(this).widthPixels,
                MainApplication.getInstance().getScreenInfo(this).widthPixels);
        mimgShow.setLayoutParams(params);
        // The dialog must exist before getImgs(0), which dismisses it once a folder loads.
        initDialog();
        getImgs(0);
    }

    public void initDialog() {
        // The chosen position is lowered by one before use, so dialog position 1 loads folder 0.
        dialog = new AlbumListDialog(this, mrelAlbum, FileManager.getInstance(this).getImageFolders(), new ViewOnItemClick() {
            @Override
            public void setOnItemClickListener(View view, int postion) {
                getImgs(postion - 1);
            }
        });
    }

    public void setImg() {
        // Each folder load builds a new adapter, with this activity as its item click handler, so
        // grid taps reach setOnItemClickListener.
        adapterAlb = new PhAlbAdapter(imgList, this, this, null);
        iniXrecyclerViewGrid(mxreList, 4);
        // Pull-to-refresh and load-more are off because getImgs loads the whole folder at once.
        mxreList.setPullRefreshEnabled(false);
        mxreList.setLoadingMoreEnabled(false);
        mxreList.setAdapter(adapterAlb);
        adapterAlb.updata(imgList);
        setShowImg();
    }

    /**
     * 设置需要显示的图片
     */
    public void setShowImg() {
        // Always previews the first image; it is only reached after getImgs has filled list, so
        // index 0 exists.
        GlideUtil.getBackGroundFit(list.get(0).getImage(), mimgShow);
    }

    /**
     * 获取图片
     */
    public void getImgs(int position) {
        imgList.clear();
        list.clear();
        // A new folder starts at its first image.
        pos = 0;
        List<ImgFolder> imgFolders = FileManager.getInstance(this).getImageFolders();
        // With no such folder or an empty folder the dialog stays open and the grid is emptied
        // below, as the lists were already cleared.
        if (imgFolders.size() > position) {
            imgList.addAll(FileManager.getInstance(this).getImgListByDir(imgFolders.get(position).getDir()));
            if (imgList.size() > 0) {
                for (String imgPath : imgList) {
                    entity = new SupplierImgsEntity();
                    entity.setImage(imgPath);
                    list.add(entity);
                }
                dialog.dismiss();
                setImg();
            }
        }
        if (imgList.size() == 0 && adapterAlb != null) {
            adapterAlb.updata(imgList);
        }
    }

    @OnClick({R.id.img_clo, R.id.tv_album, R.id.tv_sub, R.id.tv_album2, R.id.tv_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_clo:
                finish();
                break;
            case R.id.tv_album:
                dialog.show();
                break;
            case R.id.tv_sub:
                // With no images there is nothing to submit.
                if (imgList.size() == 0) {
                    break;
                }
                List<String> selected = new ArrayList<String>();
                // Only the one previewed image is sent, wrapped in a list.
                selected.add(imgList.get(pos));
                // Receivers pick this event out by the type pair "EVENT_PHOTO" and "SELECT_PHOTO".
                EventData data = new EventData<List<String>>().setObj(selected).setType("EVENT_PHOTO").setType1("SELECT_PHOTO");
                EventBus.getDefault().post(data);
                finish();
                break;
            // Tapping this view does nothing.
            case R.id.tv_album2:

                break;
            // Closes the screen without posting any selection.
            case R.id.tv_photo:
                finish();
                break;
        }
    }

    @Override
    public void setOnItemClickListener(View view, int postion) {
        // The grid position is lowered by one. For example, a tap reporting 3 sets pos to 2 and
        // previews the third image.
        pos = postion - 1;
        GlideUtil.getBackGroundFit(list.get(pos).getImage(), mimgShow);

    }
}
