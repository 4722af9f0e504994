/*
 * Receives callbacks from the push library's base receiver and only logs them through Logger.tag:
 * the registration outcome, notification clicks and notifications shown. Text messages, unregister
 * results and tag set or delete results are accepted and ignored.
 */
package com.gardaza.app.receiver;

import android.content.Context;

import com.gardaza.app.u.Logger;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class XGPushReceiver extends XGPushBaseReceiver {

    // 注册结果动作
    @Override
    public void onRegisterResult(Context context, int status, XGPushRegisterResult message) {
        // Returns without logging when either argument is null, so a null result is never
        // concatenated into the log.
        if (context == null || message == null) {
            return;
        }

        // status 0 means success
        if (status == 0) {
            Logger.tag( "信鸽注册成功" + message );
        } else {
            // On failure the nonzero status is logged directly ahead of the result object.
            Logger.tag( "信鸽注册失败，错误码：" + status + message );
        }
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {

    }

    @Override
    public void onUnregisterResult(Context context, int status) {

    }

    @Override
    public void onSetTagResult(Context context, int status, String tag) {

    }

    @Override
    public void onDeleteTagResult(Context context, int status, String tag) {

    }

    // 通知点击回调
    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
        // Logs a fixed text only; neither the context nor the clicked result is read.
        Logger.tag("点击转跳 onNotifactionClickedResult");
    }

    // 通知展示
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult message) {
        if (context == null || message == null) {
            return;
        }

        // message is non-null here because of the guard above, so calling toString() cannot throw
        // a NullPointerException.
        Logger.tag( "收到消息 2 " + message.toString());
    }
}
