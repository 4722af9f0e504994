/*
 * Registration screen that validates a phone number or email and asks the server for a
 * verification code. A label toggles between phone and email entry, setting flag and the input
 * type. getCode checks the input and sends the request, and when the reply carries a code, handler
 * opens SetPassWordActivity with the account, flag and code. Back and cancel both return to
 * LoginActivity.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.model.GetCodeModel;
import com.gardaza.app.u.U;
import com.gardaza.app.u.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {


    @Bind(R.id.img_cancel)
    ImageView mimgCancel;
    @Bind(R.id.et_username)
    EditText metUsername;
    /**
     * 切换注册方式
     */
    @Bind(R.id.tv_use_address)
    TextView mtvUseAddress;
    @Bind(R.id.tv_getcode)
    TextView mtvGetcode;
    private static final String USEADDRESS = "使用邮箱注册";
    private static final String USEPHONE = "使用手机号注册";
    private String userName = "";
    /**
     * 判断用户是输入手机号还是邮箱,0代表手机,1代表邮箱
     */
    private String flag = "0";
    /**
     * 获取验证码
     */
    private final static int HANDLER_FLAG_GETCODE = 1;

    /**
     * 获取到的验证码
     */
    private String code;

    /**
     * A reply with an empty code stays on this screen with a failure toast, and a failed model
     * shows its own error message. In both cases no further step starts.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_GETCODE:///获取验证码
                    GetCodeModel gcm = (GetCodeModel) msg.obj;
                    if (!modelIsNull(gcm)) {
                        code = gcm.getData().getCode();
                        if(!TextUtils.isEmpty(code)){
                            Intent intent = new Intent(RegisterActivity.this, SetPassWordActivity.class);
                            intent.putExtra("userName", userName);
                            intent.putExtra("flag", flag);
                            intent.putExtra("code", code);
                            startActivity(intent);
                            finish();
                        }else {
                            U.ShowToast("验证码获取失败");
                        }
                    } else {
                        U.ShowToast(gcm.getErrorMsg());
                    }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Tints the status bar with the color_ffff resource, without translucency.
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.color_ffff));
    }

    /**
     * Back always opens LoginActivity and closes this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
        finish();
    }

    /**
     * The map key follows the input's content, not flag. All-digit input must be 11 characters and
     * pass isMobileNO, and anything else must pass Utils.isEmail; for example, "1381234" stops
     * with the wrong-length toast. Each failure returns before any request is sent.
     */
    public void getCode() {
        Map<String, String> map = new HashMap<String, String>();
        userName = metUsername.getText().toString();
        boolean isPhone = isMobileNO(userName);
        boolean isEmail = Utils.isEmail(userName);
        //判断用户输入的是手机号还是邮箱
        if (Utils.isNumeric(userName)) {
            if (userName.length() != 11) {
                U.ShowToast("手机号位数不正确");
                return;
            } else if (!isPhone) {
                U.ShowToast("手机号格式错误");
                return;
            } else {
                map.put("phone", userName);
            }

        } else {
            if (!isEmail) {
                U.ShowToast("邮箱格式错误");
                return;
            } else {
                map.put("email", userName);
            }
        }
        // Registration asks for code type "1", while the password-reset screen uses "2".
        map.put("type", "1");
        getOkHttpJsonRequest(Constant.RANDOM_CODE, map, new GetCodeModel(), handler, HANDLER_FLAG_GETCODE);
    }

    @OnClick({R.id.tv_getcode, R.id.img_cancel, R.id.tv_use_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getcode://获取验证码
                getCode();
                // The toast follows getCode unconditionally, so it also appears when validation
                // returned early.
                U.ShowToast("短信验证码已发送至您的账户");
                break;
            case R.id.img_cancel://取消按钮
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_use_address://切换邮箱注册或手机注册
                String modeLabel=mtvUseAddress.getText().toString();
                // Modes are told apart by the label's current text, so the two string resources
                // set below must read exactly USEADDRESS and USEPHONE. Any other text matches no
                // case, and nothing switches.
                switch (modeLabel){
                      case USEADDRESS:
                          flag="1";
                          metUsername.setHint(R.string.address);
                          metUsername.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                          mtvUseAddress.setText(R.string.re_tv_use_phone_text);
                          break;
                      case USEPHONE:
                          flag="0";
                          metUsername.setHint(R.string.username);
                          metUsername.setInputType(InputType.TYPE_CLASS_NUMBER);
                          mtvUseAddress.setText(R.string.register_et_use_address_text);
                          break;
                }
                break;
        }
    }


}
