/*
 * Checks address syntax with one anchored regular expression; no domain lookup is done.
 */
package com.belrebex.mail.util;

import java.util.regex.Pattern;

/**
 * Checks the form of an e-mail address: a local part, "@", and a domain with at least one dot,
 * e.g. "ann.lee@mail.example.org". Null or blank is not valid.
 */
public class EmailValidator {
    /**
     * The local part is dot-separated runs of letters, digits and the listed symbols. Each domain
     * label must start and end with a letter or digit, and at least two labels are needed, so
     * "a@b" and "a@-x.org" both fail.
     */
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*"
                    + "@[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?(\\.[A-Za-z0-9]([A-Za-z0-9-]*[A-Za-z0-9])?)+$");

    public static boolean isValid(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
