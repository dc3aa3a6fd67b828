/*
 * Runs the SDK's user center as a full-screen activity whose content is a stack of fragments in
 * one container. Each static newInstance variant picks a mode through the "type" extra: 0 for the
 * main page, 1 for payment with a TYPayParam, and 2 for a web page with a url and title. onCreate
 * reads these through handleIntent and pushes the first fragment. After that, most actions arrive
 * as EventBus events, registered in onCreate and unregistered in onDestroy, which push or remove
 * fragments, show dialogs or leave the SDK. onActivityResult sends each returning result to a web
 * file chooser, the current AvatarPicker or payment reporting, which can hand the outcome to the
 * top web fragment.
 */
package com.sdk.tysdk.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.bean.NewInitSdkBean;
import com.sdk.tysdk.bean.NewZJInfo;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.bean.TYPayParam;
import com.sdk.tysdk.bean.TYUserInfo;
import com.sdk.tysdk.event.AutoLoginEvent;
import com.sdk.tysdk.event.CallPhoneEvent;
import com.sdk.tysdk.event.ClosAllEvent;
import com.sdk.tysdk.event.CloseTopEvent;
import com.sdk.tysdk.event.DialogEvent;
import com.sdk.tysdk.event.ExitEvent;
import com.sdk.tysdk.event.FinishSDkEvent;
import com.sdk.tysdk.event.ForgetPassEvent;
import com.sdk.tysdk.event.GiftEvent;
import com.sdk.tysdk.event.MainItemEvent;
import com.sdk.tysdk.event.MoneyRefreshEvent;
import com.sdk.tysdk.event.NewMessageDialogEvent;
import com.sdk.tysdk.event.NewWebEvent;
import com.sdk.tysdk.event.OpenAppEvent;
import com.sdk.tysdk.event.OpenImagsEvent;
import com.sdk.tysdk.event.OpenNewApp;
import com.sdk.tysdk.event.OpenWebView;
import com.sdk.tysdk.event.QQEvent;
import com.sdk.tysdk.event.QQGroupEvent;
import com.sdk.tysdk.event.ReturnMainEvent;
import com.sdk.tysdk.event.SchemeOpenAppEvent;
import com.sdk.tysdk.event.SwitchUserEvent;
import com.sdk.tysdk.event.ToTybEvent;
import com.sdk.tysdk.event.ToastEvent;
import com.sdk.tysdk.event.VerEvent;
import com.sdk.tysdk.event.WFTPayEvent;
import com.sdk.tysdk.fragment.GamePayFragment;
import com.sdk.tysdk.fragment.ImgeBrowseFragment;
import com.sdk.tysdk.fragment.MainFragment;
import com.sdk.tysdk.fragment.PayTyFragment;
import com.sdk.tysdk.fragment.WebViewFragment;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.interfaces.OnLoad;
import com.sdk.tysdk.interfaces.OnUploadCallBack;
import com.sdk.tysdk.ui.buoy.FloatViewImpl;
import com.sdk.tysdk.ui.view.ImageViewPlus;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.Dialogs;
import com.sdk.tysdk.utils.HttpUtils;
import com.sdk.tysdk.utils.LG;
import com.sdk.tysdk.utils.PermissionUtil;
import com.sdk.tysdk.utils.Ry;
import com.sdk.tysdk.utils.SdkInfoUtil;
import com.sdk.tysdk.utils.UserStatasUtils;

import app.prefs.ActivityHelper;

import app.account.ApiRequests;
import app.account.AvatarPicker;
import app.account.ImageBatchUploader;

import java.util.ArrayList;
import java.util.List;

public class TYActivity extends FragmentActivity {

    /**
     * Request code for the camera permission. REQUESTWRITE is one above it (4546), so the storage
     * request can be told apart in onRequestPermissionsResult.
     */
    private static int REQUESTCAMERA = 4545;
    private static int REQUESTWRITE = REQUESTCAMERA + 1;


    /**
     * Avatar in the header. It is hidden in pay mode, and taps on it open the avatar chooser in
     * the other modes.
     */
    private ImageViewPlus mHead;
    /**
     * Header strip whose height onCreate sets by orientation. Tapping it finishes the activity.
     */
    private View tysdkn_ty_top_head;

