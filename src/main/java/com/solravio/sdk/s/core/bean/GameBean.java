/*
 * Mutable holder for one game's listing: name, category, icon URL and download URL, each set and
 * read through plain accessors with no checks.
 */
package com.solravio.sdk.s.core.bean;

public class GameBean {

	private String appName;

	private String categoryName;

	private String iconUrl;

	private String downloadUrl;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	@Override
	public String toString() {
		// Unset fields print as the text null, since string concatenation renders a null reference
		// that way.
		return "GameBean [appName=" + appName + ", categoryName=" + categoryName + ", iconUrl=" + iconUrl
				+ ", downloadUrl=" + downloadUrl + "]";
	}

}
