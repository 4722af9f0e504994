/*
 * Verifies the current account before a phone change by sending a code to the cached username on
 * open, letting the user type it, and posting it for checking. setPhoneMsg chooses phone or email
 * mode, shows where the code went, requests the code and starts a 60-second resend countdown. When
 * the check succeeds, the screen opens ChgPhoActivity with "ChgPhoCodeActivity" as its "class"
 * extra, which puts that screen in change-phone mode, and then closes itself. Replies return
 * through handler, keyed by the flag given to each request, and onDestroy stops the countdown.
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

import java.util.HashMap;
import java.util.Map;

public class ChgPhoCodeActivity extends BaseActivity {
    @Bind(R.id.img_return) ImageView mimgReturn;
    @Bind(R.id.tv_sendphone) TextView mtvSendphone;
    @Bind(R.id.et_code) EditText metCode;
    @Bind(R.id.tv_resend) TextView mtvResend;
    @Bind(R.id.tv_next) TextView mtvNext;

    /**
     * phone holds the cached username, whether a phone or an email; isPhone, set once in
     * setPhoneMsg, picks the key used by both getCode and verification.
     */
    private String phone,code;
    private boolean isPhone;
    private static final int HANDLER_FLAG_GETCODE = 0x1;
    private static final int HANDLER_FLAG_VERIFICATION = 0x2;//验证
    private Handler timeHandler;
    private Runnable runnable;
    /**
     * Seconds left on the resend countdown; it is reset to 60 before each countdown and after a
     * failed code request.
     */
    private int times=60;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_GETCODE:
                    GetCodeModel gcm = (GetCodeModel) msg.obj;
                    // Only a non-null reply without a code counts as failure; the countdown is
                    // then cancelled and resend becomes tappable at once.
                    if (!modelIsNull(gcm) && gcm.getData().getCode() == null) {//获取失败
                        U.ShowToast("验证码获取失败,请重新获取");
                        times = 60;
                        mtvResend.setClickable(true);
                        mtvResend.setText("重新发送");
                        timeHandler.removeCallbacks(runnable);
                    }
                    break;
                case HANDLER_FLAG_VERIFICATION://验证
                    BaseBeanModel bbm = (BaseBeanModel) msg.obj;
                    // A non-null reply moves on to the new-phone screen, and this screen is
                    // finished so the back button does not return here.
                    if (!modelIsNull(bbm)) {
                        Intent next=new Intent(ChgPhoCodeActivity.this,ChgPhoActivity.class);
                        next.putExtra("class","ChgPhoCodeActivity");
                        startActivity(next);
                        finish();
                    } else {
                        U.ShowToast( bbm.getErrorMsg());
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chg_pho_code);
        ButterKnife.bind(this);
        setPhoneMsg();
    }

    public void setPhoneMsg() {
        phone = UserManager.getInstance().userData.getUsername();
        // With no cached username, nothing is shown, no code is requested and no countdown starts.
        if (TextUtils.isEmpty(phone)) {
          return;
        }
        isPhone =  isMobileNO(phone);
        if (isPhone){
            StringBuffer sb=new StringBuffer(phone);
            // Characters at index 3 to 6 are replaced, so 12345678901 is shown as 123****8901; an
            // email is shown unmasked.
            sb.replace(3,7,"****");
            mtvSendphone.setText("短信验证码已发送至"+sb.toString());
        }else {
            mtvSendphone.setText("短信验证码已发送至" + phone);
        }
        // The code is requested on open, so the resend label starts counting down without a tap.
        getCode();
        setTimer();
    }

    public void verification() {
        Map<String, String> map=new HashMap<>();
        if (isPhone){
            map.put("phone",phone);
        }else {
            map.put("email",phone);
        }
        map.put("uid",uid);
        map.put("token",token);
        // code is the text read in onClick just before this call; uid and token are inherited
        // fields.
        map.put("code",code);
        getOkHttpJsonRequest(Constant.VERIFICATION,map,new BaseBeanModel(),handler,HANDLER_FLAG_VERIFICATION);
    }

    public void getCode() {
        Map<String, String> map=new HashMap<>();
        if (isPhone){
            map.put("phone",phone);
        }else {
            map.put("email",phone);
        }
        // Sends type "3" here, where ChgPhoActivity sends "1", to the same endpoint with the same
        // reply model.
        map.put("type","3");
        getOkHttpJsonRequest(Constant.RANDOM_CODE,map,new GetCodeModel(),handler,HANDLER_FLAG_GETCODE);
    }

    /**
     * Uses the same countdown as ChgPhoActivity, reusing one Handler and one Runnable, with the
     * first tick a second after scheduling. Starting from 60, the label shows 59 down to 1, and
     * the tick that reaches 0 restores the resend label and clickability.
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

    @OnClick({R.id.img_return, R.id.tv_resend,R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.tv_resend:
                // Resend restarts the countdown at 60 and asks for a new code for the same account
                // read on open.
                times=60;
                setTimer();
                getCode();
                U.ShowToast("验证码已发送至您的手机");
                break;
            case R.id.tv_next:
                // An empty code only shows a toast; otherwise the text is sent unchanged.
                code=metCode.getText().toString();
                if (TextUtils.isEmpty(code)){
                    U.ShowToast( "验证码不能为空");
                }else {
                    verification();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick keeps the runnable from touching the views after the activity
        // is destroyed.
        if (timeHandler != null) {
            timeHandler.removeCallbacks(runnable);
            timeHandler = null;
        }
    }
}
