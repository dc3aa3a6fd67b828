/*
 * Holds the SDK configuration read from solravioMsdk.ini: numeric switches, five m* strings passed
 * through WebDialogUtil.decrypt, game settings and ten free-form extras. inflactBean fills every
 * field from the Properties, using a per-key default when a key is missing or empty, and returns
 * null when given no Properties. Fields are public and also have getters and setters, so either
 * path can change them.
 */
package com.solravio.sdk.m.model.bean;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.solravio.sdk.m.utils.WebDialogUtil;

import java.util.Properties;

public class MsdkBean {

    /**
     * The initializer 100 only holds for a bean that never went through inflactBean or the loader
     * fallback, since both set 101 when nothing is configured.
     */
    public int sdk = 100;
    public int sdkId = 0;
    public int showSplash = 1;
    public int showExit = 1;
    /**
     * MsdkConfigLoader treats 1 as on and every other value as off.
     */
    public int pushDelay = 1;
    /**
     * Kept as an int here; unlike MAppBean, this class never reduces it to a boolean.
     */
    public int debug = 0;

    //sdk的参数
    public String mAppId = "";
    /**
     * The m* strings default to empty, and inflactBean leaves them empty rather than calling
     * decrypt when a key is absent.
     */
    public String mAppKey = "";
    public String mPayId = "";
    public String mPayKey = "";
    public String mRefer = "";
    
    //游戏的一些参数
    public String gameId;
    /**
     * Null until inflactBean runs, which writes an empty string for a missing key.
     */
    public String gameName;
    /**
     * Matches inflactBean's fallback, so a missing gameRate key gives 10 either way.
     */
    public int gameRate = 10;
    public int gameLand = 1;
    public int gameFinal = 1;
    
    //其他扩展参数
	public String extra1;
	/**
	 * extra1 through extra10 are copied verbatim, neither decrypted nor parsed; a missing key
	 * gives "" rather than null.
	 */
	public String extra2;
	public String extra3;
	public String extra4;
	public String extra5;
	public String extra6;
	public String extra7;
	public String extra8;
	public String extra9;
	public String extra10;

