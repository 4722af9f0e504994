/*
 * Lets the user fill in or edit a profile (avatar, nickname, gender, birthday, industry, company
 * and a province-and-city address) and submits it to the server. onCreate binds the views, reads
 * account data from the launching Intent, prepares the city and date pickers, and fills the form
 * from the user stored in UserManager. A new avatar comes from the camera or the gallery once
 * permissions are granted. It is shown with Glide, saved to a file and uploaded at once, and the
 * image name the server returns is kept in headImage for the later profile request. finishRegister
 * gathers the form into a map and posts it, and handler stores the returned user and leaves the
 * screen.
 */
package com.gardaza.app.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CityPickerView;
import com.lzy.okhttputils.OkHttpUtils;
import com.gardaza.app.Constant;
import com.gardaza.app.MainApplication;
import com.gardaza.app.R;
import com.gardaza.app.UserManager;
import com.gardaza.app.model.UserEntity;
import com.gardaza.app.model.UserModel;
import com.gardaza.app.u.DateUtil;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.u.Logger;
import com.gardaza.app.u.U;
import com.gardaza.app.u.Utils;
import com.gardaza.app.view.roundImage.RoundedImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写用户信息
 */

public class UserInfoActivity extends BaseActivity {
    @Bind(R.id.img_head)
    RoundedImageView mimgHead;
    @Bind(R.id.img_head_more)
    ImageView mimgHeadMore;
    @Bind(R.id.et_nickname)
    EditText metNickname;
    @Bind(R.id.img_man_check)
    RoundedImageView mimgManCheck;
    @Bind(R.id.img_woman_check)
    RoundedImageView mimgWomanCheck;
    @Bind(R.id.tv_birthday_date)
    TextView mtvBirthdayDate;
    @Bind(R.id.img_date_more)
    ImageView mimgDateMore;
    @Bind(R.id.et_profession)
    EditText metProfession;
    @Bind(R.id.et_company_name)
    EditText metCompanyName;
    @Bind(R.id.img_company_more)
    ImageView mimgCompanyMore;
    @Bind(R.id.tv_finish)
    TextView mtvFinish;
    @Bind(R.id.tv_tips)
    TextView mtvTips;
    @Bind(R.id.tv_pact)
    TextView mtvPact;
    @Bind(R.id.rl_date)
    RelativeLayout mrlDate;
    @Bind(R.id.tv_man)
    TextView mtvMan;
    @Bind(R.id.tv_woman)
    TextView mtvWoman;
    @Bind(R.id.img_return)
    ImageView mimgReturn;
    @Bind(R.id.tv_save)
    TextView mtvSave;
    @Bind(R.id.tv_page_ti)
    TextView mtvPageTi;
    @Bind(R.id.rel_bo)
    RelativeLayout mrelBo;
    @Bind(R.id.tv_add)
    TextView mtvAdd;
    @Bind(R.id.rel_add)
    RelativeLayout mrelAdd;
    /**
     * Uri of the picked or captured image. saveImg acts only while it is non-null and clears it
     * after Glide delivers the bitmap, so each pick is processed once.
     */
    private Uri mUri;

    /**
     * Bitmap decoded from mUri in saveImg. This is what Utils.saveBitmap writes to disk; it is not
     * the bitmap Glide displays.
     */
    Bitmap head = null;
    /**
     * Content type given to the uploaded image part in upLoadImg.
     */
    MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    /**
     * Millisecond timestamp string set when the camera or album is opened. It names the capture
     * file and is passed to Utils.getHeadPath and Utils.saveBitmap, so every step works on the
     * same file.
     */
    private String time;

    /**
     * Runs once the camera and storage permissions are settled. whichSelect, set by the dialog
     * button just pressed, chooses camera (0) or album (1); with its initial -1 a grant opens
     * nothing.
     */
    PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void permissionGranted(@NonNull String[] permissions) {
            if (whichSelect == 0) {
                openCamera();
            } else if (whichSelect == 1) {
                openAlbum();
            }
        }

