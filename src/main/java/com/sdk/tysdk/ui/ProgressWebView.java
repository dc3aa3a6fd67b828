/*
 * A WebView that shows a centered animated GIF overlay, passes title and file-chooser events from
 * its chrome client to listeners set by the host, and turns on zoom. The constructor builds the
 * overlay and hands it, along with a title callback, to ReWebChomeClient. File-chooser requests
 * arrive through the OpenFileChooserCallBack methods, are stored in the upload fields and are
 * forwarded to the OnWebOpenFileCB set with setWebViewOpenFile.
 */
package com.sdk.tysdk.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.sdk.tysdk.interfaces.OnWebOpenFileCB;
import com.sdk.tysdk.ui.anim.GifView;
import com.sdk.tysdk.utils.DimensionUtil;
import com.sdk.tysdk.utils.Ry;
import com.sdk.tysdk.utils.web.ReWebChomeClient;

public final class ProgressWebView extends WebView implements ReWebChomeClient.OpenFileChooserCallBack {
    private Context context;
    private Activity activity;

    private static final int REQUEST_CODE_IMAGE_CAPTURE = 2;
    private static final int REQUEST_CODE_PICK_IMAGE = 0;

    public ValueCallback<Uri> mUploadMsg = null;
    public ValueCallback<Uri[]> mUploadMsg5Plus = null;
    public Intent mSourceIntent;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        int gifSize = DimensionUtil.dip2px(context, 40);
        RelativeLayout rl = new RelativeLayout(context);
        rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        GifView gv = new GifView(context);
        gv.setMovieResource(Ry.raw.tysdkn_processbar);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(gifSize, gifSize);
        gv.setLayoutParams(lp);
        // addRule changes lp after setLayoutParams, which works because the view holds the same
        // LayoutParams object. CENTER_IN_PARENT centers the GIF in the full-size RelativeLayout.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl.addView(gv, lp);

        addView(rl);

        // The anonymous OnTitleGet reads mOnTitleGet at call time, so a listener set later with
        // setOnTitleGet still receives titles; while none is set, titles are dropped.
        setWebChromeClient(new ReWebChomeClient(this, null, rl, new ReWebChomeClient.OnTitleGet() {
            @Override
            public void get(String title) {
                if (mOnTitleGet != null) {
                    mOnTitleGet.get(title);
                }
            }
        }));

        getSettings().setSupportZoom(true);            // 支持缩放
        getSettings().setBuiltInZoomControls(true);    // 启用内置缩放装置
    }

    /**
     * 上下文为activity时设置
     **/
    public void setContext(Activity act) {
        activity = act;
    }

    ReWebChomeClient.OnTitleGet mOnTitleGet;

    public void setOnTitleGet(ReWebChomeClient.OnTitleGet onTitleGet) {
        mOnTitleGet = onTitleGet;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg,
                                        String acceptType) {
        // Only the field that matches this chooser style is updated. The other upload field keeps
        // its earlier value, possibly null, and both are handed to the listener so it can answer
        // whichever applies. Without a listener the callback is only stored.
        mUploadMsg = uploadMsg;
        if (mOnWebOpenFileCB != null) {
            mOnWebOpenFileCB.onOpen(mUploadMsg, mUploadMsg5Plus, 0, acceptType);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> uploadMsg) {
        mUploadMsg5Plus = uploadMsg;
        if (mOnWebOpenFileCB != null) {
            // The Uri[] path passes an empty accept type.
            mOnWebOpenFileCB.onOpen(mUploadMsg, mUploadMsg5Plus, 0, "");
        }
    }

    OnWebOpenFileCB mOnWebOpenFileCB;

    public void setWebViewOpenFile(OnWebOpenFileCB webOpenFileCB) {
        mOnWebOpenFileCB = webOpenFileCB;
    }

}
