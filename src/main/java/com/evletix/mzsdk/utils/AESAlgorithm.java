package com.evletix.mzsdk.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 上报与下单数据的AES加密(AES/ECB/NoPadding，明文补0到16字节的整数倍)
 */
public class AESAlgorithm {
    private static final byte[] KEY = "mzsdk#zmserver16".getBytes();

    /**
     * 加密src的前srcLen个字节写入dst，dst长度为补齐后的长度；返回密文长度，失败返回-1
     */
    public static int Encrypt(byte[] src, byte[] dst, int srcLen) {
        try {
            byte[] plain = new byte[dst.length];
            System.arraycopy(src, 0, plain, 0, srcLen);
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return cipher.doFinal(plain, 0, plain.length, dst, 0);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }
}
