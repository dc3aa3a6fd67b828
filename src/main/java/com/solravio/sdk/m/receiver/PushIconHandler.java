/*
 * Carries the details of one push across the icon download and, when a message arrives, hands them
 * to PushReceiver.dispatchByType with either the downloaded icon or the fallback bitmap captured
 * at construction. A message with what -1 uses the fallback, what 1 expects a Bitmap in obj, and
 * any other what value is ignored.
 */
package com.solravio.sdk.m.receiver;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class PushIconHandler extends Handler {
    private final String dstUrl;
    final PushReceiver receiver;
    private final int pushId;
    private final int pushType;
    private final String title;
    private final String desc;
    private final String packageName;
    private final String imageUrl;
    private final Bitmap bitmap;

    PushIconHandler(PushReceiver pushReceiver, int push_id, int push_type,
                    String title, String desc, String dstUrl, String packageName, String imageUrl, Bitmap bitmap) {
        receiver = pushReceiver;
        pushId = push_id;
        pushType = push_type;
        this.title = title;
        this.desc = desc;
        this.dstUrl = dstUrl;
        this.packageName = packageName;
        this.imageUrl = imageUrl;
        this.bitmap = bitmap;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case -1:
                receiver.dispatchByType(pushId, pushType, bitmap, title, desc,
                        dstUrl, packageName, imageUrl);
                break;
            case 1:
                // The cast assumes the sender put a Bitmap in obj for this code, otherwise it
                // throws ClassCastException.
                Bitmap icon = (Bitmap) msg.obj;
                receiver.dispatchByType(pushId, pushType, icon, title, desc,
                        dstUrl, packageName, imageUrl);
                break;
        }
    }
}
