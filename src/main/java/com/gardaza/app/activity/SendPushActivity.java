/*
 * Composes a push message with a title, content and an optional set of images or a video, uploads
 * the media and then publishes it. The radio group sets type and resets the thumbnail grid. Picks
 * from the gallery or ImgOrVideoActivity come back through onActivityResult, which keeps mBitmaps
 * (thumbnails) and mImgUrl (local paths) in step. Sending uploads the files in mImgUrl one at a
 * time: each OkHttp response records a server path and starts the next upload, and the last one
 * calls sendPush. The publish reply, or an upload failure, reaches the handler, which closes the
 * dialog and then finishes or reports failure.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.lzy.okhttputils.OkHttpUtils;
import com.gardaza.app.Constant;
import com.gardaza.app.MainApplication;
import com.gardaza.app.R;
import com.gardaza.app.adapter.SelectSysImgAdapter;
import com.gardaza.app.model.BaseBeanModel;
import com.gardaza.app.model.ImageModel;
import com.gardaza.app.u.CommonUtil;
import com.gardaza.app.u.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SendPushActivity extends BaseActivity implements ViewOnItemClick {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.rb_no)
    RadioButton rbNo;
    @Bind(R.id.rb_img)
    RadioButton rbImg;
    @Bind(R.id.rb_video)
    RadioButton rbVideo;
    @Bind(R.id.rg)
    RadioGroup radio_group;
    @Bind(R.id.rv_imgs)
    RecyclerView rvImgs;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.img_share)
    ImageView mimgShare;
    /**
     * Thumbnails shown in the grid; the last entry is the add tile, so new picks are inserted
     * before it or at the front.
     */
    public List<Bitmap> mBitmaps = new ArrayList<>();
    /**
     * Local file paths to upload, in upload order; for a video, index 0 is the video file and
     * index 1 its saved cover picture.
     */
    public List<String> mImgUrl = new ArrayList<>();
    /**
     * "1" means text only, "2" images and "3" video, matching the three radio buttons.
     */
    public String type = "1";
    Gson gson = new Gson();
    Bitmap mVbitmap = null;
    private String suId;
    private String callerClass;
    String title;
    String content;
    Bitmap mImg;
    /**
     * Comma-separated server image paths collected during upload.
     */
    String images = "";
    Bitmap mVideo;
    /**
     * Server paths of the uploaded video and its cover, filled in by the upload responses.
     */
    String mVideoUrl;
    String mVideoImg;
    SelectSysImgAdapter mSysImgAdapter;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Sent by sendPush once the publish request returns, and with no obj when an upload
                // fails.
                case 1:
                    BaseBeanModel model = (BaseBeanModel) msg.obj;
                    if (!modelIsNull(model)) {
                        dismiss();
                        CommonUtil.ShowToast("发送成功");
                        Intent intent = new Intent();
                        // callerClass comes from the "class" extra, so a caller that omits it makes
                        // this equals call throw.
                        if (callerClass.equals("SuMainActivity")) {
                            intent.setClass(SendPushActivity.this, SuMainActivity.class);
                            intent.putExtra("suId", suId);
                            startActivity(intent);
                            EventBus.getDefault().post("REFMSG");
                            finish();
                        } else {
                            // Opened from the messages tab: the push is sent, so back to its feed.
                            EventBus.getDefault().post("REFMSG");
                            finish();
                        }
                    } else {
                        dismiss();
                        CommonUtil.ShowToast("发送失败");
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_push);
        ButterKnife.bind(this);
        tvTitle.setText("发布推送信息");
        tvRight.setVisibility(View.VISIBLE);
        suId = getIntent().getStringExtra("suId");
        callerClass = getIntent().getStringExtra("class");
        initView();
        setListener();
    }

    private void initView() {
        // The grid starts with only the image add tile. rbNo is checked before setListener
        // installs the listener, so this check does not run the change handler.
        mimgShare.setVisibility(View.GONE);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_addimg);
        mBitmaps.add(bitmap);
        iniXrecyclerViewGrid(rvImgs, 3);
        mSysImgAdapter = new SelectSysImgAdapter(mBitmaps, SendPushActivity.this, this, null);
        rvImgs.setAdapter(mSysImgAdapter);
        rbNo.setChecked(true);
    }

    private void setListener() {
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // All three labels are greyed first, then only the checked one is darkened.
                rbNo.setTextColor(getResources().getColor(R.color.color_9999));
                rbImg.setTextColor(getResources().getColor(R.color.color_9999));
                rbVideo.setTextColor(getResources().getColor(R.color.color_9999));
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_no:
                        rbNo.setTextColor(getResources().getColor(R.color.color_3333));
                        rvImgs.setVisibility(View.GONE);
                        // Choosing no media drops any picked paths and thumbnails, so nothing is
                        // uploaded.
                        mImgUrl.clear();
                        mBitmaps.clear();
                        type = "1";
                        break;
                    case R.id.rb_img:
                        rbImg.setTextColor(getResources().getColor(R.color.color_3333));
                        type = "2";
                        notifyBitmap();
                        break;
                    case R.id.rb_video:
                        rbVideo.setTextColor(getResources().getColor(R.color.color_3333));
                        type = "3";
                        notifyBitmap();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Switching type discards earlier picks and shows a single add tile for that type. mImg and
     * mVideo keep the decoded placeholder bitmaps, so each is decoded once and then reused.
     */
    private void notifyBitmap() {
        mImgUrl.clear();
        mBitmaps.clear();
        if (type.equals("2")) {
            if (mImg == null) {
                mImg = BitmapFactory.decodeResource(getResources(), R.mipmap.img_addimg);
            }
            mBitmaps.add(mImg);
        } else if (type.equals("3")) {
            if (mVideo == null) {
                mVideo = BitmapFactory.decodeResource(getResources(), R.mipmap.img_add_video);
            }
            mBitmaps.add(mVideo);
        }
        rvImgs.setVisibility(View.VISIBLE);
        mSysImgAdapter.upData(mBitmaps);
    }

    @Override
    public void setOnItemClickListener(View v, int position) {
        if (position == mBitmaps.size() - 1) {  //点击最后一项（添加按钮）时
            // Images come from the system gallery (request 1001); video goes through
            // ImgOrVideoActivity with the current type (request 1002).
            if ("2".equals(type)) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1001); // 本地图片
            } else {
                Intent intent = new Intent(SendPushActivity.this, ImgOrVideoActivity.class);
                intent.putExtra("type", type);
                startActivityForResult(intent, 1002);
            }
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // A cancelled pick, or one that returns no data, changes nothing.
        if (resultCode == RESULT_OK && data != null) {
            switch (reqCode) {
                case 1001:
                    Uri selectedImage = data.getData();
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                    // The gallery path is read from the DATA column of the first row; without one
                    // nothing is added.
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    String imagePath = c.moveToFirst() && columnIndex >= 0 ? c.getString(columnIndex) : null;
                    c.close();
                    if (imagePath == null)
                        break;
                    mImgUrl.add(imagePath);
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    // Inserting at size-1 keeps the add tile last. For example, [a, add] becomes
                    // [a, b, add] when b is picked, and b's path lands at the same index in
                    // mImgUrl.
                    mBitmaps.add(mBitmaps.size() - 1, bitmap);
                    mSysImgAdapter.upData(mBitmaps);
                    break;
                case 1002:
                    String url = data.getStringExtra("url");
                    // Glide loads the returned file as a bitmap with no memory or disk caching;
                    // the result arrives later in onResourceReady.
                    Glide.with(MainApplication.getInstance().getApplicationContext())
                            .load(Uri.fromFile(new File(url))).asBitmap().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap bit, GlideAnimation<? super Bitmap> glideAnimation) {
                            mVbitmap = bit;
                            mImgUrl.add(url);
                            // The picture goes to the front of the grid. A copy is saved as a JPEG
                            // whose path is added after the file's own path, so mImgUrl holds
                            // [video, cover] in upload order.
                            mBitmaps.add(0, mVbitmap);
                            mSysImgAdapter.upData(mBitmaps);
                            mImgUrl.add(CommonUtil.saveBitmapToSD(mVbitmap.copy(Bitmap.Config.ARGB_8888, false), "", System.currentTimeMillis() + ".jpg", 100, 1f));
                        }
                    });
                    Logger.tag(" " + data.getStringExtra("url"));
                    break;
            }
        }
    }

    //删除条目
    public void remove(int pos) {
        // A video and its cover form one pick, so removing it clears both paths; for an image, the
        // path at the same index as its thumbnail is removed.
        if (type.equals("3"))
            mImgUrl.clear();
        else
            mImgUrl.remove(pos);
        Bitmap bitmap = mBitmaps.get(pos);
        mBitmaps.remove(bitmap);
        // The bitmap is recycled once it leaves the list, so it must not be drawn again.
        bitmap.recycle();
    }

    @OnClick({R.id.tv_right, R.id.et_content})
    public void onViewClicked(View view) {
        // Taps on et_content also arrive here but match no case.
        switch (view.getId()) {
            case R.id.tv_right:
                title = etTitle.getText().toString();
                content = etContent.getText().toString();
                // Sending stops here if isNull flags the title or the content.
                if (isNull(title, "标题不能为空") || isNull(content, "内容不能为空"))
                    return;
                showDialog();
                // Uploads run one after another, starting again at index 0 on each send; each
                // response moves on to the next file.
                uploadIndex = 0;
                // images is cleared so a second send does not append to the paths from the first
                // one.
                images = "";
                if (mImgUrl.size() > 0)
                    upLoadImg(new File(mImgUrl.get(uploadIndex)));
                else
                    sendPush();
                break;
        }
    }

    private void sendPush() {
        Map<String, String> map = new ArrayMap<>();
        // Each type adds its own media fields; type "1" sends only the common fields below.
        switch (type) {
            case "1":
                break;
            case "2":
                if (isNull(images, "图片不能为空")) {
                    dismiss();
                    return;
                }
                map.put("images", images);
                break;
            case "3":
                if (isNull(mVideoUrl, "视频地址不能为空")) {
                    dismiss();
                    return;
                }
                map.put("video", mVideoUrl);
                map.put("videoImage", mVideoImg);
                break;
        }
        // The reply reaches handler as message 1.
        map.put("uid", uid);
        map.put("token", token);
        map.put("type", type);
        map.put("title", title);
        map.put("content", content);
        getOkHttpJsonRequest(Constant.PUSHARTICLE, map, new BaseBeanModel(), handler, 1);
    }

    /**
     * Content type for image parts; the video file is sent as an octet stream instead.
     */
    MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
    /**
     * Index of the next file in mImgUrl; each send resets it to 0.
     */
    int uploadIndex = 0;

    private void upLoadImg(File file) {
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        multipartBodyBuilder.addFormDataPart("uid", uid);
        multipartBodyBuilder.addFormDataPart("token", token);
        if (type.equals("3")) {
            // For a video, index 0 is the video itself and is sent as sys.mp4; the cover at index
            // 1 goes as a JPEG.
            if (uploadIndex == 0) {
                multipartBodyBuilder.addFormDataPart("image", "sys.mp4", RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                multipartBodyBuilder.addFormDataPart("image", "sys.jpg", RequestBody.create(MEDIA_TYPE_JPG, file));
            }
        } else
            multipartBodyBuilder.addFormDataPart("image", "sys.jpg", RequestBody.create(MEDIA_TYPE_JPG, file));
        MultipartBody requestBody = multipartBodyBuilder.build();
        final Request request = new Request.Builder().url(Constant.UPLOADIMAGES).post(requestBody).build();
        // enqueue runs the request off the main thread, so these callbacks, the next upload and
        // sendPush all run on OkHttp's callback thread.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.tag(" 上传失败  ");
                // A failed request ends the chain; message 1 is sent with no model attached.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Logger.tag( " uploadIndex"+uploadIndex);
                ImageModel model = gson.fromJson(response.body().string(), ImageModel.class);
                // A missing model or empty data also ends the chain without publishing.
                if (model == null || dataIsNull(model, model.getData())) {
                    handler.sendEmptyMessage(1);
                    return;
                }
                if (type.equals("2")) {
                    uploadIndex++;
                    // For example, with two images, the first reply sets uploadIndex to 1 and
                    // images to "p1,". The second sets uploadIndex to 2, which equals
                    // mImgUrl.size(), so no comma follows and images becomes "p1,p2".
                    images += model.getData().get(0).getImage() + (uploadIndex == mImgUrl.size() ? "" : ",");
                } else {
                    // In a video send, the first reply gives the video's server path and the
                    // second gives its cover's.
                    if (uploadIndex == 0)
                        mVideoUrl = model.getData().get(0).getImage();
                    else
                        mVideoImg = model.getData().get(0).getImage();
                    uploadIndex++;
                }
                // Once every path has a reply, the collected paths are published; otherwise the
                // next file is sent from inside this callback.
                if (uploadIndex == mImgUrl.size())
                    sendPush();
                else
                    upLoadImg(new File(mImgUrl.get(uploadIndex)));

            }
        });
    }
}
