package com.solravio.sdk.framework.pay;

import com.solravio.sdk.framework.web.SdkWebCallback;

class PayWebCallback implements SdkWebCallback {
    final PayWebDialog dialog;

    PayWebCallback(PayWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void loadError(String s) {
        if (PayWebDialog.callback != null)
            PayWebDialog.callback.onFail(s);
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog.showToast(s);
        }
    }

    @Override
    public void loadFinish() {
        try {
            dialog.show();
            dialog.hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadStart(String s) {
        dialog.showLoading();
    }

    @Override
    public void loading(int arg0) {
        dialog.updateLoadingText(" " + arg0 + " %");
    }
}
