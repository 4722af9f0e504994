// Stand-in for the Mi push SDK's receiver base. No push service sends it broadcasts here, so
// there is nothing to dispatch.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
