/*
 * Lets the user collect scene photos and upload them as one submission. Images come from the
 * shared ImageMultipleChoiceActivity.paths map, from the album picker or from the camera. They are
 * kept in two index-aligned lists: list holds path strings for the grid adapter, and mImgList
 * holds files for upload. Submit uploads the files one at a time from the last index down, each
 * callback starting the next and collecting returned image names in imageNames. After the last response,
 * upScenes posts the comma-joined names with suId, and the handler returns to SuMainActivity;
 * every exit path clears the shared paths map.
 */
package com.gardaza.app.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.onitemclick.ViewOnItemClick;
import com.lzy.okhttputils.OkHttpUtils;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.adapter.UpScenesAdapter;
import com.gardaza.app.model.BaseBeanModel;
import com.gardaza.app.model.ScenesImgModel;
import com.gardaza.app.u.Logger;
import com.gardaza.app.u.U;
import com.gardaza.app.u.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传现场图片
 */
public class UpScenesActivity extends BaseActivity implements ViewOnItemClick {
    /**相册上传标识*/
    private final static int CODE_ALBUM = 1;
    /**拍照上传标识*/
    private final static int CODE_CAMERA = 2;
    /**
     * Uri of the last camera target or album pick; each new capture or pick overwrites it.
     */
    private Uri mUri;
    private String path;
    /**
     * Millisecond timestamp string set when the camera or album is opened; the camera branch of
     * onActivityResult rebuilds the output file name from it, so it must still hold the value set
     * by openCamera.
     */
    private String time;
    /**
     * Path strings shown by the adapter; setImgs and the album branch keep index i here matching
     * index i in mImgList.
     */
    private List list = new ArrayList();
    private UpScenesAdapter adapter;
    @Bind(R.id.img_return)
    ImageView mimgReturn;
    @Bind(R.id.xre_list)
    XRecyclerView mxreList;
    @Bind(R.id.tv_sub)
    TextView mtvSub;

