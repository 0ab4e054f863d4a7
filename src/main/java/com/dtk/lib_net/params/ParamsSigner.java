package com.dtk.lib_net.params;

import android.content.Context;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Adds the common parameters to a request's parameters and signs them.
 */
public class ParamsSigner {

    public static Map<String, String> sign(Map<String, String> params, Context context) {
        Map<String, String> out = new TreeMap<>(params);
        String version = null;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // no package info: the fixed version below
        }
        out.put("version", version != null ? version : "1.0");
        out.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        out.put("sign", signOf(out));
        return out;
    }

    /** MD5 hex of every parameter but "sign", sorted by key and joined as k=v&k=v. */
    public static String signOf(Map<String, String> params) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (!e.getKey().equals("sign")) {
                joined.append(joined.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(joined.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
