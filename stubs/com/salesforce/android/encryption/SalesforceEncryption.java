// Stand-in for the encryption library that EncryptionProvider names, whose native code cannot run
// on the JVM. hashStringWithHmac is an HMAC-SHA256 of the value under the key, hex-encoded.
package com.salesforce.android.encryption;

import android.content.Context;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SalesforceEncryption {
    public SalesforceEncryption(Context context) {
    }

    public String hashStringWithHmac(String value, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(value.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
