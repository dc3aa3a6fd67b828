/*
 * Shows a floating button in an overlay window for one activity, with a popup menu and a timed
 * message bubble beside it. startIfEnabled checks the skin setting. initialize then builds, in
 * order, the screen size, config, message popup, layout params, button view and menu.
 * attachFloatView adds the button to the window manager and starts an auto-hide timer. Clicks
 * reach toggleMenu, which swaps between the menu and the plain button, while showMessage toggles
 * the bubble; both post delayed messages to a handler. The last position is kept in the activity's
 * preferences and restored on the next start.
 */
package com.solravio.sdk.main.app.floatwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.solravio.open.main.OpenImageUtils;
import com.solravio.sdk.core.response.AccountApi;
import com.solravio.sdk.core.settings.SdkSettings;
import com.solravio.sdk.framework.utils.CommonUtil;

public class FloatWindowManager {
    private static FloatWindowManager sInstance = null;
    private AccountApi sdkCore;
    private int statusBarHeight;

    /**
     * Last raw touch position, which isDragGesture compares against posX/posY.
     */
    float lastRawX;
    float lastRawY;
    Activity activity;
    public int screenWidth = 0;
    public int screenHeight = 0;

    FloatWindowConfig config;
    View floatView;
    ImageView floatIcon;
    ImageView redDot;
    ImageView logoIcon;
    WindowManager.LayoutParams layoutParams;

    /**
     * Static and taken from the application context, so every manager instance shares one
     * WindowManager; getWindowManager fills it.
     */
    static WindowManager windowManager;

    SdkFloatWindow menuView;

    PopupWindow menuPopup;
    private FWMessageView messagePanel;
    PopupWindow messagePopup;
    private MessageTimer messageCountdown;

    FloatHideTimer hideTimer;

    /**
     * Guards startIfEnabled and stop so the view is added and removed at most once per start/stop
     * pair.
     */
    private Boolean floatShown=false;
    
    /**
     * While true, setRedDotVisible does nothing; initialize resets it to false.
     */
    Boolean isBusy=false;
    
    private Boolean menuShown=false;
    
    float posX;
    float posY;
    private SharedPreferences prefs;

    /**
     * Grab offset that savePosition subtracts from posX/posY to get the window's top-left corner.
     */
    float touchOffsetX;
    float touchOffsetY;
    

    View.OnClickListener floatClickListener = new FloatWindowButtonClickListener( this);
    Handler handler = new FloatWindowHandler(this);

    /**
     * The context must be an Activity. The cast runs before the null check, so any other context
     * type throws ClassCastException.
     */
    public FloatWindowManager(Context context) {
    	this.activity = (Activity)context;
        
        if(null==context){
        	System.out.println("FWManager 上下文 为空");
        }
        
    }

    /**
     * Returns the cached manager only for the same activity. Asking with another activity builds a
     * fresh manager and drops the old one without calling stop on it.
     */
    public static FloatWindowManager getInstance(Activity activity) {
        if (sInstance == null || sInstance.activity != activity) {
            sInstance = new FloatWindowManager(activity);
        }
        return sInstance;
    }

