/*
 * Derives a text key as the lowercase hex MD5 of the package name followed by the string resource
 * hindigk. DatabaseCopier uses it as the password of the bundled zip, so the key changes if either
 * the package name or that resource changes.
 */
package com.mellanix.hindigeneralknowledge;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5KeyUtil {

    // Hex MD5 of the package name followed by a string resource; used as the archive password.
    public static final String computeHash(Context context) {
        try {
            String keyPhrase = buildKeyString(context);
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(keyPhrase.getBytes());
            byte[] md5MessageDigest = messageDigest.digest();
            StringBuffer md5HexString = new StringBuffer();
            for (int i = 0; i < md5MessageDigest.length; i++) {
                // The "& 0xFF" turns a signed byte such as -1 into 255 ("ff") instead of a
                // negative int. The loop below pads single digits, so 0x0a becomes "0a" and each
                // of the 16 bytes adds two characters, 32 in all.
                String hexChar = Integer.toHexString(md5MessageDigest[i] & 0xFF);
                while (hexChar.length() < 2) {
                    hexChar = "0" + hexChar;
                }
                md5HexString.append(hexChar);
            }
            return md5HexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // On this path the caller receives an empty string instead of a hash.
            return "";
        }
    }

    private static final String getPackageName(Context context){
        return context.getPackageName();
    }

    private static final String buildKeyString(Context context){
        return getPackageName(context)+context.getString(R.string.hindigk);
    }
}
