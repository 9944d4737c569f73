// Stand-in for com.goodl.aes.FooTools, the third-party codec (not served) that the app's
// GzipRequestInterceptor / GzipResponseInterceptor call. A small reversible codec: method01 is
// AES (key from the setting FooTools.key, by default the system property "footools.key") then
// Base64; method02 undoes it. Empty text stays empty. The stub API server (apistub) uses it too.
package com.goodl.aes;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class FooTools {
    public static volatile String key = System.getProperty("footools.key", "qr-api-stub");

    public static String method01(String text) {
        if (text.isEmpty()) return "";
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String method02(String text) throws IOException {
        if (text.isEmpty()) return "";
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IOException("not FooTools text", e);
        }
    }

    private static Cipher cipher(int mode) throws GeneralSecurityException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"));
        return cipher;
    }
}
