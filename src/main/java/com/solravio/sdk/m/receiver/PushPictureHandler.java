/*
 * Waits for the big picture download of one push and then shows its notification. For what 1 it
 * shows a big picture notification with obj as the picture and the stored bitmap as large icon.
 * For what -1 it falls back to a big text notification, and other what values show nothing.
 */
package com.solravio.sdk.m.receiver;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class PushPictureHandler extends Handler {
    private final Bitmap bitmap;
    private final String title;
    private final String desc;
    private final String dstUrl;
    final PushReceiver receiver;
    private final String packageName;
    private final int pushId;

    PushPictureHandler(PushReceiver pushReceiver, int pushId, String title,
                       String desc, Bitmap bitmap, String dstUrl, String packageName) {
        receiver = pushReceiver;
        this.pushId = pushId;
        this.title = title;
        this.desc = desc;
        this.bitmap = bitmap;
        this.dstUrl = dstUrl;
        this.packageName = packageName;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case -1:
                receiver.showBigTextNotification(pushId, title, desc, bitmap,
                        dstUrl, packageName);
                break;
            case 1:
                // obj must be a Bitmap, or the cast throws ClassCastException.
                Bitmap img = (Bitmap) msg.obj;
                PushReceiver.showBigPicture(receiver, pushId, title, desc, img, bitmap, dstUrl,
                        packageName);
                break;
        }
    }
}
