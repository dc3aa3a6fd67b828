/*
 * Account home panel inside the SDK: it shows the player's name, currency and balance figures,
 * plus a grid of entries from MainItemAdapter, reading shared state held statically on
 * TYAppService. init builds the views, fills them from cached values through setData, and then
 * calls getAllMoneyInfo to fetch fresh figures. The fetch callback writes the new figures and
 * calls setData again. Clicks on close and top-up post EventBus events for other components to
 * handle. A MoneyRefreshEvent triggers another fetch, and orientation changes from the base class
 * switch between the landscape and portrait blocks.
 */
package com.sdk.tysdk.fragment;

import app.ui.adapter.MainItemAdapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import com.sdk.tysdk.bean.NewZJInfo;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.bean.TYUserInfo;
import com.sdk.tysdk.event.ClosAllEvent;
import com.sdk.tysdk.event.MoneyRefreshEvent;
import com.sdk.tysdk.event.NewWebEvent;
import com.sdk.tysdk.event.ToTybEvent;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.ui.anim.GifView;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.Dialogs;
import com.sdk.tysdk.utils.Ry;

import app.account.ApiRequests;

import java.math.BigDecimal;

public class MainFragment extends NewBaseF {
    public static final String TAG = MainFragment.class.getSimpleName();
    /**
     * Name shown in the header and pre-filled into the rename dialog; stays empty until setData
     * finds a nickname or username, or a rename succeeds.
     */
    String nickName = "";
    private MainItemAdapter mAdapter;
    private View land_layout;
    private View no_land_layout;
    private TextView mName;
    private View mName_edite;
    private TextView mYue;
    private TextView mTyb;
    private TextView mYue_land;
    private TextView mTyb_land;

    public static MainFragment newInstance() {
        Bundle arg = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not taken from the container;
        // all view fields are bound in init before the view is returned.
        View v = inflater.inflate(Ry.layout.tysdkn_main_f, null, false);
        init(v, inflater);
        // A clickable root consumes touches, so taps on empty areas do not reach whatever lies
        // beneath the fragment.
        v.setClickable(true);
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Redraws the grid each time the page becomes visible; mAdapter is still null before
        // onCreateView, hence the guard.
        if (mAdapter != null && isVisibleToUser)
            mAdapter.notifyDataSetChanged();
    }

