/*
 * Turns the chrome client's progress reports into loading-dialog text. The other callbacks do
 * nothing.
 */
package com.solravio.sdk.framework.web;

import com.solravio.sdk.framework.utils.CommonUtil;

class WebLoadingCallback implements SdkWebCallback {

    final SdkWebDialog dialog;

    WebLoadingCallback(SdkWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void loadStart(String title) {

    }

    @Override
    public void loadFinish() {

    }

    @Override
    public void loadError(String errMsg) {

    }

    @Override
    public void loading(int progress) {
        String loadingText = CommonUtil.getStringByName("solravio_loading",
                dialog.context);
        // For example, progress 42 produces the "solravio_loading" string followed by "42%". The
        // text is ignored unless the loading dialog is showing.
        dialog.updateLoadingText(loadingText + progress + "%");
    }
}
