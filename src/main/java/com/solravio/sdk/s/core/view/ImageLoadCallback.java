/*
 * Image-load listener used by BaseView.loadImage: a successful non-null bitmap is set on the
 * target view, while failures and null bitmaps leave it unchanged.
 */
package com.solravio.sdk.s.core.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solravio.open.main.OpenImageUtils.OpenImageCallback;

class ImageLoadCallback implements OpenImageCallback {

	private final ImageView imageView;

	final BaseView owner;

	ImageLoadCallback(BaseView owner, ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}

	@Override
	public void onSuccess(Bitmap bitmap, String imageUrl) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onFail(String errorMsg) {
	}

}
