/*
 * Supplier application screen: it loads the user's existing supplier record from the server, or a
 * locally saved draft when there is none, lets the user edit company and contact fields, choose a
 * region and pick four images, then posts everything as one multipart form. getDataByIntent starts
 * the chain: getData sends uid and token, and the handler gets the parsed SupplierModel on the
 * main thread and calls setBaseData or setDataFromXml. Image picks run selectImg, a permission
 * request, then camera or album, and onActivityResult files the result in imgMap under the slot
 * named by flagImg. submit validates, builds the form and reports success through the same
 * handler.
 */
package com.gardaza.app.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.gardaza.app.R;
import com.gardaza.app.model.SupplierEntity;
import com.gardaza.app.model.SupplierModel;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.u.Logger;
import com.gardaza.app.u.U;
import com.gardaza.app.u.Utils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成为供应商
 */
public class ToBeSuActivity extends BaseActivity {

    @Bind(R.id.img_return)
    ImageView mimgReturn;
    @Bind(R.id.tv_sub)
    TextView  mtvSub;
    @Bind(R.id.tv_save)
    TextView mtvSave;
    @Bind(R.id.et_suname)
    EditText metSuname;
    @Bind(R.id.img_uplogo)
    ImageView mimgUplogo;
    @Bind(R.id.img_clologo)
    ImageView mimgClologo;
    @Bind(R.id.img_uplic)
    ImageView mimgUplic;
    @Bind(R.id.img_clolic)
    ImageView mimgClolic;
    @Bind(R.id.et_add)
    EditText  metAdd;
    @Bind(R.id.et_http)
    EditText  metHttp;
    @Bind(R.id.et_type)
    EditText  metType;
    @Bind(R.id.et_intr)
    EditText  metIntr;
    @Bind(R.id.et_name)
    EditText  metName;
    @Bind(R.id.tv_man)
    TextView  mtvMan;
    @Bind(R.id.tv_woman)
    TextView  mtvWoman;
    @Bind(R.id.et_ema)
    EditText  metEma;
    @Bind(R.id.et_idcard)
    EditText  metIdcard;
    @Bind(R.id.img_upidcard1)
    ImageView mimgUpidcard1;
    @Bind(R.id.img_clocard1)
    ImageView mimgClocard1;
    @Bind(R.id.img_upidcard2)
    ImageView mimgUpidcard2;
    @Bind(R.id.img_clocard2)
    ImageView mimgClocard2;
    @Bind(R.id.tv_province)
    TextView  mtvProvince;
    @Bind(R.id.tv_city)
    TextView  mtvCity;
    @Bind(R.id.tv_district)
    TextView  mtvDistrict;