    /**
     * Opens the main page (type 0). It returns silently when the caller is null or
     * TYAppService.token is null, so nothing opens without a token. overridePendingTransition(0,
     * 0) removes the opening animation.
     */
    public static void newInstance(Activity activity) {
        if (activity == null) {
            return;
        }
        if (TYAppService.token == null) {
            return;
        }
        Intent intent = new Intent(activity, TYActivity.class);
        intent.putExtra("type", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Opens pay mode (type 1) with the parameters stored as an extra, which handleIntent reads
     * back with getSerializableExtra. A null param still launches the activity, and onCreate then
     * shows a toast and finishes.
     */
    public static void newInstance(Activity activity, TYPayParam param) {
        if (activity == null) {
            return;
        }
        if (TYAppService.token == null) {
            return;
        }
        Intent intent = new Intent(activity, TYActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("param", param);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * Opens a web page (type 2). Besides the null-activity and token checks, an empty url also
     * aborts. A null title is passed through as is.
     */
    public static void newInstance(Activity activity, String url, String title) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (TYAppService.token == null) {
            return;
        }
        Intent intent = new Intent(activity, TYActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    /**
     * mTitle, mUrl, mType and mPayParam are filled once by handleIntent from the launching intent.
     * mType is -1 when the extra is absent.
     */
    private String mTitle;

    private String mUrl;

    private int mType;

    private TYPayParam mPayParam;

    private FragmentManager mSupportFragmentManager;

    /**
     * mFragments and mFragmentTags are parallel lists with one entry per addF call, in push order.
     * Every removal takes the same index out of both, so the last element of each always describes
     * the top fragment.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<String> mFragmentTags = new ArrayList<>();
    /**
     * The most recently created AvatarPicker. Both initPhotoSelect and the multi-photo dialog
     * replace it, and onActivityResult forwards non-web results only to the current one.
     */
    private AvatarPicker mPhotoHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before anything else, and paired with the unregister in onDestroy. The
        // subscriber methods below receive nothing outside that window.
        EventBus.getDefault().register(this);
        Ry.init(this);
        // requestWindowFeature must run before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(Ry.layout.tysdkn_ty_act);
        // handleIntent may call finish() when the type is missing, but onCreate still runs to its
        // end; finish only schedules the close.
        handleIntent();

        mHead = (ImageViewPlus) findViewById(Ry.id.tysdkn_top_head_img);
        tysdkn_ty_top_head = findViewById(Ry.id.tysdkn_ty_top_head);
        // Landscape gets a 100 px header and portrait 300 px; the values are raw pixels, not dp.
        if (AppUtils.isLand(this)) {
            tysdkn_ty_top_head.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));

        } else {
            tysdkn_ty_top_head.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        }

        // Must be set before the first addF, because addF silently does nothing while the manager
        // is null.
        mSupportFragmentManager = getSupportFragmentManager();

        if (mType == 0) {
            addF(MainFragment.newInstance(), MainFragment.TAG);
        } else if (mType == 1) {
            // The early return skips the header, avatar and permission setup below, since the
            // activity is closing.
            if (mPayParam == null) {
                Toast.makeText(this, "支付参数为null", Toast.LENGTH_LONG).show();
                finish();
                return;
            }

            if (mHead != null) {
                mHead.setVisibility(View.GONE);
            }
            // The web pay page is used only when init data exists, its paygame URL is non-empty
            // and payCanWeb() allows it. Otherwise the native GamePayFragment is pushed.
            if (TYAppService.sNewInitSdkBean != null
                    && !TextUtils.isEmpty(TYAppService.sNewInitSdkBean.paygame)
                    && TYAppService.sNewInitSdkBean.payCanWeb()) {
                addF(WebViewFragment.newInstance(TYAppService.sNewInitSdkBean.paygame, "支付", mPayParam), WebViewFragment.tag());
            } else {
                addF(GamePayFragment.newInstance(mPayParam), GamePayFragment.TAG);
            }


        } else if (mType == 2) {
            if (!TextUtils.isEmpty(mUrl)) {
                addF(WebViewFragment.newInstance(mUrl, mTitle), WebViewFragment.tag());
            } else {
                finish();
            }
        } else {
            // An unknown type finishes, but there is no return, so the requests and listeners
            // below still run.
            finish();
        }

        getAllMoneyInfo();
        // Passing null means no callback receives the game-rate response here.
        ApiRequests.fetchGameRate(null);
        tysdkn_ty_top_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When no user info is loaded, mHead keeps whatever image the layout gives it.
        final TYUserInfo tyuserinfo = TYAppService.tyuserinfo;

        if (tyuserinfo != null) {
            String avatar = tyuserinfo.getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                // A non-empty avatar is loaded from the network into mHead; an empty one falls
                // back to the bundled default drawable.
                HttpUtils.onNetAcition(mHead, avatar);
            } else {
                mHead.setImageResource(Ry.drawable.tysdkn_center_usercenter_fg);
            }
        }

        mHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored in pay mode. In the other modes each tap builds a fresh
                // single-avatar picker, replacing any picker made by the multi-photo dialog.
                if (mType != 1) {
                    initPhotoSelect();
                    mPhotoHandler.showChooseDialog("选择头像");
                }
            }
        });

        // Asks for storage access at startup with REQUESTWRITE, so the answer comes back under
        // that code.
        SdkInfoUtil.requestPermissions_configAndSavaeData(this, REQUESTWRITE);

    }

    private void initPhotoSelect() {
        // After a successful upload the new image key is shown in the header. It is also written
        // into the shared TYAppService.tyuserinfo, so other screens reading it see the new avatar.
        mPhotoHandler = new AvatarPicker(this, new OnUploadCallBack() {
            @Override
            public void onSucc(String imgkey) {
                HttpUtils.onNetAcition(mHead, imgkey);
                TYAppService.tyuserinfo.setAvatar(imgkey);

            }
        });
    }

    /**
     * Every close path goes through here, including popFragment emptying the stack. It re-enables
     * shake and shows the floating buoy again, undoing onStart, before the real finish.
     */
    @Override
    public void finish() {
        TYAppService.iscanshake = true;
        FloatViewImpl.getInstance(getApplicationContext()).showFloat(this);
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks for confirmation; only the positive button goes on to switchUser, and cancel just
     * dismisses the dialog.
     */
    private void checkUser() {
        new AlertDialog.Builder(this)
                .setTitle("切换账号").setMessage("是否切换账号")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        switchUser();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * Does nothing unless the game registered TYSDKManager.sSwitchUserCallBack, in which case the
     * activity stays open. When the callback is set, it turns quick login off, notifies the game,
     * clears the local login state and then closes, in that order.
     */
    void switchUser() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TYSDKManager.sSwitchUserCallBack != null) {
                    ActivityHelper.setQuickLogin(TYActivity.this, false);
                    TYSDKManager.sSwitchUserCallBack.onSwitch();
                    UserStatasUtils.logout(TYActivity.this);
                    finish();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AutoLoginEvent autoLoginEvent) {
        // Stores the quick-login preference carried by the event.
        ActivityHelper.setQuickLogin(this, autoLoginEvent.isAutoLogin);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftEvent codeEvent) {
        Dialogs.showDialog_code(this, codeEvent.param1, codeEvent.param2, codeEvent.param3, codeEvent.code);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ToastEvent toastEvent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Appending "" turns a null msg into the text "null" rather than failing inside
                // makeText.
                Toast.makeText(TYActivity.this, toastEvent.msg + "", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DialogEvent dialogEvent) {
        Dialogs.showDialog(TYActivity.this, dialogEvent.isSuc, dialogEvent.p1, dialogEvent.p2, dialogEvent.p3);
    }

    /**
     * Shows the update dialog; its button opens the event's URL through AppUtils.openWebView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VerEvent verEvent) {
        final String url = verEvent.url;
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openWebView(TYActivity.this, url);
            }
        };
        Dialogs.showUpdata(TYActivity.this, onClickListener);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewWebEvent newWebEvent) {
        String url = newWebEvent.url;
        String title = newWebEvent.title;
        // Removes every web fragment first, so at most one web page from this event sits on the
        // stack.
        closeAllWebViewF();
        addF(WebViewFragment.newInstance(url, title), WebViewFragment.tag());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ToTybEvent toTybEvent) {
        // Pushes the PayTyFragment on top of whatever is showing.
        addF(PayTyFragment.newInstance(), PayTyFragment.TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SchemeOpenAppEvent openAppEvent) {
        AppUtils.openAppWithScheme(this, openAppEvent.action, openAppEvent.uri);
    }

    /**
     * Logs out on the server and locally, releases AppUtils resources, moves the user to the home
     * screen and then ends the whole process with System.exit(0), which includes the host game.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ExitEvent exitEvent) {
        ApiRequests.logout(null);
        UserStatasUtils.logout(TYActivity.this);
        AppUtils.recycle();

        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        launcherIntent.addCategory(Intent.CATEGORY_HOME);
        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launcherIntent);
        System.exit(0);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QQEvent event) {
        String qq = event.qq;
        AppUtils.startQQCustomService(qq, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QQGroupEvent event) {
        String key = event.qqGroup;
        AppUtils.joinQQGroup(this, key);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SwitchUserEvent event) {

        // Switching accounts always goes through the confirmation dialog first.
        checkUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClosAllEvent event) {
        // Removes only the top fragment, and finishes the activity when it was the last one.
        popFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainItemEvent event) {

        String title = event.title;
        String url = event.url;
        // Events with an empty URL are ignored.
        if (!TextUtils.isEmpty(url)) {
            addF(WebViewFragment.newInstance(url, title), WebViewFragment.tag());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenWebView openWebView) {
        AppUtils.openWebView(this, openWebView.url);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReturnMainEvent returnMainEvent) {
        // Removes the top fragment; if that empties the stack, a new MainFragment is pushed
        // instead of finishing. MoneyRefreshEvent is posted 200 ms later on mHandler.
        returnMain();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new MoneyRefreshEvent());
            }
        }, 200);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FinishSDkEvent finishSDkEvent) {
        // Lets any screen close the whole activity through finish().
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallPhoneEvent callPhoneEvent) {
        AppUtils.toTel(this, callPhoneEvent.number);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenAppEvent openAppEvent) {
        AppUtils.openApp(this, openAppEvent.data);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenImagsEvent openImagsEvent) {
        int position = openImagsEvent.position;
        ArrayList<String> imags = openImagsEvent.getImags();
        // An empty list opens nothing. position is passed on unchecked as the first image to show.
        if (imags.size() > 0) {
            addF(ImgeBrowseFragment.newInstance(imags, position), ImgeBrowseFragment.TAG);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenNewApp newApp) {
        AppUtils.openApp(this, newApp.packageName, newApp.key, newApp.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseTopEvent closeTopEvent) {
        // Like popFragment, but it never finishes when the stack becomes empty.
        closeTopF();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewMessageDialogEvent newMessageDialogEvent) {

        Dialogs.showMessageDialog(this, newMessageDialogEvent.title, newMessageDialogEvent.content, newMessageDialogEvent.closeText);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ForgetPassEvent event) {
        // Opens the init data's getpaypassword URL in a web fragment with an empty title. Nothing
        // happens when the init data or that URL is missing.
        NewInitSdkBean sNewInitSdkBean = TYAppService.sNewInitSdkBean;
        if (sNewInitSdkBean != null) {
            String forgetPass = sNewInitSdkBean.getpaypassword;
            if (!TextUtils.isEmpty(forgetPass)) {
                addF(WebViewFragment.newInstance(forgetPass, ""), WebViewFragment.tag());
            }
        }
    }

    /**
     * Needs camera permission, then storage permission. If either is missing it toasts, requests
     * it and returns without a dialog, so the caller must call again after the grant. The dialog
     * shows the chosen keys in a three-column grid and offers cancel, pick and confirm buttons.
     */
    public void showSeletePhotoDialog(final Activity activity, final int count, final OnLoad onLoad) {
        if (!PermissionUtil.canCAMERA(activity)) {
            Toast.makeText(activity, "请打开相机权限", Toast.LENGTH_SHORT).show();
            requestPermissions_CAMERA();
            return;
        }
        if (!PermissionUtil.canREAD_WRITE(activity)) {
            Toast.makeText(activity, "请打开SD卡读写权限", Toast.LENGTH_SHORT).show();
            requestPermissions_WRITE();
            return;
        }

        // One list shared by the grid adapter, the pick button, which appends uploaded image keys,
        // and the confirm button, which uploads them.
        final List<String> paths = new ArrayList<>();
        SeletePhotAdapter adapter = new SeletePhotAdapter(paths, activity);
        GridView gridView = new GridView(activity);
        gridView.setNumColumns(3);
        gridView.setAdapter(adapter);
        DialogInterface.OnClickListener cancelListen = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle("总共能选择" + count + "张图片")
                .setView(gridView)
                .setNegativeButton("取消", cancelListen)
                .setPositiveButton("选择照片", null)
                .setNeutralButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming with nothing picked just closes the dialog. Otherwise a
                        // non-cancelable progress dialog stays up until ImageBatchUploader calls
                        // back.
                        final boolean empty = paths.size() == 0;
                        if (empty) {
                            dialog.dismiss();
                        } else {

                            final AlertDialog uploadingDialog = new AlertDialog.Builder(activity).setTitle("图片上传中...")
                                    .setCancelable(false)
                                    .show();
                            OnLoad load = new OnLoad() {
                                @Override
                                public void onLoaded(List<String> imags, boolean success) {
                                    // The progress dialog is dismissed before the caller's onLoad
                                    // is called, and a null onLoad is allowed.
                                    uploadingDialog.dismiss();
                                    if (onLoad != null) {
                                        onLoad.onLoaded(imags, success);
                                    }
                                }
                            };
                            new ImageBatchUploader(activity, load).startUpload(paths);


                        }

                    }
                })
                .show();
        // The pick button is given a null listener in the builder and rebound here after show().
        // Setting the button's own click listener this way keeps the dialog open, so the user can
        // pick several photos.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: with count 3, the fourth press finds paths.size() of 3 and only shows
                // the limit toast. Each successful pick adds one key.
                if (paths.size() >= count) {
                    Toast.makeText(activity, "最多只能选择" + count + "张图片", Toast.LENGTH_SHORT).show();
                } else {
                    // Replacing mPhotoHandler makes onActivityResult send the picker's result to
                    // this instance, whose callback appends to paths.
                    mPhotoHandler = new AvatarPicker(TYActivity.this, true, new OnUploadCallBack() {
                        @Override
                        public void onSucc(String imgKey) {
                            paths.add(imgKey);
                        }
                    });
                    mPhotoHandler.chooseAvatarWithTitle("选择照片");
                }

            }
        });
    }

    /**
     * Copies the launch extras into fields. A missing type becomes -1 and finishes, but the
     * remaining extras are still read. mPayParam is null unless the launcher put a "param" extra.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mUrl = intent.getStringExtra("url");
        mType = intent.getIntExtra("type", -1);
        if (mType == -1) {
            finish();
        }

        mPayParam = (TYPayParam) intent.getSerializableExtra("param");

    }


    /**
     * Ignores null fragments, empty tags and calls before onCreate sets the manager. The tag is
     * used as the back-stack name, the fragment tag for later findFragmentByTag lookups, and the
     * list entry. commitAllowingStateLoss lets it run after state is saved, and the two lists are
     * updated at once even though the commit runs later.
     */
    private void addF(Fragment addFragment, String ta) {
        if (mSupportFragmentManager != null && addFragment != null && !TextUtils.isEmpty(ta)) {
            FragmentTransaction fragmentTransaction = mSupportFragmentManager.beginTransaction();
            mFragmentTags.add(ta);
            fragmentTransaction.addToBackStack(ta);
            fragmentTransaction.add(Ry.id.fl, addFragment, ta).commitAllowingStateLoss();
            mFragments.add(addFragment);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // A first back press (repeat count 0) removes our top fragment instead of the default
        // behaviour. Example: with main and web pushed, back removes web, and the next back
        // removes main, which makes popFragment finish.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mFragmentTags.size() > 0) {
                popFragment();
                result = true;
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Removes the top fragment, found by the last tag, and its entries in both lists.
     */
    private void closeTopF() {
        if (mFragmentTags.size() > 0) {
            int i = mFragmentTags.size() - 1;
            String ta = mFragmentTags.get(mFragmentTags.size() - 1);
            Fragment fragment = mSupportFragmentManager.findFragmentByTag(ta);
            FragmentTransaction fragmentTransaction = mSupportFragmentManager.beginTransaction().remove(fragment);
            fragmentTransaction.commitAllowingStateLoss();
            mFragmentTags.remove(i);
            mFragments.remove(i);
        }
    }

    /**
     * Same as closeTopF, but finishes the activity once the last fragment is gone.
     */
    private void popFragment() {

        if (mFragmentTags.size() > 0) {
            int i = mFragmentTags.size() - 1;
            String ta = mFragmentTags.get(mFragmentTags.size() - 1);
            Fragment fragment = mSupportFragmentManager.findFragmentByTag(ta);
            FragmentTransaction fragmentTransaction = mSupportFragmentManager.beginTransaction().remove(fragment);
            fragmentTransaction.commitAllowingStateLoss();
            mFragmentTags.remove(i);
            mFragments.remove(i);
            if (mFragmentTags.size() == 0) {
                finish();
            }
        }
    }

    /**
     * Same removal, but an emptied stack gets a fresh MainFragment, so the activity stays open.
     */
    private void returnMain() {

        if (mFragmentTags.size() > 0) {
            int i = mFragmentTags.size() - 1;
            String ta = mFragmentTags.get(mFragmentTags.size() - 1);
            Fragment fragment = mSupportFragmentManager.findFragmentByTag(ta);
            FragmentTransaction fragmentTransaction = mSupportFragmentManager.beginTransaction().remove(fragment);
            fragmentTransaction.commitAllowingStateLoss();
            mFragmentTags.remove(i);
            mFragments.remove(i);
            if (mFragmentTags.size() == 0) {
                addF(MainFragment.newInstance(), MainFragment.TAG);
            }
        }
    }

    /**
     * Loops over a copy so that removing from the live lists does not disturb the loop. The index
     * is looked up again in the live list each time. Only tags containing the simple name of
     * WebViewFragment are removed.
     */
    private void closeAllWebViewF() {
        if (mFragmentTags.size() > 0) {
            ArrayList<String> copy = new ArrayList<>();
            copy.addAll(mFragmentTags);
            for (String string : copy) {
                int index = mFragmentTags.indexOf(string);
                if (string.contains(WebViewFragment.class.getSimpleName())) {
                    Fragment fragment = mSupportFragmentManager.findFragmentByTag(string);
                    FragmentTransaction fragmentTransaction = mSupportFragmentManager.beginTransaction().remove(fragment);
                    fragmentTransaction.commitAllowingStateLoss();
                    mFragmentTags.remove(index);
                    mFragments.remove(index);
                }

            }
        }


    }


    private void getAllMoneyInfo() {
        ApiRequests.fetchAccountInfo(new NewNetCallBack<NewZJInfo>() {
            @Override
            public void onSuccess(NewZJInfo candyInfo) {
            }

            @Override
            public void onFail(OnetError err) {
            }
        });
    }

    /**
     * No thread mode is given, so EventBus delivers this on the posting thread. It stores the
     * amount and the web callback name that onActivityResult and topIsWebViewFragment later use
     * when reporting the payment.
     */
    @Subscribe
    public void onEvent(WFTPayEvent event) {
        money = event.money;
        webviewFunc = event.webviewFunc;
    }

    private double money;
    private String webviewFunc;


    /**
     * Callbacks from the web file chooser, held between webGetFile and onActivityResult and
     * cleared after each REQUESTWEBFILE result.
     */
    ValueCallback<Uri> uploadMsg;
    ValueCallback<Uri[]> filePathCallback;

    private int REQUESTWEBFILE = 142;

    /**
     * Whatever requestCode and accept are passed, this opens an image chooser, and the result
     * always returns under REQUESTWEBFILE.
     */
    public void webGetFile(ValueCallback<Uri> uploadMsg,
                           ValueCallback<Uri[]> filePathCallback,
                           int requestCode,
                           String accept) {
        this.uploadMsg = uploadMsg;
        this.filePathCallback = filePathCallback;
        goToPhotos();
    }

    private void goToPhotos() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUESTWEBFILE);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LG.e("tyactivity", "onActivityResult() called with: " + "requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");

        boolean flag = true;

        if (requestCode == REQUESTWEBFILE) {
            if (uploadMsg != null) {
                // The single-URI callback gets null on cancel or when there is no data.
                Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                uploadMsg.onReceiveValue(result);
            }

            if (filePathCallback != null) {
                Uri[] results = null;

                // Check that the response is a good one
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        String dataString = data.getDataString();
                        ClipData clipData = data.getClipData();

                        // A multi-select result is read from ClipData. A non-null data string then
                        // replaces it with one URI; for example, a single picked image usually
                        // comes back as a data string, giving a one-element array.
                        if (clipData != null) {
                            results = new Uri[clipData.getItemCount()];
                            for (int j = 0; j < clipData.getItemCount(); j++) {
                                ClipData.Item item = clipData.getItemAt(j);
                                results[j] = item.getUri();
                            }
                        }

                        if (dataString != null)
                            results = new Uri[]{Uri.parse(dataString)};
                    }
                }
                // Called even on cancel with null, so the web page's pending chooser is answered.
                filePathCallback.onReceiveValue(results);

            }
            // Cleared so a later result cannot answer an old chooser twice.
            filePathCallback = null;
            uploadMsg = null;
        } else {
            // The current AvatarPicker sees every other result first. A false return stops here,
            // so flag is true whenever the code below runs.
            if (mPhotoHandler != null) {
                flag = mPhotoHandler.onActivityResult(requestCode, resultCode, data);
                if (!flag) {
                    return;
                }
            }


            if (data == null) {

                // No data is treated as closing: the event removes the top fragment.
                EventBus.getDefault().post(new ClosAllEvent());
            }


            else if (flag) {

                //支付
                if (resultCode == 1180) {
                    // Result code 1180 carries an issc flag and a msg extra, and the message is
                    // appended to the success or failure text.
                    boolean issc = data.getBooleanExtra("issc", false);
                    String msg = data.getStringExtra("msg");
                    if (issc) {
                        AppUtils.onPayReqSuc(this, "支付成功" + msg, money);
                        topIsWebViewFragment("支付成功" + msg);
                    } else {
                        AppUtils.onPayReqFail(this, "支付失败" + msg, money);
                        topIsWebViewFragment("支付失败" + msg);
                    }
                } else {
                    // Any other result is read from a "resultCode" string extra, which counts as
                    // success only when it equals "success" ignoring case. With no extras, nothing
                    // is reported.
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        String result = extras.getString("resultCode");
                        if (!TextUtils.isEmpty(result) && result.equalsIgnoreCase("success")) {
                            AppUtils.onPayReqSuc(this, "支付成功", money);
                            topIsWebViewFragment("支付成功");
                        } else {
                            AppUtils.onPayReqFail(this, "支付失败", money);
                            topIsWebViewFragment("支付失败");
                        }
                    }
                }
            }
        }
    }


    /**
     * Passes the payment message to AppUtils.loadFunc only when the top entry of mFragments is a
     * WebViewFragment with a live mWebView and a WFTPayEvent has already set webviewFunc.
     */
    private void topIsWebViewFragment(String msg) {
        if (mFragments != null && mFragments.size() > 0) {
            Fragment fragment = mFragments.get(mFragments.size() - 1);
            if (fragment != null && fragment instanceof WebViewFragment) {
                WebViewFragment wfragment = (WebViewFragment) fragment;
                ProgressWebView mWebView = wfragment.mWebView;
                if (mWebView != null && !TextUtils.isEmpty(webviewFunc)) {
                    AppUtils.loadFunc(mWebView, webviewFunc, msg);

                }
            }
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The cache is restored in both onStart and onResume. While this activity is visible,
        // shake is off and the floating buoy is removed; finish restores both.
        ApiRequests.restoreCache(getApplicationContext());
        TYAppService.iscanshake = false;
        FloatViewImpl.getInstance(getApplicationContext()).removeFloat();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ApiRequests.restoreCache(getApplicationContext());
    }

    /**
     * Camera permission is requested under REQUESTCAMERA.
     */
    public void requestPermissions_CAMERA() {
        PermissionUtil.requestPermissions_CAMERA(this, REQUESTCAMERA);
    }

    public void requestPermissions_WRITE() {
        // Storage permission is requested under REQUESTWRITE, the same code used at startup.
        PermissionUtil.requestPermissions_EXTERNAL_STORAGE(TYActivity.this, REQUESTWRITE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (REQUESTCAMERA == requestCode) {
        } else if (REQUESTWRITE == requestCode) {
        }
    }


    /**
     * Created when the activity is constructed, so it uses that thread's looper, the main one, and
     * postDelayed runs there.
     */
    Handler mHandler = new Handler();

}
