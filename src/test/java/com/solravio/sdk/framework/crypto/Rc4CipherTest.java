package com.solravio.sdk.framework.crypto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class Rc4CipherTest {

    private static final String GAME_KEY = "YOUR_APP_KEY";

    @Test
    public void roundTripsWithTheGameKeyOnly() {
        for (String plain : new String[]{"{\"vname\":\"player01\",\"pwd\":\"secret1\"}", "a", "ab", "abc"}) {
            String sealed = Rc4Cipher.encrypt(plain, GAME_KEY);
            assertEquals(plain, Rc4Cipher.decrypt(sealed, GAME_KEY));
            assertNotEquals(plain, Rc4Cipher.decrypt(sealed, "OTHER_KEY"));
            String urlSafe = UrlSafeCipher.encryptUrlSafe(plain, GAME_KEY);
            assertEquals(urlSafe, urlSafe.replaceAll("[=+/]", ""));
            assertEquals(plain, UrlSafeCipher.decryptUrlSafe(urlSafe, GAME_KEY));
        }
    }
}
