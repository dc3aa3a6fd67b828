/*
 * Menu panel for the floating button. It inflates a layout with eight buttons, then shows or hides
 * item rows from static FloatWindowConfig flags and a settings switch. It sets red badge dots from
 * boolean flags in the bundle it is given, and all buttons share one click handler. When built, it
 * tells FloatWindowManager whether any visible row carries a visible badge, and that decides the
 * floating button's own red dot.
 */
package com.solravio.sdk.main.app.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solravio.sdk.core.settings.SdkSettings;
import com.solravio.sdk.framework.utils.CommonUtil;

public class SdkFloatWindow extends LinearLayout {
    ImageView bbsButton;
    ImageView bbsRedDot;
    private RelativeLayout bbsLayout;
    /**
     * Outer listener set through setItemClickListener; it stays null until then.
     */
    FWClickListener itemClickListener;
    ImageView changeUserButton;
    private RelativeLayout changeUserLayout;
    ImageView csButton;
    ImageView csRedDot;
    private RelativeLayout csLayout;
    private FloatWindowConfig config;
    Context context;
    ImageView giftButton;
    private RelativeLayout giftLayout;
    ImageView giftRedDot;
    private static SdkFloatWindow sInstance = null;
    private Bundle args;
    ImageView logoutButton;
    private RelativeLayout logoutLayout;
    ImageView other2Button;
    ImageView otherButton;
    private RelativeLayout other2Layout;
    ImageView other2RedDot;
    private RelativeLayout otherLayout;
    ImageView otherRedDot;
    private View rootView;
    ImageView userButton;
    private RelativeLayout userLayout;
    ImageView userRedDot;

    /**
     * Shared by all eight menu buttons.
     */
    View.OnClickListener buttonClickListener = new MenuClickListener(this);

    /**
     * inflateView must run before initViews, which looks every row up in rootView.
     */
    public SdkFloatWindow(Context context, Bundle args) {
        super(context);
        this.context = context;
        this.args = args;
        inflateView();
        initViews();
    }

