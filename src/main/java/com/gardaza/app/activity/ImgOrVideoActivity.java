package com.gardaza.app.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gardaza.app.R;
import com.gardaza.app.adapter.ImgOrVideoAdapter;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择一个本地视频，路径以 extra "url" 返回。
 */
public class ImgOrVideoActivity extends BaseActivity implements ViewOnItemClick {

    private List<String> mPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_or_video);
        findViewById(R.id.img_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadVideos();
        RecyclerView rvVideo = findViewById(R.id.rv_video);
        rvVideo.setLayoutManager(new GridLayoutManager(this, 3));
        rvVideo.setAdapter(new ImgOrVideoAdapter(mPaths, this, this, null));
        findViewById(R.id.tv_empty).setVisibility(mPaths.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void loadVideos() {
        Cursor c = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (c == null) {
            return;
        }
        while (c.moveToNext()) {
            String path = c.getString(0);
            if (path != null && new File(path).exists()) {
                mPaths.add(path);
            }
        }
        c.close();
    }

    @Override
    public void setOnItemClickListener(View view, int postion) {
        Intent data = new Intent();
        data.putExtra("url", mPaths.get(postion));
        setResult(RESULT_OK, data);
        finish();
    }
}
