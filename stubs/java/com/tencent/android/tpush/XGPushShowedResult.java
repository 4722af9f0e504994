// Stand-in for the XG push SDK's result for a shown notification: its title and content.
package com.tencent.android.tpush;

public class XGPushShowedResult {
    private final String mTitle;
    private final String mContent;

    public XGPushShowedResult(String title, String content) {
        mTitle = title;
        mContent = content;
    }

    @Override
    public String toString() {
        return "XGPushShowedResult[title=" + mTitle + ", content=" + mContent + "]";
    }
}
