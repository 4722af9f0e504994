/*
 * Subclass of PushMessageReceiver that overrides nothing and keeps every inherited behavior.
 */
package com.gardaza.app.receiver;

import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class XMPushReceiver extends PushMessageReceiver {
}
