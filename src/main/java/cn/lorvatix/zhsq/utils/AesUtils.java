package cn.lorvatix.zhsq.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) for Base64 texts.
 */
public class AesUtils {
    /**
     * Decrypts Base64 content with the UTF-8 bytes of key (16, 24 or 32 of them).
     */
    public static String Decrypt(String content, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(Charset.forName("UTF-8")), "AES"));
        byte[] plain = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
        return new String(plain, Charset.forName("UTF-8"));
    }
}
