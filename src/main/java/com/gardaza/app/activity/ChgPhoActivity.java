/*
 * Lets the user enter a phone number or email, request a verification code for it, and submit that
 * code either to change the account's phone or to bind a new account with a password. The "class"
 * intent extra chooses the mode: "SetAccountActivity" shows the password field and posts to
 * Constant.BINDING. Any other value hides the password field and posts to Constant.CHANGEPHONE, as
 * when ChgPhoCodeActivity opens this screen. Tapping resend captures the typed account in
 * username, starts a 60-second countdown on the resend label and requests a code; submit later
 * reads that captured value. Replies come back through handler, keyed by the flag passed with each
 * request. On success the cached user data is updated and the screen moves on to
 * SetAccountActivity.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.gardaza.app.model.BaseBeanModel;
import com.gardaza.app.model.GetCodeModel;
import com.gardaza.app.u.U;
import com.gardaza.app.u.Utils;

import java.util.HashMap;
import java.util.Map;

public class ChgPhoActivity extends BaseActivity {
    /**
     * Each flag is paired in a request with the model type that handleMessage casts msg.obj to:
     * CHANGEPHONE and BIND use BaseBeanModel, and GETCODE uses GetCodeModel.
     */
    private static final int HANDLER_FLAG_CHANGEPHONE = 0x1;
    private static final int HANDLER_FLAG_BIND = 0x2;
    private static final int HANDLER_FLAG_GETCODE = 0x3;
    @Bind(R.id.img_return) ImageView mimgReturn;
    @Bind(R.id.et_phone) EditText metPhone;
    @Bind(R.id.tv_ok) TextView mtvOk;
    @Bind(R.id.et_reset_code) EditText metResetCode;
    @Bind(R.id.tv_resend) TextView mtvResend;
    @Bind(R.id.et_password) EditText metPassword;

    /**
     * username is set only when resend is tapped, so submit and getCode use the account from that
     * tap rather than what the field holds now; callerClass holds the intent's "class" extra.
     */
    private String username,password,code,callerClass;
    private Handler timeHandler;
    private Runnable runnable;
    /**
     * Seconds left on the resend countdown; it is reset to 60 before each new countdown and after
     * a failed code request.
     */
    private int times = 60;

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled on
     * the main thread, where the views may be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_CHANGEPHONE:
                    BaseBeanModel bbm = (BaseBeanModel) msg.obj;
                    // A state code of 0 counts as success: the new number is written to the cached
                    // user data before SetAccountActivity opens and this screen closes.
                    if (bbm.getStateCode() == 0) {//修改成功
                        UserManager.getInstance().userData.setMobile(username);
                        startActivity(new Intent(ChgPhoActivity.this,SetAccountActivity.class));
                        finish();
                    } else {
                        U.ShowToast( bbm.getErrorMsg());
                    }
                    break;
                case HANDLER_FLAG_BIND:
                    BaseBeanModel bbmm = (BaseBeanModel) msg.obj;
                    if (!modelIsNull(bbmm)) {
                        //把新的电话号码写入缓存
                        UserManager.getInstance().userData.setMobile(username);
                        // Binding also makes the new account the cached username, unlike the
                        // change-phone path.
                        UserManager.getInstance().userData.setUsername(username);
                        startActivity(new Intent(ChgPhoActivity.this,SetAccountActivity.class));
                        finish();
                    } else {
                        U.ShowToast( bbmm.getErrorMsg());
                    }
                    break;
                case HANDLER_FLAG_GETCODE:
                    GetCodeModel gcm = (GetCodeModel) msg.obj;
                    // Only a non-null reply with no code inside counts as a failed request; it
                    // stops the countdown and makes resend tappable at once.
                    if (!modelIsNull(gcm) && gcm.getData().getCode() == null) {//获取失败
                        U.ShowToast("验证码获取失败,请重新获取");
                        times = 60;
                        mtvResend.setClickable(true);
                        mtvResend.setText("重新发送");
                        timeHandler.removeCallbacks(runnable);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chg_pho);
        ButterKnife.bind(this);
        getDataByIntent();
    }

    public void getDataByIntent() {
        callerClass = getIntent().getStringExtra("class");
        // The password field is shown only in binding mode; submit compares the same string to
        // pick its request.
        if (callerClass.equals("SetAccountActivity")) {
            metPassword.setVisibility(View.VISIBLE);
        } else {
            metPassword.setVisibility(View.GONE);
        }
    }

    public void submit() {
        Map<String, String> map = new HashMap<>();
        // uid and token are inherited fields sent with both kinds of submit.
        map.put("uid", uid);
        map.put("token", token);
        code = metResetCode.getText().toString();
        // Checks run in the order account, code, then password (binding mode only); any failing
        // check shows a toast and sends nothing.
        if (TextUtils.isEmpty(username)) {
            U.ShowToast( "账号不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            U.ShowToast( "验证码不能为空");
            return;
        }
        map.put("code", code);
        // isMobileNO is checked first, so a value passing both checks is sent as a phone.
        boolean isPhone = isMobileNO(username);
        boolean isEmail = Utils.isEmail(username);
        if (callerClass.equals("SetAccountActivity")) {
            password = metPassword.getText().toString();
            if(TextUtils.isEmpty(password)){
                U.ShowToast( "密码不能为空");
                return;
            }
            // The password is not sent as typed: it goes through U.getSha1, has a fixed string
            // appended, then goes through U.MD5.
            map.put("password", U.MD5(U.getSha1(password) + "PASSWORD_SALT_PLACEHOLDER"));
            map.put("type", "1");
            //验证是电话还是邮箱
            if (isPhone) {
                // In binding mode a phone and an email go under the same openId key; only change
                // mode splits them into phone and email keys.
                map.put("openId", username);
            } else if (isEmail) {
                map.put("openId", username);
            } else {
                U.ShowToast( "账号有误,请重新输入");
                return;
            }
            getOkHttpJsonRequest(Constant.BINDING, map, new BaseBeanModel(), handler, HANDLER_FLAG_BIND);
        } else {
            //验证是电话还是邮箱
            if (isPhone) {
                map.put("phone", username);
            } else if (isEmail) {
                map.put("email", username);
            } else {
                U.ShowToast( "账号有误,请重新输入");
                return;
            }
            getOkHttpJsonRequest(Constant.CHANGEPHONE, map, new BaseBeanModel(), handler, HANDLER_FLAG_CHANGEPHONE);
        }
    }

    /**
     * Requests a code for username with type "1"; an account that is neither a phone nor an email
     * only shows a toast.
     */
    public void getCode() {
        Map<String, String> map = new HashMap<>();
        boolean isPhone = isMobileNO(username);
        boolean isEmail = Utils.isEmail(username);
        //验证是电话还是邮箱
        if (isPhone) {
            map.put("phone", username);
        } else if (isEmail) {
            map.put("email", username);
        } else {
            U.ShowToast( "账号有误,请重新输入");
            return;
        }
        map.put("type", "1");
        getOkHttpJsonRequest(Constant.RANDOM_CODE, map, new GetCodeModel(), handler, HANDLER_FLAG_GETCODE);
    }

    /**
     * Reuses one Handler and one Runnable across countdowns and schedules the first tick a second
     * later. Worked example: with times at 60, the first tick shows 59 and each later tick shows
     * one less. The tick that brings times to 0 restores the resend label and clickability, about
     * 60 seconds after the tap.
     */
    public void setTimer() {
        if (timeHandler == null) {
            timeHandler = new Handler();
        }
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    times--;
                    // While ticks remain, the label shows the seconds left and the view stays
                    // unclickable; the tick rescheduling itself is what keeps the countdown going.
                    if (times > 0) {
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
        timeHandler.postDelayed(runnable, 1000);
    }

    @OnClick({R.id.img_return, R.id.tv_resend,R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.tv_resend:
                // The account is read here, at resend time, and kept for submit.
                username=metPhone.getText().toString();
                if(TextUtils.isEmpty(username)){
                    U.ShowToast( "账号不能为空");
                }else {
                    // The toast and countdown come before getCode, so they still appear if getCode
                    // then rejects the account format.
                    U.ShowToast("验证码已发送至您的账号");
                    times = 60;
                    setTimer();
                    getCode();
                }
                break;
            case R.id.tv_ok://提交
                submit();
                break;
        }

    }
}
