/*
 * Shows a checkout screen for the purchase described by a TYPayParam taken from the fragment
 * arguments, lets the user pick one of four payment channels, and starts that channel's order
 * request. onCreateView reads the parameter and calls initView, which wires one landscape and one
 * portrait copy of every control; only the copy matching the orientation is visible, and
 * onScreenOrientationChange swaps them later. A game-rate reply decides which channels appear and
 * preselects one through firstChoose. Each selection runs choosice, which marks the channel,
 * stores its code in payType and recomputes the price text in setData. The pay buttons call toPay,
 * which dispatches on payType, and every request path raises the shared paying dialog held in
 * payingDialog.
 */
package com.sdk.tysdk.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import com.sdk.tysdk.bean.ErrorMsg;
import com.sdk.tysdk.bean.NewInitSdkBean;
import com.sdk.tysdk.bean.NewZJInfo;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.bean.TYGameRateData;
import com.sdk.tysdk.bean.TYPayParam;
import com.sdk.tysdk.bean.WFTData;
import com.sdk.tysdk.bean.WXGFBean;
import com.sdk.tysdk.event.NewWebEvent;
import com.sdk.tysdk.event.WFTPayEvent;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.Dialogs;
import com.sdk.tysdk.utils.LG;
import com.sdk.tysdk.utils.PayResult;
import com.sdk.tysdk.utils.Ry;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

import app.account.ApiRequests;

import java.math.BigDecimal;

public class GamePayFragment extends NewBaseF {

	public static final String TAG = GamePayFragment.class.getSimpleName();
	/**
	 * Purchase description read back from the "param" argument; initView reads mParam.money
	 * directly, so the arguments must carry a non-null value before the view is created.
	 */
	private TYPayParam mParam;
	private TextView mGameName;
	private TextView mPrice;
	private TextView mCurrentZK;
	private TextView mNeedPay;
	/**
	 * The views ending in _s are selection markers, one set per orientation; choosice shows the
	 * pair for the chosen channel and clearStatue hides all of them.
	 */
	private View mLand_zfb_s;
	private View mLand_wx_s;
	private View mLand_yb_s;
	private TextView mLand_topay;
	private View mNo_land_zfb_s;
	private View mNo_land_wx_s;
	private View mNo_land_yb_s;
	private TextView mNo_land_topay;
	private View mLand_view;
	private View mNo_land_view;
	private View mLand_wxg_s;
	private View mNo_land_wxg_s;

	/**
	 * Balance labels for the landscape and portrait layouts, always written together so both
	 * copies agree.
	 */
	private TextView mYb_count1;
	private TextView mYb_count2;

	private View mYb_count_root1;
	private View mYb_count_root2;

	/**
	 * Stores the parameter under the key "param", the same key onCreateView reads, so the two must
	 * change together.
	 */
	public static GamePayFragment newInstance(TYPayParam param){
		Bundle args = new Bundle();
		args.putSerializable("param",param);
		GamePayFragment gamePayFragment = new GamePayFragment();
		gamePayFragment.setArguments(args);
		return gamePayFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		mParam = (TYPayParam) arguments.getSerializable("param");
		if (mParam != null) {
			LG.e("tysdk_pay_param", mParam.toString());
		}
		// Inflated without a parent and not attached; the fragment machinery adds the returned
		// view to the container itself.
		View view = inflater.inflate(
				Ry.layout.tysdkn_game_pay_f, null, false);
		
		// initView must run before the visibility toggle below, because it is what assigns
		// mLand_view and mNo_land_view.
		initView(view);
		
		if(AppUtils.isLand(getActivity())){
			mLand_view.setVisibility(View.VISIBLE);
			mNo_land_view.setVisibility(View.GONE);
		}else {
			mNo_land_view.setVisibility(View.VISIBLE);
			mLand_view.setVisibility(View.GONE);
		}

		// A clickable root consumes touches, so taps on empty areas do not fall through to views
		// stacked underneath.
		view.setClickable(true);

		// Refreshes the balance shown from the cached TYAppService.usertyb in initView; an empty
		// reply keeps the cached text, and a failure is ignored.
		ApiRequests.fetchAccountInfo(new NewNetCallBack<NewZJInfo>() {
            @Override
            public void onSuccess(NewZJInfo results) {
                String yb_num = results.tyb_num;
                if(!TextUtils.isEmpty(yb_num)){
                    mYb_count1.setText(yb_num);
                    mYb_count2.setText(yb_num);
                }
            }

            @Override
            public void onFail(OnetError error) {

            }
        });
		
		return view;
	}

