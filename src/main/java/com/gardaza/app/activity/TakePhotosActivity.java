/*
 * Runs a capture screen that takes a photo or a short recording, then sends images for recognition
 * and opens a result screen. Once the permission checks pass, initView binds the views, registers
 * for events and creates the location service. An EVENT_PHOTO event fills mImgList and starts
 * location, and the first fix with images calls prepareImg, which passes each path through
 * U.getBitmap and U.saveGrayBitmapToSD on an IO thread and collects the returned files in
 * mGrayImg. When that finishes, upLoadImg starts at index mSize, and each upload response starts
 * the next lower index until index 0, whose reply picks the success or fail screen. mSize,
 * mImgList, mGrayImg, latitude and longitude are shared along this chain.
 */
package com.gardaza.app.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.model.EventData;
import com.gardaza.app.model.SupplierModel;
import com.gardaza.app.service.LocationService;
import com.gardaza.app.u.Logger;
import com.gardaza.app.u.U;
import com.gardaza.app.view.ChoiceBorderView;
import com.gardaza.app.view.MySurfaceView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  拍照
 */
public class TakePhotosActivity extends BaseActivity implements ChoiceBorderView.onImageDetailsSizeChangged {

    /**
     * Each bound field is filled when initView calls ButterKnife.bind; if permission is refused it
     * never runs and the fields stay null.
     */
    @Bind(R.id.img_clo)
    ImageView mimgClo;
    @Bind(R.id.img_fla)
    ImageView mimgFla;
    @Bind(R.id.rel_bar)
    RelativeLayout relBar;
    @Bind(R.id.pro_time)
    ProgressBar mproTime;
    @Bind(R.id.tv_inst)
    TextView mTvTime;
    @Bind(R.id.img_take)
    ImageView mimgTake;
    @Bind(R.id.tv_album)
    TextView mtvAlbum;
    @Bind(R.id.tv_photo)
    TextView mtvPhoto;
    @Bind(R.id.tv_sum)
    TextView mtvSum;
    @Bind(R.id.tv_del)
    TextView mtvDel;
    @Bind(R.id.sf_view)
    MySurfaceView msfView;
    @Bind(R.id.cho_clip)
    ChoiceBorderView mchoClip;
    @Bind(R.id.img_list)
    ImageView imgList;
    /**
     * Set true only after the camera check in initView passes; the img_take click does nothing
     * while it is false.
     */
    private boolean isAllow;

    /**
     * Content type for the image part of every upload.
     */
    MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
    MyLocationListenner locationListenner = new MyLocationListenner();
    public LocationService locationService;
    /**
     * Read from the launching intent and passed on only to PhotoSuccessActivity.
     */
    String isInMap;
    /**
     * Requested together on API 23 and up; below that only the camera permission is checked.
     */
    private static String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Callback for the runtime request: a grant moves on to initView, and a refusal shows a toast
     * and closes the screen.
     */
    PermissionListener listener = new PermissionListener() {
        @Override
        public void permissionGranted(@NonNull String[] permission) {
            initView();
        }

        @Override
        public void permissionDenied(@NonNull String[] permission) {
            U.ShowToast("请求权限被拒绝");
            isAllow = false;
            finish();
        }
    };

