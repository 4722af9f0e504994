package com.gardaza.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.gardaza.app.model.EventData;
import com.gardaza.app.u.Logger;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 相机预览（android.hardware.Camera）。拍照或录像结束后，把得到的图片路径列表以
 * EventData（type "EVENT_PHOTO"，obj 为 List<String>）在主线程发出：拍照是一张，
 * 录像是每秒取一帧。
 */
public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final int HANDLER_FLAG_PHOTO = 1;

    private Camera mCamera;
    private MediaRecorder mRecorder;
    private File mVideoFile;

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_PHOTO:
                    EventBus.getDefault().post(new EventData<List<String>>().setObj((List<String>) msg.obj).setType("EVENT_PHOTO"));
                    break;
            }
        }
    };

    public MySurfaceView(Context context) {
        this(context, null);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * 打开相机；打不开（无权限或被占用）返回 false。打开的相机留给预览使用。
     */
    public boolean isCameraCanUse() {
        return openCamera() != null;
    }

    private Camera openCamera() {
        if (mCamera == null) {
            try {
                mCamera = Camera.open();
                if (mCamera != null) {
                    mCamera.setDisplayOrientation(90);
                    Camera.Parameters params = mCamera.getParameters();
                    // 照片按竖屏方向保存
                    params.setRotation(90);
                    List<String> focus = params.getSupportedFocusModes();
                    if (focus != null && focus.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                    }
                    mCamera.setParameters(params);
                }
            } catch (RuntimeException e) {
                Logger.tag("相机不可用 " + e.getMessage());
                mCamera = null;
            }
        }
        return mCamera;
    }

    /**
     * 闪光灯模式："on"、"off"、"auto"；相机不支持的模式不设置。
     */
    public void setParameter(String flashMode) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters params = mCamera.getParameters();
        List<String> modes = params.getSupportedFlashModes();
        if (modes != null && modes.contains(flashMode)) {
            params.setFlashMode(flashMode);
            mCamera.setParameters(params);
        }
    }

    public void takePicture() {
        if (mCamera == null) {
            return;
        }
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                File file = newFile(".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    out.write(data);
                    out.close();
                } catch (IOException e) {
                    Logger.tag("保存照片失败 " + e.getMessage());
                    return;
                } finally {
                    // 预览在拍照后停止，重新开始以便重拍
                    camera.startPreview();
                }
                List<String> paths = new ArrayList<>();
                paths.add(file.getAbsolutePath());
                handler.obtainMessage(HANDLER_FLAG_PHOTO, paths).sendToTarget();
            }
        });
    }

    public void startRecord() {
        if (mCamera == null || mRecorder != null) {
            return;
        }
        mVideoFile = newFile(".mp4");
        Camera.Size size = mCamera.getParameters().getPreviewSize();
        mCamera.unlock();
        mRecorder = new MediaRecorder();
        mRecorder.setCamera(mCamera);
        mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mRecorder.setVideoEncodingBitRate(3 * 1024 * 1024);
        if (size != null) {
            mRecorder.setVideoSize(size.width, size.height);
        }
        mRecorder.setOrientationHint(90);
        mRecorder.setPreviewDisplay(getHolder().getSurface());
        mRecorder.setOutputFile(mVideoFile.getAbsolutePath());
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            Logger.tag("录像失败 " + e.getMessage());
            releaseRecorder();
        }
    }

    /**
     * 停止录像，在后台每秒取一帧存成图片，再发出路径列表。
     */
    public void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        boolean ok = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 录得太短时 stop 会失败，文件不可用
            ok = false;
        }
        releaseRecorder();
        if (!ok) {
            return;
        }
        final File video = mVideoFile;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> paths = new ArrayList<>();
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(video.getAbsolutePath());
                    String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    long duration = durationText == null ? 0 : Long.parseLong(durationText);
                    for (long ms = 0; ms <= duration; ms += 1000) {
                        Bitmap frame = retriever.getFrameAtTime(ms * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (frame == null) {
                            continue;
                        }
                        File file = newFile(".jpg");
                        FileOutputStream out = new FileOutputStream(file);
                        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.close();
                        paths.add(file.getAbsolutePath());
                    }
                } catch (IOException | RuntimeException e) {
                    Logger.tag("取帧失败 " + e.getMessage());
                } finally {
                    try {
                        retriever.release();
                    } catch (IOException e) {
                        Logger.tag("释放失败 " + e.getMessage());
                    }
                    video.delete();
                }
                handler.obtainMessage(HANDLER_FLAG_PHOTO, paths).sendToTarget();
            }
        }).start();
    }

    private void releaseRecorder() {
        mRecorder.release();
        mRecorder = null;
        mCamera.lock();
    }

    private File newFile(String suffix) {
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getContext().getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, "Take" + System.nanoTime() + suffix);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (openCamera() == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException e) {
            Logger.tag("预览失败 " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mRecorder != null) {
            stopRecord();
        }
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
