/*
 * Builds random request-signing data: three random 32-character strings, the current millisecond
 * timestamp, and an MD5 signature tied to both. generateSignature draws the strings from
 * generate32BitString. The last three digits of the timestamp decide how many trailing characters
 * of each string go into the signed content. That content is hashed with md5, and everything is
 * returned in a SignInfo so the caller can send the parts and the signature together.
 */
package com.velreza.card.utils;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class ApiSignUtils {

    private static final String TAG = "ApiSignUtils";

    /**
     * Alphabet of 36 lowercase letters and digits; each generated character is picked from it
     * uniformly.
     */
    private static final String CHAR_SET = "abcdefghijklmnopqrstuvwxyz0123456789";

    /**
     * One shared SecureRandom serves every call instead of creating a generator per string.
     */
    private static final SecureRandom SECURE_RANDOM = new SecureRandom();


    /**
     * Immutable holder for the three random strings, their signature and the timestamp string used
     * when signing.
     */
    public static class SignInfo {

        public final String str1;

        public final String str2;

        public final String str3;

        public final String sign;

        public final String timestamp;

        public SignInfo(String str1, String str2, String str3, String sign, String timestamp) {
            this.str1 = str1;
            this.str2 = str2;
            this.str3 = str3;
            this.sign = sign;
            this.timestamp = timestamp;
        }
    }


    /**
     * 生成一个指定长度为32的随机字符串
     *
     * @return 生成的随机字符串
     */
    public static String generate32BitString() {
        StringBuilder builder = new StringBuilder(32);
        for (int i = 0; i < 32; i++) {
            int index = SECURE_RANDOM.nextInt(CHAR_SET.length());
            builder.append(CHAR_SET.charAt(index));
        }
        return builder.toString();
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the string's bytes in the platform default
     * charset. Null or empty input, or a missing MD5 provider, gives an empty string.
     */
    public static String md5(String toBeEncoded) {
        if (toBeEncoded == null || toBeEncoded.isEmpty()) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hashBytes = digest.digest(toBeEncoded.getBytes());
            StringBuilder hexString = new StringBuilder();

            for (byte b : hashBytes) {
                String hex = Integer.toHexString(0xFF & b);
                // Integer.toHexString drops the leading zero, so byte 0x0A gives "a" and is padded
                // to "0a" to keep every byte at two hex digits.
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "MD5 algorithm not found", e);
            return "";
        }
    }


    public static SignInfo generateSignature() {
        String first = generate32BitString();
        String second = generate32BitString();
        String third = generate32BitString();
        long timestamp = System.currentTimeMillis();
        String timestampStr = String.valueOf(timestamp);
        // Keeps the last three digits of the timestamp, left-padded with '0' if the string were
        // shorter than three characters. For a timestamp ending in "305", tmp is "305".
        String tmp = String.format("%3s", timestampStr.substring(Math.max(0, timestampStr.length() - 3))).replace(' ', '0');
        // The digits are read right to left, and a 0 becomes 1 so every length is 1 to 9. For
        // "305", firstLength is 5, secondLength is 0 changed to 1, and thirdLength is 3.
        int firstLength = Character.getNumericValue(tmp.charAt(2)) == 0 ? 1 : Character.getNumericValue(tmp.charAt(2));
        int secondLength = Character.getNumericValue(tmp.charAt(1)) == 0 ? 1 : Character.getNumericValue(tmp.charAt(1));
        int thirdLength = Character.getNumericValue(tmp.charAt(0)) == 0 ? 1 : Character.getNumericValue(tmp.charAt(0));
        // Takes that many trailing characters of each 32-character string. With the lengths above,
        // that is 5 from the first, 1 from the second and 3 from the third.
        String firstPattern = first.substring(Math.max(0, first.length() - firstLength));
        String secondPattern = second.substring(Math.max(0, second.length() - secondLength));
        String thirdPattern = third.substring(Math.max(0, third.length() - thirdLength));
        // Signed content is the three tails in order followed by the full timestamp string, so the
        // server must rebuild it in the same order.
        String content = firstPattern + secondPattern + thirdPattern + timestampStr;
        String sign = ApiSignUtils.md5(content);
        // The full timestamp string is returned, not the three-digit value above.
        return new SignInfo(first, second, third, sign, timestampStr);
    }

}
