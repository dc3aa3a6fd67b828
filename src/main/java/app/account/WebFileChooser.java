/*
 * Routes WebView file-chooser requests to the host activity when it is a TYActivity. Otherwise, or
 * when there is no activity, it immediately answers whichever of the single or multiple URI
 * callbacks is non-null with null, so the page's chooser is not left waiting.
 */
package app.account;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.sdk.tysdk.interfaces.OnWebOpenFileCB;
import com.sdk.tysdk.ui.TYActivity;

public class WebFileChooser implements OnWebOpenFileCB {
    private Activity activity;

    public WebFileChooser(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen(ValueCallback<Uri> valueCallback, ValueCallback<Uri[]> valueCallbacks, int type, String acceptType) {
        if (activity != null) {
            if (activity instanceof TYActivity) {
                ((TYActivity) activity).webGetFile(valueCallback, valueCallbacks, type, acceptType);
            } else {
                if (valueCallback != null) valueCallback.onReceiveValue(null);
                if (valueCallbacks != null) valueCallbacks.onReceiveValue(null);
            }
        } else {
            if (valueCallback != null) valueCallback.onReceiveValue(null);
            if (valueCallbacks != null) valueCallbacks.onReceiveValue(null);
        }
    }

}