    @Bind(R.id.et_phone)
    TextView metPhone;
    @Bind(R.id.rel_add)
    RelativeLayout mrelAdd;
    @Bind(R.id.rel_chk_result)
    RelativeLayout mrelChkResult;
    @Bind(R.id.et_targetname)
    EditText metTargetname;
    @Bind(R.id.et_targetcontent)
    EditText metTargetcontent;
    @Bind(R.id.et_mainhttp)
    EditText metMainhttp;
    @Bind(R.id.et_note)
    EditText metNote;
    @Bind(R.id.lin_target)
    LinearLayout mlinTarget;
    @Bind(R.id.tv_chk_result)
    TextView mtvchkResult;
    /**
     * Wheel picker for province, city and district, built once in selectAdd; its listener writes
     * the choice straight into mtvProvince, mtvCity and mtvDistrict, which submit reads back.
     */
    private CityPickerView   cityPicker;
    /**
     * Newly picked logo file, copied from imgMap["logo"] inside submit; when it stays null, submit
     * falls back to headurl.
     */
    private File             headImage;
    private File             tradingImage;
    private String           suName;
    /**
     * Logo location: a server URL from setBaseData, or a local path (or "-1" when none was saved)
     * from setDataFromXml; submit sends it, unless "-1", as a plain text field when no new logo
     * file exists.
     */
    private String           headurl;
    private String           province;
    private String           city;
    private String           district;
    private String           address;
    private String           industry;
    private String           website;
    private String           intro;
    private String           status;
    private String           because;
    private String           tradingurl;
    private String           tragetName;
    private String           tragetEmail;
    private String           tragetPhone;
    private String           tragetCode;
    private String           card1url;
    private String           card2url;
    private String           gender;
    private String           targetName;
    private String           targetIntro;
    private String           indexUrl;
    private String           note;
    private String           suId;
    /**
     * Name of the calling screen, read from the "class" extra; setBaseData compares it with
     * "SuMainActivity" and submit with "MainActivity", so it must be set before any server data
     * arrives.
     */
    private String           callerClass;
    private String           json;
    private File             tragetFrontCard;
    private File             tragetReversetCard;
    /**
     * Request codes for startActivityForResult; they form a separate number space from the
     * LOGO/LIC/CARD1/CARD2 slot flags below, even where the values coincide (CODE_CAMERA and LIC
     * are both 2).
     */
    private static final int CODE_ALBUM  = 1;
    private static final int CODE_CAMERA = 2;
    private static final int CARD1=3;
    private static final int CARD2=4;
    /**
     * Slot flags stored in flagImg to tell onActivityResult which of the four image views and
     * imgMap keys a returned picture belongs to.
     */
    private static final int LIC=2;
    private static final int  LOGO=1;
    private static final String STATUS_1="1";
    private static final String STATUS_2="2";
    private static final String STATUS_3="3";
    /**
     * Image slot the next camera or album result fills; -1 until an upload image is tapped, and
     * onActivityResult ignores results while no slot matches.
     */
    private int flagImg =-1;
    /**
     * Millisecond time stamp naming the camera output file; openCamera sets it and
     * onActivityResult rebuilds the same file name from it, so it must not change between the two
     * calls.
     */
    private String time;
    /**
     * Requested together before either camera or album opens, whichever one the user chose.
     */
    private static String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * what codes on handler messages: GETSUINFO carries the parsed server reply in obj, while
     * REFRESHVIEW (below) is sent empty after a successful submit.
     */
    private static final int HANDLER_FLAG_APPLY           = 0x01;
    private static final int HANDLER_FLAG_GETSUINFO       = 0x02;
    /**
     * Output location handed to the camera app; on API 24 and above it is a content URI from the
     * FileProvider, below that a plain file URI.
     */
    private Uri mUri = null;
    /**
     * Newly picked image files keyed "logo", "lic", "card1" and "card2"; an entry is added on each
     * pick or draft load, replaced on a repeat pick and removed by the matching clear button, and
     * submit and saveTemp read it.
     */
    private Map<String, File> imgMap = new HashMap<>();
    /**
     * Picture-source dialog and rejection-reason dialog, each created lazily on first use and then
     * reused.
     */
    private AlertDialog.Builder builder;
    private AlertDialog         dialog;
    private AlertDialog.Builder chk_builder;
    private AlertDialog         chk_dialog;
    /**
     * First record from the server reply; setBaseData copies every field from it.
     */
    private SupplierEntity entity;
    private static final int REFRESHVIEW = 0x06;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_be_su);
        // Views must be bound before selectAdd and getDataByIntent, because both touch the bound
        // fields.
        ButterKnife.bind(this);
        selectAdd();
        getDataByIntent();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * Stores the caller name first, because setBaseData reads callerClass when the asynchronous reply
     * to getData arrives.
     */
    public void getDataByIntent() {
        callerClass = getIntent().getStringExtra("class");
        getData();
    }

    /**
     * Copies every field of entity into the activity's fields, fills the form from them, and then
     * acts on the review status.
     */
    public void setBaseData() {
        suName = entity.getSuName();
        headurl = entity.getHeadImage();
        province = entity.getProvince();
        city = entity.getCity();
        district = entity.getDistrict();
        address = entity.getAddress();
        industry = entity.getIndustry();
        website = entity.getWebsite();
        intro = entity.getIntro();
        status = entity.getStatus();
        because = entity.getBecause();
        tradingurl = entity.getTradingImage();
        tragetName = entity.getTragetName();
        tragetEmail = entity.getTragetEmail();
        tragetPhone = entity.getTragetPhone();
        tragetCode = entity.getTragetCode();
        card1url = entity.getTragetFrontCard();
        card2url = entity.getTragetReversetCard();
        gender = entity.getGender();
        targetName = entity.getTargetName();
        targetIntro = entity.getTargetIntro();
        indexUrl = entity.getIndexUrl();
        note = entity.getNote();
        suId = entity.getSuId();
        metSuname.setText(suName);
        GlideUtil.getBackGround(headurl, mimgUplogo);
        mtvProvince.setText(province);
        mtvCity.setText(city);
        mtvDistrict.setText(district);
        metAdd.setText(address);
        metType.setText(industry);
        metHttp.setText(website);
        metIntr.setText(intro);
        GlideUtil.getBackGround(tradingurl, mimgUplic);
        metName.setText(tragetName);
        metEma.setText(tragetEmail);
        metPhone.setText(tragetPhone);
        metIdcard.setText(tragetCode);
        GlideUtil.getBackGround(card1url, mimgUpidcard1);
        GlideUtil.getBackGround(card2url, mimgUpidcard2);
        // Gender codes: "1" marks the male option, "2" the female one, anything else leaves both
        // unmarked; onClick writes the same codes.
        if (gender.equals("1")) {
            mtvMan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sex_on, 0, 0, 0);
            mtvWoman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sex_off, 0, 0, 0);
        } else if (gender.equals("2")) {
            mtvWoman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sex_on, 0, 0, 0);
            mtvMan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sex_off, 0, 0, 0);
        } else {
            mtvWoman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sex_off, 0, 0, 0);
            mtvMan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sex_off, 0, 0, 0);
        }
        metTargetname.setText(targetName);
        metTargetcontent.setText(targetIntro);
        metMainhttp.setText(indexUrl);
        metNote.setText(note);
        // Any status at all means an application already exists, so the save-draft button is
        // hidden; drafts exist only before the first submission.
        if (!TextUtils.isEmpty(status)) {
            mtvSave.setVisibility(View.GONE);
        }
        // Outside SuMainActivity: status "1" shows the under-review banner, "2" opens
        // SuMainActivity with suId and closes this screen, and "3" shows the rejected banner. When
        // opened from SuMainActivity only the rejected case is handled, so an approved record
        // never redirects back to the screen that opened it.
        if (!callerClass.equals("SuMainActivity")) {
            if (status.equals(STATUS_1)) {
                mrelChkResult.setVisibility(View.VISIBLE);
                mtvchkResult.setText("审核中");
            } else if (status.equals(STATUS_2)) {
                mrelChkResult.setVisibility(View.GONE);
                Intent in = new Intent(ToBeSuActivity.this, SuMainActivity.class);
                in.putExtra("suId",suId);
                startActivity(in);
                finish();
            } else if (status.equals(STATUS_3)) {
                mrelChkResult.setVisibility(View.VISIBLE);
                mtvchkResult.setText("审核未通过");
            }
        } else if (status.equals(STATUS_3)) {
            mrelChkResult.setVisibility(View.VISIBLE);
            mtvchkResult.setText("审核未通过");
        }
    }
    /**
     * Asks the server for the current user's supplier record; the parsed SupplierModel comes back
     * to handler as a HANDLER_FLAG_GETSUINFO message.
     */
    public void getData () {
        Map<String,String> map = new HashMap<>();
        map.put("uid",uid);
        map.put("token",token);
        getOkHttpJsonRequest(Constant.MYSUINFO,map,
                new SupplierModel() , handler , HANDLER_FLAG_GETSUINFO);
    }
    /**
     * Builds the region picker, starting on 直辖市 / 北京 / 东城区, with all three wheels cyclic, and
     * installs the listener that writes the choice into the three region text views.
     */
    public void selectAdd() {
        CityConfig cityConfig = new CityConfig.Builder(this).setCityInfoType(CityConfig.CityInfoType.BASE)
                .provinceCyclic(true).cityCyclic(true).districtCyclic(true).setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .province("直辖市").city("北京").district("东城区").build();
        cityPicker = new CityPickerView(cityConfig);
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean pro, CityBean cit, DistrictBean dis) {
                if (pro != null) {
                    // The 直辖市 group puts the actual city on the city wheel, so each name shifts
                    // one field up: choosing 直辖市 / 北京 / 东城区 shows 北京 as province and 东城区 as city,
                    // and the district view is left as it was.
                    if (pro.getName().equals("直辖市")) {
                        mtvProvince.setText(cit.getName());
                        mtvCity.setText(dis.getName());
                        return;
                    }
                    mtvProvince.setText(pro.getName());
                }
                if (cit != null) {
                    mtvCity.setText(cit.getName());
                }
                // A missing district clears the view, and submit then sends an empty district.
                if (dis != null) {
                    mtvDistrict.setText(dis.getName());
                } else {
                    mtvDistrict.setText("");
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }
    /**
     * Guards against opening a second copy of the picker while it is already on screen.
     */
    public void showCityPicker() {
        if (!cityPicker.isShow()) {
            cityPicker.show();
        }
    }

    /**
     * Shows the rejection dialog; the reason text is filled only when the dialog is first created,
     * so a later change to because does not reach a dialog that already exists.
     */
    public void checkResult() {
        if(chk_builder == null){
            chk_builder = new AlertDialog.Builder(this);
        }
        if (chk_dialog == null) {
            // show() runs before setContentView so AlertDialog installs its own layout first and
            // the custom layout then replaces it.
            chk_dialog = chk_builder.create();
            chk_dialog.show();
            chk_dialog.setContentView(R.layout.dialog_wait_checked);
            chk_dialog.findViewById(R.id.tv_bt).setOnClickListener(listener);
            if (!TextUtils.isEmpty(because)) {
                TextView reason = chk_dialog.findViewById(R.id.tv_reason);
                reason.setText(because);
            }
        }
        if(!chk_dialog.isShowing()){
            chk_dialog.show();
        }
    }

    /**
     * Shows the take-photo / album / cancel dialog, built on first use the same way as
     * checkResult; all three buttons go to the shared listener.
     */
    public void selectImg(){
        if(builder == null){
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
        if(!dialog.isShowing()){
            dialog.show();
        }

    }

    /**
     * Closes whichever of the two dialogs is on screen; every dialog button calls it, and so do
     * openCamera and openAlbum after launching their activity.
     */
    public void dismissDialog () {
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.cancel();
            }
        }
        if (null != chk_dialog) {
            if (chk_dialog.isShowing()) {
                chk_dialog.cancel();
            }
        }
    }
    /**
     * Starts the camera with a fixed output file named from a fresh time stamp inside the
     * ToBeSuTemp folder; the photo is written there, not returned in the result intent.
     */
    public void openCamera(){
        time = System.currentTimeMillis()+"";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = new File(Utils.createDir("ToBeSuTemp"), time+".jpg");
        if(Build.VERSION.SDK_INT >= 24){
            mUri = FileProvider.getUriForFile(this, "com.gardaza.app.fileProvider", photoFile);
        }else{
            mUri = Uri.fromFile(photoFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
        startActivityForResult(intent, CODE_CAMERA);
        dismissDialog();
    }
    /**
     * Opens the system picker for images in external media storage; the chosen image's URI returns
     * in the result intent's data.
     */
    public void openAlbum(){
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, CODE_ALBUM);
        dismissDialog();
    }
    /**
     * Routes each picture result to the slot in flagImg: it shows a preview, makes the slot's
     * clear button visible and stores the file in imgMap. Cancelled results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CODE_ALBUM:                       //查看相册
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri uri = data.getData();
                        switch (flagImg) {
                            case LOGO:
                                mimgUplogo.setImageURI(uri);
                                mimgClologo.setVisibility(View.VISIBLE);
                                // The album returns a content URI, so Utils.getRealPathFromURI
                                // converts it before it is stored for upload.
                                imgMap.put("logo",Utils.getRealPathFromURI(this, uri));
                                break;
                            case LIC:
                                mimgUplic.setImageURI(uri);
                                mimgClolic.setVisibility(View.VISIBLE);
                                imgMap.put("lic",Utils.getRealPathFromURI(this, uri));
                                break;
                            case CARD1:
                                mimgUpidcard1.setImageURI(uri);
                                mimgClocard1.setVisibility(View.VISIBLE);
                                imgMap.put("card1",Utils.getRealPathFromURI(this, uri));
                                break;
                            case CARD2:
                                mimgUpidcard2.setImageURI(uri);
                                mimgClocard2.setVisibility(View.VISIBLE);
                                imgMap.put("card2",Utils.getRealPathFromURI(this, uri));
                                break;
                            default:
                                break;
                        }
                        Logger.e("----------------",imgMap.size()+"");
                    }
                }
                break;
            case CODE_CAMERA:                      //拍照

                if (resultCode == RESULT_OK) {
                    // The result intent is ignored here: the photo's location is rebuilt from the
                    // folder name and time stamp that openCamera used.
                    File photoFile = new File(Utils.path()+"ToBeSuTemp",  time+".jpg");
                    switch (flagImg) {
                        case LOGO:
                            GlideUtil.getBackGround(photoFile.toString(),mimgUplogo);
                            mimgClologo.setVisibility(View.VISIBLE);
                            imgMap.put("logo",photoFile);
                            break;
                        case LIC:
                            GlideUtil.getBackGround(photoFile.toString(),mimgUplic);
                            mimgClolic.setVisibility(View.VISIBLE);
                            imgMap.put("lic",photoFile);
                            break;
                        case CARD1:
                            GlideUtil.getBackGround(photoFile.toString(),mimgUpidcard1);
                            mimgClocard1.setVisibility(View.VISIBLE);
                            imgMap.put("card1",photoFile);
                            break;
                        case CARD2:
                            GlideUtil.getBackGround(photoFile.toString(),mimgUpidcard2);
                            mimgClocard2.setVisibility(View.VISIBLE);
                            imgMap.put("card2",photoFile);
                            break;
                        default:
                            break;
                    }

                }
                break;
            case 3:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    Bitmap bitmap = bundle.getParcelable("data");
                }
                break;
        }
        // Passes every result on to the superclass, including request codes this switch does not
        // handle.
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Validates the form in a fixed order and posts it to Constant.APPLYSU. Each check that fails
     * shows one toast and stops. Required, in order: supplier name, address, province, city,
     * intro, industry, contact name, email, phone, an 18-character ID number and gender; website
     * and district are optional.
     */
    public void submit() {
        MultipartBody.Builder mbuilder = new MultipartBody.Builder();
        suName = metSuname.getText().toString();
        if (TextUtils.isEmpty(suName)) {
            U.ShowToast("供应商名称不能为空");
        } else {
            // Only newly picked files are copied from imgMap; when a slot has none, the stored URL
            // chosen further down stands in for it.
            headImage = imgMap.get("logo");
            address = metAdd.getText().toString();
            if (TextUtils.isEmpty(address)) {
                U.ShowToast("详细地址不能为空");
            } else {
                province = mtvProvince.getText().toString();
                if(TextUtils.isEmpty(province)){
                    U.ShowToast("省不能为空");
                }else{
                    city = mtvCity.getText().toString();
                    if(TextUtils.isEmpty(city)){
                        U.ShowToast("市不能为空");
                    }else{
                        district = mtvDistrict.getText().toString();
                        if(TextUtils.isEmpty(district)){
                            // An empty district is sent as an empty string, so the form always
                            // carries a district field.
                            district = "";
                        }
                        website = metHttp.getText().toString();
                        // Website is added before the form type is set; the part stays in the
                        // builder, and setType only sets the body's content type.
                        if(!TextUtils.isEmpty(website)){
                            mbuilder.addFormDataPart("website",website);
                        }
                        intro = metIntr.getText().toString();
                        if(TextUtils.isEmpty(intro)){
                            U.ShowToast("公司简介不能为空");
                        }else{
                            industry = metType.getText().toString();
                            if(TextUtils.isEmpty(industry)){
                                U.ShowToast("行业不能为空");
                            }else{
                                tradingImage = imgMap.get("lic");
                                tragetName=metName.getText().toString();
                                if(TextUtils.isEmpty(tragetName)){
                                    U.ShowToast("请填写联系人姓名");
                                }else{
                                    tragetEmail=metEma.getText().toString();
                                    if(TextUtils.isEmpty(tragetEmail)){
                                        U.ShowToast("请填写联系人邮箱");
                                    }else if(!Utils.isEmail(tragetEmail)){
                                        U.ShowToast("邮箱格式不正确,请检查");
                                    }else{
                                        tragetPhone=metPhone.getText().toString();
                                        if(TextUtils.isEmpty(tragetPhone)){
                                            U.ShowToast("请填写联系人电话");
                                        }else if(!isMobileNO(tragetPhone)){
                                            U.ShowToast("手机号格式不正确,请检查");
                                        }else{
                                            tragetCode=metIdcard.getText().toString();
                                            if(TextUtils.isEmpty(tragetCode)){
                                                U.ShowToast("请填写联系人身份证号");
                                            }else if(tragetCode.length()!=18){
                                                U.ShowToast("联系人身份证号有误,请检查");
                                            }else{
                                                tragetFrontCard = imgMap.get("card1");
                                                tragetReversetCard = imgMap.get("card2");
                                                if(TextUtils.isEmpty(gender)){
                                                    U.ShowToast("性别不能为空");
                                                }else{
                                                    mbuilder.setType(MultipartBody.FORM);
                                                    mbuilder.addFormDataPart("uid",uid);
                                                    mbuilder.addFormDataPart("token",token);
                                                    mbuilder.addFormDataPart("suName",suName);
                                                    // Each image field is sent as a file part when a new
                                                    // file exists, otherwise as the stored URL string
                                                    // ("-1" is a draft's empty slot); when neither exists
                                                    // a toast shows and nothing is sent.
                                                    if(headImage != null){
                                                        mbuilder.addFormDataPart("headImage", headImage.getName(), RequestBody.create(MEDIA_TYPE_JPG, headImage));
                                                    }else if(!TextUtils.isEmpty(headurl) && !headurl.equals("-1")){
                                                        mbuilder.addFormDataPart("headImage",headurl);
                                                    }else{
                                                        U.ShowToast("公司logo不能为空");
                                                        return;
                                                    }
                                                    mbuilder.addFormDataPart("address",address);
                                                    mbuilder.addFormDataPart("province",province);
                                                    mbuilder.addFormDataPart("city",city);
                                                    mbuilder.addFormDataPart("district",district);
                                                    mbuilder.addFormDataPart("intro",intro);
                                                    mbuilder.addFormDataPart("industry",industry);
                                                    if(tradingImage != null){
                                                        mbuilder.addFormDataPart("tradingImage", tradingImage.getName(), RequestBody.create(MEDIA_TYPE_JPG, tradingImage));
                                                    }else if(!TextUtils.isEmpty(tradingurl) && !tradingurl.equals("-1")){
                                                        mbuilder.addFormDataPart("tradingImage",tradingurl);
                                                    }else{
                                                        U.ShowToast("公司执照不能为空");
                                                        return;
                                                    }
                                                    mbuilder.addFormDataPart("tragetName",tragetName);
                                                    mbuilder.addFormDataPart("tragetEmail",tragetEmail);
                                                    mbuilder.addFormDataPart("tragetPhone",tragetPhone);
                                                    mbuilder.addFormDataPart("tragetCode",tragetCode);
                                                    if( tragetFrontCard!= null){
                                                        mbuilder.addFormDataPart("tragetFrontCard", tragetFrontCard.getName(), RequestBody.create(MEDIA_TYPE_JPG, tragetFrontCard));
                                                    }else if(!TextUtils.isEmpty(card1url) && !card1url.equals("-1")){
                                                        mbuilder.addFormDataPart("tragetFrontCard",card1url);
                                                    }else{
                                                        U.ShowToast("身份证正面不能为空");
                                                        return;
                                                    }
                                                    if(tragetReversetCard != null){
                                                        mbuilder.addFormDataPart("tragetReversetCard", tragetReversetCard.getName(), RequestBody.create(MEDIA_TYPE_JPG, tragetReversetCard));
                                                    }else if(!TextUtils.isEmpty(card2url) && !card2url.equals("-1")){
                                                        mbuilder.addFormDataPart("tragetReversetCard",card2url);
                                                    }else{
                                                        U.ShowToast("身份证反面不能为空");
                                                        return;
                                                    }
                                                    mbuilder.addFormDataPart("gender",gender);
                                                    // The target fields go only when the screen was not
                                                    // opened from MainActivity; their values are read
                                                    // from the matching edit texts.
                                                    if(!callerClass.equals("MainActivity")){
                                                            targetName = metTargetname.getText().toString();
                                                            targetIntro = metTargetcontent.getText().toString();
                                                            indexUrl = metMainhttp.getText().toString();
                                                            note = metNote.getText().toString();
                                                            mbuilder.addFormDataPart("targetName",targetName);
                                                            if(!TextUtils.isEmpty(targetIntro)){
                                                                mbuilder.addFormDataPart("targetIntro",targetIntro);
                                                            }
                                                            if(!TextUtils.isEmpty(indexUrl)){
                                                                mbuilder.addFormDataPart("indexUrl",indexUrl);
                                                            }
                                                            if(!TextUtils.isEmpty(note)){
                                                                mbuilder.addFormDataPart("note",note);
                                                            }

                                                    }
                                                    RequestBody requestBody = mbuilder.build();
                                                    Request request = new Request.Builder().url(Constant.APPLYSU).post(requestBody).build();
                                                    // enqueue runs the request on OkHttp's own thread,
                                                    // so neither callback may touch views; the success
                                                    // path hands off to handler instead.
                                                    OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                                                        @Override
                                                        public void onFailure(Call call, IOException e) {
                                                            Logger.tag(" 上传失败  ");
                                                        }

                                                        @Override
                                                        public void onResponse(Call call, Response response) throws IOException {
                                                            // The body can be read only once, so the text is
                                                            // kept in json before parsing.
                                                            json = response.body().string();
                                                            try {
                                                                JSONObject jsonObject = new JSONObject(json);
                                                                String state = jsonObject.optString("stateCode");
                                                                // Only stateCode "0" counts as success; any other
                                                                // code, or a body that is not JSON, leaves the
                                                                // screen unchanged.
                                                                if (state.equals("0")) {
                                                                    handler.sendEmptyMessage(REFRESHVIEW);
                                                                }
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }

                                                        }
                                                    });

                                                }


                                            }

                                        }
                                    }

                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Content type attached to every uploaded image part in submit.
     */
    private MediaType MEDIA_TYPE_JPG = MediaType.parse("image/jpg");
    /**
     * Created during activity construction on the main thread, so its messages run there and may
     * update views; network callbacks reach the UI only through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_GETSUINFO:
                    SupplierModel slm = (SupplierModel) msg.obj;
                    // On a valid reply, a non-empty data list fills the form from the first
                    // record; an empty list means no application exists yet, so the local draft is
                    // loaded instead.
                    if (!modelIsNull(slm)) {
                        if (slm.getData().size() > 0) {
                            entity = slm.getData().get(0);
                           setBaseData();
                        }else{
                            setDataFromXml();
                        }
                    }else{
                        U.ShowToast(slm.getErrorMsg());
                    }
                    break;
                // After a successful submit: shows the under-review banner and a toast, then posts
                // the string "REFRESHFM_ME" on the default EventBus for whatever subscribes to it.
                case REFRESHVIEW:
                    mtvchkResult.setText("审核中");
                    mrelChkResult.setVisibility(View.VISIBLE);
                    U.ShowToast("提交成功");
                    EventBus.getDefault().post("REFRESHFM_ME");
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Single click handler for every view listed here; the view binder wires each id to this
     * method.
     */
    @OnClick({R.id.img_return, R.id.tv_sub, R.id.rel_add, R.id.tv_save, R.id.rel_chk_result,
            R.id.img_uplogo, R.id.img_clologo, R.id.img_uplic, R.id.img_clolic, R.id.tv_man,
            R.id.tv_woman, R.id.img_upidcard1, R.id.img_clocard1, R.id.img_upidcard2, R.id.img_clocard2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.tv_sub:
                submit();
                break;
            case R.id.rel_add:
                Utils.keyBoard(this);
                showCityPicker();
                break;
            case R.id.tv_save:
                saveTemp();
                break;
            case R.id.rel_chk_result:
                // The banner opens the reason dialog only when it reads 审核未通过 (rejected); tapping
                // it while it reads 审核中 does nothing.
                if(mtvchkResult.getText().toString().equals("审核未通过")){
                    checkResult();
                }
                break;
            case R.id.img_uplogo:
                selectImg();
                // The slot is recorded after the dialog opens; that order is fine because the
                // picture result arrives only later.
                flagImg = LOGO;
                break;
            case R.id.img_clologo:
                // Clearing restores the placeholder and drops the picked file, but headurl is left
                // as is, so a later submit still sends the stored logo URL if one exists.
                mimgUplogo.setImageResource(R.mipmap.su_logo);
                mimgClologo.setVisibility(View.INVISIBLE);
                imgMap.remove("logo");
                break;
            case R.id.img_uplic:
                selectImg();
                flagImg = LIC;
                break;
            case R.id.img_clolic:
                mimgUplic.setImageResource(R.mipmap.su_logo);
                mimgClolic.setVisibility(View.INVISIBLE);
                imgMap.remove("lic");
                break;
            case R.id.tv_man:
                mtvMan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.sex_on),
                        null, null, null);
                mtvWoman.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.sex_off),
                        null, null, null);
                // Same codes setBaseData and setDataFromXml read back: "1" for male, "2" for
                // female.
                gender = "1";
                break;
            case R.id.tv_woman:
                mtvWoman.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.sex_on),
                        null, null, null);
                mtvMan.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.sex_off),
                        null, null, null);
                gender = "2";
                break;
            case R.id.img_upidcard1:
                selectImg();
                flagImg = CARD1;
                break;
            case R.id.img_clocard1:
                mimgUpidcard1.setImageResource(R.mipmap.idcard_on);
                mimgClocard1.setVisibility(View.INVISIBLE);
                imgMap.remove("card1");
                break;
            case R.id.img_upidcard2:
                selectImg();
                flagImg = CARD2;
                break;
            case R.id.img_clocard2:
                mimgUpidcard2.setImageResource(R.mipmap.idcard_off);
                mimgClocard2.setVisibility(View.INVISIBLE);
                imgMap.remove("card2");
                break;
            default:
                break;
        }
    }

    /**
     * Saves the form as a draft in preferences under keys prefixed with uid, so each user on the
     * device keeps a separate draft. Images are saved as local file paths, with "-1" for a slot
     * that has no picked file.
     */
    public void saveTemp() {
        U.savePreferences(uid+"suName",metSuname.getText().toString());
        U.savePreferences(uid+"suLogo",imgMap.containsKey("logo") ? imgMap.get("logo").toString(): "-1");
        U.savePreferences(uid+"suLic",imgMap.containsKey("lic") ? imgMap.get("lic").toString():"-1");
        U.savePreferences(uid+"suPro",mtvProvince.getText().toString());
        U.savePreferences(uid+"suCity",mtvCity.getText().toString());
        U.savePreferences(uid+"suDis",mtvDistrict.getText().toString());
        U.savePreferences(uid+"suAdd",metAdd.getText().toString());
        U.savePreferences(uid+"suWeb",metHttp.getText().toString());
        U.savePreferences(uid+"suType",metType.getText().toString());
        U.savePreferences(uid+"suIntr",metIntr.getText().toString());
        U.savePreferences(uid+"suUserName",metName.getText().toString());
        U.savePreferences(uid+"suUserSex",gender);
        U.savePreferences(uid+"suUserEmail",metEma.getText().toString());
        U.savePreferences(uid+"suUserPhone",metPhone.getText().toString());
        U.savePreferences(uid+"suUserId",metIdcard.getText().toString());
        U.savePreferences(uid+"suCard1",imgMap.containsKey("card1")?
                imgMap.get("card1").toString():"-1");
        U.savePreferences(uid+"suCard2",imgMap.containsKey("card2")?
                imgMap.get("card2").toString():"-1");
        U.ShowToast("保存完成");
    }
    /**
     * Restores the draft saveTemp wrote and shows the save button. Each image path other than "-1"
     * is previewed and put back into imgMap as a File, so submit uploads it as a new file.
     */
    public void setDataFromXml() {
        mtvSave.setVisibility(View.VISIBLE);
        suName = U.getPreferences(uid+"suName","");
        // The "-1" defaults match the marker saveTemp writes, so a slot with no image is skipped
        // below whether it was never saved or saved empty.
        headurl = U.getPreferences(uid+"suLogo","-1");
        province = U.getPreferences(uid+"suPro","");
        city = U.getPreferences(uid+"suCity","");
        district = U.getPreferences(uid+"suDis","");
        address = U.getPreferences(uid+"suAdd","");
        industry = U.getPreferences(uid+"suType","");
        website = U.getPreferences(uid+"suWeb","");
        intro = U.getPreferences(uid+"suIntr","");
        tradingurl = U.getPreferences(uid+"suLic","-1");
        tragetName = U.getPreferences(uid+"suUserName","");
        tragetEmail = U.getPreferences(uid+"suUserEmail","");
        tragetPhone = U.getPreferences(uid+"suUserPhone","");
        tragetCode = U.getPreferences(uid+"suUserId","");
        card1url = U.getPreferences(uid+"suCard1","-1");
        card2url = U.getPreferences(uid+"suCard2","-1");
        gender = U.getPreferences(uid+"suUserSex","");
        metSuname.setText(suName);
        if(!headurl.equals("-1")){
            GlideUtil.getBackGround(headurl,mimgUplogo);
            mimgClologo.setVisibility(View.VISIBLE);
            imgMap.put("logo",new File(headurl));
        }
        mtvProvince.setText(province);
        mtvCity.setText(city);
        mtvDistrict.setText(district);
        metAdd.setText(address);
        metType.setText(industry);
        metHttp.setText(website);
        metIntr.setText(intro);
        if(!tradingurl.equals("-1")){
            GlideUtil.getBackGround(tradingurl,mimgUplic);
            mimgClolic.setVisibility(View.VISIBLE);
            imgMap.put("lic",new File(tradingurl));
        }
        metName.setText(tragetName);
        metEma.setText(tragetEmail);
        metPhone.setText(tragetPhone);
        metIdcard.setText(tragetCode);
        if(!card1url.equals("-1")){
            GlideUtil.getBackGround(card1url,mimgUpidcard1);
            mimgClocard1.setVisibility(View.VISIBLE);
            imgMap.put("card1",new File(card1url));

        }
        if(!card2url.equals("-1")){
            GlideUtil.getBackGround(card2url,mimgUpidcard2);
            mimgClocard2.setVisibility(View.VISIBLE);
            imgMap.put("card2",new File(card2url));
        }
        if (gender.equals("1")) {
            mtvMan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sex_on, 0, 0, 0);
            mtvWoman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sex_off, 0, 0, 0);
        } else if (gender.equals("2")) {
            mtvWoman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sex_on, 0, 0, 0);
            mtvMan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sex_off, 0, 0, 0);
        } else {
            mtvWoman.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sex_off, 0, 0, 0);
            mtvMan.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.sex_off, 0, 0, 0);
        }

    }
    /**
     * Runs after the permission request: whichSelect 0 opens the camera, 1 opens the album, and a
     * denial only shows a toast.
     */
    PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void permissionGranted(@NonNull String[] permission) {
            if(whichSelect == 0){
                openCamera();
            }else if(whichSelect == 1){
                openAlbum();
            }
        }
        @Override
        public void permissionDenied(@NonNull String[] permission) {
            U.ShowToast("请求权限被拒绝");
        }
    };
    /**
     * Source chosen in the picture dialog: 0 for camera, 1 for album, -1 before any choice.
     */
    private int whichSelect = -1;
    /**
     * Shared by both dialogs. The dialog is closed right after the permission request starts,
     * because the permission result arrives later through permissionListener.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    dismissDialog();
                    break;
                case R.id.tv_take:
                    whichSelect = 0 ;
                    PermissionsUtil.requestPermission (ToBeSuActivity.this, permissionListener, PERMISSIONS);
                    dismissDialog();
                    break;
                case R.id.tv_album:
                    whichSelect = 1 ;
                    PermissionsUtil.requestPermission (ToBeSuActivity.this, permissionListener, PERMISSIONS);
                    dismissDialog();
                    break;
                case R.id.tv_bt:
                    dismissDialog();
                    break;
                default:
                    break;
            }
        }
    };
}