    private void init(View v, LayoutInflater inflater) {
        final View d_root = v.findViewById(Ry.id.tysdkn_main_f_d_root);
        boolean tyyApp = AppUtils.isTYYApp(getActivity());
        // INVISIBLE rather than GONE keeps the banner's space in the layout; the click handler
        // needs a non-empty download URL in the init bean and otherwise does nothing.
        if (tyyApp)
            d_root.setVisibility(View.INVISIBLE);
        else {
            d_root.setVisibility(View.VISIBLE);
            d_root.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public
                        void onClick(View view) {
                            if (TYAppService.sNewInitSdkBean != null && !TextUtils.isEmpty(TYAppService.sNewInitSdkBean.tyyappdownloadurl))
                                AppUtils.openWebView(getActivity(), TYAppService.sNewInitSdkBean.tyyappdownloadurl);
                        }
                    });
        }
        //gif
        GifView gif = (GifView) v.findViewById(Ry.id.tysdkn_main_f_gif);
        gif.setMovieResource(Ry.raw.tysdkn_download_app);

        // One top-up button per orientation block; both get the same background and the same
        // payTYB handler.
        final TextView top_byb = (TextView) v.findViewById(Ry.id.tysdkn_main_f_chongzhiyubi);
        final TextView land_byb = (TextView) v.findViewById(Ry.id.tysdkn_main_f_chongzhiyubi_land);
        AppUtils.setTextViewBackground(top_byb);
        AppUtils.setTextViewBackground(land_byb);

        GridView gridView = (GridView) v.findViewById(Ry.id.tysdkn_main_f_gl);
        mAdapter = new MainItemAdapter(inflater, getActivity());
        gridView.setAdapter(mAdapter);

        land_layout = v.findViewById(Ry.id.tysdkn_main_f_right_layout);
        no_land_layout = v.findViewById(Ry.id.tysdkn_main_f_top_layout);

        // Picks the block for the orientation at creation time; later changes go through
        // onScreenOrientationChange, which uses the same visibility pairs.
        if (AppUtils.isLand(getActivity())) {
            land_layout.setVisibility(View.VISIBLE);
            no_land_layout.setVisibility(View.GONE);
        } else {
            land_layout.setVisibility(View.GONE);
            no_land_layout.setVisibility(View.VISIBLE);
        }
        final View close = v.findViewById(Ry.id.tysdkn_main_f_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                EventBus.getDefault().post(new ClosAllEvent());
            }
        });

        //数据
        mName_edite = v.findViewById(Ry.id.tysdkn_main_f_name_e_root);
        mName = (TextView) v.findViewById(Ry.id.tysdkn_main_f_name_tv);
        mYue = (TextView) v.findViewById(Ry.id.tysdkn_main_f_yue_tv);
        mTyb = (TextView) v.findViewById(Ry.id.tysdkn_main_f_yubi_tv);
        mYue_land = (TextView) v.findViewById(Ry.id.tysdkn_main_f_yue_tv_land);
        mTyb_land = (TextView) v.findViewById(Ry.id.tysdkn_main_f_yubi_tv_land);

        top_byb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payTYB();
            }
        });

        land_byb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payTYB();
            }
        });
        // Cached values are shown at once, then the asynchronous fetch replaces them when it
        // returns.
        setData();
        //还有的支付信息没有加载，加载一下
        getAllMoneyInfo();
    }

    private void payTYB() {
        // The web top-up page is used only when the init bean exists, its URL is non-empty and
        // payCanWeb() allows it; any failed check falls back to posting ToTybEvent.
        if (TYAppService.sNewInitSdkBean != null && !TextUtils.isEmpty(TYAppService.sNewInitSdkBean.paytianyubi) && TYAppService.sNewInitSdkBean.payCanWeb()) {
            String url = TYAppService.sNewInitSdkBean.paytianyubi;
            EventBus.getDefault().post(new NewWebEvent(url, "充值宇币"));
        } else {
            EventBus.getDefault().post(new ToTybEvent());
        }
    }

    /**
     * 改昵称
     */
    private void setNickName(final String nick_name) {
        if (TextUtils.isEmpty(nick_name)) {
            AppUtils.show(getActivity(), "昵称不能为空");
            return;
        }
        // The first argument is passed as an empty string; on success the label, the shared
        // TYAppService user info and nickName are all updated so the dialog pre-fills the new name
        // next time.
        ApiRequests.updateProfile("", nick_name, new NetCallBack() {
            @Override
            public <T> void onInitSuccess(T t) {
                AppUtils.show(getActivity(), "修改成功");
                mName.setText(nick_name);
                TYAppService.tyuserinfo.setNickname(nick_name);
                nickName = nick_name;
            }

            @Override
            public <T> void onInitFail(T t) {
                // The failure payload is cast to OnetError, and its message is appended to the
                // toast text.
                OnetError e = (OnetError) t;
                AppUtils.show(getActivity(), "修改失败" + e.getMsg());
            }
        });
    }

    private void setData() {
        TYUserInfo tyUserInfo = TYAppService.tyuserinfo;
        if (tyUserInfo != null) {
            String name = tyUserInfo.getNickname();
            // Nickname wins, username is the fallback: nickname "" with username "abc" shows
            // "abc"; if both are empty the label and nickName keep their previous values.
            if (!TextUtils.isEmpty(name)) {
                mName.setText(name);
                nickName = name;
            } else {
                name = tyUserInfo.getUsername();
                if (!TextUtils.isEmpty(name)) {
                    mName.setText(name);
                    nickName = name;
                }
            }
        }

        // Re-run on every setData call; setOnClickListener replaces the earlier listener, so the
        // handlers do not stack.
        mName_edite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialogs.setNameDialog(getActivity(), nickName, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog hands back the entered name as the clicked view's tag; an
                        // empty name is rejected here before any request is made.
                        String n_name = (String) v.getTag();
                        if (TextUtils.isEmpty(n_name))
                            Toast.makeText(getActivity(), "名字不能为空", Toast.LENGTH_LONG).show();
                        else
                            setNickName(n_name);
                    }
                });
            }
        });

        // Each figure is written only when its shared value is non-null; the balance gets the "元"
        // suffix, so a usermoney of 12.50 shows "12.50元".
        BigDecimal tyb = TYAppService.usertyb;
        if (tyb != null) {
            mTyb_land.setText(tyb.toString());
            mTyb.setText(tyb.toString());
        }
        BigDecimal yue = TYAppService.usermoney;
        if (yue != null) {
            mYue_land.setText(yue.toString() + "元");
            mYue.setText(yue.toString() + "元");
        }
    }

    /**
     * Writes the same text to both orientation blocks; the null checks cover calls made before
     * init has bound the views.
     */
    void setTyb(String s) {
        if (mTyb_land != null)
            mTyb_land.setText(s);
        if (mTyb != null)
            mTyb.setText(s);
    }

    void setYUE(String s) {
        if (mYue_land != null)
            mYue_land.setText(s + "元");
        if (mYue != null)
            mYue.setText(s + "元");
    }

    /**
     * 获取到玩家所有的资产信息
     */
    private void getAllMoneyInfo() {

        // Fields that come back null leave their text untouched. The closing setData then rewrites
        // the header and overwrites the figures with TYAppService.usertyb or usermoney wherever
        // those are non-null.
        ApiRequests.fetchAccountInfo(new NewNetCallBack<NewZJInfo>() {
            @Override
            public void onSuccess(NewZJInfo newZJInfo) {
                //设置宇币
                String s = null;
                if ((s = newZJInfo.tyb_num) != null) {
                    setTyb(s);
                }
                //余额
                if ((s = newZJInfo.balance) != null) {
                    setYUE(s);
                }
                setData();
            }

            @Override
            public void onFail(OnetError error) {

            }
        });
    }

    @Override
    void onScreenOrientationChange(boolean is_land) {
        if (!is_land) {
            land_layout.setVisibility(View.GONE);
            no_land_layout.setVisibility(View.VISIBLE);
        } else {
            land_layout.setVisibility(View.VISIBLE);
            no_land_layout.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(MoneyRefreshEvent event) {
        getAllMoneyInfo();
    }
}
