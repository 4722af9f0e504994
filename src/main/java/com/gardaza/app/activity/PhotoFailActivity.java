/*
 * Shows a photo whose recognition failed and lets the user pick a site and a device, write a
 * message, and send a report. On creation it binds the views, reads the photo path and ids from
 * the intent, and starts a location request. The first location fix fetches the site list, and the
 * handler shows or hides the site and device rows according to that list. Tapping submit uploads
 * the photo file first, stores the returned image path in images, and then submit() posts the
 * report, whose reply the handler turns into finish or a failure toast. Site and device choices
 * from the picker screens update the shared sid, suId and position fields used by both requests.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.jaeger.library.StatusBarUtil;
import com.lzy.okhttputils.OkHttpUtils;
import com.gardaza.app.Constant;
import com.gardaza.app.MainApplication;
import com.gardaza.app.R;
import com.gardaza.app.model.BaseBeanModel;
import com.gardaza.app.model.FieldModel;
import com.gardaza.app.service.LocationService;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.u.Logger;
import com.gardaza.app.u.U;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoFailActivity extends BaseActivity {
    /**
     * Request codes that onActivityResult matches to tell the site picker's result from the device
     * picker's.
     */
    final int addressRequest = 1001;
    final int suRequest = 1002;
    @Bind(R.id.img_clo)
    ImageView mimgClo;
    @Bind(R.id.img_show)
    ImageView mimgShow;
    @Bind(R.id.tv_address)
    TextView mtvAddress;
    @Bind(R.id.tv_choiced1)
    TextView mtvChoiced1;
    @Bind(R.id.tv_su)
    TextView mtvSu;
    @Bind(R.id.tv_choiced2)
    TextView mtvChoiced2;
    @Bind(R.id.et_msg)
    EditText metMsg;
    @Bind(R.id.tv_retake)
    TextView mtvRetake;
    @Bind(R.id.tv_tips)
    TextView mtvTips;
    @Bind(R.id.rel_add)
    RelativeLayout mrelAdd;
    @Bind(R.id.rel_su)
    RelativeLayout mrelSu;
    /**
     * Content type given to the photo part of the multipart upload.
     */
    MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
    private String url;
    private String sid;
    private String suId;
    private String suName;
    private String images;
    /**
     * -1 means nothing picked yet; a picked position is sent back to the picker only when it is
     * not -1.
     */
    public int AddPosition = -1;
    public int SuPosition = -1;
    private String latitude;
    private String longitude;
    private String recognitionResult;
    private String mAddress;
    private LocationService locationService;
    private BDLocationListener mLocationListener;
    /**
     * Message codes: 1 is the report reply, 2 is the site list fetched from the current location.
     * Both arrive through getOkHttpJsonRequest with the model instance passed there; a failed photo
     * upload sends 1 with no obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // After a failed upload this message carries no obj, so bbm is null on that
                    // path.
                    BaseBeanModel bbm = (BaseBeanModel) msg.obj;
                    if (!modelIsNull(bbm)) {
                        U.ShowToast("提交成功");
                        finish();
                    } else {
                        dismiss();
                        U.ShowToast("提交失败");
                    }
                    break;
                case 2:
                    FieldModel model = (FieldModel) msg.obj;
                    // Both rows are shown only when the site list has data; otherwise the user
                    // cannot pick a site or device here.
                    if (!dataIsNull(model, model.getData())) {
                        mrelAdd.setVisibility(View.VISIBLE);
                        mrelSu.setVisibility(View.VISIBLE);
                    } else {
                        mrelAdd.setVisibility(View.GONE);
                        mrelSu.setVisibility(View.GONE);
                    }

                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_img_spot_fail);
        ButterKnife.bind(this);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.color_1f1f));
        locationService = MainApplication.getInstance().locationService;
        locationService.registerListener(mLocationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation pLocation) {
                // The service is stopped on the first fix, so each start() yields at most one
                // site-list request.
                locationService.stop();
                // A latitude of exactly 0 is taken as no fix: no request is made and the rows keep
                // their layout visibility.
                if (pLocation.getLatitude() != 0.00) {
                    // Kept as strings because they go straight into the request map and the site
                    // picker's intent extras.
                    latitude = pLocation.getLatitude() + "";
                    longitude = pLocation.getLongitude() + "";
                    Map<String, String> map = new ArrayMap<>();
                    map.put("latitude", latitude);
                    map.put("longitude", longitude);
                    getOkHttpJsonRequest(Constant.GET_SITELIST, map, new FieldModel(), handler, 2);
                }

            }
        });
        // Started after the listener is registered so the first fix reaches it.
        locationService.start();// 定位SDK
        // Runs after ButterKnife.bind because it loads the image into mimgShow.
        getDataByIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location service is application-wide, so the listener is taken off it here.
        locationService.unregisterListener(mLocationListener);
    }

    public void getDataByIntent() {
        // sid and suId may arrive preset from the caller; they stay null when the extras are
        // absent.
        sid = getIntent().getStringExtra("sid");
        suId = getIntent().getStringExtra("suId");
        // A local file path, used both to show the photo and as the file to upload.
        url = getIntent().getStringExtra("path");
        recognitionResult = getIntent().getStringExtra("recognitionResult");
        GlideUtil.getBackGround(url, mimgShow);

    }

    /**
     * Called from the upload callback once images holds the server path, so the report always
     * refers to an uploaded image; the message is checked again here.
     */
    public void submit() {
        String content = metMsg.getText().toString();
        if (TextUtils.isEmpty(content)) {
            U.ShowToast("留言不能为空");
        } else {
            Map<String, String> map = new ArrayMap<>();
            // Credentials are added only for a logged-in user, as in the upload request.
            if (isLogin()) {
                map.put("uid", uid);
                map.put("token", token);
            }
            map.put("content", content);
            map.put("images", images);//图片路径
            map.put("recognitionResult", recognitionResult);
            // Site and device ids go together only when a site is set; suId can still be null if
            // no device was picked.
            if (sid != null) {
                map.put("sid", sid);
                map.put("suId", suId);
            }

            // The reply arrives at the handler as message 1 with a BaseBeanModel.
            getOkHttpJsonRequest(Constant.SPOTFAIL, map, new BaseBeanModel(), handler, 1);
        }

    }

    /**
     * Two-step send: the image goes to UPLOADIMAGES first, and its returned path feeds the report.
     * The dialog opened here is closed in onResponse, or by the handler when the upload fails.
     */
    private void upLoadImg(File f) {
        showDialog();
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);
        // Same login rule as the report request.
        if (isLogin()) {
            multipartBodyBuilder.addFormDataPart("uid", uid);
            multipartBodyBuilder.addFormDataPart("token", token);
        }
        // The file travels under the form field "image", keeping its own file name.
        multipartBodyBuilder.addFormDataPart("image", f.getName(), RequestBody.create(MEDIA_TYPE_JPG, f));
        MultipartBody requestBody = multipartBodyBuilder.build();
        Request request = new Request.Builder().url(Constant.UPLOADIMAGES).post(requestBody).build();
        // enqueue runs the callbacks off the UI thread, so UI work goes through runOnUiThread or
        // the handler.
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.tag(" 上传失败  ");
                // Sends message 1 with no obj, which the handler reports as a failed submission.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dialog is closed on the UI thread before the reply is read, whatever its
                // result.
                PhotoFailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                });
                String json = response.body().string();
                try {
                    JSONObject reply = new JSONObject(json);
                    // stateCode "0" marks success; the first entry of the data array gives the
                    // stored image path, e.g. data[0].image.
                    if (reply.optString("stateCode").equals("0")) {
                        Logger.tag(" 上传成功  " + json);
                        JSONObject imageEntry = reply.optJSONArray("data").optJSONObject(0);
                        images = imageEntry.optString("image");
                        submit();
                    } else {
                        // A non-zero stateCode is reported through the same failure path as a
                        // network error.
                        handler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.tv_sub, R.id.tv_retake, R.id.tv_choiced1, R.id.tv_choiced2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sub:
                // The empty-message check here stops the photo from being uploaded for a report
                // that submit would refuse.
                String content = metMsg.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    U.ShowToast("留言不能为空");
                } else {
                    File f = new File(url);
                    upLoadImg(f);
                }

                break;
            case R.id.tv_retake:
                //点击重拍
                Intent retake = new Intent(this, TakePhotosActivity.class);
                startActivity(retake);
                finish();
                break;
            case R.id.tv_choiced1:
                //场地   选择地址
                Intent add = new Intent(this, SelectAddressActivity.class);
                add.putExtra("latitude", latitude);
                add.putExtra("longitude", longitude);
                // The earlier pick is passed along only when one has been made.
                if (AddPosition != -1) {
                    add.putExtra("position", AddPosition);
                }

                startActivityForResult(add, addressRequest);
                break;
            case R.id.tv_choiced2:
                //场地   选择设备
                if (!isEmpty(sid)) {
                    Intent su = new Intent(this, SelectSuActivity.class);
                    su.putExtra("sid", sid);
                    if (SuPosition != -1) {
                        su.putExtra("position", SuPosition);
                    }
                    startActivityForResult(su, suRequest);
                } else {
                    U.ShowToast("请先选择场地");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers leave all choices unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case addressRequest:
                    mAddress = data.getStringExtra("address");
                    // A different site clears the device chosen for the old one, so the report
                    // never pairs a site with another site's device.
                    if (!TextUtils.equals(sid, data.getStringExtra("sid"))) {
                        suId = null;
                        SuPosition = -1;
                        mtvSu.setText("");
                    }
                    sid = data.getStringExtra("sid");
                    // Falls back to -1, meaning no pick, when the picker returns no position.
                    AddPosition = data.getIntExtra("position", -1);
                    mtvAddress.setText(mAddress);
                    mtvAddress.setTextColor(getResources().getColor(R.color.color_3333));
                    break;
                case suRequest:
                    suId = data.getStringExtra("suId");
                    suName = data.getStringExtra("suName");
                    // Kept so the next opening of the device picker receives the current pick.
                    SuPosition = data.getIntExtra("position", -1);
                    mtvSu.setText(suName);
                    mtvSu.setTextColor(getResources().getColor(R.color.color_3333));
                    break;
            }

        }
    }
}
