/*
 * Exposes device, app-launch, clipboard, payment-jump and account-sync actions to page JavaScript
 * through a WebView bridge object. Each bridge method logs its name through printLog, then acts on
 * the shared jsContext activity, and the navigation methods also act on jsWebview. Both fields
 * must be set through a constructor or the setters before calls that use them, since most methods
 * dereference jsContext without a null check. Account methods write credentials into
 * GameDataStore, read them back to build a non-visitor UserInfo, and persist it with
 * UserInfoStore. payWeixin leaves its results in the public fields queryUrl and isJumpWeixinPay.
 */
package com.solravio.sdk.framework.web.plugs;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.solravio.sdk.framework.userstore.UserInfo;
import com.solravio.sdk.framework.userstore.UserInfoStore;
import com.solravio.sdk.framework.model.game.GameDataStore;
import com.solravio.sdk.framework.utils.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class SdkWebJsInterface {
	/**
	 * Set to true only when payWeixin actually starts a payment activity; nothing in this class
	 * resets it.
	 */
	public boolean isJumpWeixinPay = false;
	/**
	 * Keeps its previous value whenever either payUrl or queryUrl is missing from the payWeixin
	 * JSON, because getString throws before or at this assignment.
	 */
	public String queryUrl;
	public WebView jsWebview;
	public Activity jsContext;
	/**
	 * 默认参数构造
	 */
	public SdkWebJsInterface() {
		
	}
	/**
	 * jsWebview stays null here, so enClose and enRefresh do nothing, and goBack and goForward
	 * need setWebview first because they don't check for null.
	 */
	public SdkWebJsInterface(Activity context) {
		jsContext = context;
	}
	
	public SdkWebJsInterface(Activity context, WebView webview) {
		jsWebview = webview;
		jsContext = context;
	}
	
	
	private void printLog(String message){
		Log.w("webjs", "[WebviewJS接口调用]--->"+message);
	}
	

	/**
	 * 跳转QQ群
	 * @param key
	 */
	@JavascriptInterface
	public boolean joinQQGroup(final String key){
		printLog("joinQQGroup");
		Intent intent = new Intent();
	    // The key is appended as is after an already percent-encoded query, so it must be URL-safe
	    // itself.
	    intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
	    try {
	    	jsContext.startActivity(intent);
	    	return true;
		} catch (Exception e) {
			e.printStackTrace();
			showToast("未安装手Q或安装的版本不支持");
			return false;
		}
	}
	
	/**
	 * (Action)动作：调用系统拨号功能
	 * 参数：tel 手机号码
	 * @param number
	 */
	@JavascriptInterface
	public void openPhone(final String number){
		printLog("openPhone");
		Intent intent = new Intent();    
        // ACTION_DIAL only pre-fills the dialer with the number; the user still has to place the
        // call.
        intent.setAction(Intent.ACTION_DIAL);          
        intent.setData(Uri.parse("tel:" + number));   
        jsContext.startActivity(intent);
	}
	
	/**
	 * (Action)动作：调用系统发邮件功能
	 * 参数：email 邮箱地址
	 * @param email
	 */
	@JavascriptInterface
	public void openMail(final String email){
		printLog("openMail");
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("mailto:"+email));
		jsContext.startActivity(intent);
	}
	
	
	/**
	 * (Action)动作：调用系统Toast显示功能
	 * 参数：content 显示内容
	 * @param content
	 */
	@JavascriptInterface
	public void showToast(final String content){
		printLog("showToast");
		Toast.makeText(jsContext, content, Toast.LENGTH_SHORT).show();
	}
	
	@JavascriptInterface
	public void copyText(final String text){
		printLog("copyText");
		// Null or empty text leaves the clipboard untouched; otherwise the trimmed text is stored
		// under the label "code".
		if(!TextUtils.isEmpty(text)){
			ClipboardManager cm = (ClipboardManager) jsContext.getSystemService(Context.CLIPBOARD_SERVICE);
	    	ClipData mClipData = ClipData.newPlainText("code", text.trim());
			cm.setPrimaryClip(mClipData);
		}
	}
	
	/**
	 * 启动app
	 * @param pkgName
	 */
	@JavascriptInterface
	public void launchApp(final String pkgName){
		printLog("launchApp");
		CommonUtil.launchApp(jsContext, pkgName);
	}
	
	/**
	 * 安装app
	 * @param pkgName
	 */
	@JavascriptInterface
	public void installApp(final String pkgName){
		printLog("installApp");
		CommonUtil.installApp(jsContext, pkgName);
	}
	
	/**
	 * 是否已安装app
	 * @param pkgName
	 * @return
	 */
	@JavascriptInterface
	public int isAppInstalled(final String pkgName){
		printLog("isAppInstalled");
		// The page receives a plain number, so an installed package returns 1 and a missing one
		// returns 0.
		return CommonUtil.isInstallApp(jsContext, pkgName)?1:0;
	}
	
	@JavascriptInterface
	public int getWebOrientation(){
		printLog("getWebOrientation");
		// 0 means portrait; landscape, an undefined orientation or a null jsContext all give 1.
		return (jsContext != null && 
				jsContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? 0:1;
	}
	
	@JavascriptInterface
	public String getSdkVersion(){
		printLog("getSdkVersion");
		return GameDataStore.getSdkVersion(jsContext);
	}
	
	@JavascriptInterface
	public String getDeviceIMEI(){
		printLog("getDeviceIMEI");
		return CommonUtil.getPhoneIMEI(jsContext);
	}
	
	@JavascriptInterface
	public String getSdkDeviceID(){
		printLog("getSdkDeviceID");
		return CommonUtil.getMobileDevId(jsContext);
	}
	
	@JavascriptInterface
	public String getMacAddress(){
		printLog("getMacAddress");
		return CommonUtil.getMacAddress(jsContext);
	}
	
	@JavascriptInterface
	public void payWeixin(String urlData){
		printLog("payWeixin："+urlData);
		try {
			// Expects JSON with both payUrl and queryUrl keys; if either is missing, getString
			// throws, and the catch only prints the trace without telling the user.
			JSONObject data = new JSONObject(urlData);
			String payURL = data.getString("payUrl");
			queryUrl = data.getString("queryUrl");
			printLog("payUrl:"+payURL);
			printLog("queryUrl:"+queryUrl);
			// An empty payUrl string with the key present is the only case that shows the
			// not-supported toast.
			if(TextUtils.isEmpty(payURL)){
				showToast(CommonUtil.getStringByName("solravio_tips_pay_not_support", jsContext));
			}else{
				Intent intent = new Intent(Intent.ACTION_VIEW);              
				intent.setData(Uri.parse(payURL));       
				// Resolving the intent first turns a missing app into a toast instead of an
				// exception; the flag is raised just before the jump.
				if(checkApkExist(jsContext,intent)){
					isJumpWeixinPay = true;
					jsContext.startActivity(intent);  
				}else{
					showToast(CommonUtil.getStringByName("solravio_tips_pay_need_wechat", jsContext));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@JavascriptInterface
	public void payUpomp(String sOrderId){
		printLog("payUpomp："+sOrderId);
		// Only an empty order ID does anything beyond logging, by showing the pay-failed string.
		if(TextUtils.isEmpty(sOrderId)){
			showToast(CommonUtil.getStringByName("solravio_tips_pay_failed", jsContext));
		}
	}
	
	/**
	 * Not annotated, so page JavaScript cannot call it; it only logs.
	 */
	public void payDismiss(int resultCode){
		printLog("payDismiss");
	}
	
	public static boolean checkApkExist(Context context, Intent intent) {
        // With flags 0 the query is not restricted to CATEGORY_DEFAULT activities, and a single
        // match gives true.
        List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent, 0);
        if (apps.size() > 0)
            return true;
        return false;
    }
	@JavascriptInterface
	public void syncSdkAccount(String username, String password) {
		// 密码不写入日志
		printLog("syncSdkAccount(" + username + ",***)");
		if(TextUtils.isEmpty(username) || TextUtils.isEmpty(password)){
			showToast("用户名和密码不能为空");
			return;
		}
		
		UserInfo user1 = new UserInfo();
		// A name equal to the stored login name is treated as a password change for the current
		// account. Any other name replaces name, display name and password, so a visitor would
		// become, say, "abc" in all three places.
		if(username.equals(GameDataStore.getUserName(jsContext))){
			//正式账号下的修改
			GameDataStore.setUserPassword(jsContext, password);
			// Fields are read back from GameDataStore instead of the arguments, so the saved
			// UserInfo matches what was just stored.
			user1.setUname(GameDataStore.getUserName(jsContext));
			user1.setVname(GameDataStore.getUserVname(jsContext));
			user1.setPassword(GameDataStore.getUserPassword(jsContext));
			user1.setVisitor(false);
	    }else{
	    	//游客账号下的修改
	    	GameDataStore.setUserName(jsContext, username);
	    	GameDataStore.setUserVname(jsContext, username);
	    	GameDataStore.setUserPassword(jsContext, password);
	    	user1.setUname(GameDataStore.getUserName(jsContext));
	    	user1.setVname(GameDataStore.getUserVname(jsContext));
	    	user1.setPassword(GameDataStore.getUserPassword(jsContext));
	    	user1.setVisitor(false);
	    }
		//存储本地用户
	    UserInfoStore store = new UserInfoStore(jsContext);
		store.saveUser(jsContext, user1);
    	// Runs after saving, so the account record is complete before the logout hook, which here
    	// only logs.
    	logoutSdkAccount();
	}
	
	@JavascriptInterface
	public void formalizeSdkVisitorAccount(){
		printLog("formalizeSdkVisitorAccount()");
		// Captured so the visitor entry under this name can be removed after the stored
		// credentials are saved again, unchanged but marked non-visitor.
		String visitorName = GameDataStore.getUserVname(jsContext);
		UserInfo user1 = new UserInfo();
		user1.setUname(GameDataStore.getUserName(jsContext));
		user1.setVname(GameDataStore.getUserVname(jsContext));
		user1.setPassword(GameDataStore.getUserPassword(jsContext));
		user1.setVisitor(false);
		//存储本地用户
	    UserInfoStore store = new UserInfoStore(jsContext);
		store.saveUser(jsContext, user1);
		//去掉本地游客身份
		store.clearVisitorByName(jsContext, visitorName);
	}
	
	@JavascriptInterface
	public void formalizeSdkVisitorAccount(String newUserName, String newPassword){
		// 密码不写入日志
		printLog("formalizeSdkVisitorAccount(" + newUserName + ",***)");
		// Read before the store is overwritten below, so clearVisitorByName removes the old
		// visitor name, not newUserName.
		String visitorName = GameDataStore.getUserVname(jsContext);
		if(TextUtils.isEmpty(newUserName) || TextUtils.isEmpty(newPassword)){
			showToast("新的用户名和密码不能为空");
			return;
		}
		
		//游客账号下的修改
    	GameDataStore.setUserName(jsContext, newUserName);
    	GameDataStore.setUserVname(jsContext, newUserName);
    	GameDataStore.setUserPassword(jsContext, newPassword);
    	
		UserInfo user1 = new UserInfo();
		user1.setUname(GameDataStore.getUserName(jsContext));
		user1.setVname(GameDataStore.getUserVname(jsContext));
		user1.setPassword(GameDataStore.getUserPassword(jsContext));
		user1.setVisitor(false);
		//存储本地用户
	    UserInfoStore store = new UserInfoStore(jsContext);
		store.saveUser(jsContext, user1);
		//去掉本地游客身份
		store.clearVisitorByName(jsContext, visitorName);
		if(!TextUtils.isEmpty(newUserName)){
			logoutSdkAccount();
		}
	}
	
	@JavascriptInterface
	public void logoutSdkAccount(){
		printLog("logoutSdkAccount");
	}

	@JavascriptInterface
	public void paySuccess(){
		printLog("paySuccess");
	}
	
	@JavascriptInterface
	public void payFail(){
		printLog("payFail");
	}
	
	@JavascriptInterface
	public void payClose(){
		printLog("payClose");
	}
	
	@JavascriptInterface
	public void payQuery(String orderID){
		printLog("payQuery");
	}
	
	/**
	 * 停止加载
	 */
	@JavascriptInterface
	public void enClose(){
		printLog("enClose");
		// Bridge methods run off the UI thread while WebView must be driven from it, hence the
		// post; a null jsWebview makes the task a no-op.
		jsContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (null != jsWebview) {
					jsWebview.stopLoading();
				}
			}
		});
	}
	
	/**
	 * 刷新页面
	 */
	@JavascriptInterface
	public void enRefresh(){
		printLog("enRefresh");
		// Posted to the UI thread for the same reason as enClose.
		jsContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (null != jsWebview) {
					jsWebview.reload();
				}
			}
		});
	}
	
	/**
	 * 打开QQ
	 */
	@JavascriptInterface
	public void openQQ(String QQ){
		printLog("openQQ");
		// The number is copied and the toast shown before the launch, so the clipboard is filled
		// even if the package is absent.
		copyText(QQ);
		showToast("已复制QQ号码到剪贴板");
		launchApp("com.tencent.mobileqq");
	}
	
	/**
	 * 打开微信
	 */
	@JavascriptInterface
	public void openWechat(String number){
		printLog("openWechat");
		copyText(number);
		showToast("已复制微信号码到剪贴板");
		launchApp("com.tencent.mm");
	}
	
	/**
	 * 返回
	 */
	@JavascriptInterface
	public void goBack(){
		printLog("goBack");
		jsContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// At the first history entry this does nothing.
				if (jsWebview.canGoBack()) {
					jsWebview.goBack();
				}
			}
		});
	}
	
	
	/**
	 * 前进
	 */
	@JavascriptInterface
	public void goForward(){
		printLog("goForward");
		jsContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (jsWebview.canGoForward()) {
					jsWebview.goForward();
				}
			}
		});
	}
	
   public void setWebview(WebView jsWebview) {
	this.jsWebview = jsWebview;
   }
	
   public void setContext(Activity jsContext) {
		this.jsContext = jsContext;
	}
}
