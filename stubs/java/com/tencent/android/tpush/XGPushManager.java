// Stand-in for the XG push SDK's manager. No push service is reachable here, so registration
// reports failure to its callback on the main thread and unregistering has nothing to undo.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class XGPushManager {

    /** Error code passed to onFail when no push service can be reached. */
    public static final int ERROR_NO_SERVICE = -1;

    public static void registerPush(Context context, final String account, final XGIOperateCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFail(account, ERROR_NO_SERVICE, "no push service available to register " + account);
            }
        });
    }

    public static void unregisterPush(Context context) {
    }
}
