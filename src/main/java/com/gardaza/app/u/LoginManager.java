/*
 * Runs third-party sign-in through the Umeng share SDK and then either logs in or binds the
 * account. ThirdParty stores the activity, bind flag, reply handler and platform code in fields,
 * shows a dialog and asks the platform for user info. authListener reads those fields when the SDK
 * answers and calls thLogin or bindAccount. Those two post a form request through the activity,
 * and the parsed reply goes to the handler. ThirdParty must run before any callback, and every
 * callback except onStart dismisses the dialog.
 */
package com.gardaza.app.u;

import android.os.Handler;

import com.gardaza.app.Constant;
import com.gardaza.app.activity.BaseActivity;
import com.gardaza.app.model.UserModel;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginManager {
    static LoginManager mLoginManager;
    BaseActivity mActivity; //当前Activity
    int isBind ; //是否为绑定逻辑
    Handler handler; //回传
    String ltype;   //授权类型

    /**
     * Built on first call and then reused, so the fields set by one ThirdParty call stay until the
     * next one overwrites them.
     */
    public static LoginManager getInstance() {

        if (mLoginManager == null) {
            mLoginManager = new LoginManager();
        }
        return mLoginManager;
    }

    /**
     * 三方登录
     *
     * @param activity   Activity
     * @param platform   授权媒体类型
     * @param handler    回传
     * @param isbinding  是否为绑定逻辑
     *
     */
    public void ThirdParty(BaseActivity activity, SHARE_MEDIA platform, Handler handler, int isbinding) {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(activity).setShareConfig(config);
        this.mActivity=activity;
        mActivity.showDialog();
        isBind=isbinding;
        // WEIXIN gives "2", SINA gives "3" and QQ gives "4". Any other platform leaves ltype as it
        // was from the previous call.
        switch (platform){
            case WEIXIN:
                ltype="2";
                break;

            case SINA:
                ltype="3";
                break;


            case QQ:
                ltype="4";
                break;

        }

        this.handler=handler;

        // If the platform's client app is missing, the toast names QQ or 新浪微博, and any other
        // platform is reported as 微信. The dialog then closes without starting authorization.
        if(!UMShareAPI.get(activity).isInstall(activity,platform)){
            U.ShowToast("未安装"+(  platform.equals(SHARE_MEDIA.QQ)?"QQ":
                    platform.equals(SHARE_MEDIA.SINA)?"新浪微博":"微信"  ));
            mActivity.dismiss();
        }else { UMShareAPI.get(activity).getPlatformInfo(activity, platform, authListener);  }
    }

    //授权回调
    UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            Logger.tag("授权成功 "+data);
            if (data!=null){

                // isBind 0 means login and any other value means binding. QQ ("4") identifies the
                // user by unionid, and the other platforms use uid.
                if (isBind==0){
                    thLogin(data);
                }else {

                    if (ltype.equals("4")){
                        bindAccount(data.get("unionid"));
                    }else{

                        bindAccount(data.get("uid"));
                    }
                }


            }

            // Runs even when data is null, so the dialog always closes after completion.
            mActivity.dismiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

            Logger.tag("授权失败 "+t.toString());
            mActivity.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

            Logger.tag("授权取消 "+action);
            mActivity.dismiss();

        }

    };

    //登录
    public void  thLogin(Map<String, String> par){

        Map<String,String> map = new HashMap<>();
        if (ltype.equals("4")){

            map.put("openId",par.get("unionid"));
        }else {

            map.put("openId",par.get("uid"));
        }

        // Name, avatar and gender are sent only when the activity's isEmpty check says they hold a
        // value.
        if (!mActivity.isEmpty(par.get("name"))){

            map.put("nickname",par.get("name"));
        }

        if (!mActivity.isEmpty(par.get("iconurl"))){

            map.put("headImage",par.get("iconurl"));
        }
        if (!mActivity.isEmpty(par.get("gender"))){

            // "男" maps to "1", and any other non-empty gender maps to "2".
            if (par.get("gender").equals("男")){

                map.put("gender","1");

            }else {

                map.put("gender","2");
            }
        }

        // The reply is parsed into a UserModel and delivered to the stored handler with code 1.
        map.put("deviceType","2");
        map.put("type",ltype);
        mActivity.getOkHttpJsonRequest(Constant.TRELOGIN,map,new UserModel(),handler,1);

    }
    //绑定
    public void  bindAccount(String openId){

        // The current session's uid and token from the activity are sent with the platform code
        // and openId.
        Map<String,String> map = new HashMap<>();
        map.put("uid",mActivity.uid);
        map.put("token",mActivity.token);
        map.put("type",ltype);
        map.put("openId",openId);
        mActivity.getOkHttpJsonRequest(Constant.BINDING,map,new UserModel(),handler,1);

    }

}