    /**
     * The countdown is rebuilt on every call but the popup only once, so its first side stays
     * until showMessage sets new content. On the first initialize, posX is still 0 because
     * initLayoutParams runs later, so the bubble starts on the left.
     */
    private void initMessagePopup(Context context) {
        if (this.messagePanel == null) {
            this.messagePanel = new FWMessageView(context);
        }
        this.messageCountdown = new MessageTimer(this,2000L, 1000L);
        if (this.messagePopup == null) {
            if (isOnRightSide()) {
                this.messagePopup = new PopupWindow(this.messagePanel.setSide(MessageSide.RIGHT), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            } else {
                this.messagePopup = new PopupWindow(this.messagePanel.setSide(MessageSide.LEFT), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,false);
            }
            this.messagePopup.setFocusable(false);
            this.messagePopup.setOutsideTouchable(false);
        }
    }

    
    /**
     * A non-null context builds a new menu view on each call, but the popup keeps the content of
     * the first one until toggleMenu resets it. With a null context on the first call, menuView
     * stays null and creating the popup throws.
     */
    private void initMenu(Context context, Bundle bundle) {
        if (context != null) {
            this.menuView = new SdkFloatWindow(context, bundle);
            this.menuView.setItemClickListener(new MenuItemClickListener(this));
        }
        if (this.menuPopup == null) {
            this.menuPopup = new PopupWindow(this.menuView.inflateView(), ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            this.menuPopup.setFocusable(false);
            this.menuPopup.setOutsideTouchable(false);
        }
    }

    /**
     * Type 1 loads the full logo, 2 the right-side icon and 3 the left-side icon from the skin
     * settings. Any other type, or a null or empty URL, loads nothing and leaves the view
     * unchanged.
     */
    void loadIcon(ImageView view, int type) {//载入 图标
        String iconUrl = null;
        if (type == 1) {
            iconUrl = SdkSettings.getSkinFloatLogoIconFull(this.activity);
        } else if (type == 3) {
            iconUrl = SdkSettings.getSkinFloatLogoIconLeft(this.activity);
        } else if (type == 2) {
            iconUrl = SdkSettings.getSkinFloatLogoIconRight(this.activity);
        }

        if (!TextUtils.isEmpty(iconUrl)) {
        	
        	new OpenImageUtils(this.activity).loadBitmap(iconUrl, new IconLoadCallback(this, view));
        }
    }


    /**
     * True when the last raw position lies within 12 px of posX/posY on both axes. For example,
     * lastRawX 100 and posX 108 differ by 8, so that axis passes; a gap of 12 px or more fails.
     */
    boolean isDragGesture(View view) {
        return Math.abs(Math.abs(this.lastRawX) - Math.abs(this.posX)) < 12.0f && Math.abs(Math.abs(this.lastRawY) - Math.abs(this.posY)) < 12.0f;
    }

    private static WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }


    private void initReserved(Context context) {
    	
    }

    /**
     * The not-focusable and not-touch-modal flags let key input, and touches outside the button,
     * reach the activity. The saved position defaults to x 0 and y at half the screen height, so
     * updateScreenSize must run first; a 1920 px height gives y 960.
     */
    private void initLayoutParams() {//初始化 layout 参数
        int overlayType=OverlayUtils.getOverlayType(this.activity);

        this.layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, overlayType, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.RGBA_8888);
        this.layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        
        this.prefs = this.activity.getPreferences(Context.MODE_PRIVATE);
        
        this.posX=prefs.getFloat("x", 0.0f);
        
        this.posY=prefs.getFloat("y", this.screenHeight / 2);
        
        this.layoutParams.x = (int)this.posX;
        this.layoutParams.y = (int)this.posY;
    }

    /**
     * Inflated with no parent because the view is handed straight to the window manager; the logo
     * gets the full icon (type 1).
     */
    private void initFloatView() {
        
        this.floatView = LayoutInflater.from(this.activity).inflate(this.activity.getResources().getIdentifier("solravio_float_button", "layout", this.activity.getPackageName()), null);
        
        this.floatIcon = (ImageView) this.floatView.findViewById(CommonUtil.getResourcesID("solravio_floatbutton_out", "id", this.activity));
        this.redDot = (ImageView) this.floatView.findViewById(CommonUtil.getResourcesID("solravio_floatbutton_logo_red", "id", this.activity));
        this.logoIcon = (ImageView) this.floatView.findViewById(CommonUtil.getResourcesID("solravio_floatbutton_logo", "id", this.activity));
        
        loadIcon(this.logoIcon, 1);
    }

    

    /**
     * Moves the window so its corner sits at the touch point minus the grab offset, then stores
     * the position. The stored x is posX only on the right half and 0 otherwise, so a button saved
     * on the left returns at the left edge. The stored y is posY truncated, without the offset.
     * Nothing happens until the window manager, view and params exist.
     */
    final void savePosition() {
        if (windowManager != null && this.floatView != null && this.layoutParams != null) {
            this.layoutParams.x = (int) (this.posX - this.touchOffsetX);
            this.layoutParams.y = (int) (this.posY - this.touchOffsetY);
            windowManager.updateViewLayout(this.floatView, this.layoutParams);
            SharedPreferences.Editor edit = this.prefs.edit();
            if (isOnRightSide()) {
                edit.putFloat("x", (float) ((int) this.posX));
            } else {
                edit.putFloat("x", 0.0f);
            }
            edit.putFloat("y", (float) ((int) this.posY));
            edit.commit();
        }
    }

