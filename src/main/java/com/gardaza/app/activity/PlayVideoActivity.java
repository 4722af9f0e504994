package com.gardaza.app.activity;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.gardaza.app.R;

/**
 * 播放 extra "path" 指向的视频（网址或本地路径）。
 */
public class PlayVideoActivity extends BaseActivity {

    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        mVideoView = findViewById(R.id.video_view);
        String path = getIntent().getStringExtra("path");
        if (isEmpty(path)) {
            finish();
            return;
        }
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setVideoPath(path);
        mVideoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
    }
}
