// Stand-in for the Umeng social SDK's platform list; each platform knows its app's package name.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("com.tencent.mobileqq"),
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm"),
    SINA("com.sina.weibo");

    private final String mPackage;

    SHARE_MEDIA(String appPackage) {
        mPackage = appPackage;
    }

    public String getAppPackage() {
        return mPackage;
    }
}
