/*
 * Turns a caller's parameter map into the signed query a request sends. Callers encode their
 * values with encode before putting them in. sign copies them into a name-sorted map, adds the
 * encoded package name and the Unix time in seconds, and then adds sign, computed by signature
 * over everything added so far. Because sign is computed last, it never covers itself.
 */
package com.prisarix.shoppingguide.network;

import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * The protocol's request parameters: each value is sent encoded, and sign adds the app, the time
 * and a signature over all of them that the server checks.
 */
public class RequestSigner {

    /** A value as the protocol sends it: its UTF-8 bytes in URL-safe Base64. */
    public static String encode(String value) {
        try {
            // NO_WRAP keeps the result on one line, and URL_SAFE uses '-' and '_' in place of '+'
            // and '/', so the value fits a query string.
            return Base64.encodeToString(value.getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<String, String> sign(Map<String, Object> params, Context context) {
        TreeMap<String, String> signed = new TreeMap<>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // String.valueOf turns a null value into the text "null" instead of failing.
            signed.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        signed.put("app", encode(context.getPackageName()));
        signed.put("time", encode(String.valueOf(System.currentTimeMillis() / 1000)));
        signed.put("sign", signature(signed));
        return signed;
    }

    /** MD5 in hex of "name=value&" for every parameter, in name order. */
    public static String signature(TreeMap<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"));
            // Signum 1 reads the digest as a positive number, and %032x pads it back to 32 hex
            // digits when its leading bytes are zero.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