    final void scheduleEdgeSnap() {
        this.handler.sendEmptyMessageDelayed(5, 100);
    }

    final void updateScreenSize() {
        this.screenWidth = getWindowManager( this.activity).getDefaultDisplay().getWidth();
        this.screenHeight = getWindowManager( this.activity).getDefaultDisplay().getHeight();
    }

    /**
     * The width is halved as an integer first. With 1080 px the split is 540, so posX 541 counts
     * as right and 540 as left.
     */
    final boolean isOnRightSide() {
        return this.posX > ((float) (this.screenWidth / 2));
    }

    /**
     * Grows the icon from 80% to full size around its centre over 300 ms. hideFloatIcon runs the
     * reverse and hands the animation's end to FloatAnimationListener.
     */
    private void showFloatIcon() {
        this.floatIcon.setVisibility(View.VISIBLE);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        this.floatIcon.startAnimation(scaleAnimation);
    }

    private void hideFloatIcon() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(300);
        this.floatIcon.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new FloatAnimationListener(this));
    }


    /**
     * Reads the platform status bar dimension by reflection on an internal resource class and
     * caches it. On any failure the value stays 0, and the lookup is retried on the next call.
     */
    final int getStatusBarHeight() {
        if (statusBarHeight == 0) {
            try {
                Class<?> cls = Class.forName("com.android.internal.R$dimen");
                Object newInstance = cls.newInstance();
                statusBarHeight = this.activity.getResources().getDimensionPixelSize(Integer.parseInt(cls.getField("status_bar_height").get(newInstance).toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    /**
     * Calls after the first do nothing until stop clears floatShown, so this path never adds the
     * view twice.
     */
    public void startIfEnabled() {
        if (!SdkSettings.isSkinFloatLogoDisplay(this.activity)) {
        	return;
        }
        if(!floatShown){
            floatShown = true;
            initialize();
            attachFloatView();
        }
    }

    /**
     * Ignored until initialize has set the views and params, or while isBusy is true. Showing the
     * dot also calls showMessage unless the menu is open. Because showMessage toggles, a second
     * true call while the bubble is up dismisses it.
     */
    public void setRedDotVisible(Boolean show) {
        if (!isBusy && windowManager != null && activity != null && redDot != null && floatView != null && layoutParams != null) {
            if (show) {
                if (!this.menuShown) {
                    showMessage();
                }
                this.redDot.setVisibility(View.VISIBLE);
            } else {
                this.redDot.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * floatShown is cleared before detaching, so even a detach that fails lets startIfEnabled add
     * the view again.
     */
    public void stop() {
        
        if (floatShown) {
        	floatShown=false;
            detachFloatView();
        }
    }

    /**
     * Screen size must come before the layout params, whose default y uses it. The float view
     * fields must come before initMenu, because building the menu view calls setRedDotVisible on
     * the manager that getInstance returns. Only the uc_display and kf_display flags are set here;
     * the menu reads every other flag as false.
     */
    public void initialize() {
        this.updateScreenSize();
        this.sdkCore = new AccountApi(this.activity);
        this.config = new FloatWindowConfig(this.activity);
        this.initReserved(this.activity);
        this.initMessagePopup(this.activity);
        this.initLayoutParams();
        this.initFloatView();
        Bundle bundle = new Bundle();
        bundle.putBoolean("uc_display", true);
        bundle.putBoolean("kf_display", true);
        this.initMenu(this.activity, bundle);
        isBusy = false;
    }

    /**
     * Must follow initialize, which sets windowManager and layoutParams. Starts a 3000 ms hide
     * countdown that ticks every 1000 ms.
     */
    public void attachFloatView() {
        floatView.setOnTouchListener(new FloatTouchListener(this));
        floatView.setOnClickListener(floatClickListener);
        windowManager.addView(floatView, layoutParams);
        hideTimer = new FloatHideTimer(this,3000, 1000);
        hideTimer.start();
    }

    /**
     * Stops the hide timer and closes both popups before removing the view. Any exception,
     * including one from a missing popup, is printed and swallowed.
     */
    public void detachFloatView() {
        try {
            if (this.activity != null && windowManager != null && this.floatView != null) {
                if (hideTimer != null) {
                	hideTimer.cancel();
                }
                if(menuPopup.isShowing()){
                    menuPopup.dismiss();
                }
                if (this.messagePopup.isShowing()){
                    this.messagePopup.dismiss();
                }
                windowManager.removeView(this.floatView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message bubble is closed first. Opening the menu shrinks the icon, stops the hide timer,
     * removes the touch listener and posts message 2 (right side) or 3 (left side) after 100 ms.
     * Closing it restarts the timer, sets the red dot from the menu's badges, restores the icon
     * and touch listener, and dismisses the popup.
     */
    @SuppressLint( "NewApi")
	protected void toggleMenu() {
        if (this.activity != null && this.menuPopup != null) {
            if (this.messagePopup != null && this.messagePopup.isShowing()) {
                this.messagePopup.dismiss();
                this.messageCountdown.cancel();
            }
            if (this.messagePopup.isShowing()) {
            	this.messageCountdown.cancel();
                this.messagePopup.dismiss();
            }
            if(!this.menuPopup.isShowing()){
                hideFloatIcon();
                this.menuShown = true;
                if (this.hideTimer != null) {
                	this.hideTimer.cancel();
                }
                floatView.setOnTouchListener(null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                	menuPopup.setAttachedInDecor(false);
                }
                menuPopup.setContentView(this.menuView.inflateView());
                if (isOnRightSide()) {
                    handler.sendEmptyMessageDelayed( 2, 100);
                } else {
                    handler.sendEmptyMessageDelayed( 3, 100);
                }
                menuPopup.update();
            } else {
                if (hideTimer != null) {
                    hideTimer.start();
                }
                setRedDotVisible(Boolean.valueOf(this.menuView.hasVisibleItems()));
                showFloatIcon();
                floatView.setOnTouchListener(new FloatTouchListener(this));
                menuPopup.dismiss();
                menuShown = false;
            }
        }
    }
    
    /**
     * Acts as a toggle, and only when config.check() passes; the hide timer is cancelled either
     * way. If the bubble is hidden, it starts the 2000 ms countdown, removes the touch listener,
     * picks the animation and background for the current side, and posts message 0 (right) or 1
     * (left) after 500 ms. If the bubble is showing, it restores the touch listener and dismisses
     * it.
     */
    @SuppressLint({ "NewApi"})
	public void showMessage() {
        if (activity != null && this.messagePopup != null && this.config.check()) {
            if (this.hideTimer != null) {
            	this.hideTimer.cancel();
            }
            if(!this.messagePopup.isShowing()){
            	
                this.messageCountdown.start();
                this.floatView.setOnTouchListener( null);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                	this.messagePopup.setAttachedInDecor(false);
                }
                if (isOnRightSide()) {
                    this.messagePopup.setAnimationStyle(CommonUtil.getResourcesID("solravio_right_popwin_anim_style", "style", this.activity));
                    this.messagePopup.setContentView(this.messagePanel.setSide(MessageSide.RIGHT));
                    this.handler.sendEmptyMessageDelayed( 0, 500);
                    return;
                }
                this.messagePopup.setAnimationStyle(CommonUtil.getResourcesID("solravio_left_popwin_anim_style", "style", this.activity));
                this.messagePopup.setContentView(this.messagePanel.setSide(MessageSide.LEFT));
                this.handler.sendEmptyMessageDelayed(1 , 500);
                return;
            }
            this.floatView.setOnTouchListener(new FloatTouchListener(this));
            this.messagePopup.dismiss();
        }
    }
}
