/*
 * Puts plain text on the system clipboard through the application's clipboard service. It also
 * answers device questions by matching part of the build's brand and maker names, ignoring case,
 * and masks phone numbers.
 */
package com.belrebex.component.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.belrebex.component.AppContext;

import java.util.Locale;

/**
 * Copying text to the system clipboard, plus the device checks that clipboard and notification
 * code branches on (brand and maker names compared without case).
 */
public class ClipboardUtils {

    public static void copyText(String text) {
        // The service is looked up from the application context on each call, so no screen is
        // needed. When no clipboard service is returned, the copy is skipped without error.
        ClipboardManager clipboard = (ClipboardManager) AppContext.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The clip has no label and replaces whatever the clipboard held before.
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    public static boolean isBrand(String brand) {
        // This is a substring match, so "hua" matches a brand of "HUAWEI". The argument must not
        // be null, and Locale.ROOT keeps the lower-casing independent of the device language.
        return Build.BRAND != null && Build.BRAND.toLowerCase(Locale.ROOT).contains(brand.toLowerCase(Locale.ROOT));
    }

    public static boolean checkManufacturer(String manufacturer) {
        return Build.MANUFACTURER != null
                && Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains(manufacturer.toLowerCase(Locale.ROOT));
    }

    /** The ROM is the maker's system, named by either the brand or the manufacturer. */
    public static boolean isRom(String rom) {
        return isBrand(rom) || checkManufacturer(rom);
    }

    /** Hides the middle four digits of an 11-digit mobile number, e.g. 138****5678. */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Masks the four characters just before the last four. For 13812345678, start is 3, which
        // gives 138 + **** + 5678; a longer input keeps its extra leading characters.
        int start = phone.length() - 8;
        return phone.substring(0, start) + "****" + phone.substring(start + 4);
    }
}
