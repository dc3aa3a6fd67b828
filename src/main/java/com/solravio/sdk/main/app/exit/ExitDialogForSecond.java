/*
 * Alternative exit dialog that recommends three games from a GameBean list, showing each game's
 * icon, name and category beside an exit button. onCreate applies the theme, inflates the layout
 * and then fills the views, so the list is read only when the dialog is created. Icons load only
 * for non-empty URLs, through IconImageCallback, and each icon gets its own click listener class
 * that holds this dialog. exitChosen works as in ExitDialog, so SecondDismissListener calls
 * close() only for dismissals other than the exit button.
 */
package com.solravio.sdk.main.app.exit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.framework.utils.ImageUtil;
import com.solravio.sdk.s.core.bean.GameBean;

import java.util.List;

public class ExitDialogForSecond extends Dialog {

    ExitDialogCallBack callBack;
    boolean exitChosen;
    Context context;
    /**
     * Must hold at least three entries by the time onCreate runs. initViews reads indexes 0 to 2,
     * so a shorter list throws IndexOutOfBoundsException, and any extra entries are ignored.
     */
    List<GameBean> games;
    private ImageView starLogo;
    private ImageView firstGameIcon;
    private ImageView secondGameIcon;
    private ImageView thirdGameIcon;
    private TextView firstGameName;
    private TextView firstGameType;
    private TextView secondGameName;
    private TextView secondGameType;
    private TextView thirdGameName;
    private TextView thirdGameType;
    private RelativeLayout contentLayout;
    private Button exitButton;
    private int screenHeight;
    private int screenWidth;

    public ExitDialogForSecond(Context context, List<GameBean> games, ExitDialogCallBack callBack) {
        super(context);
        this.context = context;
        this.callBack = callBack;
        this.games = games;
        // The screen size is captured at construction, and only the width feeds the content box
        // size.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics display = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(display);
        this.screenWidth = display.widthPixels;
        this.screenHeight = display.heightPixels;
    }

    private void initViews() {
        contentLayout = findViewById(CommonUtil.getResourcesID("mContent", "id",
                context));
        FrameLayout.LayoutParams contentParams;
        // Landscape uses half the screen width, so a screen 1920 wide gives 960 by 672. Portrait
        // uses 90%, so a screen 1080 wide gives 972 by 680. Height is always 70% of width.
        if (CommonUtil.isScreenLandscape(context)) {
            contentParams = new FrameLayout.LayoutParams((int) (screenWidth * 0.5),
                    (int) (screenWidth * 0.5 * 0.7));
        } else {
            contentParams = new FrameLayout.LayoutParams((int) (screenWidth * 0.9),
                    (int) (screenWidth * 0.9 * 0.7));
        }
        contentParams.gravity = Gravity.CENTER;
        contentLayout.setLayoutParams(contentParams);

        starLogo = findViewById(CommonUtil.getResourcesID("exitdialog_starlogo",
                "id", context));
        firstGameIcon = findViewById(CommonUtil.getResourcesID(
                "solravio_exitdialog_firstgame_icon", "id", context));
        secondGameIcon = findViewById(CommonUtil.getResourcesID(
                "solravio_exitdialog_secondgame_icon", "id", context));
        thirdGameIcon = findViewById(CommonUtil.getResourcesID(
                "solravio_exitdialog_thirdgame_icon", "id", context));
        firstGameName = findViewById(CommonUtil.getResourcesID("solravio_exitdialog_firstgame_gamename", "id",
                context));
        firstGameType = findViewById(CommonUtil.getResourcesID("solravio_exitdialog_firstgame_gametype",
                "id", context));
        secondGameName = findViewById(CommonUtil.getResourcesID("solravio_exitdialog_secondgame_gamename",
                "id", context));
        secondGameType = findViewById(CommonUtil.getResourcesID("solravio_exitdialog_secondgame_gametype",
                "id", context));
        thirdGameName = findViewById(CommonUtil.getResourcesID("solravio_exitdialog_thirdgame_gamename",
                "id", context));
        thirdGameType = findViewById(CommonUtil.getResourcesID("solravio_exitdialog_thirdgame_gametype",
                "id", context));
        exitButton = findViewById(CommonUtil.getResourcesID("exitdialog_exitbtn",
                "id", context));
        // An entry with an empty icon URL skips loading and keeps whatever the layout shows, while
        // a failed load hides that icon.
        loadIcon(context, games.get(0).getIconUrl(), firstGameIcon);
        loadIcon(context, games.get(1).getIconUrl(), secondGameIcon);
        loadIcon(context, games.get(2).getIconUrl(), thirdGameIcon);
        // Names and categories come straight from the beans, and a null value leaves the TextView
        // empty.
        firstGameName.setText(games.get(0).getAppName());
        firstGameType.setText(games.get(0).getCategoryName());
        secondGameName.setText(games.get(1).getAppName());
        secondGameType.setText(games.get(1).getCategoryName());
        thirdGameName.setText(games.get(2).getAppName());
        thirdGameType.setText(games.get(2).getCategoryName());

        // Each position has its own listener class, constructed with this dialog.
        firstGameIcon.setOnClickListener(new ExitFirstLinkListener(this));
        secondGameIcon.setOnClickListener(new ExitSecondLinkListener(this));
        thirdGameIcon.setOnClickListener(new ExitThirdLinkListener(this));
        // The exit button sets exitChosen before dismissing, which keeps SecondDismissListener
        // from also reporting close().
        exitButton.setOnClickListener(new SecondExitClickListener(this));
    }

    /**
     * A new ImageUtil is built for each icon. The callback receives the target ImageView, so one
     * callback class serves all three slots.
     */
    private void loadIcon(Context context, String iconUrl, ImageView icon) {
        if (!TextUtils.isEmpty(iconUrl)) {
            new ImageUtil(context).loadImage(iconUrl, new IconImageCallback(this, icon));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order is theme, then layout, then initViews, because initViews depends on the
        // inflated views.
        getContext().setTheme(CommonUtil.getResourcesID(
                "solravio_dialog_theme", "style", context));
        setContentView(CommonUtil.getResourcesID("solravio_dialog_exitgame_second",
                "layout", context));
        this.initViews();
        setOnDismissListener(new SecondDismissListener(this));
    }

    /**
     * close() reports a dismissal without choosing exit, and exit() reports a press of the exit
     * button.
     */
    public interface ExitDialogCallBack {
        void close();

        void exit();
    }
}
