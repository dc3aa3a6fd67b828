package com.sdk.tysdk.utils.wxaes;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求和返回数据的加解密: AES/CBC/PKCS5Padding, 16字节密钥和向量, 结果为Base64 (不换行)
 */
public final class AES {
    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    public static final String KEY = "tysdk2017aeskey0";
    public static final String IV = "tysdk2017aesiv00";

    public static String encrypt(String text) throws AesException {
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new AesException(e);
        }
    }

    public static String decrypt(String text) throws AesException {
        try {
            byte[] decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AesException(e);
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