	/**
	 * Looks up both orientation copies, attaches listeners, fills values that do not depend on the
	 * channel, then asks the server which channels are allowed.
	 */
	private void initView(View view) {
		view.findViewById(Ry.id.tysdkn_game_pay_jf_dialog)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (TYAppService.sNewInitSdkBean != null) {
							String detail = TYAppService.sNewInitSdkBean.jifenjieshao;
							if (!TextUtils.isEmpty(detail)) {
								Dialogs.showMessageDialog(getActivity(), "积分说明",
										detail, "我知道了");
							}
						}
					}
				});

		view.findViewById(Ry.id.tysdkn_game_pay_vip_dialog)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (TYAppService.sNewInitSdkBean != null) {
							String detail = TYAppService.sNewInitSdkBean.vipjieshao;
							if (!TextUtils.isEmpty(detail)) {
								Dialogs.showMessageDialog(getActivity(), "VIP说明",
										detail, "我知道了");
							}
						}
					}
				});

		mYb_count_root1 = view.findViewById(Ry.id.tysdkn_game_pay_yb_count_land_root);
		mYb_count_root2 = view.findViewById(Ry.id.tysdkn_game_pay_yb_count_noland_root);

		mYb_count1 = (TextView) view.findViewById(Ry.id.tysdkn_game_pay_yb_count_land);
		mYb_count2 = (TextView) view.findViewById(Ry.id.tysdkn_game_pay_yb_count_noland);

		BigDecimal usertyb = TYAppService.usertyb;
		if(usertyb!=null){
			mYb_count1.setText(usertyb.toString());
			mYb_count2.setText(usertyb.toString());
		}

		View zk = view.findViewById(Ry.id.tysdkn_pay_game_zk);

		// An exact rate of 1.0 means no discount, so the discount row is hidden; any other value,
		// such as 0.85, leaves it shown.
		if(TYAppService.rate == 1.0f){
		    zk.setVisibility(View.GONE);
        }
		
		view.findViewById(Ry.id.tysdkn_game_pay_back)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getActivity().finish();
					}
				});

		// Points and VIP values are derived from the price: money 25.0 gives points
		// Math.round(2.5) = 3 and VIP 25.
		Double money = mParam.money;

		((TextView)view.findViewById(Ry.id.tysdkn_game_pay_jf)).setText(Math.round(money/10.0)+"");
		((TextView)view.findViewById(Ry.id.tysdkn_game_pay_vip)).setText(Math.round(money)+"");

		// The container and price views are found only here, after the dialog and balance
		// listeners above are set up.
		mLand_view = view.findViewById(Ry.id.tysdkn_game_pay_right);
		mNo_land_view = view.findViewById(Ry.id.tysdkn_game_pay_bottom);
		mGameName = (TextView) view.findViewById(Ry.id.tysdkn_game_pay_gamename);
		mPrice = (TextView) view.findViewById(Ry.id.tysdkn_game_pay_price);
		mCurrentZK = (TextView) view.findViewById(Ry.id.tysdkn_game_pay_zk);
		mNeedPay = (TextView) view.findViewById(Ry.id.tysdkn_game_pay_pay);

		View land_zfb = view.findViewById(Ry.id.tysdkn_game_pay_land_zfb);
		mLand_zfb_s = view.findViewById(Ry.id.tysdkn_game_pay_land_zfb_s);
		View land_wx = view.findViewById(Ry.id.tysdkn_game_pay_land_wx);
		mLand_wx_s = view.findViewById(Ry.id.tysdkn_game_pay_land_wx_s);
		View land_wxg = view.findViewById(Ry.id.tysdkn_game_pay_land_wxg);
		mLand_wxg_s = view.findViewById(Ry.id.tysdkn_game_pay_land_wxg_s);
		View land_yb = view.findViewById(Ry.id.tysdkn_game_pay_land_yb);
		mLand_yb_s = view.findViewById(Ry.id.tysdkn_game_pay_land_yb_s);
		mLand_topay = (TextView) view.findViewById(Ry.id.tysdkn_game_pay_land_topay);

		View no_land_zfb = view.findViewById(Ry.id.tysdkn_game_pay_no_land_zfb);
		mNo_land_zfb_s = view.findViewById(Ry.id.tysdkn_game_pay_no_land_zfb_s);
		View no_land_wx = view.findViewById(Ry.id.tysdkn_game_pay_no_land_wx);
		mNo_land_wx_s = view.findViewById(Ry.id.tysdkn_game_pay_no_land_wx_s);
		View no_land_wxg = view.findViewById(Ry.id.tysdkn_game_pay_no_land_wxg);
		mNo_land_wxg_s = view.findViewById(Ry.id.tysdkn_game_pay_no_land_wxg_s);
		View no_land_yb = view.findViewById(Ry.id.tysdkn_game_pay_no_land_yb);
		mNo_land_yb_s = view.findViewById(Ry.id.tysdkn_game_pay_no_land_yb_s);
		mNo_land_topay = (TextView) view.findViewById(Ry.id.tysdkn_game_pay_no_land_topay);

		// Channel codes match the payType comment further down: 1 Alipay, 2 H5 WeChat, 3 balance,
		// 4 official WeChat; both orientations use the same codes.
		land_zfb.setOnClickListener(new PayWayClick(1));
		land_wx.setOnClickListener(new PayWayClick(2));
		land_yb.setOnClickListener(new PayWayClick(3));
		land_wxg.setOnClickListener(new PayWayClick(4));

		no_land_zfb.setOnClickListener(new PayWayClick(1));
		no_land_wx.setOnClickListener(new PayWayClick(2));
		no_land_yb.setOnClickListener(new PayWayClick(3));
		no_land_wxg.setOnClickListener(new PayWayClick(4));

		mLand_topay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toPay();
			}
		});

		mNo_land_topay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toPay();
			}
		});
		
		AppUtils.setTextViewBackground(mLand_topay);
		AppUtils.setTextViewBackground(mNo_land_topay);

        // Channels are made visible only when the reply allows them. Preselection priority is 1,
        // then 4, then 2, then 3. For example, with Alipay off and both WeChat kinds on, only
        // firstChoose(4) runs, because the WFT branch also requires !canWX.
        ApiRequests.fetchGameRate(new NewNetCallBack<TYGameRateData>() {
            @Override
            public void onSuccess(TYGameRateData result) {
                boolean canZFB = result.canZFB();
                boolean canWX = result.canWX();
                boolean canWFT = result.canWFT();
                boolean canYB = result.canYB();

                if(canZFB){
                    firstChoose(1);
                    land_zfb.setVisibility(View.VISIBLE);
                    no_land_zfb.setVisibility(View.VISIBLE);
                }

                if(canWX){
                    if(!canZFB){
                        firstChoose(4);
                    }
                    no_land_wxg.setVisibility(View.VISIBLE);
                    land_wxg.setVisibility(View.VISIBLE);
                }

                if(canWFT){
                    if(!canZFB && !canWX){
                        firstChoose(2);
                    }
                    no_land_wx.setVisibility(View.VISIBLE);
                    land_wx.setVisibility(View.VISIBLE);
                }

                if(canYB){
                    if(!canZFB && !canWFT && !canWX){
                        firstChoose(3);
                    }
                    land_yb.setVisibility(View.VISIBLE);
                    no_land_yb.setVisibility(View.VISIBLE);
                }


                // With no channel allowed the host activity is closed; the null check covers a
                // reply that arrives after the fragment has detached.
                if(!canZFB && !canWX && !canWFT && !canYB && getActivity() != null){
                    getActivity().finish();
                }


            }

            @Override
            public void onFail(OnetError error) {

            }
        });
	}
	
	/**
	 * Applies the selection at once, then applies the same code again when a further rate reply
	 * arrives, so setData recomputes the price from whatever TYAppService.rate holds at that
	 * point. A failed reply keeps the first result.
	 */
	void firstChoose(final int type){
		clearStatue();
		new PayWayClick(type).onClick(null);
		ApiRequests.fetchGameRate(new NewNetCallBack<TYGameRateData>() {
			@Override
			public void onSuccess(TYGameRateData result) {
				clearStatue();
				new PayWayClick(type).onClick(null);
			}

            @Override
            public void onFail(OnetError error) {

            }
		});
	}

	/**
	 * Recomputes the list price, discount, amount due and button label for the current payType;
	 * choosice calls it after every selection.
	 */
	void setData() {

		// The price is shown with two decimals, rounded half up: money 6.0 shows "6.00".
		BigDecimal moneyValue = new BigDecimal(mParam.money);
		BigDecimal roundedMoney = moneyValue.setScale(2,BigDecimal.ROUND_HALF_UP);

		mPrice.setText(roundedMoney.toString());
		
		String gameName = AppUtils.getApplicationName(getActivity());
		
		mGameName.setText(gameName+"");

		if(TYAppService.rate > 0){

			float rate = TYAppService.rate;
			// Discount is shown on a ten-point scale: a rate of 0.85f gives 8.5.
			double discount = new BigDecimal(rate * 10).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

			mCurrentZK.setText(String.valueOf(discount));
		}

		// The amount goes through a float, so the discounted product below is computed in float
		// precision before rounding.
		float amount = Float.valueOf(String.valueOf(mParam.money));

		// With money 30.0 the balance channel shows "30.00" at any rate, while another channel at
		// rate 0.5 shows "15.00".
		if(payType == 3){ //宇币支付不打折

			String payText = String.valueOf(amount);
			BigDecimal payValue = new BigDecimal(payText);
			BigDecimal roundedPay = payValue.setScale(2,BigDecimal.ROUND_HALF_UP);
			mNeedPay.setText(roundedPay.toString());
			price = roundedPay.toString();
		}else {
			String payText = String.valueOf(amount * TYAppService.rate);

			// With a non-positive rate, mNeedPay and price keep their previous values.
			if(TYAppService.rate > 0){
				BigDecimal payValue = new BigDecimal(payText);
				BigDecimal roundedPay = payValue.setScale(2,BigDecimal.ROUND_HALF_UP);
				mNeedPay.setText(roundedPay.toString());
				price = roundedPay.toString();
			}
		}
		
		// Must follow the price computation, because setPayText appends the price just stored to
		// the channel name.
		switch (payType) {
		case 1:
			setPayText("支付宝");
			break;
		case 2:
			setPayText("微信");
			break;
		case 3:
			setPayText("宇币");
			break;
		case 4:
			setPayText("微信官方");
		default:
			break;
		}
	}


	
	// 1 支付宝, 2 微信H5, 3 宇币, 4 微信官方
	private int payType;
	/**
	 * Last computed amount due as text; it feeds only the button labels, since every order request
	 * sends mParam.money.
	 */
	private String price;

	
	 /**
	  * Binds a channel code to a click. firstChoose calls onClick(null), which works because the
	  * view argument is never read.
	  */
	 private class PayWayClick implements View.OnClickListener{
		 int type;
		 
		public PayWayClick(int type) {
			super();
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			choosice(type);
		}
		 
	 }
	 
	 /**
	  * Both orientation buttons get the same label, for example channel name + "支付" + "15.00".
	  */
	 private void setPayText(String text) {
	mLand_topay.setText(text+"支付"+price);
	mNo_land_topay.setText(text+"支付"+price);
		
	}

	/**
	 * Clears every marker before showing the chosen pair. An unknown code leaves payType unchanged
	 * with no marker visible. The balance rows appear only for code 3; INVISIBLE rather than GONE
	 * keeps their space, so the layout does not shift when the channel changes.
	 */
	void choosice(int type){
		 clearStatue();
		 switch (type) {
		case 1:
			payType = 1;
			mLand_zfb_s.setVisibility(View.VISIBLE);
			mNo_land_zfb_s.setVisibility(View.VISIBLE);
			break;
		case 2:
			payType = 2;
			mLand_wx_s.setVisibility(View.VISIBLE);
			mNo_land_wx_s.setVisibility(View.VISIBLE);
			
			break;
            case 3:
                payType = 3;
                mLand_yb_s.setVisibility(View.VISIBLE);
                mNo_land_yb_s.setVisibility(View.VISIBLE);
                break;
			case 4:
				payType = 4;
				mNo_land_wxg_s.setVisibility(View.VISIBLE);
				mLand_wxg_s.setVisibility(View.VISIBLE);
				break;
		default:
			break;
		}
		 
		 if(payType == 3){
		 	mYb_count_root1.setVisibility(View.VISIBLE);
		 	mYb_count_root2.setVisibility(View.VISIBLE);
		 }else {
			mYb_count_root1.setVisibility(View.INVISIBLE);
			mYb_count_root2.setVisibility(View.INVISIBLE);
		 }

		 setData();
	 }
	 
	 void clearStatue(){
		mLand_zfb_s.setVisibility(View.GONE);
		mLand_wx_s.setVisibility(View.GONE);
		mLand_yb_s.setVisibility(View.GONE);
		mNo_land_zfb_s.setVisibility(View.GONE);
		mNo_land_wx_s.setVisibility(View.GONE);
		mNo_land_yb_s.setVisibility(View.GONE);
		mNo_land_wxg_s.setVisibility(View.GONE);
		mLand_wxg_s.setVisibility(View.GONE);
	 }

	/**
	 * Keeps exactly one of the two layout copies visible, mirroring the choice made in
	 * onCreateView.
	 */
	@Override
	void onScreenOrientationChange(boolean isLand) {
		if(isLand){
			mLand_view.setVisibility(View.VISIBLE);
			mNo_land_view.setVisibility(View.GONE);
		}else {
			mNo_land_view.setVisibility(View.VISIBLE);
			mLand_view.setVisibility(View.GONE);
		}
	}

	/**
	 * Starts an Alipay order; the payment outcome arrives later as a message to mHandler, while a
	 * failed order request goes to onPayReqFail with the server message when the error is an
	 * ErrorMsg, or null otherwise.
	 */
	private void goAlipay() {

			FragmentActivity act = getActivity();
			if(act==null){
				Log.e(TAG, "goalipay act is null");
			}

			showDialog();

			ApiRequests.createAlipayOrder(act, mParam.roleid,
					mParam.money, mParam.productname, mParam.productdesc,
					mParam.remark, mParam.serverid, mParam.attach,
					mHandler, new NetCallBack() {

						@Override
						public <T> void onInitSuccess(T response) {

						}

						@Override
						public <T> void onInitFail(T errorMessage) {

							if(errorMessage!=null){

								String msg = ((ErrorMsg) errorMessage).msg;
								AppUtils
										.onPayReqFail(getActivity(),msg, mParam.money);
							}else {
								AppUtils
										.onPayReqFail(getActivity(),null, mParam.money);
							}

						}
					});
	}

	/**
	 * At most one paying dialog is tracked: showDialog dismisses the previous one before replacing
	 * it, and onDestroyView dismisses the last one.
	 */
	private AlertDialog payingDialog;

	/**
	 * Creates an official WeChat order. On success it builds a pay URL from the order number,
	 * amount and config and posts a NewWebEvent titled "订单支付"; without sSdk init data no page is
	 * posted. On failure the server message is shown and the dialog is closed.
	 */
	private void goWXPay() {

		if (getActivity() == null) {
			return;
		}

		final AlertDialog alertDialog = showDialog();
		ApiRequests.createOfficialWeixinOrder(
				mParam.roleid,
				mParam.money,
				mParam.productname,
				mParam.productdesc,
				mParam.remark,
				mParam.serverid,
				mParam.attach,
				new NewNetCallBack<WXGFBean>() {

					@Override
					public void onSuccess(WXGFBean result) {
						alertDialog.dismiss();

						String officialweixinconfig = result.officialweixinconfig;

						String order_no = result.order_no;

						double payamount = result.payamount;

						NewInitSdkBean sdkBean = TYAppService.sNewInitSdkBean;

						if (sdkBean != null) {
							// The config is URI-encoded so it can be placed inside the pay URL
							// built by getPayUrl.
							String encode = Uri.encode(officialweixinconfig);

							String payUrl = sdkBean.getPayUrl(order_no,
									payamount + "", encode);

							EventBus.getDefault().post(
									new NewWebEvent(payUrl,
											"订单支付"));
						}
					}

					@Override
					public void onFail(OnetError error) {

						show(error.getMsg());
						alertDialog.dismiss();
					}
				});

	}

	/**
	 * Creates an H5 WeChat order, passes the returned token, amount and order number to
	 * PayPlugin.unifiedH5Pay, then posts a WFTPayEvent carrying the requested amount. A null
	 * success response does nothing.
	 */
	private void gowftPay() {
		if(getActivity()==null){

			return;
		}

		showDialog();
					ApiRequests.createWeixinOrder(getActivity(),
							mParam.roleid, mParam.money.doubleValue(),
							mParam.productname, mParam.productdesc, mParam.remark,
							mParam.serverid, mParam.attach,
							new NetCallBack() {

								@Override
								public <T> void onInitSuccess(T response) {


									if (response != null) {
										WFTData wfToken = (WFTData) response;

										RequestMsg msg = new RequestMsg();
										// The server amount arrives as a string and is parsed
										// here; a non-numeric value throws.
										msg.setMoney(Double.valueOf(wfToken.getPayamount()));
										msg.setTokenId(wfToken.getToken_id());
										msg.setOutTradeNo(wfToken.getOrder_no()); // 订单号
										msg.setTradeType(MainApplication.PAY_WX_WAP);
										PayPlugin.unifiedH5Pay(getActivity(), msg);

										EventBus.getDefault().post(new WFTPayEvent(mParam.money.doubleValue()));
									}
								}

								@Override
								public <T> void onInitFail(T errorMessage) {
									if (errorMessage != null) {
										String msg = ((ErrorMsg) errorMessage).msg;
										AppUtils
												.onPayReqFail(getActivity(),msg, mParam.money);
									}else {
										AppUtils
												.onPayReqFail(getActivity(),null, mParam.money);
									}
								}
							});
				}

	/**
	 * Pays from the account balance, so success or failure is known as soon as the request
	 * returns; both branches first refresh the account info with no callback.
	 */
	private void payYXB() {
				if (getActivity() == null) {
					return;
				}
				showDialog();
				ApiRequests.createGamePayOrder(
						mParam.roleid,
						mParam.money,
						mParam.productname,
						mParam.productdesc,
						mParam.remark,
						mParam.serverid,
						mParam.attach, "",
						new NetCallBack() {

							@Override
							public <T> void onInitSuccess(T response) {

								ApiRequests.fetchAccountInfo(null);

								AppUtils.onPayReqSuc(getActivity(), "支付成功", mParam.money);

							}

							@Override
							public <T> void onInitFail(T errorMessage) {

								ApiRequests.fetchAccountInfo(null);

								// The failure payload is cast to ErrorMsg and its msg is read
								// directly.
								ErrorMsg msg = (ErrorMsg) errorMessage;

								String reason = msg.msg;

								AppUtils.onPayReqFail(getActivity(), "支付失败"+reason,
										mParam.money);
							}
						});

	}
	 
	 /**
	  * Dispatches on the selected channel; while no channel has been chosen payType is 0 and
	  * nothing happens.
	  */
	 private void toPay(){
		 
		 switch (payType) {
		case 1:
			goAlipay();
			break;
		case 2:
			gowftPay();
			break;

			case 3:

				payYXB();
				break;

			case 4:
					goWXPay();
					break;
		default:
			break;
		}
		 
	 }
	 
	    /**
	     * Receives Alipay results: message 1000 carries the raw result string, where status 9000
	     * is reported as success, 8000 as still being confirmed, and anything else as failure. Any
	     * other message code is treated as a cancelled or interrupted payment.
	     */
	    @SuppressLint("HandlerLeak")
		private Handler mHandler = new Handler() {
	        @Override
	        @SuppressWarnings("unused")
			public void handleMessage(Message msg) {
	            switch (msg.what) {

	            case 1000:{
	    
	    			PayResult result = new PayResult((String) msg.obj);
					// 同步返回需要验证的信息
					String resultInfo = result.getResult();
					String resultStatus = result.getResultStatus();

					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						AppUtils.onPayReqSuc(getActivity(), "支付成功", mParam.money);
					} else if (TextUtils.equals(resultStatus, "8000")) {
						AppUtils.onPayReqFail(getActivity(), "支付结果确认中",  mParam.money);
					} else {
						AppUtils.onPayReqFail(getActivity(), "支付失败",  mParam.money);
					}
	    		}

	            	break;
	            default:

                    AppUtils.onPayReqFail(getActivity(), "支付取消或者支付过程供遇到的问题,中断了支付",  mParam.money);

					break;
	            }
	        };
	    };


	/**
	 * Replaces any open paying dialog with a new one titled "支付中..." and returns it, so goWXPay
	 * can close its own dialog.
	 */
	public AlertDialog showDialog() {

		if (payingDialog != null) {
			payingDialog.dismiss();
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("支付中...");
		payingDialog = builder.show();
		return payingDialog;
	}


	/**
	 * Closes the paying dialog so it does not outlive the screen that opened it.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if(payingDialog!=null){
			payingDialog.dismiss();
		}
	}

}