        @Override
        public void permissionDenied(@NonNull String[] permissions) {
            U.ShowToast("请求权限被拒绝");
        }
    };
    private String nickName;
    private String birthday;
    private String industry;
    private String companyName;
    private String companyAddress;
    private String username;
    /**
     * Filled from the launching Intent in getDataByIntent. flag decides whether username is sent
     * as phone or email, and a non-empty code changes both the request and the back button.
     */
    private String flag;
    private String code;
    private String callerClass;
    /**
     * 0 means camera, 1 means album and -1 means no choice yet. permissionListener reads it after
     * the asynchronous permission request returns.
     */
    private int whichSelect = -1;
    private String password;

    /**
     * The same three permissions are requested for both camera and album, so either choice opens
     * only after all three are granted.
     */
    private static String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final int CODE_ALBUM = 1;
    private static final int CODE_CAMERA = 2;
    /**
     * These values are passed as handlerFlag to finishRegister and match the case labels in
     * handler, which pick what happens after a successful reply.
     */
    private static final int HANDLER_FLAG_USERINFO_REGEISTER = 1;
    private static final int HANDLER_FLAG_USERINFO_SAVE = 2;

    /**
     * Click handler for the avatar dialog's three buttons. The choice is recorded before the
     * permission request because the grant callback may arrive later.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_take:
                    whichSelect = 0;
                    PermissionsUtil.requestPermission(UserInfoActivity.this, permissionListener, PERMISSIONS);
                    dismissDialog();
                    break;
                case R.id.tv_album:
                    whichSelect = 1;
                    PermissionsUtil.requestPermission(UserInfoActivity.this, permissionListener, PERMISSIONS);
                    dismissDialog();
                    break;
                case R.id.tv_cancel:
                    dismissDialog();
                    break;
            }
        }
    };
    private CityPickerView cityPicker;
    /**
     * Gender code sent to the server: "1" for the man option and "2" for the woman option,
     * starting at "1".
     */
    private String sex = "1";
    /**
     * Server-side name of the uploaded avatar. It stays empty until an upload reply with stateCode
     * "0" arrives, so it is sent only if that reply came before the form is submitted.
     */
    private String headImage = "";
    TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_msg);
        // Views must be bound before initActionBar and setBaseData touch them.
        ButterKnife.bind(UserInfoActivity.this);

        initActionBar();
        getDataByIntent();
        //初始化地址
        selectAdd();
        pvTime = new TimePickerView.Builder(UserInfoActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker's millisecond time is divided by 1000 and passed as a seconds string
                // to DateUtil.getDate, which formats it as yyyy-MM-dd.
                mtvBirthdayDate.setText(DateUtil.getDate(date.getTime() / 1000 + "", "yyyy-MM-dd"));
            }
        })
                .setLabel("年 ", "月 ", "日 ", "时", "分", "秒")
                .setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .build();
        // Prefill runs last so the stored values overwrite the empty views and the default sex.
        setBaseData();
    }

    /**
     * Reads all account fields from the Intent; any missing extra leaves its field null.
     */
    public void getDataByIntent() {
        username = getIntent().getStringExtra("username");
        flag = getIntent().getStringExtra("flag");
        code = getIntent().getStringExtra("code");
        password = getIntent().getStringExtra("password");
    }

    /**
     * When a code came with the Intent, back reopens SetPassWordActivity before closing this
     * screen; otherwise it only closes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(code)) {
            intent.setClass(this, SetPassWordActivity.class);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Copies the stored user into the fields and views, and leaves the form empty when UserManager
     * has no user. For gender, "1" lights the man image, "2" lights the woman image, an empty
     * value turns both off, and any other value leaves the images as they were.
     */
    public void setBaseData() {
        UserEntity entity = UserManager.getInstance().userData;
        if (entity != null) {
            GlideUtil.getBackGround(entity.getHeadImage(), mimgHead);

            nickName = entity.getNickname();
            if (!TextUtils.isEmpty(nickName)) {
                // 服务器返回的昵称经过 URL 编码，与 Fm_Me 一样解码后再显示
                try {
                    nickName = URLDecoder.decode(nickName, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            birthday = entity.getBirthday();
            industry = entity.getIndustry();
            companyName = entity.getCompany_name();
            companyAddress = entity.getCompany_address();

            metNickname.setText(nickName);
            sex = entity.getGender();
            if (!TextUtils.isEmpty(sex)) {
                if (sex.equals("1")) {
                    mimgManCheck.setImageResource(R.mipmap.sex_on);
                    mimgWomanCheck.setImageResource(R.mipmap.sex_off);
                } else if (sex.equals("2")) {
                    mimgManCheck.setImageResource(R.mipmap.sex_off);
                    mimgWomanCheck.setImageResource(R.mipmap.sex_on);
                }
            } else {
                mimgManCheck.setImageResource(R.mipmap.sex_off);
                mimgWomanCheck.setImageResource(R.mipmap.sex_off);
            }
            mtvBirthdayDate.setText(birthday);
            metProfession.setText(industry);
            metCompanyName.setText(companyName);

            mtvAdd.setText(companyAddress);
        }
    }

    /**
     * Sets up the picker with province and city wheels only, starting on 北京, with the province
     * wheel looping. It is built once in onCreate, and showCityPicker relies on cityPicker already
     * being set.
     */
    public void selectAdd() {
        CityConfig config = new CityConfig.Builder(UserInfoActivity.this)
                .setCityInfoType(CityConfig.CityInfoType.BASE)
                .provinceCyclic(true)
                .province("北京")
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)
                .build();
        cityPicker = new CityPickerView(config);

        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // On selection the address becomes the province name with "直辖市" removed, then a
                // space, then the city name. The district is ignored, and a cancel leaves the text
                // unchanged.
                if (province != null && city != null) {
                    mtvAdd.setText(province.getName().replace("直辖市", "") + " " + city.getName());
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    public void showCityPicker() {
        // The guard stops the picker from being shown a second time while it is already open.
        if (!cityPicker.isShow()) {
            cityPicker.show();
        }
    }

    /**
     * Builds the avatar source dialog on first use and reuses it afterwards. show() comes before
     * setContentView because AlertDialog installs its own layout when first shown, which would
     * replace a view set earlier; the button lookups then find the custom views.
     */
    public void selectHeadImg() {
        if (builder == null) {
            builder = new AlertDialog.Builder(UserInfoActivity.this);
        }
        if (dialog == null) {
            dialog = builder.create();

            dialog.show();

            dialog.setContentView(R.layout.dialog_head);

            dialog.findViewById(R.id.tv_take).setOnClickListener(listener);
            dialog.findViewById(R.id.tv_album).setOnClickListener(listener);
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(listener);
        }
        // On later calls the dialog already exists, so it is only shown again if hidden.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Every caller is reached from the dialog's buttons, so dialog has already been built by
     * selectHeadImg.
     */
    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * Starts the system camera with EXTRA_OUTPUT pointing at a new file named after time in the
     * headTemp folder.
     */
    public void openCamera() {
        time = System.currentTimeMillis() + "";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = new File(Utils.createDir("headTemp") + File.separator, time + ".jpg");
        if (Build.VERSION.SDK_INT >= 24) {
            mUri = FileProvider.getUriForFile(this, "com.gardaza.app.fileProvider", photoFile);
        } else {
            mUri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        startActivityForResult(intent, CODE_CAMERA);

        dismissDialog();
    }

    public void openAlbum() {
        time = System.currentTimeMillis() + "";
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, CODE_ALBUM);

        dismissDialog();
    }

    /**
     * For the camera, mUri is rebuilt as a file Uri from Utils.getHeadPath(time), because the
     * camera writes to a file rather than returning data. For the album, the picked Uri is taken
     * only on RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CODE_CAMERA:
                mUri = Uri.parse("file:///" + Utils.getHeadPath(time));
                saveImg();
                break;
            case CODE_ALBUM:
                if (resultCode == Activity.RESULT_OK) {
                    mUri = data.getData();
                    saveImg();
                }
                break;

        }
    }

    /**
     * Decodes mUri twice: once into head through the content resolver for saving, and once through
     * Glide for display. When Glide's bitmap is ready the avatar is shown and head is written with
     * Utils.saveBitmap under time. Only if that write succeeds is the file at
     * Utils.getHeadPath(time) uploaded. A missing file leaves head unchanged and only prints the
     * trace.
     */
    private void saveImg() {
        if (mUri != null) {
            try {
                head = BitmapFactory.decodeStream(getContentResolver().openInputStream(mUri));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Uses the application context, so the load is not tied to this activity's lifecycle.
            Glide.with(MainApplication.getInstance().getApplicationContext()).load(mUri).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    mimgHead.setImageBitmap(bitmap);
                    if (Utils.saveBitmap(head, time)) {
                        try {
                            File file = new File(Utils.getHeadPath(time));
                            upLoadImg(file);
                        } catch (Exception e) {
                            Logger.e("error", e.toString());
                        }
                    }
                    // Cleared inside the callback so the next pick starts fresh.
                    mUri = null;
                }
            });
        }
    }

    /**
     * Last upload response body, written from the OkHttp callback thread.
     */
    String json;

    /**
     * Posts the file as a multipart form with one "image" part to Constant.UPLOADIMAGES. The call
     * is asynchronous, so headImage is set later on a background thread. A failure is only logged
     * and leaves headImage as it was.
     */
    private void upLoadImg(File file) {
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder();
        multipartBodyBuilder.setType(MultipartBody.FORM);

        multipartBodyBuilder.addFormDataPart("image", file.getName(), RequestBody.create(MEDIA_TYPE_JPG, file));

        MultipartBody requestBody = multipartBodyBuilder.build();

        Request request = new Request.Builder().url(Constant.UPLOADIMAGES).post(requestBody).build();

        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.tag(" 上传失败  ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                json = response.body().string();

                try {
                    JSONObject reply = new JSONObject(json);
                    // Only stateCode "0" is acted on, and the first element of the data array
                    // supplies the image name. Other codes are ignored without notice.
                    if (reply.optString("stateCode").equals("0")) {
                        Logger.tag(" 上传成功  " + json);

                        JSONObject imageEntry = reply.optJSONArray("data").optJSONObject(0);
                        headImage = imageEntry.optString("image");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The "class" extra chooses the mode. "SetPassWordActivity" shows the completion title, the
     * finish button and mrelBo, and hides save. Any other non-empty value shows the edit title
     * with save only. With no extra, the layout's own visibility is kept.
     */
    public void initActionBar() {
        callerClass = getIntent().getStringExtra("class");
        if (!TextUtils.isEmpty(callerClass)) {
            if (callerClass.equals("SetPassWordActivity")) {
                mtvPageTi.setText("完善个人信息");
                mtvSave.setVisibility(View.GONE);
                mtvFinish.setVisibility(View.VISIBLE);
                mrelBo.setVisibility(View.VISIBLE);
            } else {
                mtvPageTi.setText("个人信息");
                mtvSave.setVisibility(View.VISIBLE);
                mtvFinish.setVisibility(View.GONE);
                mrelBo.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Reads the current view text into the fields, then builds the request map. uid, token and
     * headImage are added only when non-empty. An empty nickname shows a toast and sends nothing.
     * handlerFlag travels with handler so the reply reaches the matching case.
     */
    public void finishRegister(int handlerFlag) {
        nickName = metNickname.getText().toString();
        birthday = mtvBirthdayDate.getText().toString();
        industry = metProfession.getText().toString();
        companyName = metCompanyName.getText().toString();
        companyAddress = mtvAdd.getText().toString();
        Map<String, String> map = new HashMap<>();

        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", uid);
        }
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        if (!TextUtils.isEmpty(headImage)) {
            map.put("headImage", headImage);
        }

        if (TextUtils.isEmpty(nickName)) {
            U.ShowToast("昵称不能为空");
        } else {
            // flag "0" sends username as phone and "1" as email; any other non-empty flag sends
            // neither. Without a flag, the stored user's username is used and Utils.isEmail picks
            // the key, so a name that fails the check is sent as phone.
            if (!TextUtils.isEmpty(flag)) {
                if (flag.equals("0")) {
                    map.put("phone", username);
                } else if (flag.equals("1")) {
                    map.put("email", username);
                }
            } else {
                username = UserManager.getInstance().userData.getUsername();
                if (Utils.isEmail(username)) {
                    map.put("email", username);
                } else {
                    map.put("phone", username);
                }
            }
            // password is put even when the Intent had none; code is put only when present.
            map.put("password", password);

            if (!TextUtils.isEmpty(code)) {
                map.put("code", code);
            }

            map.put("nickName", nickName);
            map.put("gender", sex);
            map.put("birthday", birthday);
            map.put("industry", industry);
            map.put("companyName", companyName);
            map.put("address", companyAddress);

            getOkHttpJsonRequest(Constant.USERINFO, map, new UserModel(), handler, handlerFlag);
        }
    }

    /**
     * Created on the main thread while the activity is built, so replies are handled there and can
     * update views. When modelIsNull returns false, both cases store the first returned UserEntity
     * and post "REFINFO" on EventBus; otherwise they toast the model's error message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_USERINFO_REGEISTER: {
                    UserModel um = (UserModel) msg.obj;

                    if (!modelIsNull(um)) {
                        UserManager.getInstance().save(um.getData().get(0));

                        // After a successful reply, the register case only closes this screen.
                        EventBus.getDefault().post("REFINFO");
                        finish();
                    } else {
                        U.ShowToast(um.getErrorMsg());
                    }

                    break;
                }
                case HANDLER_FLAG_USERINFO_SAVE: {
                    UserModel um = (UserModel) msg.obj;

                    if (!modelIsNull(um)) {
                        UserManager.getInstance().save(um.getData().get(0));

                        EventBus.getDefault().post("REFINFO");

                        // After a successful reply, the save case confirms with a toast and opens
                        // MainActivity before closing.
                        Intent intent = new Intent();
                        U.ShowToast("修改成功");
                        intent.setClass(UserInfoActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        U.ShowToast(um.getErrorMsg());
                    }

                    break;
                }
            }
        }
    };

    /**
     * Handles every bound click. img_date_more and img_company_more are listed but have no case
     * below, so their clicks do nothing.
     */
    @OnClick({R.id.img_return, R.id.img_head, R.id.img_head_more, R.id.tv_man, R.id.tv_woman, R.id.tv_save, R.id.img_man_check,
            R.id.img_woman_check, R.id.rl_date, R.id.tv_finish, R.id.tv_pact,R.id.rel_add, R.id.img_date_more, R.id.img_company_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                this.finish();
                break;
            case R.id.rel_add:
                Utils.keyBoard(this);
                showCityPicker();
                break;
            case R.id.img_head:
            case R.id.img_head_more:
                selectHeadImg();
                break;
            case R.id.tv_save:
                finishRegister(HANDLER_FLAG_USERINFO_SAVE);
                break;
            // The label and the check image select the same gender. Images and sex change
            // together, so what is shown matches what is sent.
            case R.id.tv_man:
            case R.id.img_man_check:
                mimgManCheck.setImageResource(R.mipmap.sex_on);
                mimgWomanCheck.setImageResource(R.mipmap.sex_off);
                sex = "1";
                break;
            case R.id.tv_woman:
            case R.id.img_woman_check:
                mimgManCheck.setImageResource(R.mipmap.sex_off);
                mimgWomanCheck.setImageResource(R.mipmap.sex_on);
                sex = "2";
                break;
            case R.id.rl_date:
                // The keyboard is hidden through the nickname field before the date picker opens.
                U.hideSoftKeyboard(metNickname);
                pvTime.show();
                break;
            case R.id.tv_finish:
                finishRegister(HANDLER_FLAG_USERINFO_REGEISTER);
                break;
            case R.id.tv_pact:
                Intent agreement = new Intent(this, UserAgreementActivity.class);
                startActivity(agreement);
                break;
        }
    }
}
