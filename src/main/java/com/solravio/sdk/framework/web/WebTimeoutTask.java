package com.solravio.sdk.framework.web;

class WebTimeoutTask implements Runnable {
    final SdkWebDialog dialog;

    WebTimeoutTask(SdkWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.timeoutTask = null;
        dialog.dismissLoading();
        dialog.networkErrorHandler.sendEmptyMessage(0);
    }
}
