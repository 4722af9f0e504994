// Stand-in for the XG push SDK's pass-through message: a pushed title and content.
package com.tencent.android.tpush;

public class XGPushTextMessage {
    private final String mTitle;
    private final String mContent;

    public XGPushTextMessage(String title, String content) {
        mTitle = title;
        mContent = content;
    }

    @Override
    public String toString() {
        return "XGPushTextMessage[title=" + mTitle + ", content=" + mContent + "]";
    }
}
