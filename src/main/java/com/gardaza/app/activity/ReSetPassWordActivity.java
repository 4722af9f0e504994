/*
 * Screen where a user finishes a password reset by entering the verification code and a new
 * password twice. The account (phone or email) and its kind arrive as intent extras, and
 * getContentByIntent shows where the code went and starts a 60-second countdown on the resend
 * button. Taps go through onClick to reSetPassWord or reSendCode, which send requests whose
 * replies reach handler by flag. The handler and the countdown both drive the same resend view and
 * the shared times counter, and onDestroy stops the countdown.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.model.BaseBeanModel;
import com.gardaza.app.model.GetCodeModel;
import com.gardaza.app.u.U;
import com.gardaza.app.view.ActionBar;

import java.util.HashMap;
import java.util.Map;

public class ReSetPassWordActivity extends BaseActivity {

    @Bind(R.id.tv_reset_password_msgphone)
    TextView mtvResetPasswordMsgphone;
    @Bind(R.id.et_reset_code)
    EditText metResetCode;
    @Bind(R.id.tv_resend)
    TextView mtvResend;
    @Bind(R.id.et_set_newpassword)
    EditText metSetNewpassword;
    @Bind(R.id.et_set_newpassword2)
    EditText metSetNewpassword2;
    @Bind(R.id.tv_reset_password)
    TextView mtvResetPassword;

    private static final String MSGTEXT = "短信验证码已发送至";

    /**
     * 判断用户是输入手机号还是邮箱
     */
    private String flag;
    /**
     * 接收用户输入的手机号或邮箱
     */
    private String username;
    /**
     * 设置新密码
     */
    private static final int HANDLER_FLAG_SETPASSWORD = 1;
    /**
     * 重发验证码
     */

    private static final int HANDLER_FLAG_RESENDCODE = 2;

    /**
     * Each case casts msg.obj to the model type that was passed with the same flag to
     * getOkHttpJsonRequest, so each flag and its model must stay paired. On success the reset case
     * opens LoginActivity and closes this screen.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_SETPASSWORD://忘记密码
                    BaseBeanModel spm= (BaseBeanModel) msg.obj;
                    if(!modelIsNull(spm)) {
                        U.ShowToast("密码设置成功");
                        startActivity(new Intent(ReSetPassWordActivity.this,LoginActivity.class));
                        finish();
                    }else {
                        U.ShowToast(spm.getErrorMsg());
                    }
                    break;
                case HANDLER_FLAG_RESENDCODE:
                    GetCodeModel gcm= (GetCodeModel) msg.obj;
                    if(!modelIsNull(gcm)) {
                        // A resend reply without a code cancels the countdown and restores the
                        // resend button at once, with times back at 60 for the next run.
                        if(gcm.getData().getCode()==null){
                            U.ShowToast("验证码获取失败,请重新获取");
                            times = 60;
                            mtvResend.setClickable(true);
                            mtvResend.setText("重新发送");
                            timeHandler.removeCallbacks(runnable);
                        }
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_set_pass_word);
        ButterKnife.bind(this);
        initActionBar();
        getContentByIntent();
    }


    public void passwordLength(){
        metSetNewpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        metSetNewpassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * 获取到跳转页面传递的值
     */
    public void getContentByIntent() {
        Intent intent = getIntent();
        username = intent.getStringExtra("userName");
        flag = intent.getStringExtra("flag");
        // flag "0" marks a phone number, and characters 3 to 6 are masked, e.g. 12345678901 shows
        // as 123****8901, which needs at least seven characters. Any other flag shows the account
        // unchanged. If either extra is empty, no text is set.
        if(!TextUtils.isEmpty(flag)&&!TextUtils.isEmpty(username)){
            if(flag.equals("0")){
                StringBuffer sb=new StringBuffer(username);
                sb.replace(3,7,"****");
                mtvResetPasswordMsgphone.setText(MSGTEXT+sb);
            }else {
                mtvResetPasswordMsgphone.setText(MSGTEXT+username);
            }
        }
        setTimer();
    }

    private ActionBar act;

    /**
     * 初始化标题栏
     */
    public void initActionBar() {
        act = findViewById(R.id.reset_actionBar);
        // Only the back icon (img_return) is handled, and it opens ForgetPassWordActivity instead
        // of simply closing this screen.
        act.initActionBar("忘记密码", R.mipmap.pic_back_icon, -1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.img_return://返回
                        startActivity(new Intent(ReSetPassWordActivity.this, ForgetPassWordActivity.class));
                        finish();
                        break;
                }
            }
        });
    }


    /**
     * 重置密码
     */
    public void reSetPassWord() {
        String code = metResetCode.getText().toString();
        String newPassWord1 = metSetNewpassword.getText().toString();
        String newPassWord2 = metSetNewpassword2.getText().toString();
        // Checks run in this order and stop at the first failure: both fields filled, each at
        // least 6 characters, both equal, then the code filled. For example, "abc12" fails on
        // length before the two entries are compared.
        if (TextUtils.isEmpty(newPassWord1)) {
            U.ShowToast("密码不能为空");
        } else if (TextUtils.isEmpty(newPassWord2)) {
            U.ShowToast("密码不能为空");
        } else if (newPassWord1.length() < 6) {
            U.ShowToast("密码长度不够");
        }else if (newPassWord2.length() < 6) {
            U.ShowToast("密码长度不够");
        } else if (!newPassWord1.equals(newPassWord2)) {
            U.ShowToast("两次密码输入不一致,请重新输入");
        } else if (TextUtils.isEmpty(code)) {
            U.ShowToast("验证码不能为空");
        } else {
              Map<String, String> map = new HashMap<>();
            // A flag other than "0" or "1" sends neither a phone nor an email key.
            if (flag.equals("0")) {//验证为手机
                map.put("phone", username);
            } else if (flag.equals("1")) {//验证为邮箱
                map.put("email", username);
            }
            map.put("code", code);
            // The password is never sent as typed: it is SHA-1 hashed, a fixed suffix is appended,
            // and that string is MD5 hashed.
            map.put("password", U.MD5(U.getSha1(newPassWord1)+ "PASSWORD_SALT_PLACEHOLDER"));
            getOkHttpJsonRequest(Constant.RESET_PASSWORD, map, new BaseBeanModel(), handler, HANDLER_FLAG_SETPASSWORD);
        }
    }


    /**
     * 重新发送验证码
     */
    public void reSendCode() {
        Map<String, String> map = new HashMap<String, String>();
        if (flag.equals("0")) {//验证为手机
            map.put("phone", username);
        } else if (flag.equals("1")) {//验证为邮箱
            map.put("email", username);
        }
        // Request type "2" is used here, while RegisterActivity requests codes with type "1".
        map.put("type", "2");
        getOkHttpJsonRequest(Constant.RANDOM_CODE, map, new GetCodeModel(), handler, HANDLER_FLAG_RESENDCODE);
    }

    /**
     * Seconds left on the resend countdown, shared by the runnable, onClick and the resend-failure
     * branch of handler.
     */
    private int times = 60;

    private Handler timeHandler;

    private Runnable runnable;

    /**
     * Reuses a single handler and a single runnable and posts the first tick after 1000 ms. Each
     * tick decrements times first, so starting from 60 the button shows 59 down to 1, and on the
     * tick that reaches 0 it becomes clickable with its resend text again.
     */
    public void setTimer() {
        if (timeHandler == null) {
            timeHandler = new Handler();
        }

        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    --times;
                    if (times > 0) {
                        // The button stays unclickable while counting, so a tap cannot post a
                        // second countdown on top of a running one.
                        mtvResend.setClickable(false);
                        mtvResend.setText(times + "");
                        timeHandler.postDelayed(this, 1000);
                    } else {
                        mtvResend.setClickable(true);
                        mtvResend.setText("重新发送");
                        timeHandler.removeCallbacks(this);
                    }
                }
            };

        }

        //每隔1000ms执行
        timeHandler.postDelayed(runnable, 1000);
    }


    @OnClick({R.id.tv_resend, R.id.tv_reset_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_resend:
                // Resetting times before setTimer restarts the count at 60. The toast appears
                // before the server has replied.
                times = 60;
                setTimer();
                U.ShowToast("验证码已发送至您的手机");
                reSendCode();
                break;
            case R.id.tv_reset_password:
                reSetPassWord();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick keeps the runnable from touching views after the activity is
        // destroyed.
        if (timeHandler != null) {
            timeHandler.removeCallbacks(runnable);
            timeHandler = null;
        }
    }
}
