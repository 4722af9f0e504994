/*
 * Shows the signed-in user's profile screen and routes taps on its rows to other activities or to
 * login. On view creation it binds views and registers with EventBus. If a uid is stored, it
 * requests user info and registers that uid's MD5 for push; if not, it shows the signed-out state.
 * Network replies reach the shared handler keyed by a flag: a user-info reply fills the views
 * through setBaseData, and a logout reply posts "LOGOUT". That event comes back through
 * onEventMainThread to resetData. The "REFINFO" and "REFRESHFM_ME" events trigger a fresh fetch.
 */
package com.gardaza.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardaza.app.Constant;
import com.gardaza.app.R;
import com.gardaza.app.UserManager;
import com.gardaza.app.activity.AboutUsActivity;
import com.gardaza.app.activity.AttMeActivity;
import com.gardaza.app.activity.BaseActivity;
import com.gardaza.app.activity.ChgPhoActivity;
import com.gardaza.app.activity.MainActivity;
import com.gardaza.app.activity.SetAccountActivity;
import com.gardaza.app.activity.SuMainActivity;
import com.gardaza.app.activity.SubFeedBackActivity;
import com.gardaza.app.activity.ToBeSuActivity;
import com.gardaza.app.activity.UserInfoActivity;
import com.gardaza.app.activity.ZanMeActivity;
import com.gardaza.app.model.BaseBeanModel;
import com.gardaza.app.model.UserEntity;
import com.gardaza.app.model.UserModel;
import com.gardaza.app.u.GlideUtil;
import com.gardaza.app.u.Logger;
import com.gardaza.app.u.U;
import com.gardaza.app.view.RecoDialog;
import com.gardaza.app.view.roundImage.RoundedImageView;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Fm_Me extends Fragment{

    @Bind(R.id.tv_set)
    TextView mtvSet;
    @Bind(R.id.img_head)
    RoundedImageView mimgHead;
    @Bind(R.id.tv_name)
    TextView mtvName;
    @Bind(R.id.tv_phone)
    TextView mtvPhone;
    /**
     * Host activity, captured in onCreateView. It is used for requests, login checks and the
     * null-model test, so methods that use it assume the view has been created.
     */
    BaseActivity activity;
    @Bind(R.id.img_more)
    ImageView mimgMore;
    @Bind(R.id.tv_attsu)
    TextView mtvAttsu;
    @Bind(R.id.tv_zanmsg)
    TextView mtvZanmsg;
    @Bind(R.id.tv_tobesu)
    TextView mtvTobesu;
    /**
     * Used as msg.what to tell apart which request a handler message answers. Each value is passed
     * along with its request in getData and loginOut.
     */
    private static final int HANDLER_FLAG_GETUSERINFO = 2;

    private static final int HANDLER_FLAG_LOGINOUT = 1;
    private static final int NORMAL = 1;
    /**
     * Last user record taken from a user-info reply. It stays null until the first reply arrives,
     * and both setBaseData and the supplier-details tap read it.
     */
    private UserEntity entity;
    @Bind(R.id.rel_reco)
    RelativeLayout mrelReco;
    @Bind(R.id.rel_5star)
    RelativeLayout mrel5star;
    @Bind(R.id.rel_feedback)
    RelativeLayout mrelFeedback;
    @Bind(R.id.rel_aboutus)
    RelativeLayout mrelAboutus;
    @Bind(R.id.tv_signout)
    TextView mtvSignout;
    @Bind(R.id.lin_all)
    LinearLayout mlinAll;
    /**
     * Created on first use and reused afterwards, so repeated taps show the same dialog.
     */
    private RecoDialog dialog;
    @Bind(R.id.tv_login)
    TextView mtvLogin;
    @Bind(R.id.rel_me)
    RelativeLayout mrelMe;
    @Bind(R.id.tv_me)
    TextView mtvMe;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast throws if the fragment is hosted by anything other than a BaseActivity.
        activity = (BaseActivity) getActivity();
        View view = inflater.inflate(R.layout.msg_me,container,false);
        ButterKnife.bind(this,view);
        // Registered with the view and unregistered in onDestroyView, so a recreated view
        // registers again.
        EventBus.getDefault().register(this);
        // An empty stored uid means no one is signed in. The same MD5 of the uid is logged and
        // used as the push account.
        if (!TextUtils.isEmpty(U.getPreferences("uid", ""))) {
            getData();
            Logger.tag("信鸽注册账号"+U.MD5(U.getPreferences("uid", "")));
            XGPushManager.registerPush(getActivity(), U.MD5(U.getPreferences("uid", "")),new XGIOperateCallback() {
                @Override
                public void onSuccess(Object data, int flag) {
                    Logger.tag("注册成功，设备token为：" + data);
                }

                @Override
                public void onFail(Object data, int errCode, String msg) {
                    Logger.tag("注册失败，错误码：" + errCode + ",错误信息：" + msg);
                }
            });
        } else {
            resetData();
        }

        return view;
    }

    /**
     * Sends the stored uid and token. The reply comes back to handler as a UserModel under
     * HANDLER_FLAG_GETUSERINFO.
     */
    public void getData() {

        Map<String, String> map = new HashMap<>();
        map.put("uid", U.getPreferences("uid", ""));
        map.put("token", U.getPreferences("token", ""));
        activity.getOkHttpJsonRequest(Constant.GETUSERINFO, map, new UserModel(),
                handler, HANDLER_FLAG_GETUSERINFO);
    }

    /**
     * Handles string events from any sender. Both refresh events refetch only while a uid is
     * stored, and other strings are ignored. "LOGOUT" clears the views before clearing the user
     * manager.
     */
    @Subscribe
    public void onEventMainThread(String event) {
        switch (event) {
            case "REFINFO":
                if (!TextUtils.isEmpty(U.getPreferences("uid", ""))) {
                    getData();
                }
                break;
            case "LOGOUT":
                resetData();  //将数据置为初始
                UserManager.getInstance().logout();
                break;
            case "REFRESHFM_ME":
                if (!TextUtils.isEmpty(U.getPreferences("uid", ""))) {
                    getData();
                }
                break;
        }
    }

    /**
     * Checking one view for null covers all of them, since bind and unbind set and clear them
     * together. This makes the call a no-op once the view is gone.
     */
    public void resetData(){
        if (mimgHead!=null) {
            mimgHead.setImageResource(R.mipmap.head_icon);
            mtvTobesu.setText("成为供应商");
            mtvSignout.setVisibility(View.GONE);
            mtvLogin.setText("请登录");
            mtvName.setText("");
            mtvPhone.setText("");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Created without a Looper argument, so it runs on the thread that builds the fragment, and
     * its view updates happen there.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_FLAG_GETUSERINFO:
                    UserModel um  = (UserModel) msg.obj;
                    // A null model or empty reply ends handling here, leaving the views and entity
                    // unchanged. Only the first element of the data list is used.
                    if (activity.modelIsNull(um))
                        return;
                    entity = um.getData().get(0);
                    if (entity==null)
                        return;
                    UserManager.getInstance().save(entity);
                    setBaseData();
                    break;
                case HANDLER_FLAG_LOGINOUT:
                    EventBus.getDefault().post("LOGOUT");
                    break;
            }
        }
    };

    /**
     * Requires entity to be non-null. The server sends the nickname URL-encoded, so it is decoded
     * as UTF-8 before display. A reply that arrives after onDestroyView finds no views to fill.
     */
    public void setBaseData(){
        if (mimgHead == null)
            return;
        mtvLogin.setText("");
        if (!TextUtils.isEmpty(entity.getNickname())) {
            try {
                mtvName.setText(URLDecoder.decode(entity.getNickname(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(entity.getUsername())) {
            StringBuilder sb = new StringBuilder(entity.getUsername());
            // Masks indexes 3 to 6 of the username. For example, "13812345678" becomes
            // "138****5678".
            sb.replace(3, 7, "****");
            mtvPhone.setText(sb);
        } else
            mtvPhone.setText("");
        GlideUtil.getGlideHead(entity.getHeadImage(),mimgHead);
        mtvSignout.setVisibility(View.VISIBLE);

        // Identity 1 gets the same label as resetData. The tv_tobesu tap compares against that
        // label to pick its target screen.
        if (entity.getIdentity()==1)
            mtvTobesu.setText("成为供应商");
        else mtvTobesu.setText("供应商详情");

    }

    /**
     * The views are reset only when the handler turns the reply into a "LOGOUT" event. Push
     * unregistration is sent at once, without waiting for that reply.
     */
    public void loginOut(){
        Map<String,String> map = new HashMap<>();
        map.put("uid",U.getPreferences("uid",""));
        map.put("token",U.getPreferences("token",""));
        ((MainActivity) getActivity()).getOkHttpJsonRequest(Constant.LOGINOUT, map, new BaseBeanModel(),
                handler,HANDLER_FLAG_LOGINOUT);
        XGPushManager.unregisterPush(getActivity());
    }

    public void recommendApp() {
        // The lin_all view is passed to the dialog as its anchor.
        if (dialog==null) {
            dialog = new RecoDialog((BaseActivity) getActivity(), mlinAll, "示例App", "一款基于深度学习技术，融合图像识别、" +
                    "定位导航、信息推送三大功能模块的互联网应用软件。", "http://img.example/Uploads/Editor/120.png",
                    "http://www.app.example");
        }
        dialog.show();

    }
    @OnClick({R.id.img_head,R.id.tv_name,R.id.tv_login,R.id.tv_phone,
            R.id.rel_me,R.id.tv_me,R.id.tv_set,R.id.img_more,R.id.tv_attsu,R.id.tv_zanmsg,
    R.id.tv_tobesu,R.id.rel_reco,R.id.rel_5star,R.id.rel_feedback,R.id.rel_aboutus,R.id.tv_signout})
    public void onClick(View view) {
        switch (view.getId()) {
            case  R.id.img_head:
            case R.id.tv_name:
            case R.id.tv_login:
            case R.id.tv_phone:
            case R.id.rel_me:
            case R.id.tv_me:
            case R.id.img_more:
                // Taps in this group all lead to the profile screen when signed in, or to login
                // otherwise. The "class" extra names the caller.
                if (!activity.isLogin()){
                    activity.statrLogin("");
                } else {
                    Intent intent = new Intent(getActivity(),UserInfoActivity.class);
                    intent.putExtra("class","MainActivity");
                    startActivity(intent);
                }
                break;

            case R.id.tv_set:
                Intent intent = new Intent(getActivity(),SetAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_attsu:  //我的关注
                if (!activity.isLogin()){
                    activity.statrLogin("");
                } else {
                    intent = new Intent(getActivity(),AttMeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_zanmsg:  //赞过我的
                if (!activity.isLogin()){
                    activity.statrLogin("");
                } else {
                    intent = new Intent(getActivity(),ZanMeActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_tobesu:
                if (!activity.isLogin()){
                    activity.statrLogin("");
                } else {
                    String label = mtvTobesu.getText().toString();
                    Intent tobesu = new Intent();
                    // Branches on the label text that setBaseData wrote. The become-supplier label
                    // goes to the supplier form when a mobile number is known, or to the
                    // phone-change screen when it is not. Any other label opens the supplier's
                    // main page using the suId from entity.
                    if (label.equals("成为供应商")) {
                        if (!TextUtils.isEmpty(UserManager.getInstance().userData.getMobile())) {
                            tobesu.setClass(getActivity(), ToBeSuActivity.class);
                            tobesu.putExtra("class", "MainActivity");
                        } else {
                            tobesu.setClass(getActivity(), ChgPhoActivity.class);
                            tobesu.putExtra("class", "SetAccountActivity");
                        }
                    } else {
                        tobesu.setClass(getActivity(), SuMainActivity.class);
                        tobesu.putExtra("suId", entity.getSuId());
                    }
                    startActivity(tobesu);
                }
                break;
            case R.id.rel_reco:
                recommendApp();
                break;
            case R.id.rel_feedback:
                if (!activity.isLogin()){
                    activity.statrLogin("");
                } else {
                    intent = new Intent(getActivity(),SubFeedBackActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rel_aboutus:
                intent = new Intent(getActivity(),AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_signout:
                loginOut();
                break;

        }
    }

}