    /**
     * Uses an empty bundle, so every badge flag reads false and every red dot starts invisible.
     */
    public SdkFloatWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.args = new Bundle();
        inflateView();
        initViews();
    }

    /**
     * Only 1 shows the row. Any other number leaves it GONE, so it takes no space.
     */
    private void setLayoutVisible(int itemId, RelativeLayout layout) {
        if (itemId == 1) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    private void resetBadge(ImageView imageView) {
    }

    /**
     * The badge is visible when enabled and either not time-limited or not hidden. For example,
     * enabled, time-limited and hidden gives INVISIBLE, while enabled and not time-limited stays
     * VISIBLE whatever hidden is. Disabled always hides it, and a null argument throws on
     * unboxing.
     */
    private void updateBadge(Boolean enabled, Boolean timeLimited, Boolean hidden, ImageView imageView, String timeKey, String shownKey) {
        if (enabled) {
            if (timeLimited) {
                if (hidden) {
                    imageView.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    return;
                }
            }
            imageView.setVisibility(View.VISIBLE);
            return;
        }
        imageView.setVisibility(View.INVISIBLE);
    }

    private void showToast(String msg) {
        Toast.makeText(this.context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The row flags are read from static FloatWindowConfig fields right after config.init. The
     * changeUser and logout rows follow the settings switch instead.
     */
    private void initViews() {
        this.config = new FloatWindowConfig(this.context, this.args);
        this.config.init(this.context, this.args);
        this.userLayout = (RelativeLayout) this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_user", "id", this.context));
        this.bbsLayout = (RelativeLayout) this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_bbs", "id", this.context));
        this.giftLayout = (RelativeLayout) this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_gift", "id", this.context));
        this.csLayout = (RelativeLayout) this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_cs", "id", this.context));
        this.changeUserLayout = (RelativeLayout) this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_changeuser", "id", this.context));
        this.logoutLayout = (RelativeLayout) this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_logout", "id", this.context));
        this.otherLayout = (RelativeLayout) this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_other", "id", this.context));
        this.other2Layout = (RelativeLayout) this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_other2", "id", this.context));
        setLayoutVisible(FloatWindowConfig.userCenterDisplay, this.userLayout);
        setLayoutVisible(FloatWindowConfig.forumDisplay, this.bbsLayout);
        setLayoutVisible(FloatWindowConfig.giftDisplay, this.giftLayout);
        setLayoutVisible(FloatWindowConfig.serviceDisplay, this.csLayout);
        setLayoutVisible(FloatWindowConfig.ext1Display, this.otherLayout);
        setLayoutVisible(FloatWindowConfig.ext2Display, this.other2Layout);
        String sdkFloatSwitch = SdkSettings.getSdkFloatSwitch(this.context);
        // Only the exact string "1" shows the changeUser and logout rows; null or any other value
        // hides both.
        if (!"1".equals(sdkFloatSwitch)) {
            this.changeUserLayout.setVisibility(View.GONE);
            this.logoutLayout.setVisibility(View.GONE);
        } else {
            this.changeUserLayout.setVisibility(View.VISIBLE);
            this.logoutLayout.setVisibility(View.VISIBLE);
        }
        this.userRedDot = (ImageView) this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_user_red", "id", this.context));
        this.bbsRedDot = (ImageView) this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_bbs_red", "id", this.context));
        this.giftRedDot = (ImageView) this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_gift_red", "id", this.context));
        this.csRedDot = (ImageView) this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_cs_red", "id", this.context));
        this.otherRedDot = (ImageView) this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_other_red", "id", this.context));
        this.other2RedDot = (ImageView) this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_other_red2", "id", this.context));
        this.userButton = (ImageView) this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_user_button", "id", this.context));
        this.bbsButton = (ImageView) this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_bbs_button", "id", this.context));
        this.giftButton = (ImageView) this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_gift_button", "id", this.context));
        this.csButton = (ImageView) this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_cs_button", "id", this.context));
        this.changeUserButton = (ImageView) this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_changeuser_button", "id", this.context));
        this.logoutButton = (ImageView) this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_logout_button", "id", this.context));
        this.otherButton = (ImageView) this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_other_button", "id", this.context));
        this.other2Button = (ImageView) this.rootView.findViewById(CommonUtil.getResourcesID("solravio_float_other2_button", "id", this.context));
        this.userButton.setOnClickListener(this.buttonClickListener);
        this.changeUserButton.setOnClickListener(this.buttonClickListener);
        this.logoutButton.setOnClickListener(this.buttonClickListener);
        this.bbsButton.setOnClickListener(this.buttonClickListener);
        this.giftButton.setOnClickListener(this.buttonClickListener);
        this.csButton.setOnClickListener(this.buttonClickListener);
        this.otherButton.setOnClickListener(this.buttonClickListener);
        this.other2Button.setOnClickListener(this.buttonClickListener);
        // Missing bundle keys read as false, so with the manager's bundle only the uc_display and
        // kf_display badges can appear.
        updateBadge(Boolean.valueOf(this.args.getBoolean("uc_display")), this.config.isTimeEnabled("uc_display_time"), this.config.isUserHidden(), this.userRedDot, "uc_display_time", "uc_display_isShow");
        updateBadge(Boolean.valueOf(this.args.getBoolean("lt_display")), this.config.isTimeEnabled("lt_display_time"), this.config.isBbsHidden(), this.bbsRedDot, "lt_display_time", "lt_display_isShow");
        updateBadge(Boolean.valueOf(this.args.getBoolean("gf_display")), this.config.isTimeEnabled("gf_display_time"), this.config.isGiftHidden(), this.giftRedDot, "gf_display_time", "gf_display_isShow");
        updateBadge(Boolean.valueOf(this.args.getBoolean("kf_display")), this.config.isTimeEnabled("kf_display_time"), this.config.isCsHidden(), this.csRedDot, "kf_display_time", "kf_display_isShow");
        updateBadge(Boolean.valueOf(this.args.getBoolean("ext1_display")), this.config.isTimeEnabled("ext1_display_time"), this.config.isExt1Hidden(), this.otherRedDot, "ext1_display_time", "ext1_display_isShow");
        updateBadge(Boolean.valueOf(this.args.getBoolean("ext2_display")), this.config.isTimeEnabled("ext2_display_time"), this.config.isExt2Hidden(), this.other2RedDot, "ext2_display_time", "ext2_display_isShow");
        this.config.loadSettings();
        // Runs inside the constructor, so the manager sees the badges just set. The context must
        // be an Activity, and passing an activity other than the manager's makes getInstance build
        // a new manager.
        FloatWindowManager.getInstance((Activity) this.context).setRedDotVisible(hasVisibleItems());
    }

    /**
     * Inflates once with this as root, so the returned view is this panel itself and every later
     * call hands back the same view.
     */
    public View inflateView() {
        if (this.rootView == null) {
            this.rootView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(CommonUtil.getResourcesID("solravio_float_popwindow", "layout", this.context), this);
        }
        return this.rootView;
    }

    public void setItemClickListener(FWClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * True when any of the six item rows is VISIBLE and its badge is also VISIBLE; the changeUser
     * and logout rows are not counted. A GONE row with its dot on does not count, so a hidden gift
     * row with a visible dot still gives false if no other row qualifies.
     */
    public Boolean hasVisibleItems() {
        if (this.userLayout.getVisibility() != View.VISIBLE || this.userRedDot.getVisibility() != View.VISIBLE) {
            if (this.bbsLayout.getVisibility() != View.VISIBLE || this.bbsRedDot.getVisibility() != View.VISIBLE) {
                if (this.giftLayout.getVisibility() != View.VISIBLE || this.giftRedDot.getVisibility() != View.VISIBLE) {
                    if (this.csLayout.getVisibility() != View.VISIBLE || this.csRedDot.getVisibility() != View.VISIBLE) {
                        if (this.otherLayout.getVisibility() != View.VISIBLE || this.otherRedDot.getVisibility() != View.VISIBLE) {
                            return (this.other2Layout.getVisibility() != View.VISIBLE || this.other2RedDot.getVisibility() != View.VISIBLE) ? Boolean.valueOf(false) : Boolean.valueOf(true);
                        }
                        return Boolean.valueOf(true);
                    }
                    return Boolean.valueOf(true);
                }
                return Boolean.valueOf(true);
            }
            return Boolean.valueOf(true);
        }
        return Boolean.valueOf(true);
    }

    public interface FWClickListener {
        public void onItemClick();
    }
}
