/*
 * Drives a recharge screen where the user picks a preset amount (50 to 500) or types one, chooses
 * Alipay or account balance, and pays that amount multiplied by TYAppService.rate. The selection
 * lives in two fields, pay_price and pay_type. clearStatus, the input watcher and choosiePayType
 * write them, and setText and toPay read them. Each control exists twice, once in a landscape side
 * panel and once in a portrait bottom panel, and both copies are updated together so a rotation
 * only swaps which panel is visible. Alipay results come back through aliHandler and balance
 * payments through yueZF, and these outcomes post ReturnMainEvent on the EventBus.
 */
package com.sdk.tysdk.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import com.sdk.tysdk.bean.NewZJInfo;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.bean.TYGameRateData;
import com.sdk.tysdk.event.ForgetPassEvent;
import com.sdk.tysdk.event.ReturnMainEvent;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.interfaces.PayPassCallBack;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.Dialogs;
import com.sdk.tysdk.utils.PayResult;
import com.sdk.tysdk.utils.Ry;

import app.account.ApiRequests;

import java.math.BigDecimal;

/**
 * 充值页面
 */
public class PayTyFragment extends NewBaseF {


    public static final String TAG = PayTyFragment.class.getSimpleName();

    /**
     * Creates the fragment with an empty argument bundle; all screen state is built later in
     * onCreateView.
     */
    public static PayTyFragment newInstance() {
        Bundle args = new Bundle();
        PayTyFragment fragment = new PayTyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private View mLand_layout, mNo_land_layout;
    private View mItem_1_s;
    private View mItem_2_s;
    private View mItem_3_s;
    private View mItem_4_s;
    private View mItem_5_s;
    private View mPay_zfb_right_s, mPay_yue_right_s, mPay_zfb_left_s, mPay_yue_left_s;
    private TextView mPay_right_tv, mPay_left_tv;
    private View mRight_wodeyue, mLeft_wodeyue;
    private TextView mYue_right, mYue_left;
    private String pay_type = "";
    private LinearLayout mItem_6;
    private EditText mInput_et;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating without a parent means the layout root's layout params are not resolved
        // against a container; the clickable root then consumes touches so they do not fall
        // through to views behind this fragment.
        View view = inflater.inflate(Ry.layout.tysdkn_pay_ty_f, null, false);
        init(view);
        view.setClickable(true);
        return view;
    }

