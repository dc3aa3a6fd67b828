/*
 * Runs on the main thread to show an exit confirmation chosen from the stored exit-game data. When
 * no game list can be parsed, it shows the plain exit dialog. Otherwise it shows the dialog that
 * lists the parsed games. Both dialogs can be cancelled by back or an outside touch, and each
 * sends its outcome to the game callback through its own callback class.
 */
package com.solravio.sdk.core;

import android.content.Context;

import com.solravio.sdk.framework.interfaces.SdkResultCallback;
import com.solravio.sdk.main.app.exit.ExitDialog;
import com.solravio.sdk.main.app.exit.ExitDialogForSecond;
import com.solravio.sdk.core.settings.SdkSettings;
import com.solravio.sdk.s.core.bean.GameBean;

import java.util.List;

class ExitRunnable implements Runnable {
    final SdkManager manager;
    private final Context context;
    private final SdkResultCallback callback;
    private final String cancelMessage;

    ExitRunnable(SdkManager manager, Context context, SdkResultCallback callback, String cancelMessage) {
        this.manager = manager;
        this.context = context;
        this.callback = callback;
        this.cancelMessage = cancelMessage;
    }

    @Override
    public void run() {
        String exitData = SdkSettings.getExitGameData(this.context);
        // The list is parsed before the null check, so parseGameList receives null when nothing is
        // stored.
        List<GameBean> parseExitGames = this.manager.serverApi.parseGameList(exitData);
        // With no stored exit data, no dialog is shown and the callback is not invoked by this
        // run.
        if (exitData != null) {
            if (parseExitGames == null) {
                ExitDialog exitDialog = new ExitDialog(this.context, new ExitDialogCallback(this, this.callback, this.cancelMessage));
                exitDialog.setCancelable(true);
                exitDialog.setCanceledOnTouchOutside(true);
                exitDialog.show();
            } else if (parseExitGames != null) {
                ExitDialogForSecond exitDialog = new ExitDialogForSecond(this.context, parseExitGames, new SecondExitDialogCallback(this, this.callback, this.cancelMessage));
                exitDialog.setCancelable(true);
                exitDialog.setCanceledOnTouchOutside(true);
                exitDialog.show();
            }
        }
    }
}
