/*
 * Returns the MD5 hex of str from Md5Utils, upper-cased with Locale.ROOT so the result does not
 * depend on the device language.
 */
package com.chinamobile.ysx.auther;

import com.belrebex.component.util.Md5Utils;

import java.util.Locale;

/**
 * Request signing: the MD5 digest of a string, as upper-case hex (callers lower-case it where needed)
 */
public class Sign {
    public static String getMD5Str(String str) {
        return Md5Utils.md5String(str).toUpperCase(Locale.ROOT);
    }
}
