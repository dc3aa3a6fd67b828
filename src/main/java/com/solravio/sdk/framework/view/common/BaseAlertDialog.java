package com.solravio.sdk.framework.view.common;

import android.app.Dialog;
import android.content.Context;

public class BaseAlertDialog extends Dialog {

    ButtonClickListener[] listeners;

    public BaseAlertDialog(Context context) {
        super(context);
    }

    public void setButtonClickListeners(ButtonClickListener[] listeners) {
        this.listeners = listeners;
    }

    public interface ButtonClickListener {
        void onBtnClick();
    }
}
