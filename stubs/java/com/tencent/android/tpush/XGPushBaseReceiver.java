// Stand-in for the XG push SDK's receiver base. No push service sends it broadcasts here, so
// onReceive has nothing to dispatch; subclasses implement the result callbacks.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public abstract void onRegisterResult(Context context, int status, XGPushRegisterResult result);

    public abstract void onUnregisterResult(Context context, int status);

    public abstract void onSetTagResult(Context context, int status, String tag);

    public abstract void onDeleteTagResult(Context context, int status, String tag);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
