/*
 * Signs text with an RSA private key using SHA1withRSA. The key is given as Base64 of PKCS#8
 * bytes, the content is signed as UTF-8 bytes, and the signature is returned Base64-encoded
 * through the package's Base64 class.
 */
package com.sdk.tysdk.utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public final class SignUtils {
    private static final String ALGORITHM = "RSA";

    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    private static final String DEFAULT_CHARSET = "UTF-8";

    public static String sign(String content, String privateKey) {
        //如果用私钥签名，用公钥来验,也可以用私钥加密，公钥解密
        String str = null;

        //私钥签名
        try {
            // The key must be Base64 of PKCS#8 DER. A PKCS#1 or PEM-armoured key makes
            // generatePrivate throw.
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(
                    Base64.decode(privateKey));
            KeyFactory keyFactory = KeyFactory
                    .getInstance(ALGORITHM);

            PrivateKey priKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);

            java.security.Signature signature = java.security.Signature
                    .getInstance(SIGN_ALGORITHMS);

            signature.initSign(priKey);
            signature.update(content.getBytes(DEFAULT_CHARSET));

            byte[] signed = signature.sign();

            str = Base64.encode(signed);


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null on any failure, such as a bad key, unsupported algorithm or null content,
        // after printing the stack trace.
        return str;
    }


}
