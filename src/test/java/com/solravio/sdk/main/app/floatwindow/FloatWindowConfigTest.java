package com.solravio.sdk.main.app.floatwindow;

import android.app.Activity;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.solravio.sdk.core.settings.SdkSettings;
import com.solravio.sdk.framework.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FloatWindowConfigTest {

    private static List<String> shown(SdkFloatWindow menu, String... names) {
        List<String> shown = new ArrayList<String>();
        for (String name : names) {
            View view = menu.findViewById(CommonUtil.getResourcesID("solravio_float_" + name, "id", menu.getContext()));
            shown.add(view.getVisibility() == View.VISIBLE ? name : "-");
        }
        return shown;
    }

    @Test
    public void displaySwitchesShowTheMenuItemsAndRedDotsLastUntilTheFloatIsTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatWindowConfig.userCenterDisplay = 0;
        FloatWindowConfig.forumDisplay = 1;
        FloatWindowConfig.giftDisplay = 1;
        FloatWindowConfig.serviceDisplay = 0;
        FloatWindowConfig.ext1Display = 0;
        FloatWindowConfig.ext2Display = 1;
        SdkSettings.setSdkFloatSwitch(activity, "0");
        Bundle args = new Bundle();
        args.putBoolean("gf_display", true);
        SdkFloatWindow menu = new SdkFloatWindow(activity, args);
        assertEquals("[-, bbs, gift, -, -, other2, -, -]",
                shown(menu, "user", "bbs", "gift", "cs", "other", "other2", "changeuser", "logout").toString());
        assertEquals("[-, gift_red]", shown(menu, "bbs_red", "gift_red").toString());
        assertTrue(menu.hasVisibleItems());

        FloatWindowConfig config = new FloatWindowConfig(activity, args);
        assertTrue(config.isTimeEnabled("gf_display_time"));
        assertTrue(config.check());
        config.onFloatClick();
        assertTrue(config.isGiftHidden());
        assertFalse(config.isBbsHidden());
        assertFalse(config.check());
        assertFalse(new SdkFloatWindow(activity, args).hasVisibleItems());

        SdkSettings.setSdkFloatSwitch(activity, "1");
        assertEquals("[changeuser, logout]", shown(new SdkFloatWindow(activity, args), "changeuser", "logout").toString());
    }

    @Test
    public void aMenuMadeFromALayoutShowsNoRedDots() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkFloatWindow menu = new SdkFloatWindow(activity, (AttributeSet) null);
        assertEquals("[-, -]", shown(menu, "user_red", "gift_red").toString());
    }
}