    /**
     * Binds every widget, wires listeners, shows the discount and balance, then selects Alipay and
     * the 50 preset as defaults; it must run before any other method here touches the view fields.
     */
    private void init(View view) {
        //标题
        TextView title = (TextView) view.findViewById(Ry.id.tysdkn_pay_tyb_tv);
        title.setText("" + AppUtils.getApplicationName(getActivity()));
        //返回
        View back = view.findViewById(Ry.id.tysdkn_pay_tyb_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ReturnMainEvent());
            }
        });
        //折扣
        final TextView zk = (TextView) view.findViewById(Ry.id.tysdkn_pay_tyb_zk);
        // The rate multiplies the price in toPay and is shown in tenths, so rate 0.85 gives 8.5
        // and the label reads 8.5折. The cached rate is shown at once and replaced when
        // fetchGameRate returns; a failed fetch keeps the cached value.
        if (TYAppService.rate > 0) {
            // BigDecimal with HALF_UP at two decimals removes float noise: if rate*10 came out as
            // 8.4999999, it rounds to 8.50 and prints as 8.5.
            double discount = new BigDecimal(TYAppService.rate * 10).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            zk.setText("  " + String.valueOf(discount) + "折 ");
            ApiRequests.fetchGameRate(new NewNetCallBack<TYGameRateData>() {
                @Override
                public void onSuccess(TYGameRateData data) {
                    double discount = new BigDecimal(data.getRate() * 10).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    zk.setText("  " + String.valueOf(discount) + "折 ");
                }

                @Override
                public void onFail(OnetError response) {

                }
            });
        }
        // A rate of exactly 1 hides the label; a rate of 0 or below skips both the text and the
        // fetch.
        if (TYAppService.rate == 1) {
            zk.setVisibility(View.GONE);
        }
        //图标
        AppUtils.getAppIcon(getActivity());

        // Both panels hold the same controls; only one is visible at a time, chosen below and
        // again in onScreenOrientationChange.
        mLand_layout = view.findViewById(Ry.id.tysdkn_pay_tyb_right_layout);
        mNo_land_layout = view.findViewById(Ry.id.tysdkn_pay_tyb_bottom_layout);
        //选择金额
        View item_1 = view.findViewById(Ry.id.tysdkn_pay_tyb_item_1);
        item_1.setOnClickListener(new AmountClick(1));
        mItem_1_s = view.findViewById(Ry.id.tysdkn_pay_tyb_item_1_s);
        View item_2 = view.findViewById(Ry.id.tysdkn_pay_tyb_item_2);
        mItem_2_s = view.findViewById(Ry.id.tysdkn_pay_tyb_item_2_s);
        item_2.setOnClickListener(new AmountClick(2));
        View item_3 = view.findViewById(Ry.id.tysdkn_pay_tyb_item_3);
        mItem_3_s = view.findViewById(Ry.id.tysdkn_pay_tyb_item_3_s);
        item_3.setOnClickListener(new AmountClick(3));
        View item_4 = view.findViewById(Ry.id.tysdkn_pay_tyb_item_4);
        mItem_4_s = view.findViewById(Ry.id.tysdkn_pay_tyb_item_4_s);
        item_4.setOnClickListener(new AmountClick(4));
        View item_5 = view.findViewById(Ry.id.tysdkn_pay_tyb_item_5);
        mItem_5_s = view.findViewById(Ry.id.tysdkn_pay_tyb_item_5_s);
        item_5.setOnClickListener(new AmountClick(5));
        //选择支付方式
        view.findViewById(Ry.id.tysdkn_pay_tyb_right_zfb).setOnClickListener(new PayWayClick(1));
        mPay_zfb_right_s = view.findViewById(Ry.id.tysdkn_pay_tyb_right_zfb_s);
        view.findViewById(Ry.id.tysdkn_pay_tyb_right_yue).setOnClickListener(new PayWayClick(2));
        mPay_yue_right_s = view.findViewById(Ry.id.tysdkn_pay_tyb_right_yue_s);
        mPay_right_tv = (TextView) view.findViewById(Ry.id.tysdkn_pay_tyb_right_pay);
        view.findViewById(Ry.id.tysdkn_pay_tyb_bottom_zfb).setOnClickListener(new PayWayClick(1));
        mPay_zfb_left_s = view.findViewById(Ry.id.tysdkn_pay_tyb_bottom_zfb_s);
        view.findViewById(Ry.id.tysdkn_pay_tyb_bottom_yue).setOnClickListener(new PayWayClick(2));
        mPay_yue_left_s = view.findViewById(Ry.id.tysdkn_pay_tyb_bottom_yue_s);
        mPay_left_tv = (TextView) view.findViewById(Ry.id.tysdkn_pay_tyb_bottom_pay);
        //余额
        mRight_wodeyue = view.findViewById(Ry.id.tysdkn_pay_right_wdye);
        mYue_right = (TextView) view.findViewById(Ry.id.tysdkn_pay_right_wdye_tv);
        mLeft_wodeyue = view.findViewById(Ry.id.tysdkn_pay_left_wdye);
        mYue_left = (TextView) view.findViewById(Ry.id.tysdkn_pay_left_wdye_tv);
        //自定义金额
        mItem_6 = (LinearLayout) view.findViewById(Ry.id.tysdkn_pay_tyb_item_6);
        mInput_et = (EditText) view.findViewById(Ry.id.tysdkn_pay_tyb_item_6_et);
        //判断当前横屏还是竖屏
        if (AppUtils.isLand(getActivity())) {
            mLand_layout.setVisibility(View.VISIBLE);
            mNo_land_layout.setVisibility(View.GONE);
        } else {
            mLand_layout.setVisibility(View.GONE);
            mNo_land_layout.setVisibility(View.VISIBLE);
        }
        // Typing an amount deselects every preset through clearStatus(0), which keeps the typed
        // string in pay_price; emptying the field falls back to the 50 preset.
        mInput_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String string = s.toString();
                if (TextUtils.isEmpty(string)) {
                    mItem_6.setBackgroundDrawable(getActivity().getResources().getDrawable(Ry.drawable.tysdkn_pay_item));
                    clearStatus(1);
                } else {
                    mItem_6.setBackgroundDrawable(getActivity().getResources().getDrawable(Ry.drawable.tysdkn_pay_item_s));
                    // pay_price must be assigned before clearStatus(0), because that case sets no
                    // price and setText reads it right away.
                    pay_price = string;
                    clearStatus(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //按钮
        mPay_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPay();
            }
        });
        mPay_left_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPay();
            }
        });

        //自动更新余额
        yue();
        // Order matters here: pay_price is still empty at this point, so setText inside
        // choosiePayType returns early and the button text is first filled by clearStatus(1).
        // choosiePayType also calls yue again, which repeats the balance request when a cached
        // balance exists.
        choosiePayType(1);//支付宝充值
        clearStatus(1);//金额50
        AppUtils.setTextViewBackground(mPay_right_tv);
        AppUtils.setTextViewBackground(mPay_left_tv);
    }

    /**
     * Handler passed to payWithAlipay. Message 1000 carries the raw result string in obj, and any
     * other what value is reported as cancelled or interrupted. Created as a field initializer, it
     * binds to the looper of the thread that constructs the fragment.
     */
    @SuppressLint("HandlerLeak")
    private Handler aliHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    /*支付结果*/
                    PayResult result = new PayResult((String) msg.obj);
                    result.getResult();
                    String resultStatus = result.getResultStatus();
                    // Status 9000 is reported as success and 8000 as awaiting confirmation; every
                    // other status counts as failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        show("支付成功");
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            show("支付结果确认中");
                        } else {
                            show("支付失败");
                        }
                    }
                    break;
                default:
                    //其他情况
                    show("支付取消或者支付过程供遇到的问题,中断了支付");
                    break;
            }
            // The event is posted only while the fragment is still attached, since the result can
            // arrive after the user has left.
            if (getActivity() != null) {
                EventBus.getDefault().post(new ReturnMainEvent());
            }
        }
    };

    /**
     * 点击充值
     */
    void toPay() {
        // Only whole, non-zero amounts go through. An empty price, 0, or text such as 12.5 that
        // Integer.parseInt rejects makes the click do nothing.
        if (TextUtils.isEmpty(pay_price)) return;
        float money;
        try {
            int amount = Integer.parseInt(pay_price);
            if (amount == 0) return;
            money = amount;
        } catch (NumberFormatException e) {
            return;
        }
        // The charged amount is price times rate, so 100 at rate 0.85 gives about 85 before
        // AppUtils.format. The same rmb value is shown in the password dialog and sent with the
        // payment.
        final float rmb = AppUtils.format(money * TYAppService.rate);
        // pay_type holds the display string set by choosiePayType, so these comparisons must use
        // the same literals.
        if (TextUtils.equals(pay_type, "支付宝")) {
            ApiRequests.payWithAlipay(getActivity(), rmb, aliHandler, new NetCallBack() {
                @Override
                public <T> void onInitSuccess(T data) {

                }

                // Only a failure to start the Alipay request is handled here; the payment result
                // itself arrives in aliHandler.
                @Override
                public <T> void onInitFail(T msg) {
                    show("支付失败");
                    EventBus.getDefault().post(new ReturnMainEvent());
                }
            });
        } else if (TextUtils.equals(pay_type, "余额")) {
            Dialogs.showTYPayPassDialog(getActivity(), rmb + "", new PayPassCallBack() {
                @Override
                public void pay(String pass) {
                    // This title-only dialog stays up until yueZF dismisses it in either callback.
                    AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(getActivity());
                    alertdialogbuilder.setTitle("支付中...");
                    final AlertDialog alertdialog = alertdialogbuilder.show();
                    yueZF(rmb, pass, alertdialog);
                }

                @Override
                public void forget() {
                    EventBus.getDefault().post(new ForgetPassEvent());
                }
            });
        }
    }

    /**
     * Pays from the account balance with the entered password. Success and failure both dismiss
     * the progress dialog and post ReturnMainEvent, and failure appends the server message.
     */
    private void yueZF(final float money, String password, final AlertDialog alertDialog) {
        ApiRequests.payWithPtb(money, password, new NewNetCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                show("支付成功");
                if (alertDialog != null) alertDialog.dismiss();
                EventBus.getDefault().post(new ReturnMainEvent());
            }

            @Override
            public void onFail(OnetError response) {
                show("支付失败" + " : " + response.getMsg());
                if (alertDialog != null) alertDialog.dismiss();
                EventBus.getDefault().post(new ReturnMainEvent());
            }
        });
    }

    /**
     * 设置支付文字
     */
    void setText() {
        // With the 50 preset at rate 0.85 this shows 支付宝支付42.5元. Both panels' buttons get the same
        // text, so a rotation needs no refresh.
        if (TextUtils.isEmpty(pay_price)) return;
        float rmb = AppUtils.format(Float.parseFloat(pay_price) * TYAppService.rate);
        String str = pay_type + "支付" + rmb + "元";
        mPay_right_tv.setText(str);
        mPay_left_tv.setText(str);
    }

    /**
     * 选择充值方式
     */
    void choosiePayType(int i) {
        // Any value other than 1 or 2 leaves pay_type and the markers unchanged but still
        // refreshes the text and balance.
        switch (i) {
            case 1:
                pay_type = "支付宝";
                mPay_zfb_right_s.setVisibility(View.VISIBLE);
                mPay_zfb_left_s.setVisibility(View.VISIBLE);
                mPay_yue_right_s.setVisibility(View.INVISIBLE);
                mPay_yue_left_s.setVisibility(View.INVISIBLE);
                // The balance row is visible only while balance payment is selected.
                mLeft_wodeyue.setVisibility(View.INVISIBLE);
                mRight_wodeyue.setVisibility(View.INVISIBLE);
                break;
            case 2:
                pay_type = "余额";
                mPay_zfb_right_s.setVisibility(View.INVISIBLE);
                mPay_zfb_left_s.setVisibility(View.INVISIBLE);
                mPay_yue_right_s.setVisibility(View.VISIBLE);
                mPay_yue_left_s.setVisibility(View.VISIBLE);
                mLeft_wodeyue.setVisibility(View.VISIBLE);
                mRight_wodeyue.setVisibility(View.VISIBLE);
                break;
        }
        setText();
        yue();

    }

    /**
     * Selected amount before the rate is applied, kept as text: a preset value or whatever was
     * typed.
     */
    private String pay_price = "";

    /**
     * Positions 1 to 5 select the presets 50, 100, 200, 300 and 500. Any other position, such as 0
     * from the input watcher, only hides all markers and keeps the current pay_price.
     */
    void clearStatus(int position) {
        mItem_1_s.setVisibility(View.INVISIBLE);
        mItem_2_s.setVisibility(View.INVISIBLE);
        mItem_3_s.setVisibility(View.INVISIBLE);
        mItem_4_s.setVisibility(View.INVISIBLE);
        mItem_5_s.setVisibility(View.INVISIBLE);
        switch (position) {
            case 1:
                pay_price = "50";
                mItem_1_s.setVisibility(View.VISIBLE);
                break;
            case 2:
                pay_price = "100";
                mItem_2_s.setVisibility(View.VISIBLE);
                break;
            case 3:
                pay_price = "200";
                mItem_3_s.setVisibility(View.VISIBLE);
                break;
            case 4:
                pay_price = "300";
                mItem_4_s.setVisibility(View.VISIBLE);
                break;
            case 5:
                pay_price = "500";
                mItem_5_s.setVisibility(View.VISIBLE);
                break;
        }
        setText();
    }


    @Override
    void onScreenOrientationChange(boolean isLand) {
        if (!isLand) {
            mLand_layout.setVisibility(View.GONE);
            mNo_land_layout.setVisibility(View.VISIBLE);
        } else {
            mLand_layout.setVisibility(View.VISIBLE);
            mNo_land_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the cached TYAppService.usermoney on both panels, then replaces it with the server
     * balance when fetchAccountInfo returns a non-null one. With no cached balance, nothing is
     * shown and nothing is fetched.
     */
    private void yue() {
        BigDecimal usermoney = TYAppService.usermoney;
        if (usermoney != null) {
            mYue_right.setText(usermoney.toString());
            mYue_left.setText(usermoney.toString());
            ApiRequests.fetchAccountInfo(new NewNetCallBack<NewZJInfo>() {
                @Override
                public void onSuccess(NewZJInfo newZJInfo) {
                    String balance = newZJInfo.balance;
                    if (balance == null) {
                        return;
                    }
                    mYue_right.setText(balance);
                    mYue_left.setText(balance);
                }

                @Override
                public void onFail(OnetError response) {
                    show(response.getMsg());
                }
            });
        }
    }

    /**
     * Listener for the preset amount buttons; type is the clearStatus position.
     */
    class AmountClick implements View.OnClickListener {
        int type;

        public AmountClick(int i) {
            this.type = i;
        }

        @Override
        public void onClick(View v) {
            // Clearing the input first matters: the watcher's empty branch would select preset 1,
            // and the clearStatus(type) after it then leaves the clicked preset selected.
            mInput_et.setText("");
            clearStatus(type);
        }
    }

    /**
     * Listener for the payment method buttons; type is the choosiePayType case.
     */
    class PayWayClick implements View.OnClickListener {
        int type;

        public PayWayClick(int i) {
            this.type = i;
        }

        @Override
        public void onClick(View v) {
            choosiePayType(type);
        }
    }
}
