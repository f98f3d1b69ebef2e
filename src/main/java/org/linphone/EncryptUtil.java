/*
 * Converts strings to and from Base64 text with Android's Base64 using DEFAULT flags and the
 * platform charset.
 */
package org.linphone;

import android.util.Base64;

public class EncryptUtil {

    public static String decode(String str) {
        byte[] str_byte = Base64.decode(str, Base64.DEFAULT);
        return new String(str_byte);
    }

    public static String encode(String str) {
        return Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
    }

}
