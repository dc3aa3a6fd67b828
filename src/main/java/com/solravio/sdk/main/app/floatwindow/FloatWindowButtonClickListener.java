/*
 * Click handler for the floating button: when the clicked view is the manager's float view, it
 * notifies the config and then opens or closes the menu.
 */
package com.solravio.sdk.main.app.floatwindow;

import android.view.View;

class FloatWindowButtonClickListener implements View.OnClickListener {

	final FloatWindowManager manager;

    FloatWindowButtonClickListener(FloatWindowManager floatWindowManager) {
    	this.manager = floatWindowManager;
    }

    @Override
    public void onClick(View v) {
        if (v == this.manager.floatView) {
            this.manager.config.onFloatClick();
            this.manager.toggleMenu();
        }
    }

}
