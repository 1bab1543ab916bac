/*
 * Keeps a set, shared by the whole process, of recipient addresses the server refused, stored in
 * lower case. Refused addresses are added to the set, and addresses of a send that went through
 * are removed from it. isMailAddress rejects any address in the set even when it is well formed.
 * The set is held only in memory, so it is empty again after a restart.
 */
package com.belrebex.mail.store;

import com.belrebex.mail.util.EmailValidator;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Remembers the recipient addresses the mail server refused, so they no longer count as mail
 * addresses, until a later send to them goes through.
 */
public class AddressFilter {
    /**
     * Static and synchronized, so sending threads can add and remove while others check.
     */
    private static final Set<String> errorAddresses = Collections.synchronizedSet(new HashSet<String>());

    public static void handleErrorAddresses(List<String> addresses) {
        if (addresses != null) {
            for (String address : addresses) {
                errorAddresses.add(address.toLowerCase());
            }
        }
    }

    public static void handleNormalAddresses(List<String> addresses) {
        if (addresses != null) {
            for (String address : addresses) {
                errorAddresses.remove(address.toLowerCase());
            }
        }
    }

    /** A well formed address the server has not refused. */
    public static boolean isMailAddress(String address) {
        // The address is trimmed and lower-cased before the set lookup, so it matches the
        // lower-cased entries stored above.
        return EmailValidator.isValid(address) && !errorAddresses.contains(address.trim().toLowerCase());
    }
}
