/*
 * Starts password recovery: the user enters a phone number or an email address, and the next
 * button checks its format. It then opens ReSetPassWordActivity with the account and a flag ("0"
 * for phone, "1" for email) and requests a verification code for it. getCode builds the request
 * parameters and sends them through getOkHttpJsonRequest, whose reply comes back to handler as a
 * HANDLER_FLAG_GETCODE message. The title bar's back button returns to LoginActivity.
 */
package com.gardaza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.model.GetCodeModel;
import com.gardaza.app.u.U;
import com.gardaza.app.u.Utils;
import com.gardaza.app.view.ActionBar;

import java.util.HashMap;
import java.util.Map;

public class ForgetPassWordActivity extends BaseActivity {
    @Bind(R.id.et_username)
    EditText metUsername;
    @Bind(R.id.tv_next)
    TextView mtvNext;

    // 获取验证码消息标志
    private static final int HANDLER_FLAG_GETCODE = 1;
    // 标题栏
    private ActionBar act;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass_word);
        ButterKnife.bind(this);
        initActionBar();
    }

    public void initActionBar() {
        act = findViewById(R.id.forget_actionbar);
        // Only a click on the img_return view is handled: it opens LoginActivity and finishes this
        // screen.
        act.initActionBar("忘记密码", R.mipmap.pic_back_icon, -1, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.img_return:
                        Intent intent = new Intent(ForgetPassWordActivity.this, LoginActivity.class);
                        ForgetPassWordActivity.this.startActivity(intent);
                        ForgetPassWordActivity.this.finish();
                        break;
                }
            }
        });

    }

    /**
     * Created during construction on the main thread, so the code-request reply is handled there;
     * the reply object is cast to GetCodeModel.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_GETCODE:
                    GetCodeModel gcm = (GetCodeModel)msg.obj;
                    if (!modelIsNull(gcm)) {
                    }
                    break;

                default:
                    break;
            }
        }

        ;
    };


    /**
     * 获取验证码
     */
    public void getCode(String phone, String flag) {
        Map<String, String> map = new HashMap<String, String>();
        // flag "0" sends the account as phone and any other value as email; this method always
        // sends type "3".
        if (flag.equals("0")) {
            map.put("phone", phone);
        } else {
            map.put("email", phone);
        }
        map.put("type", "3");

        getOkHttpJsonRequest(Constant.RANDOM_CODE, map, new GetCodeModel(), handler, HANDLER_FLAG_GETCODE);
    }


    @OnClick({R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                String userName = metUsername.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    U.ShowToast("手机号不能为空");
                } else {
                    String flag;
                    // Email is tested first, so input matching both patterns counts as email.
                    // Input matching neither shows a toast, and break leaves the switch with no
                    // navigation and no code request.
                    if (Utils.isEmail(userName)) {
                        flag = "1";
                    } else if (isMobileNO(userName)) {
                        flag = "0";
                    } else {
                        U.ShowToast("账号格式不正确");
                        break;
                    }
                    // Opens the reset screen and finishes this one, then requests the code for the
                    // same account and flag.
                    Intent intent = new Intent(this, ReSetPassWordActivity.class);
                    intent.putExtra("flag", flag);
                    intent.putExtra("userName", userName);
                    startActivity(intent);
                    finish();
                    getCode(userName, flag);
                    U.ShowToast("验证码已发送至您的手机");
                }
                break;
            default:
                break;
        }
    }
}
