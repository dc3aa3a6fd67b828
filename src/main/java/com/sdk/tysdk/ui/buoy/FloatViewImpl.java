package com.sdk.tysdk.ui.buoy;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.sdk.tysdk.event.RedEvent;
import com.sdk.tysdk.interfaces.OnFloatViewClickListener;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.RUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 悬浮球: 应用级悬浮窗, 有新消息时显示红点
 */
public final class FloatViewImpl {
    private static FloatViewImpl instance;
    private final Context mContext;
    private final WindowManager mWindowManager;
    private View mFloatView;
    private ImageView mIcon;
    private OnFloatViewClickListener mListener;

    private FloatViewImpl(Context context) {
        mContext = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized FloatViewImpl getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.mContext != app) {
            instance = new FloatViewImpl(app);
            EventBus.getDefault().register(instance);
        }
        return instance;
    }

    public void setOnFloatViewClickListener(OnFloatViewClickListener listener) {
        mListener = listener;
    }

    public void showFloat(Activity activity) {
        if (mFloatView != null) {
            return;
        }
        mFloatView = LayoutInflater.from(mContext).inflate(RUtils.getLayout(mContext, "tysdkn_float_view"), null);
        mIcon = (ImageView) mFloatView.findViewById(RUtils.getId(mContext, "tysdkn_iv_float"));
        mIcon.setOnClickListener(new FloatClick(this));
        showRed(TYAppService.hasnewnotice);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowManager.addView(mFloatView, params);
    }

    public void removeFloat() {
        if (mFloatView != null) {
            mWindowManager.removeView(mFloatView);
            mFloatView = null;
            mIcon = null;
        }
    }

    void onClick() {
        if (mListener != null) {
            mListener.onClick();
        }
    }

    private void showRed(boolean red) {
        if (mIcon != null) {
            mIcon.setImageResource(RUtils.getDrawable(mContext, red ? "tysdkn_floating_view_icon_norma_red" : "tysdkn_floating_view_icon_norma"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedEvent event) {
        showRed(event.isShow);
    }
}
