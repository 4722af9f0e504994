/*
 * Runs the login screen. onClick checks the typed account and password, and login builds a request
 * keyed by phone or email with a hashed password, sent with the shared handler and
 * HANDLER_FLAG_LOGIN. handleMessage then either saves the first user record, opens MainActivity,
 * finishes and posts REFINFO, or shows the error message. The QQ, WeChat and Sina images pass the
 * same handler to LoginManager, and onActivityResult forwards results to UMShareAPI. The activity
 * registers on EventBus in onCreate and unregisters in onDestroy.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.UserManager;
import com.gardaza.app.model.EventData;
import com.gardaza.app.model.UserModel;
import com.gardaza.app.u.Logger;
import com.gardaza.app.u.LoginManager;
import com.gardaza.app.u.U;
import com.gardaza.app.u.Utils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity {

    private static String TAG = "LoginActivity";
    /**
     * This is the Message.what value that handleMessage matches to the login response. The
     * third-party calls pass 0, which the switch has no case for.
     */
    private static final int HANDLER_FLAG_LOGIN = 1;

    @Bind(R.id.edit_userName)
    EditText meditUserName;
    @Bind(R.id.edit_passWord)
    EditText meditPassWord;
    @Bind(R.id.tv_forgetPassWord)
    TextView mtvForgetPassWord;
    @Bind(R.id.tv_registerNow)
    TextView mtvRegisterNow;
    @Bind(R.id.tv_login)
    TextView mtvLogin;
    @Bind(R.id.img_qq)
    ImageView mimgQq;
    @Bind(R.id.img_weChat)
    ImageView mimgWeChat;
    @Bind(R.id.img_sina)
    ImageView mimgSina;
    @Bind(R.id.scr_full)
    ScrollView mscrFull;

    String type;
    /**
     * Filled from the edit texts on each login tap, before login reads them.
     */
    private String userName = "";
    private String passWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.color_ffff));

    }

    /**
     * Packs width and height in pixels, density and densityDpi into an array in that order.
     * Callers must cast each element back; for example, element 2 is a boxed Float.
     */
    public Object[] getWindowData() {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int screenWidth = metric.widthPixels;  // 屏幕宽度（像素）
        int screenHeight = metric.heightPixels;  // 屏幕高度（像素）
        float density = metric.density;  // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = metric.densityDpi;  // 屏幕密度DPI（120 / 160 / 240）
        return new Object[]{screenWidth, screenHeight, density, densityDpi};
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     *
     * @util 登录
     * @key 手机号或邮箱，密码，
     */
    public void login() {

        boolean isPhone = isMobileNO(userName);
        boolean isEmail = Utils.isEmail(userName);
        Map<String,String> map = new HashMap<>();

        // All-digit input counts as a phone number: it must be 11 digits and pass isMobileNO, and
        // it is sent as phone. Any other input must pass Utils.isEmail and is sent as email. For
        // example, 1380013800 has 10 digits, so it fails the length check and stops with a toast.
        if( Utils.isNumeric(userName) ){
            if( userName.length() != 11){
                U.ShowToast( "手机号位数不正确" );
                return;
            }

            if( !isPhone ){
                U.ShowToast( "手机号格式错误" );
                return;
            }

            map.put("phone",userName);
        }else{//邮箱地址
            if( !isEmail ){
                U.ShowToast( "邮箱格式错误" );
                return;
            }
            map.put("email",userName);
        }
        // The typed password is not put in the map. It is SHA-1 hashed, a fixed suffix is
        // appended, and that result is MD5 hashed.
        map.put("password", U.MD5(U.getSha1(passWord) + "PASSWORD_SALT_PLACEHOLDER"));
        map.put("deviceType","2");

        getOkHttpJsonRequest(Constant.ENTER_REQUEST,map,new UserModel(),handler,HANDLER_FLAG_LOGIN);

    }


    @OnClick({R.id.tv_forgetPassWord, R.id.tv_registerNow, R.id.tv_login, R.id.img_qq, R.id.img_weChat, R.id.img_sina})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forgetPassWord:
                startActivity(new Intent(LoginActivity.this, ForgetPassWordActivity.class));
                finish();
                break;
            case R.id.tv_registerNow:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                finish();
                break;
            case R.id.tv_login://登录
                // Both fields are read at click time, so login checks the current text. An empty
                // account is reported before an empty password, and either one stops the request.
                userName = meditUserName.getText().toString();
                passWord = meditPassWord.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    U.ShowToast("账号不能为空");
                    break;
                } else if (TextUtils.isEmpty(passWord)) {
                    U.ShowToast("密码不能为空");
                    break;
                }
                login();
                break;
            case R.id.img_qq:
                LoginManager.getInstance().ThirdParty(this, SHARE_MEDIA.QQ, handler, 0);
                break;
            case R.id.img_weChat://微信
                LoginManager.getInstance().ThirdParty(this, SHARE_MEDIA.WEIXIN, handler, 0);
                break;
            case R.id.img_sina:
                LoginManager.getInstance().ThirdParty(this, SHARE_MEDIA.SINA, handler, 0);
                break;
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent;
                switch (msg.what){
                    case HANDLER_FLAG_LOGIN:
                        // dismiss is called on both the success path and the error path.
                        dismiss();
                        UserModel um= (UserModel) msg.obj;
                        if( !modelIsNull(um) ){
                            // On success, only the first element of the returned data list is
                            // saved as the current user.
                            UserManager.getInstance().save(um.getData().get( 0 ));
                            intent = new Intent( LoginActivity.this, MainActivity.class );
                            startActivity( intent );
                            finish();
                            // Posted after finish; EventBus delivers it to any registered
                            // subscriber for String events.
                            EventBus.getDefault().post("REFINFO");
                        }else{
                            U.ShowToast( um.getErrorMsg() );
                        }
                        break;
                }
        }

    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to UMShareAPI, and super is not called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe
    public void onEventMainThread(EventData data) {
        if( data == null )
            return;
        // Only events typed THIRDPPARTY continue. A null type makes equals throw here.
        if( !data.getType().equals( "THIRDPPARTY" ))
            return;
        HashMap map = (HashMap) data.getObj();
        Logger.tag("" + data.toString());
    }

}
