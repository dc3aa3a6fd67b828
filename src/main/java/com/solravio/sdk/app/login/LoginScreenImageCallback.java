package com.solravio.sdk.app.login;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.solravio.sdk.framework.utils.ImageUtil;

/**
 * Receives the downloaded login background and sets it as the background drawable of the target
 * ImageView.
 */
class LoginScreenImageCallback implements ImageUtil.ImageCallback {

	final LoginScreenDialog dialog;
	private final ImageView view;
	
	LoginScreenImageCallback(LoginScreenDialog dialog,ImageView view){
		this.dialog = dialog;
		this.view = view;
	}
	@Override
	public void onFail(String error) {
		
	}

	@Override
	public void onSuccess(Bitmap bitmap, String url) {
		// A null bitmap is skipped the same way as a failure.
		if (bitmap != null) {
			view.setBackground(new BitmapDrawable(bitmap));
		}
	}

}
