/*
 * Shows a bottom-anchored popup that shares one web link to WeChat, WeChat Moments, QQ or Sina
 * Weibo. The link is built from the title, description, image URL and link URL given to the
 * constructor. The constructor inflates the layout, binds its views through ButterKnife and
 * prepares one ShareAction carrying the link. A tap on a platform lands in onViewClicked, which
 * checks that the app is installed, points the action at that platform and shares; the outcome is
 * reported by shareListener as a toast.
 */
package com.gardaza.app.view;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardaza.app.R;
import com.gardaza.app.activity.BaseActivity;
import com.gardaza.app.u.U;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class RecoDialog {
    private PopupWindow mPopupWindow;
    private View view;
    private View mRootView;
    @Bind(R.id.tv_wechat)
    TextView mtvWechat;
    @Bind(R.id.tv_circle)
    TextView mtvCircle;
    @Bind(R.id.tv_qq)
    TextView mtvQq;
    @Bind(R.id.tv_sina)
    TextView mtvSina;
    @Bind(R.id.img_cancel)
    ImageView mimgCancel;
    BaseActivity mActivity;

    UMShareAPI mShareAPI ;
    ShareAction shareAction ;

    public RecoDialog(BaseActivity context, View rootView, String title, String content, String imgUrl, String openUrl) {
        // The view is inflated with no parent because the popup hosts it; ButterKnife.bind must
        // run after this line so the binder can find the ids in view.
        view = LayoutInflater.from(context).inflate(R.layout.reco_app, null);
        this.mRootView = rootView;
        mActivity = context;
        ButterKnife.bind(this, view);

        mPopupWindow = new PopupWindow(context);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//宽
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//高
        mPopupWindow.setContentView(view);//界面

        // The share manager for the activity is used here only for the install checks in
        // onViewClicked.
        mShareAPI = UMShareAPI.get(mActivity);

        UMImage image = new UMImage(mActivity, imgUrl);//网络图片
        UMWeb web = new UMWeb(openUrl);
        web.setTitle(title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述

        // One ShareAction is built and reused for every tap. onViewClicked only changes its
        // platform before each share, so the shared link, title and image are fixed at
        // construction.
        shareAction= new ShareAction(context).withMedia(web)
                .setCallback(shareListener);

    }

    public void show() {
        // mRootView supplies the window the popup attaches to, so it must be attached to a window
        // when show runs.
        if (mPopupWindow != null)
            mPopupWindow.showAtLocation(mRootView,
                    Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (mPopupWindow != null)
            mPopupWindow.dismiss();
    }

    @OnClick({R.id.tv_wechat, R.id.tv_circle, R.id.tv_qq, R.id.tv_sina, R.id.img_cancel})
    public void onViewClicked(View view) {
        // A platform branch with its app missing shows a toast and returns early, which leaves the
        // popup open. Otherwise the branch shares and falls through to dismiss. The cancel icon
        // hits the default branch and only dismisses.
        switch (view.getId()) {
            case R.id.tv_wechat:
                if (!mShareAPI.isInstall(mActivity, SHARE_MEDIA.WEIXIN)){
                    U.ShowToast("请安装微信");
                    return;
                }
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();
                break;
            case R.id.tv_circle:
                // Moments is shared through the WeChat app, so the install check tests WEIXIN
                // rather than WEIXIN_CIRCLE.
                if (!mShareAPI.isInstall(mActivity, SHARE_MEDIA.WEIXIN)){
                    U.ShowToast("请安装微信");
                    return;
                }
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                break;
            case R.id.tv_qq:
                if (!mShareAPI.isInstall(mActivity, SHARE_MEDIA.QQ)){
                    U.ShowToast("请安装QQ");
                    return;
                }
                shareAction.setPlatform(SHARE_MEDIA.QQ).share();
                break;
            case R.id.tv_sina:
                if (!mShareAPI.isInstall(mActivity, SHARE_MEDIA.SINA)){
                    U.ShowToast("请安装新浪微博");
                    return;
                }
                shareAction.setPlatform(SHARE_MEDIA.SINA).share();
                break;
            default:
                break;
        }
        // The popup closes as soon as the share is started, without waiting for any shareListener
        // callback.
        dismiss();
    }

    /**
     * Receives the outcome of every share started by shareAction and reports it with long toasts
     * on mActivity; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mActivity,"分享成功",Toast.LENGTH_LONG).show();

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The text is built with string concatenation, so a null message is appended as the
            // word null.
            Toast.makeText(mActivity, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity, "分享取消", Toast.LENGTH_LONG).show();

        }
    };
}
