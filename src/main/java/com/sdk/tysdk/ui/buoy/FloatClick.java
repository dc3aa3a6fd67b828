package com.sdk.tysdk.ui.buoy;

import android.view.View;

final class FloatClick implements View.OnClickListener {
    private final FloatViewImpl owner;

    FloatClick(FloatViewImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onClick();
    }
}
