/*
 * Plain holder for the values AppConfigLoader reads from solravioGame.ini; fields may be null or
 * empty, since the loader fills them even after a failed check.
 */
package com.solravio.sdk.m.model.bean;

public class MAppBean {
    
	private String gid;
	private String pid;
	private String mid;
	private String sdkVer;
	/**
	 * True only when sdk_debug was exactly "1".
	 */
	private boolean debug;
	
	public String getGid() {
		return gid;
	}
	
	public void setGid(String gid) {
		this.gid = gid;
	}
	
	public String getPid() {
		return pid;
	}
	
	public void setPid(String pid) {
		this.pid = pid;
	}
	
	public String getMid() {
		return mid;
	}
	
	public void setMid(String mid) {
		this.mid = mid;
	}
	
	public String getSdkVer() {
		return sdkVer;
	}
	
	public void setSdkVer(String sdkVer) {
		this.sdkVer = sdkVer;
	}
	
	public boolean isDebug() {
		return debug;
	}
	
	public void setDebug(boolean debug) {
		this.debug = debug;
	}
	
}
