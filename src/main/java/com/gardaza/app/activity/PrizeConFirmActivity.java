/*
 * Screen where a user confirms a prize entry for the event id received as the mid extra, by
 * entering a name, a mobile number and an SMS code. Tapping the get-code text validates the phone,
 * starts a 60-second countdown on that text and requests a code. The submit text validates all
 * three inputs and posts the sign-up. Both responses come back through handler, which stops the
 * countdown when no code is returned and opens RewardActivity when the sign-up state code is 0.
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
import com.gardaza.app.model.BaseBeanModel;
import com.gardaza.app.model.GetCodeEntity;
import com.gardaza.app.model.GetCodeModel;
import com.gardaza.app.u.U;

import java.util.HashMap;
import java.util.Map;

/**
 * 抽奖确认页面
 */

public class PrizeConFirmActivity extends BaseActivity {

    /**
     * Each request is sent with handler and one of these flags; handleMessage casts msg.obj to the
     * model type that was sent with that flag.
     */
    private static final int HANDLER_FLAG_RESENDCODE = 2;
    private static final int HANDLER_FLAG_SIGNUP = 6;
    @Bind(R.id.img_return)
    ImageView mimgReturn;
    @Bind(R.id.et_name)
    EditText metName;
    @Bind(R.id.et_phone)
    EditText metPhone;
    @Bind(R.id.et_code)
    EditText metCode;
    @Bind(R.id.tv_getcode)
    TextView mtvGetcode;
    @Bind(R.id.tv_sub)
    TextView mtvSub;

    /**
     * Seconds left on the get-code countdown; reset to 60 before each new countdown and when the
     * code response carries no code.
     */
    private int times = 60;// $这个是倒计时的总时间
    private Handler timeHandler;
    private Runnable runnable;
    private String mid;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case HANDLER_FLAG_RESENDCODE:// $重新发送验证码
                    GetCodeModel gcm = (GetCodeModel) msg.obj;
                    if (!modelIsNull(gcm)) {
                        GetCodeEntity entity = gcm.getData();
                        if (entity != null) {
                            // A response without a code re-enables the button at once and removes
                            // the pending tick; in onClick setTimer runs before getCode, so
                            // timeHandler and runnable are already set here.
                            if (entity.getCode() == null) {
                                U.ShowToast("验证码获取失败,请重新获取");
                                times = 60;
                                mtvGetcode.setClickable(true);
                                mtvGetcode.setText("重新发送");
                                timeHandler.removeCallbacks(runnable);
                            }
                        }
                    }
                    break;

                case HANDLER_FLAG_SIGNUP:// 报名
                    BaseBeanModel bbm = (BaseBeanModel) msg.obj;
                    // State code 0 counts as success: RewardActivity opens with the same mid and a
                    // class extra naming this screen, and this screen finishes; any other code
                    // shows the server's error message.
                    if (bbm.getStateCode() == 0) {
                        Intent sub = new Intent(PrizeConFirmActivity.this, RewardActivity.class);
                        sub.putExtra("mid", mid);
                        sub.putExtra("class", "PrizeConFirmActivity");
                        startActivity(sub);
                        finish();
                    } else {
                        U.ShowToast(bbm.getErrorMsg());
                    }
                    break;
            }
        }
    };
    /**
     * Snapshot of the code field, refreshed at the start of every onClick, so signUp reads the
     * text as it was at the submit tap.
     */
    private String code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_con_firm);
        ButterKnife.bind(this);
        getDataByIntent();
    }

    public void getDataByIntent() {
        mid = getIntent().getStringExtra("mid");
    }

    /**
     * 获取验证码
     */
    public void getCode() {
        String phone = metPhone.getText().toString();
        boolean isPhone = isMobileNO(phone);
        if (!isPhone) {
            U.ShowToast("手机号有误,请重新输入");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", "5");
        getOkHttpJsonRequest(Constant.RANDOM_CODE, map, new GetCodeModel(), handler, HANDLER_FLAG_RESENDCODE);
    }

    /**
     * 报名
     */
    public void signUp() {
        Map<String, String> map = new HashMap<>();
        String name = metName.getText().toString();
        // Checks run name, then phone, then code; the first failure shows its toast and nothing is
        // sent.
        if (TextUtils.isEmpty(name)) {
            U.ShowToast("姓名不能为空");
            return;
        }
        String phone = metPhone.getText().toString();
        boolean isPhone = isMobileNO(phone);
        if (!isPhone) {
            U.ShowToast("手机号有误,请重新输入");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            U.ShowToast("验证码不能为空");
            return;
        }
        map.put("mid", mid);
        map.put("uid", uid);
        map.put("token", token);
        map.put("name", name);
        map.put("phone", phone);
        map.put("code", code);
        getOkHttpJsonRequest(Constant.USERSIGNUP, map, new BaseBeanModel(), handler, HANDLER_FLAG_SIGNUP);
    }

    /**
     * countDown
     */
    public void setTimer() {
        if (timeHandler == null) {
            timeHandler = new Handler();
        }
        if (runnable == null) {
            // The runnable is built once and reused, and each tick reschedules itself: starting
            // from 60, the first tick after one second shows 59, and the 60th tick reaches 0,
            // restores the resend label and stops.
            runnable = new Runnable() {
                @Override
                public void run() {
                    times--;
                    if (times > 0) {
                        mtvGetcode.setClickable(false);
                        mtvGetcode.setText(times + "");
                        timeHandler.postDelayed(runnable, 1000);
                    } else {
                        mtvGetcode.setClickable(true);
                        mtvGetcode.setText("重新发送");
                        timeHandler.removeCallbacks(this);
                    }
                }
            };
        }
        // Only the first tick is posted here; every later tick is posted by the runnable itself.
        timeHandler.postDelayed(runnable, 1000);
    }

    @OnClick({R.id.tv_sub, R.id.tv_getcode, R.id.img_return})
    public void onClick(View view) {
        code = metCode.getText().toString();
        switch (view.getId()) {
            case R.id.img_return:
                Intent intent = new Intent(this, RewardActivity.class);
                intent.putExtra("mid", mid);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_getcode:
                String phone = metPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    U.ShowToast("手机号不能为空");
                    return;
                }
                boolean isPhone = isMobileNO(phone);
                if (!isPhone) {
                    U.ShowToast("手机号格式有误,请重新输入");
                    return;
                }
                // The countdown and the sent toast start before the request returns; a response
                // without a code undoes the countdown through handler.
                times = 60;
                setTimer();
                getCode();
                U.ShowToast("验证码已发送至您的手机");
                break;
            case R.id.tv_sub:
                signUp();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick keeps the runnable from touching views after the screen is
        // gone.
        if (timeHandler != null) {
            timeHandler.removeCallbacks(runnable);
            timeHandler = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes explicitly to RewardActivity with the mid, as the return icon does, instead of
        // only closing this screen.
        Intent intent = new Intent(this, RewardActivity.class);
        intent.putExtra("mid", mid);
        startActivity(intent);
        finish();
    }
}
