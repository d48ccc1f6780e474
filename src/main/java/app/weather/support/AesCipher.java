/*
 * Encrypts and decrypts strings with AES under one fixed key, carrying the ciphertext as Base64
 * text so it fits in request parameters; SubscriptionLoader uses encrypt for the phone number and
 * reads securityPin.
 */
package app.weather.support;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    /**
     * Sent as it stands as the security_pin request parameter by SubscriptionLoader, whatever it
     * holds when the request body is built.
     */
    public static String securityPin = "";

    public static String encrypt(String plainText) throws Exception {
        byte[] clean = plainText.getBytes("UTF-8");
        byte[] keyBytes = "YOUR_AES_KEY_16B".getBytes("UTF-8");
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        // encrypt and decrypt must keep this transformation string and the key bytes in step, or
        // decrypt throws.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encrypted = cipher.doFinal(clean);
        return Base64.encodeToString(encrypted, Base64.DEFAULT);
    }

    public static String decrypt(String encrypted) throws Exception {
        byte[] data = Base64.decode(encrypted, Base64.DEFAULT);
        byte[] keyBytes = "YOUR_AES_KEY_16B".getBytes("UTF-8");
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] decrypted = cipher.doFinal(data);
        return new String(decrypted, "UTF-8");
    }

}
