/*
 * Account settings screen that shows the user's masked mobile number and whether QQ, Weibo and
 * WeChat accounts are linked. From here the user can change or bind the phone, link or unlink each
 * account, and toggle a notification icon. initData reads the cached user from UserManager and
 * sets every label, and onClick later chooses its action by reading those labels back. Results
 * return through handler: what 1 carries a UserModel from LoginManager.ThirdParty, and what 2
 * carries a BaseBeanModel from the unbind request. onActivityResult forwards results to UMShareAPI
 * so the third-party login can complete.
 */
package com.gardaza.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.UserManager;
import com.gardaza.app.model.BaseBeanModel;
import com.gardaza.app.model.UserModel;
import com.gardaza.app.u.LoginManager;
import com.gardaza.app.u.U;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SetAccountActivity extends BaseActivity {


    @Bind(R.id.img_return)
    ImageView mimgReturn;
    @Bind(R.id.tv_phone)
    TextView mtvPhone;
    @Bind(R.id.tv_change)
    TextView mtvChange;
    @Bind(R.id.tv_wechat_status)
    TextView mtvWechatStatus;
    @Bind(R.id.tv_weibo_status)
    TextView mtvWeiboStatus;
    @Bind(R.id.tv_qq_status)
    TextView mtvQqStatus;
    @Bind(R.id.img_noti)
    ImageView mimgNoti;
    @Bind(R.id.rel_clear)
    RelativeLayout mrelClear;
    /**
     * Value 1 means the next tap shows noti_on and sets this to 0; value 0 means the reverse. The
     * value is held only in memory.
     */
    private int isOpen = 1;
    private String phone;
    /**
     * Holds the account code "wx", "wb" or "qq", set in onClick before the confirm dialog opens
     * and sent by unAccount.
     */
    private String type;
    /**
     * Built in initData only for a logged-in user. onClick resets its title on each tap, so this
     * one builder serves all three unbind prompts.
     */
    AlertDialog.Builder normalDialog;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Handles the ThirdParty result started in onClick. It saves the first user
                    // record, reruns initData so the status labels switch to 解绑, and posts the
                    // string REFINFO on the EventBus.
                    dismiss();
                    UserModel um = (UserModel) msg.obj;
                    if (!modelIsNull(um)) {
                        if (um != null) {
                            UserManager.getInstance().save(um.getData().get(0));
                            initData();
                            EventBus.getDefault().post("REFINFO");
                        }
                    } else {
                        U.ShowToast(um.getErrorMsg());
                    }
                    break;

                case 2:
                    // Reply to unAccount. On success the activity finishes instead of refreshing
                    // its labels.
                    BaseBeanModel bb = (BaseBeanModel) msg.obj;
                    if (!modelIsNull(bb)) {
                        U.ShowToast("解绑成功");
                        EventBus.getDefault().post("REFINFO");
                        finish();
                    } else {
                        U.ShowToast(bb.getErrorMsg());
                    }
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);

        ButterKnife.bind(this);
        initData();
    }

    /**
     * Must run after ButterKnife.bind because it writes to bound views. It runs again after each
     * successful third-party login.
     */
    public void initData(){
        // A logged-out user gets the 未登录 label, which the tv_change branch maps to LoginActivity,
        // and the dialog builder is never created.
        if(!isLogin()){
            mtvChange.setText("未登录");
            return ;
        }
        normalDialog = new AlertDialog.Builder(this);
        normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming sends the unbind request for whichever type the last status tap
                // stored.
                unAccount();
            }
        });
        normalDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        phone = UserManager.getInstance().userData.getMobile();
        if (!TextUtils.isEmpty(phone)) {
            // Masks characters 3 to 6, so 13812345678 becomes 138****5678. The value needs at
            // least three characters; for shorter-than-seven input the end index is clamped, so
            // 12345 becomes 123****.
            StringBuffer sb = new StringBuffer(phone);
            sb.replace(3, 7, "****");
            mtvPhone.setText(sb.toString());
            mtvChange.setText("更改");
        } else {
            mtvChange.setText("绑定");
        }
        // A non-empty id marks the account as linked. Labels are switched to 解绑 here and never
        // switched back.
        if (!isEmpty(UserManager.getInstance().userData.getQq())) {
            mtvQqStatus.setText("解绑");
            mtvQqStatus.setTextColor(getResources().getColor(R.color.color_3333));
        }
        if (!isEmpty(UserManager.getInstance().userData.getWb())) {
            mtvWeiboStatus.setText("解绑");
            mtvWeiboStatus.setTextColor(getResources().getColor(R.color.color_3333));
        }
        if (!isEmpty(UserManager.getInstance().userData.getWx())) {
            mtvWechatStatus.setText("解绑");
            mtvWechatStatus.setTextColor(getResources().getColor(R.color.color_3333));
        }

    }

    /**
     * uid and token come from BaseActivity, and the reply arrives in handler as what 2.
     */
    public void unAccount() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("type", type);
        getOkHttpJsonRequest(Constant.USERUNBUNDLING, map, new BaseBeanModel(), handler, 2);
    }

    @OnClick({R.id.tv_change, R.id.tv_wechat_status, R.id.tv_weibo_status, R.id.tv_qq_status, R.id.img_noti, R.id.rel_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change:
                Intent change = new Intent();
                // Picks the target from the label initData set. 绑定 (no phone) opens ChgPhoActivity
                // tagged with this class name, 更改 opens ChgPhoCodeActivity, and anything else,
                // such as 未登录, opens LoginActivity. This screen finishes in every case.
                if (mtvChange.getText().toString().equals("绑定")) {
                    change.setClass(this, ChgPhoActivity.class);
                    change.putExtra("class", "SetAccountActivity");
                } else if (mtvChange.getText().toString().equals("更改")) {
                    change.setClass(this, ChgPhoCodeActivity.class);
                } else {
                  change.setClass(this,LoginActivity.class);
                }
                startActivity(change);
                finish();

                break;
            case R.id.tv_wechat_status:
                // 解绑 means the account is linked, so this asks for confirmation and stores type wx
                // for unAccount. Otherwise it starts a WeChat login whose result reaches handler
                // as what 1.
                if ("解绑".equals(mtvWechatStatus.getText().toString())) {
                    normalDialog.setTitle("解绑微信?");
                    type = "wx";
                    normalDialog.show();
                } else {
                    LoginManager.getInstance().ThirdParty(SetAccountActivity.this, SHARE_MEDIA.WEIXIN, handler, 1);
                }
                break;
            case R.id.tv_weibo_status:
                if ("解绑".equals(mtvWeiboStatus.getText().toString())) {
                    normalDialog.setTitle("解绑微博?");
                    type = "wb";
                    normalDialog.show();
                } else {
                    LoginManager.getInstance().ThirdParty(SetAccountActivity.this, SHARE_MEDIA.SINA, handler, 1);
                }
                break;
            case R.id.tv_qq_status:
                if ("解绑".equals(mtvQqStatus.getText().toString())) {
                    normalDialog.setTitle("解绑QQ?");
                    type = "qq";
                    normalDialog.show();
                } else {
                    LoginManager.getInstance().ThirdParty(SetAccountActivity.this, SHARE_MEDIA.QQ, handler, 1);
                }
                break;
            case R.id.img_noti:
                // Swaps the icon and flips isOpen between 1 and 0.
                if (isOpen == 1) {
                    mimgNoti.setImageResource(R.mipmap.noti_on);
                    isOpen = 0;
                } else {
                    mimgNoti.setImageResource(R.mipmap.noti_off);
                    isOpen = 1;
                }
                break;
            case R.id.rel_clear:
                U.ShowToast("清理完成");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results to UMShareAPI so logins started by LoginManager can finish and
        // report back through handler.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