    @TargetApi(23)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which here only runs later in
        // initView, so the title bar and fullscreen flags are set first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 版本判断。6.0+
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //用户授权 true
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // Below API 23 no runtime request is possible, so a passing camera check leads
                // straight to initView.
                initView();
            } else {
                U.ShowToast("相机权限被拒绝,请前往设置页面进行设置");
                isAllow = false;
                finish();
            }
        } else {
            //检查权限
            PermissionsUtil.requestPermission(this, listener, PERMISSIONS);
        }


    }

    /**
     * Builds the screen only after permission: layout, binding, status bar colour and event
     * registration come first, then the camera is probed.
     */
    private void initView() {
        setContentView(R.layout.activity_take_photos);
        ButterKnife.bind(this);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.color_1f1f));
        // Registration happens before the camera probe, so the activity is registered even when
        // the probe fails; onDestroy checks isRegistered before unregistering.
        EventBus.getDefault().register(this);
        // On false the screen closes before the listeners, the animation or the location service
        // exist, so onDestroy finds locationService null.
        if (!msfView.isCameraCanUse()) {
            U.ShowToast("相机权限被拒绝,请前往设置页面进行设置");
            isAllow = false;
            finish();
        } else {
            mchoClip.setonImageDetailsSizeChangged(this);
            setListener();
            // The same AnimationDrawable is started on capture and stopped when the uploads end or
            // fail.
            animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.imglist);
            imgList.setImageDrawable(animationDrawable);
            isAllow = true;
            //获取Intent中的isInMap参数
            Intent intent = getIntent();
            isInMap = intent.getStringExtra("isInMap");
            //获取定位
            locationService = new LocationService(this);
            locationService.registerListener(locationListenner);

        }
    }

    AnimationDrawable animationDrawable;
    int locationCount;

    /**
     * Handles only EVENT_PHOTO: replaces mImgList with the posted paths, sets mSize to the last
     * index and asks for a location fix. Example: three paths give mSize 2. With a null payload
     * the list stays empty, mSize keeps its old value, and the fix that follows does not start
     * processing.
     */
    @Subscribe
    public void onEventMainThread(EventData data) {
        switch (data.getType()) {
            case "EVENT_PHOTO":
                mImgList.clear();
                if (data.getObj() != null) {
                    // The payload is cast unchecked to a list of path strings.
                    mImgList.addAll((List<String>) data.getObj());
                    mSize = mImgList.size() - 1;
                }
                locationService.start();
                break;
        }
    }

    /**
     * times counts the elapsed seconds of a recording; CLICK_FLAG is 1 only between a long press
     * and upTake.
     */
    private int times = 0;
    private int CLICK_FLAG = 0;
    String json;
    List<String> mImgList = new ArrayList<>();
    /**
     * Ticks once a second after timing posts it. Example: ticks 1 to 5 show 0.1 to 0.5 and set the
     * progress to 1 to 5; the sixth tick, about six seconds after the long press, sees times 6 and
     * ends the recording through upTake.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            times++;
            if (times <= 5) {
                mTvTime.setText("0." + times);
                mproTime.setProgress(times);
                // Reposts itself each second; upTake removes it, which ends the chain early when
                // the finger lifts.
                handler.postDelayed(this, 1000);
            } else {
                //拍照结束
                upTake();
            }
        }
    };
    /**
     * Posts runnable on the main thread, where the activity created it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            }
        }
    };

    /**
     * Resets the count so each recording starts from zero, and hides the flash button while the
     * count is shown.
     */
    public void timing() {
        times = 0;
        mimgFla.setVisibility(View.GONE);
        mTvTime.setVisibility(View.VISIBLE);
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Index of the next grey file to upload; counts down from the last index to -1.
     */
    int mSize;
    /**
     * Last fix received; both stay 0.0 until a non-null location arrives, and they are sent with
     * every upload.
     */
    double latitude, longitude;
    String recognitionResult;
    String path;
    /**
     * Posts one file as a multipart form and handles the reply on OkHttp's thread. Each response
     * deletes mGrayImg at mSize, records mImgList at mSize as path and decrements mSize; while
     * mSize is still 0 or more the next file is sent, so uploads never overlap. Example: three
     * images give mSize 2, uploads run for 2, 1 and 0, and after the third response mSize is -1
     * and the result screen opens.
     */
    private void upLoadImg( File file) {
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        // uid and token are sent only when isLogin() is true; otherwise the form carries just the
        // position and the image.
        if (isLogin()) {
            multipartBodyBuilder.addFormDataPart("uid", uid);
            multipartBodyBuilder.addFormDataPart("token", token);
        }
        // The doubles become strings by concatenation, for example 0.0 when no fix has arrived.
        multipartBodyBuilder.addFormDataPart("latitude", "" + latitude);
        multipartBodyBuilder.addFormDataPart("longitude", "" + longitude);

        multipartBodyBuilder.addFormDataPart("image", file.getName(),
                RequestBody.create(MEDIA_TYPE_JPG, file));
        MultipartBody requestBody = multipartBodyBuilder.build();
        Request request = new Request.Builder()
                .url(Constant.IMAGERECOGNITION)
                .post(requestBody)
                .build();
        // Both callbacks run on a background thread, so all view work and navigation go through
        // runOnUiThread.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.tag(" 上传失败  ");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        recognitionFailed();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once as a string; json keeps the latest reply, which is the one
                // handed to the result screen.
                json = response.body().string();
                JSONObject reply = null;
                try {
                    reply = new JSONObject(json);
                    // A missing key gives an empty string; on a parse error recognitionResult
                    // keeps its value from the previous reply.
                    recognitionResult = reply.optString("recognitionResult");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Logger.tag(mSize + " 上传成功  " + json);
                // Parsed from every reply, but only the model from the final reply, for index 0,
                // is used below.
                final SupplierModel model = new Gson().fromJson(json, SupplierModel.class);
                if (mGrayImg.get(mSize).exists()) {
                    mGrayImg.get(mSize).delete();
                    Logger.tag(" 删除临时图片  ");
                }
                // Recorded before the decrement, so after the last reply path holds mImgList at
                // index 0.
                path=mImgList.get(mSize);
                --mSize;
                // Uploads run one at a time in reverse order, each started from the previous
                // response. A failure stops the chain; onFailure shows the error and closes.
                if (mSize >= 0) {
                    upLoadImg( mGrayImg.get(mSize));
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imgList.setVisibility(View.GONE);
                            animationDrawable.stop();
                            Intent intent = new Intent();
                            // A null data field counts as a recognition error. Otherwise only the
                            // first entry's isRes decides: 1 opens the success screen, which also
                            // gets isInMap, and any other value opens the fail screen; both get
                            // the raw json, the path and recognitionResult.
                            if (model.getData() != null) {
                                if (model.getData().get(0).getIsRes() == 1) {
                                    intent.setClass(TakePhotosActivity.this, PhotoSuccessActivity.class);
                                    intent.putExtra("isInMap", isInMap);
                                } else {
                                    intent.setClass(TakePhotosActivity.this, PhotoFailActivity.class);
                                }
                                intent.putExtra("json", json);
                                intent.putExtra("path",path);
                                intent.putExtra("recognitionResult", recognitionResult);
                                startActivity(intent);
                            } else {
                                U.ShowToast("识别错误");
                            }
                            // Clearing the list and finishing happen whether or not a result
                            // screen was started.
                            mGrayImg.clear();
                            finish();
                        }
                    });
                    Logger.tag(" 上传完成  " + mSize);
                }
            }
        });
    }

    /**
     * Ends the screen when an image can't be prepared or uploaded: the spinner goes and the error
     * shows.
     */
    private void recognitionFailed() {
        // Runs on the main thread both after an upload failure and after an error while preparing
        // the images.
        imgList.setVisibility(View.GONE);
        animationDrawable.stop();
        U.ShowToast("识别错误");
        finish();
    }

    /**
     * Adds long-press recording on top of the click handling set up by the view binder.
     */
    public void setListener() {
        //长按事件
        mimgTake.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Marks a running recording so that the next ACTION_UP ends it.
                CLICK_FLAG = 1;
                timing();
                //视频开始录制
                msfView.startRecord();
                animationDrawable.start();
                // Returning true consumes the long press, so no click fires for the same touch.
                return true;
            }
        });
        //抬起事件
        mimgTake.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN://摁下
                        if (CLICK_FLAG == 1) {
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Lifting the finger ends the recording only after a long press; a short
                        // tap leaves CLICK_FLAG at 0 and is handled as a click.
                        if (CLICK_FLAG == 1) {
                            //停止录制
                            upTake();
                        }
                        break;
                }
                // Returning false lets the button's own click and long-click handling still see
                // every touch.
                return false;
            }
        });
    }

    /**
     * Ends a recording on the sixth timer tick or on the finger lifting, whichever comes first.
     * Removing runnable stops further ticks, and resetting CLICK_FLAG keeps a later ACTION_UP from
     * calling this again.
     */
    private void upTake() {
        msfView.stopRecord();
        mtvDel.setVisibility(View.VISIBLE);
        mimgTake.setVisibility(View.GONE);
        mTvTime.setVisibility(View.GONE);
        mimgClo.setImageResource(R.mipmap.pic_back_icon);
        // The take button stays disabled until tv_del re-enables it.
        mimgTake.setLongClickable(false);
        mimgTake.setClickable(false);
        handler.removeCallbacks(runnable);
        CLICK_FLAG = 0;
    }

    /**
     * Flash cycle state: at 0 the next tap turns flash on, at 1 off, at 2 auto.
     */
    private int FLASH_FLAG = 0;

    @OnClick({R.id.img_clo, R.id.tv_album, R.id.tv_sum, R.id.img_fla, R.id.img_take, R.id.tv_del, R.id.tv_photo, R.id.rel_take})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_clo:
                finish();
                break;
            case R.id.tv_album:
                Intent album = new Intent(this, PhotoAlbumActivity.class);
                startActivity(album);
                break;
            case R.id.tv_sum:
                // Starts a location fix; it starts processing only if mImgList already holds paths
                // and no earlier fix has done so.
                locationService.start();
                break;
            case R.id.img_fla:
                // Example: from the start value 0, taps give on, off, auto, then on again.
                switch (FLASH_FLAG) {
                    case 0:
                        mimgFla.setImageResource(R.mipmap.fla_icon);
                        FLASH_FLAG = 1;
                        msfView.setParameter("on");
                        break;
                    case 1:
                        mimgFla.setImageResource(R.mipmap.fla_icon_off);
                        FLASH_FLAG = 2;
                        msfView.setParameter("off");
                        break;
                    case 2:
                        mimgFla.setImageResource(R.mipmap.fla_icon_au);
                        FLASH_FLAG = 0;
                        msfView.setParameter("auto");
                        break;
                }

                break;
            case R.id.img_take:
                if (isAllow) {
                    // After the shot the screen switches to its review state and starts the
                    // animation; the take button is left clickable here.
                    msfView.takePicture();
                    mimgFla.setVisibility(View.GONE);
                    mimgClo.setImageResource(R.mipmap.pic_back_icon);
                    mimgTake.setVisibility(View.GONE);
                    mTvTime.setVisibility(View.GONE);
                    mimgTake.setClickable(true);
                    mimgTake.setLongClickable(true);
                    animationDrawable.start();
                }
                break;
            case R.id.tv_del:
                // Returns the screen to its ready state, with the hint text and an empty progress
                // bar, and re-enables the take button that upTake disabled.
                mimgFla.setVisibility(View.VISIBLE);
                mimgTake.setVisibility(View.VISIBLE);
                mtvAlbum.setTextColor(getResources().getColor(R.color.color_aaaa));
                mtvPhoto.setTextColor(getResources().getColor(R.color.color_ffff));
                mimgClo.setImageResource(R.mipmap.close_icon);
                mTvTime.setVisibility(View.VISIBLE);
                mTvTime.setText("轻触拍照，按住摄像");
                mimgTake.setClickable(true);
                mimgTake.setLongClickable(true);
                mproTime.setProgress(0);
                break;
            case R.id.rel_take:
                // Clicks on rel_take are taken and ignored.
                break;

        }
    }

    //处理所选图片并保存，完成后开始上传
    private void prepareImg() {
        // Shows the animated image while processing; the final upload or recognitionFailed hides
        // it again.
        imgList.setVisibility(View.VISIBLE);
        // mGrayImg is rebuilt from empty so that its indexes line up with mImgList.
        mGrayImg.clear();
        // concatMap over fromIterable emits the paths one at a time in list order, so the nth file
        // in mGrayImg comes from the nth path.
        Observable.just(mImgList)
                .concatMap(new Function<List<String>, ObservableSource<Bitmap>>() {
                    @Override
                    public ObservableSource<Bitmap> apply(List<String> strings) throws Exception {
                        return Observable.fromIterable(strings).map(new Function<String, Bitmap>() {
                            @Override
                            public Bitmap apply(String path) throws Exception {
                                Logger.tag("1 遍历原数据 " + path);
                                return U.getBitmap(path);
                            }
                        });
                    }
                })
                .map(new Function<Bitmap, String>() {
                    @Override
                    public String apply(Bitmap bitmap) throws Exception {
                        Logger.tag("2 二值化 ");
                        Logger.tag("3 存储二值化 ");
                        // Each file name comes from imgName and goes under ImgPath.
                        return U.saveGrayBitmapToSD(bitmap, ImgPath, imgName());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String url) {
                        File file = new File(url);
                        mGrayImg.add(file);
                        Logger.tag("4 接收到二值化的地址 " + url);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception in any step ends the whole stream, and the screen closes
                        // without uploading.
                        recognitionFailed();
                    }

                    @Override
                    public void onComplete() {
                        Logger.tag("5 操作完成开始上传数据 ");
                        // Uploading starts at the last index, the mSize set by the photo event.
                        upLoadImg(mGrayImg.get(mSize));
                    }
                });
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location != null) {
                // A null fix keeps the earlier coordinates, so an upload may carry 0.0 values.
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
            Logger.tag("当前经纬度 " + latitude + "  " + longitude);
            // Only the first fix with images to send triggers prepareImg; a fix before any photo
            // (a tv_sum tap, or a photo event without paths) is not counted. The counter is never
            // reset, so a later start of location within this activity only updates latitude and
            // longitude.
            if (!mImgList.isEmpty() && ++locationCount == 1) {
                prepareImg();
            }
            locationService.stop();
        }
    }

    /**
     * Folder and name prefix for the grey files; see imgName.
     */
    private String ImgPath = "/A2YuanQiDaoHang/";
    private String ImgName = "Img";
    List<File> mGrayImg = new ArrayList<>();

    private String imgName() {
        // Example: at millisecond count N this returns "Img" followed by N and ".jpg".
        return ImgName + System.currentTimeMillis() + ".jpg";
    }

    @Override
    protected void onDestroy() {
        // locationService stays null if initView never ran or the camera check failed, and after a
        // permission refusal there is no event registration, hence both guards.
        super.onDestroy();
        if (locationService != null) {
            locationService.unregisterListener(locationListenner);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBorderSizeChangged(int x, int y, int length) {

    }

}
