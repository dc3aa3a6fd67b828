package com.solravio.sdk.main.app.floatwindow;

class MenuItemClickListener implements SdkFloatWindow.FWClickListener {
    final FloatWindowManager manager;

    MenuItemClickListener(FloatWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onItemClick() {
        manager.toggleMenu();
    }
}
