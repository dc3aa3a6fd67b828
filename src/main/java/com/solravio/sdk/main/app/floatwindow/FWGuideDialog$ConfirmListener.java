package com.solravio.sdk.main.app.floatwindow;

public interface FWGuideDialog$ConfirmListener {

	public void onCancel();

	public void onToSet();

}
