package com.sdk.tysdk.utils.wxaes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class AESTest {

    @Test
    public void decryptingGivesBackTheTextAndRefusesWhatItDidNotSeal() throws Exception {
        String text = "{\"username\":\"天宇玩家\",\"password\":\"p+w/=1\"}";
        String sealed = AES.encrypt(text);
        assertFalse(sealed.contains("天宇") || sealed.contains("\n"));
        assertEquals(text, AES.decrypt(sealed));
        try {
            AES.decrypt("bm90IHNlYWxlZA==");
            fail();
        } catch (AesException expected) {
        }
    }
}