    /**
     * Taken from the caller's extra and forwarded to every activity started here and to the final
     * scene request.
     */
    private String suId;
    /**
     * Read from the "class" extra; only while it is null does setImgs reload images from the
     * shared selection map.
     */
    private String callerClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_scenes);
        ButterKnife.bind(this);
        // Runs after binding so that setImgs in onResume finds the bound views and an already-read
        // callerClass.
        getDataByIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on every resume makes images chosen in ImageMultipleChoiceActivity, or
        // captured by the camera, appear once this screen is back in front.
        setImgs();
    }

    /**
     * 接收数据
     */
    public void getDataByIntent() {
        suId = getIntent().getStringExtra("suId");
        callerClass = getIntent().getStringExtra("class");
    }
    /**
     * 展示图片
     */
    public void setImgs(){
        // Both lists are cleared and refilled only when there is no "class" extra and the shared
        // map is non-empty; otherwise the current lists are kept as they are.
        if (callerClass==null){
            if (ImageMultipleChoiceActivity.paths.size()>0){
                list.clear();
                mImgList.clear();
                // Copies every stored path into both lists in the map's iteration order, so the
                // displayed grid and the upload order stay aligned.
                Iterator<Map.Entry<Long,String>>  iter = ImageMultipleChoiceActivity.paths.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<Long,String> entry = iter.next();
                    list.add(entry.getValue());
                    mImgList.add(new File(entry.getValue()));
                }
            }
        }
        // A new adapter over the same list object is made on each call, shown as a 4-column grid
        // with pull-to-refresh and load-more turned off.
        adapter = new UpScenesAdapter(list,this,this,null);
        iniXrecyclerViewGrid(mxreList,4);
        mxreList.setPullRefreshEnabled(false);
        mxreList.setLoadingMoreEnabled(false);
        mxreList.setAdapter(adapter);
        adapter.updata(list);

    }
    /**
     * 打开相机
     */
    public void openCamera() {
        // The timestamp names the output file, e.g. time "1234567890123" gives
        // ScenesTemp/1234567890123.jpg.
        time = System.currentTimeMillis() + "";

        Intent take = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Utils.createDir("ScenesTemp") + File.separator, time + ".jpg");
        // From Android N on, file Uris handed to another app are rejected, so a content Uri from
        // the FileProvider authority is used there; older versions pass the file Uri directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mUri = FileProvider.getUriForFile(this, "com.gardaza.app.fileProvider", file);//通过FileProvider创建一个content类型的Uri
        } else {
            mUri = Uri.fromFile(file);
        }
        take.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        startActivityForResult(take, CODE_CAMERA);
    }

    /**
     * 打开相册
     */
    public void openAlbum() {
        time = System.currentTimeMillis() + "";
        Intent album = new Intent(Intent.ACTION_PICK, null);
        album.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(album, CODE_ALBUM);
    }
    /**
     * 选择类型后的出现的图片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CODE_ALBUM:
                if (resultCode == RESULT_OK) {
                    // The picked content Uri is turned into a file path so it can be added both
                    // for display and for upload.
                    mUri = data.getData();
                    path = U.getRealPathFromURI(mUri, UpScenesActivity.this);
                    list.add(path);
                    mImgList.add(new File(path));
                    adapter.updata(list);
                }
                break;
            case CODE_CAMERA:
                if (resultCode == RESULT_OK) {
                    // Must match the folder and name built in openCamera; the capture lands in the
                    // shared map, which setImgs reads on the following onResume, and only with the
                    // "class" extra (where setImgs ignores the map) is it added to the lists here.
                    mUri = Uri.parse("file:///" + Utils.path() + "ScenesTemp" + File.separator + time + ".jpg");
                    path = Utils.path() + "ScenesTemp" + File.separator + time + ".jpg";
                    // The timestamp is the map key, so a later entry with the same key replaces
                    // the earlier one.
                    ImageMultipleChoiceActivity.paths.put(Long.parseLong(time),path);
                    if (callerClass != null) {
                        list.add(path);
                        mImgList.add(new File(path));
                    }
                    adapter.updata(list);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private AlertDialog.Builder builder;
    private AlertDialog dialog;

    /**
     * 选择照片
     */
    public void selectImg() {
        // The builder and dialog are made once and reused; the layout and click listeners are
        // attached only on first creation, and later calls just re-show the same dialog if hidden.
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
        }
        if (dialog == null) {
            dialog = builder.create();
            dialog.show();
            dialog.setContentView(R.layout.dialog_head);
            dialog.findViewById(R.id.tv_take).setOnClickListener(listener);
            dialog.findViewById(R.id.tv_album).setOnClickListener(listener);
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(listener);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * The same three permissions are requested whichever source is chosen.
     */
    private static String[] PERMISSIONS ={
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * What runs after the grant depends on whichSelect, set by the dialog click just before the
     * request: 0 opens the camera, any other value opens the multi-choice picker with suId and
     * closes this screen.
     */
    PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void permissionGranted(@NonNull String[] permissions) {
            if (whichSelect == 0){
                openCamera();
            }else {
                Intent intent = new Intent(UpScenesActivity.this,ImageMultipleChoiceActivity.class);
                intent.putExtra("suId",suId);
                startActivity(intent);
                finish();
            }

        }
        @Override
        public void permissionDenied(@NonNull String[] permissions) {
            U.ShowToast("请求权限被拒绝");
        }
    };

    /**
     * -1 until a dialog option is chosen; 0 means camera, 1 means album.
     */
    private int whichSelect = -1;

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each option closes the dialog right after asking for permissions; the outcome
            // arrives later through permissionListener.
            switch (v.getId()) {
                case R.id.tv_cancel:
                    dismissDialog();
                    break;
                case R.id.tv_take:
                    whichSelect = 0;
                    PermissionsUtil.requestPermission(UpScenesActivity.this, permissionListener, PERMISSIONS);
                    dismissDialog();
                    break;
                case R.id.tv_album:
                    whichSelect = 1;
                    PermissionsUtil.requestPermission(UpScenesActivity.this, permissionListener, PERMISSIONS);
                    dismissDialog();
                    break;
            }
        }
    };

    /**
     * Relies on selectImg having created the dialog; it is called only from the dialog's own
     * buttons.
     */
    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }


    /**
     * Files to upload, kept index-aligned with list; the upload chain reads it from the last index
     * down through mSize.
     */
    List<File> mImgList = new ArrayList<File>();

    /**
     * Media type attached to each image part of the multipart form.
     */
    MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");

    /**
     * Sends one file as a multipart form with uid, token and the image part; because the callback
     * starts the next call, uploads run strictly one after another.
     */
    private void upLoadImg(File file) {
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);

        multipartBodyBuilder.addFormDataPart("uid", uid);
        multipartBodyBuilder.addFormDataPart("token", token);
        multipartBodyBuilder.addFormDataPart("image", file.getName(), RequestBody.create(MEDIA_TYPE_JPG, file));

        MultipartBody requestBody = multipartBodyBuilder.build();

        Request request = new Request.Builder()
                .url(Constant.UPLOADIMAGES)
                .post(requestBody)
                .build();
        // The callback runs off the main thread, and after the last file upScenes is called from
        // there as well.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.tag(" 上传失败  ");
                BaseBeanModel fail = new BaseBeanModel();
                fail.setStateCode(-1);
                fail.setErrorMsg("网络连接失败");
                handler.obtainMessage(HANDLER_FLAG_UPSCENES, fail).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                json = response.body().string();

                Logger.tag(" 上传成功  " + json);
                try {
                    JSONObject reply = new JSONObject(json);
                    // Only stateCode "0" records the returned image name; an unparsable or
                    // rejected response is skipped, but the chain still moves on to the next file.
                    if (reply.optString("stateCode").equals("0")) {

                        Logger.tag(" 上传成功  " + json);
                        String imageName = reply.optJSONArray("data").optJSONObject(0).optString("image");
                        // A name already collected is added once only, so imageNames can end up shorter
                        // than mImgList.
                        if (!imageNames.contains(imageName)){
                            imageNames.add(imageName);
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Counting down: with 3 files mSize starts at 2, uploads indexes 2, 1, 0, then
                // drops to -1 after the third response and triggers upScenes.
                mSize--;
                if (mSize >= 0) {
                    upLoadImg(mImgList.get(mSize));
                } else {
                    Logger.tag(" 上传完成  " + mSize);
                    upScenes();
                }
            }
        });
    }

    /**
     * Index of the file currently uploading, set by the submit click.
     */
    int mSize;
    String json;
    private List<String> imageNames = new ArrayList<String>();
    /**
     * 上传现场图片
     */
    public void upScenes() {
        // Joins with commas and no trailing one: [a, b, c] gives "a,b,c"; an empty imageNames gives an
        // empty string.
        StringBuffer images = new StringBuffer();
        for (int i = 0; i < imageNames.size(); i++) {
            if (i != imageNames.size() - 1) {
                images.append(imageNames.get(i) + ",");
            } else {
                images.append(imageNames.get(i));
            }
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("suId", suId);
        map.put("images", images.toString());
        // The handler and flag passed here route the result to the HANDLER_FLAG_UPSCENES case
        // below.
        getOkHttpJsonRequest(Constant.POSTTARGETSCENARIO, map, new ScenesImgModel(), handler, HANDLER_FLAG_UPSCENES);//上传图片

    }

    private static final int HANDLER_FLAG_UPSCENES = 1;
    /**
     * When modelIsNull reports false, the progress started by showDialog on submit is dismissed
     * and the user goes back to SuMainActivity with suId; otherwise it is dismissed too and the
     * model's error message is shown (a failed image upload arrives here as well).
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_UPSCENES://上传图片
                    BaseBeanModel bbm = (BaseBeanModel) msg.obj;
                    if (!modelIsNull(bbm)) {
                        dismiss();
                        Intent intent = new Intent(UpScenesActivity.this,SuMainActivity.class);
                        intent.putExtra("suId",suId);
                        startActivity(intent);
                        finish();
                    } else {
                        dismiss();
                        U.ShowToast(bbm.getErrorMsg());
                    }
                    break;
            }
        }
    };

    /**
     * Return clears the shared selection so it does not reappear next time, then reopens
     * SuMainActivity with suId. Submit starts the upload chain and clears the shared map at once,
     * since the files to send are already in mImgList.
     */
    @OnClick({R.id.img_return, R.id.tv_sub})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                ImageMultipleChoiceActivity.paths.clear();
                Intent intent = new Intent(UpScenesActivity.this,SuMainActivity.class);
                intent.putExtra("suId",suId);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_sub:
                // Nothing picked or taken yet: there is nothing to upload.
                if (mImgList.isEmpty()) {
                    break;
                }
                showDialog();
                // Starts at the last index; each upload callback counts down toward 0.
                mSize = mImgList.size()-1;
                upLoadImg(mImgList.get(mSize));
                ImageMultipleChoiceActivity.paths.clear();
                break;
        }
    }

    /**
     * Opens the source dialog when the list is empty or when postion equals list.size() + 1; other
     * positions do nothing.
     */
    @Override
    public void setOnItemClickListener(View view, int postion) {
        if (list.size() == 0){
            selectImg();
        }else if (list.size() == postion-1){
            selectImg();
        }
    }
    /**
     * Same exit path as the return button: clears the shared selection and reopens SuMainActivity
     * with suId.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ImageMultipleChoiceActivity.paths.clear();
        Intent intent = new Intent(UpScenesActivity.this,SuMainActivity.class);
        intent.putExtra("suId",suId);
        startActivity(intent);
        finish();
    }
}
