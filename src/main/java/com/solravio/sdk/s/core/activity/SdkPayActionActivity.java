/*
 * Activity that reads a pay type and data string from its launch extras, schedules a message on
 * payHandler for that type, and turns the result delivered to onActivityResult into a success or
 * failure call on the static PayWebDialog.callback. Both outcomes finish the activity before
 * notifying, and a null callback is only logged. How the result is parsed depends on payType:
 * "pay_upomp" reads pay_result as success, fail or cancel, while every other type reads resultCode
 * and treats anything but "success" as failure.
 */
package com.solravio.sdk.s.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.solravio.sdk.framework.pay.PayWebDialog;
import com.solravio.sdk.s.core.util.SdkLogger;

public class SdkPayActionActivity extends Activity {
	private Bundle intentExtras;
	private String payType;
	String payDataString;
	final int unsetCode=-1;
	final int successCode=2;
	Handler payHandler =new PayHandler(this);
	
	private void onPaySuccess() {
		finish();
		if (PayWebDialog.callback!=null) {
			PayWebDialog.callback.onSuccess(new Bundle());
		}else {
			logPay("PayWebDialog.payCallBack is null");
		}
	}
	final void onPayMessage(String msg) {
		
	}
	void onPayFail(String msg) {
		finish();
		if (PayWebDialog.callback!=null) {
			PayWebDialog.callback.onFail(msg);
		}else{
			logPay("PayWebDialog.payCallBack is null");
		}
	}
	
	private void logPay(String msg) {
		SdkLogger.warn("--->PayActivity:\n"+msg);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("onActivityResult-->requestCode:"+requestCode
				+"--->resultCode:"+resultCode
				+"--->data"+data);
		logPay("onActivityResult-->requestCode:"+requestCode
					+"--->resultCode:"+resultCode
					+"--->data"+data);
		if (data != null) {
			Bundle bundle = data.getExtras();
			logPay(String.valueOf(bundle));
			if (bundle!=null) {
				// For "pay_upomp", a pay_result other than success, fail or cancel (compared
				// case-insensitively) triggers no callback and leaves the activity open.
				if ("pay_upomp".equals(payType)) {
					String result=bundle.getString("pay_result");
					if ("success".equalsIgnoreCase(result)) {
						//支付成功
						onPaySuccess();
					}else if ("fail".equalsIgnoreCase(result)) {
						//支付失败
						finish();
						onPayFail("支付失败");	
					}else if ("cancel".equalsIgnoreCase(result)) {
						onPayFail("支付取消");
					}
				}else {
					String paystatus = bundle.getString("resultCode");
					// The empty check runs first, so a missing resultCode goes to failure instead
					// of calling equalsIgnoreCase on null.
					if(!TextUtils.isEmpty(paystatus)&&paystatus.equalsIgnoreCase("success")){
						onPaySuccess();
					}else{
						onPayFail("支付失败");
					}
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			// A null result Intent is treated as a user cancel and reported as "支付取消".
			onPayFail("支付取消");
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intentExtras = this.getIntent().getExtras();
		if (intentExtras != null) {
			payType=intentExtras.getString("pay_type");
			payDataString=intentExtras.getString("pay_data_string");
			logPay("payType="+payType+"\npayDataString="+payDataString);
		} else {
			// Missing extras report failure at once; payType stays null, so none of the branches
			// below match and no message is scheduled.
			onPayFail("支付失败，获取支付信息失败");
		}
		// 延迟交给 payHandler 按支付方式分发
		if ("pay_upomp".equals(payType)) {
			// Message codes 1, 2 and 3 stand for pay_upomp, pay_wx_wft and pay_alipay_wft, each
			// sent after 200 ms; an unknown pay type schedules nothing.
			payHandler.sendEmptyMessageDelayed(1, 200);
		}else if ("pay_wx_wft".equals(payType)) {
			payHandler.sendEmptyMessageDelayed(2, 200);
		}else if ("pay_alipay_wft".equals(payType)) {
			payHandler.sendEmptyMessageDelayed(3, 200);
		}
	}
}
