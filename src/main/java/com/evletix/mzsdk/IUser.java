/*
 * A user plugin that covers login, custom login, logout, exit, account switching, anti-addiction
 * and real-name checks, extra data, the account center and role reporting.
 */
package com.evletix.mzsdk;

public interface IUser extends IPlugin {
	public void login();

	public void loginCustom(String extension);

	public void logout();

	public void exit();

	public void switchLogin();

	public void queryAntiAddiction();

	public void realNameRegister();

	public void submitExtraData(UserExtraData extraData);

	public boolean showAccountCenter();

	public void report(RoleParams role);
}
