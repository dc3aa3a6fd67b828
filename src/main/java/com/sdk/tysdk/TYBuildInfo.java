/*
 * Fixed build constants for the SDK: a debug flag, package name, build flavour, channel, and
 * numeric and display versions.
 */
package com.sdk.tysdk;

public final class TYBuildInfo {

	public static final boolean DEBUG = false;
	public static final String PACKAGE_NAME = "com.sdk.tysdk";
	public static final String BUILD_FLAVOR = "build_aar";
	public static final String CHANNEL = "";
	public static final int VERSION_CODE = 302;
	public static final String VERSION_NAME = "v3.0.2";
	
}
