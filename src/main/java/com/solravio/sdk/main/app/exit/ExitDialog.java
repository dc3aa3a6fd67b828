/*
 * Exit prompt dialog with an optional promotional background image plus forum, gift and exit
 * buttons, all resolved by resource name at run time. onCreate applies the theme, inflates the
 * layout and then wires the views. The ExitCallBack hears exit() from the exit button, or close()
 * from the dismiss listener when the dialog closes any other way, and exitChosen tells the two
 * apart.
 */
package com.solravio.sdk.main.app.exit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.framework.utils.ImageUtil;
import com.solravio.sdk.framework.utils.ToastUtil;
import com.solravio.sdk.core.response.UrlConfig;

public class ExitDialog extends Dialog {

    ExitCallBack callBack;
    private ImageButton bbsButton;
    private ImageButton giftButton;
    /**
     * Only ExitClickListener sets this flag, and it does so before dismissing so the dismiss
     * listener can skip close().
     */
    boolean exitChosen;
    ImageView background;
    /**
     * Package-visible so the click listeners can launch URLs and show toasts with it.
     */
    Context context;
    private ImageView starLogo;
    private RelativeLayout contentLayout;
    private Button exitButton;
    private int screenHeight;
    private int screenWidth;

    public ExitDialog(Context context, ExitCallBack callBack) {
        super(context);
        this.context = context;
        this.callBack = callBack;
        // The screen size is read once at construction, and initViews sizes the content box from
        // it.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics display = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(display);
        this.screenWidth = display.widthPixels;
        this.screenHeight = display.heightPixels;
    }

    private void initViews() {
        contentLayout = findViewById(CommonUtil.getResourcesID("mContent", "id",
                context));
        FrameLayout.LayoutParams contentParams;
        // The box height is 70% of the box width, and both come from the screen width, not its
        // height. A landscape screen 1920 pixels wide gives 1152 by 806. A portrait screen 1080
        // pixels wide gives 972 by 680.
        if (CommonUtil.isScreenLandscape(context)) {
            contentParams = new FrameLayout.LayoutParams((int) (screenWidth * 0.6),
                    (int) (screenWidth * 0.6 * 0.7));
        } else {
            contentParams = new FrameLayout.LayoutParams((int) (screenWidth * 0.9),
                    (int) (screenWidth * 0.9 * 0.7));
        }
        // FrameLayout params with CENTER gravity centre the box within its parent.
        contentParams.gravity = Gravity.CENTER;
        contentLayout.setLayoutParams(contentParams);

        starLogo = findViewById(CommonUtil.getResourcesID("exitdialog_starlogo",
                "id", context));
        background = findViewById(CommonUtil.getResourcesID("exitdialog_bg",
                "id", context));
        bbsButton = findViewById(CommonUtil.getResourcesID("exitdialog_bbsbtn",
                "id", context));
        giftButton = findViewById(CommonUtil.getResourcesID("exitdialog_giftbtn",
                "id", context));
        exitButton = findViewById(CommonUtil.getResourcesID("exitdialog_exitbtn",
                "id", context));
        // If no ad image is set, the background is hidden at once. Otherwise the background stays
        // visible until ExitBgImageCallback fills it or hides it.
        if (TextUtils.isEmpty(UrlConfig.exitAdImageUrl)) {
            background.setVisibility(View.GONE);
        } else {
            ImageUtil imageUtil = new ImageUtil(context);
            imageUtil.loadImage(UrlConfig.exitAdImageUrl, new ExitBgImageCallback(this));
        }
        // The background keeps its click listener even when hidden, and BackgroundClickListener
        // checks for an empty link on its own.
        background.setOnClickListener(new BackgroundClickListener(this));
        bbsButton.setOnClickListener(new BbsClickListener(this));
        giftButton.setOnClickListener(new GiftClickListener(this));
        exitButton.setOnClickListener(new ExitClickListener(this));
    }

    final void showMessage(String message) {
        ToastUtil.showToast(context, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set on the dialog's context after super.onCreate and before the layout is
        // inflated.
        getContext().setTheme(CommonUtil.getResourcesID(
                "solravio_dialog_theme", "style", context));
        setContentView(CommonUtil.getResourcesID("solravio_dialog_exitgame",
                "layout", context));
        // initViews looks up views in the inflated layout, so it must follow setContentView.
        this.initViews();
        // From here on, any dismissal where exit was not chosen reports close().
        setOnDismissListener(new ExitDialogDismissListener(this));
    }

    /**
     * The caller implements this interface: close() reports a dismissal without choosing exit, and
     * exit() reports a press of the exit button.
     */
    public interface ExitCallBack {
        void close();

        void exit();
    }
}
