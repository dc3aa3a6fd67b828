/*
 * Fragment base that keeps each instance registered on the default EventBus from onCreate until
 * onDestroy, so its @Subscribe methods only receive events within that span. Subclasses receive
 * OrientationChange events through onScreenOrientationChange, and show displays a message through
 * AppUtils.
 */
package com.sdk.tysdk.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.sdk.tysdk.event.OrientationChange;
import com.sdk.tysdk.utils.AppUtils;

public abstract class NewBaseF extends Fragment{
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 这里接收到的应该是反的
     */
    @Subscribe
    public void onEvent(OrientationChange orientationChange) {
        // The flag is passed on inverted: tag true becomes is_land false.
        onScreenOrientationChange(!orientationChange.tag);
    }
    abstract void onScreenOrientationChange(boolean is_land);
    public void show(String msg){
        AppUtils.show(getActivity(),msg);
    }
}
