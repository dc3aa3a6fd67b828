/*
 * Wraps Rc4Cipher; the URL-safe pair maps its Base64 output to "-" and "_" and drops "=" padding,
 * which Rc4Cipher.decrypt restores by retrying. The WithGameKey methods take the key from
 * GameDataStore.getGameKey.
 */
package com.solravio.sdk.framework.crypto;

import android.content.Context;

import com.solravio.sdk.framework.model.game.GameDataStore;

public class UrlSafeCipher 
{
	public static String encryptWithGameKey(Context ctx, String content){
		String result = "";
		String gameKey = GameDataStore.getGameKey(ctx);
		
		result = encryptUrlSafe(content, gameKey);
		
		return result;
	}
	
	public static String encrypt(String content, String gameKey){
		String result = "";
		
		result = Rc4Cipher.encrypt(content, gameKey);
		
		return result;
	}
	
	public static String decryptWithGameKey(Context ctx, String content){
		String result = "";
		String gameKey = GameDataStore.getGameKey(ctx);
		result = decryptUrlSafe(content, gameKey);
		
		
		return result;
	}
	
	public static String decrypt(String content, String gameKey){
		String result = "";
		result = Rc4Cipher.decrypt(content, gameKey);
		return result;
	}	
	
	public static String encryptUrlSafe(String content, String gameKey){
		String result = "";
		result = Rc4Cipher.encrypt(content, gameKey);
		// "+" needs a regex escape; e.g. "ab+/c=" becomes "ab-_c".
		result = result.replaceAll("=", "").replaceAll("/", "_").replaceAll("\\+", "-");
		return result;
	}
	
	public static String decryptUrlSafe(String content, String gameKey){
		String result = "";
		// In a replacement string "\\+" yields a literal "+"; padding is not re-added here because
		// Rc4Cipher.decrypt retries with "=" and "==".
		content = content.replaceAll("_", "/").replaceAll("-", "\\+");
		result = Rc4Cipher.decrypt(content, gameKey);
		return result;
	}
}
