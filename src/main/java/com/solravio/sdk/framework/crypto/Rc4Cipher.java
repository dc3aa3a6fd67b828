/*
 * Encrypts and decrypts strings with an RC4-style stream cipher keyed from MD5 hex digests of a
 * secret plus a random 4-character salt. encrypt hashes the secret, splits the 32-char hex into
 * halves and hashes each; the first half's hash plus a salted hash form the stream key, and the
 * second half's hash feeds a 16-char check prepended to the text. decrypt rebuilds the same keys
 * from the salt at the start of the ciphertext and verifies the check, retrying with one and two
 * "=" appended. Both return "" on null input or any exception.
 */
package com.solravio.sdk.framework.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class Rc4Cipher {
	private static int toUnsignedByte(byte bt) {
		// Maps a signed byte to 0..255, e.g. -1 gives (256 - 1) % 256 = 255.
		return (256 + (int) bt) % 256;
	}

	private static String randomString(int length) {
		String output = "";
		char[] allowedChars = new char[] { 'a', 'b', 'c', 'd', 'e', 'f', 'g',
				'h', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't',
				'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5',
				'6', '7', '8', '9' };
		int allowedCharsLength = allowedChars.length;

		Random rand = new Random();
		for (int i = 0; i < length; i++) {
			// nextInt(bound) already yields 0..bound-1, so offset always indexes allowedChars.
			int offset = Math.abs(rand.nextInt(allowedCharsLength));
			output += allowedChars[offset];
		}
		return output;
	}

	private static String digestHex(String input) {
		StringBuffer hexString = new StringBuffer();
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] hash = md.digest(input.getBytes());

			for (int i = 0; i < hash.length; i++) {
				// Masking gives 0..255 and one-digit values are zero-padded, so each of the 16
				// digest bytes adds two chars (0x0a becomes "0a"), giving 32 hex chars.
				String tmp = Integer.toHexString(0xFF & hash[i]);
				if (tmp.length() == 1) {
					tmp = "0" + tmp;
				}
				hexString.append(tmp);
			}
		} catch (NoSuchAlgorithmException e) {
		}
		// Returns an empty string if MD5 is unavailable.
		return hexString.toString();
	}

	private static String substringFrom(String input, int startIndex) {
		return substringRange(input, startIndex, input.length());
	}

	/**
	 * The third argument is a length, not an end index. A negative length with a non-negative
	 * start takes chars ending at start: ("abcdef", 4, -2) gives start 2, len 2, "cd". A negative
	 * start shrinks the length: start -2, len 5 gives len 3 from index 0.
	 */
	private static String substringRange(String input, int startIndex,
			int length) {
		int start = startIndex;
		int len = length;
		int startIndexTranslated = 0;
		if (start >= 0) {
			if (len < 0) {
				len = len * -1;
				// When the span would run past the beginning, it is cut to the chars before start:
				// ("abc", 1, -3) gives "a".
				if (start - len < 0) {
					len = start;
				} else {
					startIndexTranslated = start - len;
				}
			} // end check for negative length
			else {
				startIndexTranslated = start;
			}
			if (startIndexTranslated > input.length()) {
				return "";
			}
		} else // negative value for start index
		{
			if (len < 0) {
				return "";
			} else // positive value for length
			{
				len = len + start;
				if (len <= 0) {
					return "";
				}
			}
			startIndexTranslated = 0;
		}
		// Clamps the length to what remains, e.g. ("abc", 1, 16) gives "bc".
		if (input.length() - startIndexTranslated < len) {
			len = input.length() - startIndexTranslated;
		}
		return input.substring(startIndexTranslated, startIndexTranslated + len);
	}

	/*
	 * encrypt code
	 */
	public static String encrypt(String plaintext, String skey) {
		if (skey == null || plaintext == null) {
			return "";
		}
		String cryptkey = "";
		try {
			String pass = digestHex(skey);
			// pass has 32 hex chars, so these take chars 0-15 and 16-31.
			String a = digestHex(substringRange(pass, 0, 16));
			String b = digestHex(substringRange(pass, 16, 16));

			// The salt is sent in clear as the first 4 chars of the result so decrypt can rebuild
			// cryptkey_c.
			String r = randomString(4);
			String cryptkey_a = a;
			String cryptkey_b = b;
			String cryptkey_c = digestHex(a + r);
			cryptkey = cryptkey_a + cryptkey_c;

			String holder = "0000000000";
			// Header is 10 zeros plus 16 hex chars of MD5(plaintext + b); decrypt checks chars
			// 10..25 and takes the payload from index 26.
			holder += substringRange(digestHex(plaintext + cryptkey_b), 0, 16);
			plaintext = holder + plaintext;

			byte[] resultNoSig = rc4Process(plaintext.getBytes("UTF-8"),
					cryptkey);
			String result = r + Base64Codec.encode(resultNoSig);

			return result;
		} catch (Exception ex) {
			return "";
		}
	}

	/**
	 * Key scheduling: identity permutation, then a swap pass driven by the key bytes; with the
	 * ASCII hex keys passed by rc4Process each key byte is non-negative, so j stays in 0..size-1.
	 */
	private static byte[] rc4KeySchedule(byte[] key, int length) {
		int keyLength = key.length;
		int size = length;
		byte[] s = new byte[size];
		int i = 0;
		int j = 0;
		int k = 0;
		for (i = 0; i < length; i++) {
			s[i] = (byte) i;
		}
		i = j = 0;
		for (; i < size; i++) {
			j = (j + (s[i] + 256) % 256 + key[i % keyLength]) % size;
			k = s[i];
			s[i] = s[j];
			s[j] = (byte) k;
		}

		return s;
	}

	private static byte[] rc4Process(byte[] input, String key) {
		if (input == null || key == null) {
			return null;
		}
		byte[] output = new byte[input.length];

		int j = 0;
		int i = 0;
		int k = 0;

		// A fresh permutation is built per call, so the same key always gives the same keystream;
		// XOR makes this one method serve both directions.
		byte[] s = rc4KeySchedule(key.getBytes(), 256);

		for (int idx = 0; idx < input.length; idx++) {
			i = i + 1;
			i %= s.length;
			// i advances before use, so the first keystream byte uses s[1]; stored bytes are
			// signed, hence the +256 normalisation.
			j = (j + (s[i] + 256) % 256) % s.length;

			k = s[i];
			s[i] = s[j];
			s[j] = (byte) k;

			// Keystream byte is s[(s[i] + s[j]) mod 256], with both indices read as unsigned.
			int toXor = toUnsignedByte(s[((toUnsignedByte(s[i]) + toUnsignedByte(s[j]))) % s.length]);
			output[idx] = (byte) (input[idx] ^ toXor);
		}

		return output;
	}

	/*
	 * decrypt code
	 */
	public static String decrypt(String ciphertext, String skey) {

		if (ciphertext == null || skey == null) {
			return "";
		}
		String cryptkey = "";
		try {
			String pass = digestHex(skey);
			String a = digestHex(substringRange(pass, 0, 16));
			String b = digestHex(substringRange(pass, 16, 16));

			// The first 4 chars are the salt written by encrypt.
			String r = substringRange(ciphertext, 0, 4);

			String cryptkey_a = a;
			String cryptkey_b = b;
			String cryptkey_c = digestHex(a + r);
			cryptkey = cryptkey_a + cryptkey_c;
			String initialTry = substringFrom(ciphertext, 4);
			String holder = "";
			byte[] decoded;

			decoded = Base64Codec.decode(initialTry);
			holder = new String(rc4Process(decoded, cryptkey));
			String signature1 = substringRange(holder, 10, 16);
			String signature2 = substringRange(
					digestHex(substringFrom(holder, 26) + cryptkey_b), 0, 16);
			// A matching check means key and salt fit and the payload is intact; the text after
			// the 26-char header is returned.
			if (signature1.equals(signature2)) {
				return substringFrom(holder, 26);
			} else {
				// Appending "=" to the whole ciphertext and then dropping the 4-char salt restores
				// one Base64 padding char removed by UrlSafeCipher.encryptUrlSafe.
				initialTry = ciphertext + "=";
				initialTry = substringFrom(initialTry, 4);
				decoded = Base64Codec.decode(initialTry);
				holder = new String(rc4Process(decoded, cryptkey));
				signature1 = substringRange(holder, 10, 16);
				signature2 = substringRange(
						digestHex(substringFrom(holder, 26) + cryptkey_b), 0, 16);
				if (signature1.equals(signature2)) {
					return substringFrom(holder, 26);
				} else {
					initialTry = ciphertext + "==";
					initialTry = substringFrom(initialTry, 4);
					decoded = Base64Codec.decode(initialTry);
					holder = new String(rc4Process(decoded, cryptkey));
					signature1 = substringRange(holder, 10, 16);
					signature2 = substringRange(
							digestHex(substringFrom(holder, 26) + cryptkey_b), 0,
							16);
					if (signature1.equals(signature2)) {
						return substringFrom(holder, 26);
					} else {
						// "2" is returned when none of the three padding attempts passes the
						// check.
						return "2";
					}
				}
			}

		} catch (Exception ex) {
			// Any exception, e.g. a Base64 decode failure, yields "".
			return "";
		}

	}
}
