// Stand-in for the XG push SDK's result for a clicked notification: its title and content.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    private final String mTitle;
    private final String mContent;

    public XGPushClickedResult(String title, String content) {
        mTitle = title;
        mContent = content;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult[title=" + mTitle + ", content=" + mContent + "]";
    }
}
