/*
 * Base for code-built views tied to an Activity: the constructor builds the root through the
 * overridable createRootView, sizes it to fill its parent, stores it and only then calls the
 * onInit hook, so subclasses can use findView there. It also offers inflation, remote image
 * loading, toasts, resource lookup by name and a repeat-click guard.
 */
package com.solravio.sdk.s.core.view;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.solravio.open.main.OpenImageUtils;

public abstract class BaseView {

	protected static final Handler mainHandler = new Handler();

	private Activity activity;

	private LayoutInflater inflater;

	protected View rootView;

	private String tag;

	protected long lastClickTime = 0l;

	private int state = 0;

	public BaseView(Activity activity, String tag) {
		this.activity = activity;
		this.tag = tag;
		inflater = LayoutInflater.from(activity);
		// createRootView and onInit run inside this super constructor, before any subclass field
		// initializers, so overrides must not rely on subclass fields.
		View rootView = createRootView();
		if (rootView != null) {
			rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			this.rootView = rootView;
			onInit();
		} else {
			throw new NullPointerException("父View不能为空");
		}
	}

	protected View createRootView() {
		return new RelativeLayout(getActivity());
	}

	protected void onInit() {
	}

	public View findView(int id) {
		return this.rootView.findViewById(id);
	}

	public void onDestroy() {
	}

	public final View getRootView() {
		return rootView;
	}

	public View inflate(int layout) {
		return inflater.inflate(layout, null);
	}

	public void loadImage(ImageView ivImg, String url) {
		if (!TextUtils.isEmpty(url)) {
			new OpenImageUtils(activity).loadBitmap(url, new ImageLoadCallback(this, ivImg));
		}
	}

	public Activity getActivity() {
		return activity;
	}

	public void showToast(String text) {
		if (activity != null)
			Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}

	public int getResourceId(String idStr, String typeStr) {
		int resId = 0;
		try {
			// Yields 0 when the name is unknown, and also when the lookup throws.
			resId = getActivity().getResources().getIdentifier(idStr, typeStr, getActivity().getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("资源未找到：name=" + idStr + "_type=" + typeStr);
		}
		return resId;
	}

	/**
	 * 判断是否为重复点击（两次点击间隔小于500毫秒）
	 * 
	 * @return 是否为重复点击
	 */
	public synchronized boolean isDoubleClick() {
		long current = System.currentTimeMillis();
		// Example: clicks at 1000 and 1300 ms give 300, so true; the first call compares against 0
		// and returns false, and the timestamp updates on every call.
		long timeD = current - lastClickTime;
		lastClickTime = current;
		return timeD < 500;
	}
}
