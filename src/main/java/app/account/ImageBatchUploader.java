/*
 * Uploads several images in strict sequence and reports the collected URLs once. startUpload
 * Base64-encodes the files on a worker thread, then hands the strings to the main thread. prepare
 * resets state and starts index 0. Each successful upload posts its index to a main-looper
 * handler, which starts the next index or, after the last one, notifies the listener. Because
 * uploads only start from the main thread, paths and uploadedUrls are touched from one thread.
 */
package app.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sdk.tysdk.bean.IMG;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.interfaces.OnLoad;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.ImageFactory;
import com.sdk.tysdk.utils.LG;

import java.util.ArrayList;
import java.util.List;

public class ImageBatchUploader {

    /**
     * Holds Base64-encoded images, not file paths, in upload order.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * URLs returned by the server, in the same order as the uploads that succeeded.
     */
    private List<String> uploadedUrls = new ArrayList<>();
    private Activity activity;

    public ImageBatchUploader(Activity activity, OnLoad listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void startUpload(final List<String> filePaths) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Decoding and encoding bitmaps is done off the main thread, and only the result
                // is posted back to the main looper.
                final List<String> strings = toBase64List(filePaths);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        prepare(strings);
                    }
                });
            }
        }).start();
    }

    /**
     * Returns one Base64 string per input path, in input order; it is public and runs on whichever
     * thread calls it.
     */
    public List<String> toBase64List(List<String> list) {
        List<String> base64List = new ArrayList<>();
        for (String s : list) {
            base64List.add(AppUtils.Bitmap2StrByBase64(ImageFactory.path2bitmap(s)));
        }
        return base64List;
    }

    private void prepare(List<String> list) {
        // Clearing first means a new batch drops the results of any earlier one. The list must be
        // non-empty, because uploadAt(0) reads index 0 straight away.
        paths.clear();
        uploadedUrls.clear();
        paths.addAll(list);
        uploadAt(0);
    }

    // Uploads run one after another: each finished upload posts its index, then the next one starts
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // what carries the index of the finished upload. With 3 images, index 2 fails 2 < 2,
            // so the listener receives all 3 URLs.
            int indext = msg.what;
            String url = (String) msg.obj;
            uploadedUrls.add(url);
            if (indext < paths.size() - 1) {
                uploadAt(indext + 1);
            } else {
                if (listener != null) {
                    listener.onLoaded(uploadedUrls, false);
                }
            }
        }
    };

    private OnLoad listener;

    private void uploadAt(final int index) {
        String s = paths.get(index);
        ApiRequests.uploadImage(s, new NetCallBack() {
            @Override
            public <T> void onInitSuccess(T obj) {
                IMG img = (IMG) obj;
                String fileurl = img.fileurl;
                LG.e("11111111111111", "" + fileurl);
                Message message = Message.obtain();
                message.what = index;
                message.obj = fileurl;
                handler.sendMessage(message);
            }

            @Override
            public <T> void onInitFail(T errObj) {
                if (listener != null) {
                    listener.onLoaded(uploadedUrls, false);
                }
            }
        });
    }
}
