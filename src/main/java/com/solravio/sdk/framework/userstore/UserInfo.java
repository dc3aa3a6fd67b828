/*
 * Mutable holder for one saved account (display name, username, password, platform tag, visitor
 * flag), filled by UserInfoStore from stored JSON.
 */
package com.solravio.sdk.framework.userstore;

public class UserInfo {
	String vname;		//展示名称
	String uname;		//账号用户名
	String password;//账号密码
	String platform;//账号标记
	boolean visitor;//是否游客
	
	
	public String getVname() {
		return vname;
	}
	public void setVname(String vname) {
		this.vname = vname;
	}
	public void setVisitor(boolean isVisitor) {
		this.visitor = isVisitor;
	}
	public String getUname() {
		return uname;
	}
	public void setUname(String uname) {
		this.uname = uname;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	@Override
	public String toString() {
		return "UserInfoBean [vname=" + vname + ", uname=" + uname + ""
				+ password + ", platform=" + platform + ", isVisitor="
				+ visitor + "]";
	}
	
	
}
