/*
 * Two helpers for server send times. formatTime turns a millisecond timestamp inside the string
 * into "yyyy-MM-dd HH:mm:ss" in the device time zone. isWithinNotifyWindow parses that form and
 * tells whether it lies within one minute of now, on either side.
 */
package com.chinamobile.ysx.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Times of the IM notifications the meeting server sends
 */
public class TimeUtil {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * A notification older than this is history delivered late (e.g. at login) and is not acted on
     */
    private static final long NOTIFY_WINDOW_MS = 60 * 1000;

    /**
     * Finds the first run of at least ten digits.
     */
    private static final Pattern MILLIS = Pattern.compile("(\\d{10,})");

    /**
     * A send time given in milliseconds ("/Date(1544000000000)/" or plain digits) becomes
     * "yyyy-MM-dd HH:mm:ss"; a time already in that form is kept
     */
    public static String formatTime(String sendTime) {
        if (StringUtil.isEmptyOrNull(sendTime)) {
            return sendTime;
        }
        Matcher m = MILLIS.matcher(sendTime);
        if (m.find()) {
            // The digits are read as milliseconds since the epoch and formatted in the default
            // time zone. A string already in PATTERN has no run longer than four digits, so it
            // falls through unchanged.
            return new SimpleDateFormat(PATTERN, Locale.US).format(new Date(Long.parseLong(m.group(1))));
        }
        return sendTime;
    }

    /**
     * Whether a notification sent at this time ("yyyy-MM-dd HH:mm:ss") is recent enough to act on
     */
    public static boolean isWithinNotifyWindow(String sendTime) {
        if (StringUtil.isEmptyOrNull(sendTime)) {
            return false;
        }
        try {
            long sent = new SimpleDateFormat(PATTERN, Locale.US).parse(sendTime).getTime();
            // abs also lets the sender's clock run ahead: sent 30 s ago or 30 s in the future both
            // pass, while 61 s ago fails.
            return Math.abs(System.currentTimeMillis() - sent) <= NOTIFY_WINDOW_MS;
        } catch (ParseException e) {
            // Text that does not parse counts as outside the window.
            return false;
        }
    }
}
