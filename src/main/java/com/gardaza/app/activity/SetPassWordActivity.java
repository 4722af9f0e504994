/*
 * Verification-code screen. It shows where the code was sent, counts down 60 seconds before the
 * code can be resent, and checks the typed code against the expected one. getContentByIntent reads
 * the account, its kind (flag 0 for phone, 1 for email) and the expected code from the Intent.
 * setTimer and the resend reply share times, timeHandler and runnable. On confirm, the account,
 * flag, hashed password and code go to UserInfoActivity; setPassWord and bindAccount instead send
 * requests whose replies return through handler.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.UserManager;
import com.gardaza.app.model.GetCodeModel;
import com.gardaza.app.model.UserModel;
import com.gardaza.app.u.U;
import com.gardaza.app.view.ActionBar;

import java.util.HashMap;
import java.util.Map;

public class SetPassWordActivity extends BaseActivity {

    /**
     * Holds the expected code. It starts as the Intent extra "code" and is replaced by each resend
     * reply; while it is null, every confirm is rejected.
     */
    private String getcode;
    private Handler timeHandler;
    private Runnable runnable;
    private static final String MSGTEXT = "短信验证码已发送至";
    private String username;
    /**
     * 0 sends username as phone, 1 as email, and any other value adds neither key. It is
     * dereferenced without a null check in resend and submit, so it must be present.
     */
    private String flag;
    private ActionBar act;
    private String password;
    String code;
    private int mIsReg;

    /**
     * These what codes match the last argument passed to getOkHttpJsonRequest; case 3 is
     * bindAccount's reply.
     */
    private static final int HANDLER_FLAG_SETPASSWORD       = 1;
    private static final int HANDLER_FLAG_RESENDCODE        = 2;

    private static String TAG = "SetPassWordActivity";

    @Bind(R.id.tv_codePhone)
    TextView mtvCodePhone;
    @Bind(R.id.et_code)
    EditText metCode;
    @Bind(R.id.tv_resend)
    TextView mtvResend;
    @Bind(R.id.et_password)
    EditText metPassword;
    @Bind(R.id.tv_ok)
    TextView mtvOk;
    @Bind(R.id.img_qq)
    ImageView mimgQq;
    @Bind(R.id.img_weChat)
    ImageView mimgWeChat;
    @Bind(R.id.img_sina)
    ImageView mimgSina;


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_SETPASSWORD:

                    UserModel spm = (UserModel) msg.obj;

                    // A non-empty reply saves the first user record and moves to UserInfoActivity.
                    if (!modelIsNull(spm)) {
                        UserManager.getInstance().save(spm.getData().get(0));
                        Intent intent = new Intent(SetPassWordActivity.this, UserInfoActivity.class);
                        intent.putExtra("class", "SetPassWordActivity");
                        startActivity(intent);
                        finish();
                    }
                    break;

                case HANDLER_FLAG_RESENDCODE:

                    GetCodeModel gcm = (GetCodeModel) msg.obj;

                    if (!modelIsNull(gcm)) {

                        // Each successful resend replaces the expected code.
                        getcode = gcm.getData().getCode();

                        // A reply without a code ends the countdown at once: times is reset to 60
                        // for the next run, the callback is removed, and resend is enabled again.
                        if (getcode == null) {

                            U.ShowToast("验证码获取失败,请重新获取");

                            times = 60;
                            mtvResend.setClickable(true);
                            mtvResend.setText("重新发送");
                            timeHandler.removeCallbacks(runnable);
                        }
                    }

                    break;

                case 3:
                    // bindAccount's reply closes the screen regardless of its content.
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pass_word);

        ButterKnife.bind(this);
        initActionBar();
        getContentByIntent();
        setTimer();
    }

    /**
     * Back opens RegisterActivity and finishes this screen instead of returning to the previous
     * one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
        finish();
    }

    public void passwordLength() {
        metPassword.addTextChangedListener(new TextWatcher() {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending countdown tick so it cannot touch views after destroy.
        if (timeHandler != null) {
            timeHandler.removeCallbacks(runnable);
            timeHandler = null;
        }
    }

    /**
     * 用于页面展示传过来的参数
     */
    public void getContentByIntent() {
        Intent intent = getIntent();
        username = intent.getStringExtra("userName");
        flag = intent.getStringExtra("flag");
        getcode = intent.getStringExtra("code");
        // Nothing is shown unless both flag and userName are present.
        if (!TextUtils.isEmpty(flag) && !TextUtils.isEmpty(username)) {
            if (flag.equals("0")) {
                // Phone numbers are masked, so 13812345678 shows as 138****5678; an email is shown
                // whole.
                StringBuffer sb = new StringBuffer(username);
                sb.replace(3, 7, "****");
                mtvCodePhone.setText(MSGTEXT + sb);
            } else {
                mtvCodePhone.setText(MSGTEXT + username);
            }
        }
    }

    public void initActionBar() {
        act = findViewById(R.id.login_actionbar);
        act.initActionBar("", R.mipmap.pic_back_icon, -1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 重发
     */
    public void reSendCode() {
        Map<String, String> map = new HashMap<>();
        // type 1 is sent with either key; if flag is neither 0 nor 1, only type goes out.
        if (flag.equals("0")) {
            map.put("phone", username);
        } else if (flag.equals("1")) {
            map.put("email", username);
        }
        map.put("type", "1");
        getOkHttpJsonRequest(Constant.RANDOM_CODE, map, new GetCodeModel(), handler, HANDLER_FLAG_RESENDCODE);

    }

    /**
     * 提交密码
     */
    public void setPassWord() {
        Map<String, String> map = new HashMap<>();
        code = metCode.getText().toString();
        password = metPassword.getText().toString();

        // Checks run in order: empty password, fewer than 6 characters, empty code. The first
        // failure shows a toast and returns without a request.
        if (TextUtils.isEmpty(password)){
            U.ShowToast("密码不能为空");
            return;
        }
        if (password.length()<6){
            U.ShowToast("密码长度不够");
            return;
        }
        if (TextUtils.isEmpty(code)){
            U.ShowToast("验证码不能为空");
            return;
        }

        if (flag.equals("0")) {
            map.put("phone", username);
        } else if (flag.equals("1")) {
            map.put("email", username);
        }
            map.put("code", code);
            // The password is not sent as typed: the U.getSha1 result plus a fixed suffix is
            // passed through U.MD5. The same derivation is used in bindAccount and on confirm.
            map.put("password", U.MD5(U.getSha1(password) + "PASSWORD_SALT_PLACEHOLDER"));
            getOkHttpJsonRequest(Constant.RESET_PASSWORD, map, new UserModel(), handler, HANDLER_FLAG_SETPASSWORD);


    }

    /**
     * 绑定账号申请
     */
    public void bindAccount() {
        Map<String, String> map = new HashMap<>();
        password = metPassword.getText().toString();
        code = metCode.getText().toString();
        if (!isNull(password, "请输入密码")) {
            map.put("uid", uid);
            map.put("token", token);
            map.put("type", mIsReg + "");
            map.put("openId", username);
            map.put("deviceType", "2");
            map.put("code", code);
            map.put("password", U.MD5(U.getSha1(password) + "PASSWORD_SALT_PLACEHOLDER"));
            getOkHttpJsonRequest(Constant.BINDING, map, new UserModel(), handler, 3);
        }

    }

    /**
     * Seconds left in the resend countdown. The runnable decrements before displaying, so after a
     * reset to 60 the first tick shows 59.
     */
    private int times = 60;

    /**
     * 计时
     */
    public void setTimer() {
        // Handler and runnable are created once and reused, so repeated calls post the same
        // runnable.
        if (timeHandler == null) {
            timeHandler = new Handler();
        }
        if (runnable == null) {
            runnable = new Runnable() {
                public void run() {
                    // Starting from 60, the first tick after 1 s shows 59 and later ticks count
                    // down to 1. On the 60th tick times reaches 0, so resend is re-enabled about
                    // 60 s after setTimer.
                    times--;
                    if (times > 0) {
                        mtvResend.setClickable(false);
                        mtvResend.setText("" + times);
                        timeHandler.postDelayed(this, 1000);
                    } else {
                        mtvResend.setClickable(true);
                        mtvResend.setText("重新发送");
                        timeHandler.removeCallbacks(this);

                    }
                }
            };
        }

        // The first tick comes one second later; until then the resend view keeps its current
        // clickable state.
        timeHandler.postDelayed(runnable, 1000);
    }


    @OnClick({R.id.tv_resend, R.id.tv_ok, R.id.img_qq, R.id.img_weChat, R.id.img_sina})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_resend:

                // Restarts the countdown before sending so the view is disabled from the first
                // tick. The toast appears without waiting for the reply.
                times = 60;
                setTimer();
                reSendCode();
                U.ShowToast("验证码已发送至您的手机");
                break;
            case R.id.tv_ok:
                code = metCode.getText().toString();
                password = metPassword.getText().toString();
                // Compared locally against getcode; a null getcode never matches, so the typed
                // code is rejected.
                if (code.equals(getcode)) {
                    // A length under 6 is rejected, and an empty password gets its own message.
                    if (password.length() < 6) {
                        U.ShowToast(TextUtils.isEmpty(password) ? "密码不能为空" : "密码长度不够");
                        break;
                    }
                    // No request is made here; UserInfoActivity receives the account, flag, hashed
                    // password and code.
                    Intent intent = new Intent(SetPassWordActivity.this, UserInfoActivity.class);
                    intent.putExtra("class", "SetPassWordActivity");
                    intent.putExtra("username", username);
                    intent.putExtra("flag", flag);
                    intent.putExtra("password", U.MD5(U.getSha1(password) + "PASSWORD_SALT_PLACEHOLDER"));
                    intent.putExtra("code", code);
                    startActivity(intent);
                    finish();
                } else {
                    U.ShowToast("验证码错误");
                }
                break;

        }
    }
}
