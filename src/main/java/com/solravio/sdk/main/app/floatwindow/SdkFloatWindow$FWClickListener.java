package com.solravio.sdk.main.app.floatwindow;

public interface SdkFloatWindow$FWClickListener {
	public void onItemClick();
}