	/**
	 * Each key is read with getValue and tested with isTextEmpty, then read again when present;
	 * numeric keys go through string2Int and the five m* keys through decrypt. Example: with sdk
	 * absent the result is 101, sdk=205 gives 205, and sdk=abc throws NumberFormatException out of
	 * this method, which MsdkConfigLoader does not catch.
	 */
	public static MsdkBean inflactBean(Context context, Properties p) {
		MsdkBean b = null;
		if(p != null){
			b = new MsdkBean();
			b.setSdk(isTextEmpty(getValue(p, "sdk")) ? 101 : string2Int(getValue(p, "sdk")));
			b.setDebug(isTextEmpty(getValue(p, "debug")) ? 0 : string2Int(getValue(p, "debug")));
			b.setSdkId(isTextEmpty(getValue(p, "sdk_id")) ? 0 : string2Int(getValue(p, "sdk_id")));
			b.setShowSplash(isTextEmpty(getValue(p, "showSplash")) ? 1 : string2Int(getValue(p, "showSplash")));
			b.setShowExit(isTextEmpty(getValue(p, "showExit")) ? 1 : string2Int(getValue(p, "showExit")));
			b.setPushDelay(isTextEmpty(getValue(p, "pushDelay")) ? 1 : string2Int(getValue(p, "pushDelay")));
			// Only non-empty values reach decrypt, so it never receives null or an empty string
			// from here.
			b.setmAppId(isTextEmpty(getValue(p, "mAppId")) ? "" : decrypt(context, getValue(p, "mAppId")));
			b.setmAppKey(isTextEmpty(getValue(p, "mAppKey")) ? "" : decrypt(context, getValue(p, "mAppKey")));
			b.setmPayId(isTextEmpty(getValue(p, "mPayId")) ? "" : decrypt(context, getValue(p, "mPayId")));
			b.setmPayKey(isTextEmpty(getValue(p, "mPayKey")) ? "" : decrypt(context, getValue(p, "mPayKey")));
			b.setmRefer(isTextEmpty(getValue(p, "mRefer")) ? "" : decrypt(context, getValue(p, "mRefer")));
			// gameId and gameName are kept as written, with no decoding.
			b.setGameId(isTextEmpty(getValue(p, "gameId")) ? "" : getValue(p, "gameId"));
			b.setGameName(isTextEmpty(getValue(p, "gameName")) ? "" : getValue(p, "gameName"));
			b.setGameRate(isTextEmpty(getValue(p, "gameRate")) ? 10 : string2Int(getValue(p, "gameRate")));
			b.setGameLand(isTextEmpty(getValue(p, "gameLand")) ? 1 : string2Int(getValue(p, "gameLand")));
			b.setGameFinal(isTextEmpty(getValue(p, "gameFinal")) ? 1 : string2Int(getValue(p, "gameFinal")));
			b.setExtra1(isTextEmpty(getValue(p, "extra1")) ? "" : getValue(p, "extra1"));
			b.setExtra2(isTextEmpty(getValue(p, "extra2")) ? "" : getValue(p, "extra2"));
			b.setExtra3(isTextEmpty(getValue(p, "extra3")) ? "" : getValue(p, "extra3"));
			b.setExtra4(isTextEmpty(getValue(p, "extra4")) ? "" : getValue(p, "extra4"));
			b.setExtra5(isTextEmpty(getValue(p, "extra5")) ? "" : getValue(p, "extra5"));
			b.setExtra6(isTextEmpty(getValue(p, "extra6")) ? "" : getValue(p, "extra6"));
			b.setExtra7(isTextEmpty(getValue(p, "extra7")) ? "" : getValue(p, "extra7"));
			b.setExtra8(isTextEmpty(getValue(p, "extra8")) ? "" : getValue(p, "extra8"));
			b.setExtra9(isTextEmpty(getValue(p, "extra9")) ? "" : getValue(p, "extra9"));
			b.setExtra10(isTextEmpty(getValue(p, "extra10")) ? "" : getValue(p, "extra10"));
		}else{
			//配置读取失败
			Log.w("gamesdk_m", "msdkbean is null");
		}
		// MsdkConfigLoader checks for this null to fall back to defaults.
		return b;
	}
	
	/**
	 * Properties.getProperty returns null for an absent key, which isTextEmpty then treats as
	 * empty.
	 */
	public static String getValue(Properties properties, String key){
		return properties.getProperty(key);
	}
	
	/**
	 * TextUtils.isEmpty is true for null and for a zero-length string; a whitespace-only value
	 * counts as present, so a numeric key set to spaces then fails in string2Int.
	 */
	public static boolean isTextEmpty(String text){
		return TextUtils.isEmpty(text);
	}

	/**
	 * Delegates to WebDialogUtil.decrypt with a fixed key string; the result goes straight into
	 * the bean.
	 */
	public static String decrypt(Context context, String encrypted){
		return WebDialogUtil.decrypt(encrypted, "YOUR_DECRYPT_KEY");
	}

	/**
	 * Integer.parseInt accepts a leading + or - sign, but surrounding spaces or a value outside
	 * the int range throw NumberFormatException.
	 */
	public static int string2Int(String intString){
		return Integer.parseInt(intString);
	}

	public int getSdk() {
		return sdk;
	}

	public void setSdk(int sdk) {
		this.sdk = sdk;
	}

	public int getSdkId() {
		return sdkId;
	}

	public void setSdkId(int sdkId) {
		this.sdkId = sdkId;
	}

	public int getShowSplash() {
		return showSplash;
	}

	public void setShowSplash(int showSplash) {
		this.showSplash = showSplash;
	}

	public int getShowExit() {
		return showExit;
	}

	public void setShowExit(int showExit) {
		this.showExit = showExit;
	}

