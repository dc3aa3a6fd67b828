package com.evletix.mzsdk.utils;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class AESAlgorithmTest {

    @Test
    public void encryptZeroPadsToTheBufferAndFailsOnABufferOffTheBlockSize() throws Exception {
        byte[] text = "{\"fee\":\"6000\"}中".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = new byte[32];
        assertEquals(32, AESAlgorithm.Encrypt(text, sealed, text.length));
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("mzsdk#zmserver16".getBytes(StandardCharsets.UTF_8), "AES"));
        assertArrayEquals(Arrays.copyOf(text, 32), cipher.doFinal(sealed));

        assertEquals(-1, AESAlgorithm.Encrypt(text, new byte[text.length], text.length));
    }
}
