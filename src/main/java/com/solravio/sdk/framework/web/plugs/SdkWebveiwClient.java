/*
 * Routes WebView navigation: payment and contact URLs are handed to other apps through intents,
 * and every other URL is loaded back into the same WebView. Page start, finish and error events
 * are forwarded to the optional SdkWebCallback; the one-argument constructor leaves it null, so
 * those events are dropped. Certificate errors cancel the load. Payment intents are checked with
 * SdkWebJsInterface.checkApkExist before starting, with a toast as the fallback.
 */
package com.solravio.sdk.framework.web.plugs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.solravio.sdk.framework.utils.CommonUtil;
import com.solravio.sdk.framework.utils.Logger;
import com.solravio.sdk.framework.web.SdkWebCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SdkWebveiwClient extends WebViewClient{
    
    private Context mContext;
    private static final String TEL = "tel:";
    private static final String QQ = "qq:";
    private static final String WEIXIN = "weixin:";
    private static final String MAILTO = "mailto:";
    
    private SdkWebCallback mCallback;
    
    public SdkWebveiwClient(Context context){
    	mContext = context;
    }
    
    public SdkWebveiwClient(Context context, SdkWebCallback callback){
        mCallback = callback;
        mContext = context;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	super.shouldOverrideUrlLoading(view, url);
    	Logger.debug("shouldOverrideUrlLoading:"+url);
    	
		if(url != null){
			if (url.startsWith("weixin://")) {
				/**
				 * 启动微信支付返回url识别，处理
				 */
				handleAppUrl(url);
			} else if (url.startsWith("alipay")) {
				/**
				 * 启动支付宝支付返回url识别，处理
				 */
				handleAppUrl(url);
			} else if (url.startsWith("intent") && url.contains("alipay")) {
				/**
				 * 启动支付宝支付返回url识别，处理
				 */
				handleAlipayWebUrl(url);
			}
			
			else if(url.startsWith(TEL)){
		        Intent intent = new Intent();    
		        intent.setAction(Intent.ACTION_DIAL);          
		        intent.setData(Uri.parse(url));   
		        mContext.startActivity(intent);
			}
			
			/**
			 * qq跳转
			 */
			else if(url.startsWith(QQ)){
				// Drops the 3-character "qq:" prefix, so "qq:12345" gives "12345".
				String qq = url.substring(3);
				openQQ(qq);
			}
			
			/**
			 * 微信跳转
			 */
			else if(url.startsWith(WEIXIN)){
				// Drops the 7-character "weixin:" prefix, so "weixin:abc" gives "abc"; the app is
				// launched before the ID is copied.
				String weixin = url.substring(7);
				if(CommonUtil.isInstallApp(mContext, "com.tencent.mm")){
					CommonUtil.launchApp(mContext, "com.tencent.mm");
					CommonUtil.copyString2System(mContext, weixin, "微信号已复制到粘贴板");
				}else{
					showToast(mContext, "未安装微信，无法打开");
				}
			}
			
			/**
			 * 邮箱
			 */
			else if(url.startsWith(MAILTO)){
	            Uri uri = Uri.parse(url);  
	            Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
	            mContext.startActivity(intent);  
			}
			
			else{
				view.loadUrl(url);
			}
		}
		// Returning true for every URL, null included, means the WebView never navigates on its
		// own; plain pages reach it only through the loadUrl call above.
		return true;
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Skipped when the client was built without a callback, as in the other two event
        // forwards.
        if(mCallback != null){
            mCallback.loadFinish();
        }
    }
    
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if(mCallback != null){
        	mCallback.loadStart(url);
        }
    }
    
    @Override
    public void onReceivedError(WebView view, int errorCode,String description, String failingUrl){
        super.onReceivedError(view, errorCode, description, failingUrl);
        if(mCallback != null){
            mCallback.loadError(description);
        }
    }
    
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    	// 证书无效时拒绝加载
        handler.cancel();
    }
    
	public void showToast(Context context, String content){
		Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
	}
	
	private void handleAppUrl(String url){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (SdkWebJsInterface.checkApkExist(mContext,intent)) {
            mContext.startActivity(intent);
        }else{
            Toast.makeText(mContext, "没有找到可用的应用.", Toast.LENGTH_SHORT).show();
        }
	}
	
	private void handleAlipayWebUrl(String url){
            try {
            	Pattern pSchema = Pattern.compile("scheme=(.*?);");
            	Matcher mSchema = pSchema.matcher(url);
            	// If either find() fails, group() throws IllegalStateException and the catch below
            	// drops the URL without a toast.
            	mSchema.find();
            	String schema = mSchema.group(1);
            	
            	Pattern pPackg = Pattern.compile("package=(.*?);");
            	Matcher mPackg = pPackg.matcher(url);
            	mPackg.find();
            	String packg = mPackg.group(1);
        
				Intent intent = new Intent(Intent.ACTION_VIEW); 
				Uri uri = Uri.parse(!TextUtils.isEmpty(schema) ? url.replaceFirst("intent", schema) : url); 
				intent .setData(uri); 
				if(!TextUtils.isEmpty(packg)){
					intent.setPackage(packg);
				}
			 	if(SdkWebJsInterface.checkApkExist(mContext, intent)){
			 		mContext.startActivity(intent); 
				}else{
					Toast.makeText(mContext, "没有找到可用的应用", Toast.LENGTH_SHORT).show();
				}
             } catch (Exception ex) {
                 ex.printStackTrace();
             }
	}
	
	private void openQQ(String qq){
        Intent it = new Intent(Intent.ACTION_SEND);
        CommonUtil.copyString2System(mContext, qq, "已复制QQ号码到剪贴版");

        it.setAction(Intent.ACTION_SENDTO);
        it.addCategory(Intent.CATEGORY_DEFAULT);
        it.setData(Uri.parse("imto://qq"));
        try {
			mContext.startActivity(it);
        } catch(Exception e) { 
			e.printStackTrace();
			showToast(mContext, "您的手机未安装手机QQ");
		}
	}
}