	public String getmAppId() {
		return mAppId;
	}

	public void setmAppId(String mAppId) {
		this.mAppId = mAppId;
	}

	public String getmAppKey() {
		return mAppKey;
	}

	public void setmAppKey(String mAppKey) {
		this.mAppKey = mAppKey;
	}

	public String getmPayId() {
		return mPayId;
	}

	public void setmPayId(String mPayId) {
		this.mPayId = mPayId;
	}

	public String getmPayKey() {
		return mPayKey;
	}

	public void setmPayKey(String mPayKey) {
		this.mPayKey = mPayKey;
	}

	public String getmRefer() {
		return mRefer;
	}

	public void setmRefer(String mRefer) {
		this.mRefer = mRefer;
	}


	public int getPushDelay() {
		return pushDelay;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public int getGameRate() {
		return gameRate;
	}

	public void setGameRate(int gameRate) {
		this.gameRate = gameRate;
	}

	public int getGameLand() {
		return gameLand;
	}

	public void setGameLand(int gameLand) {
		this.gameLand = gameLand;
	}

	public int getGameFinal() {
		return gameFinal;
	}

	public void setGameFinal(int gameFinal) {
		this.gameFinal = gameFinal;
	}

	public void setPushDelay(int pushDelay) {
		this.pushDelay = pushDelay;
	}

	
	public String getExtra1() {
		return extra1;
	}

	public void setExtra1(String extra1) {
		this.extra1 = extra1;
	}

	public String getExtra2() {
		return extra2;
	}

	public void setExtra2(String extra2) {
		this.extra2 = extra2;
	}

	public String getExtra3() {
		return extra3;
	}

	public void setExtra3(String extra3) {
		this.extra3 = extra3;
	}

	public String getExtra4() {
		return extra4;
	}

	public void setExtra4(String extra4) {
		this.extra4 = extra4;
	}

	public String getExtra5() {
		return extra5;
	}

	public void setExtra5(String extra5) {
		this.extra5 = extra5;
	}

	public String getExtra6() {
		return extra6;
	}

	public void setExtra6(String extra6) {
		this.extra6 = extra6;
	}

	public String getExtra7() {
		return extra7;
	}

	public void setExtra7(String extra7) {
		this.extra7 = extra7;
	}

	public String getExtra8() {
		return extra8;
	}

	public void setExtra8(String extra8) {
		this.extra8 = extra8;
	}

	public String getExtra9() {
		return extra9;
	}

	public void setExtra9(String extra9) {
		this.extra9 = extra9;
	}

	public String getExtra10() {
		return extra10;
	}

	public void setExtra10(String extra10) {
		this.extra10 = extra10;
	}
	
	/**
	 * Raw integer from the debug key, 0 when absent.
	 */
	public int getDebug() {
		return debug;
	}

	public void setDebug(int debug) {
		this.debug = debug;
	}

	/**
	 * Concatenates every field except debug, with the m* strings as returned by decrypt.
	 */
	@Override
	public String toString() {
		return "MacBean [sdk=" + sdk + ", sdkId=" + sdkId + ", showSplash=" + showSplash + ", showExit=" + showExit + ", pushDelay=" + pushDelay + ", mAppId=" + mAppId + ", mAppKey=" + mAppKey + ", mPayId=" + mPayId + ", mPayKey="
				+ mPayKey + ", mRefer=" + mRefer + ", gameId=" + gameId + ", gameName=" + gameName + ", gameRate=" + gameRate + ", gameLand=" + gameLand + ", gameFinal=" + gameFinal + ", extra1=" + extra1 + ", extra2=" + extra2
				+ ", extra3=" + extra3 + ", extra4=" + extra4 + ", extra5=" + extra5 + ", extra6=" + extra6 + ", extra7=" + extra7 + ", extra8=" + extra8 + ", extra9=" + extra9 + ", extra10=" + extra10 + "]";
	}

}
