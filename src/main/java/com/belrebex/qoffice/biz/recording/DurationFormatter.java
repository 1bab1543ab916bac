/*
 * Turns a count of seconds into a minutes:seconds label, zero-padding each part to two digits.
 */
package com.belrebex.qoffice.biz.recording;

public class DurationFormatter {
    public static String formatTime(int time) {
        int min = time / 60;
        int sec = time % 60;
        return padTwoDigits(min) + ":" + padTwoDigits(sec);
    }

    private static String padTwoDigits(int n) {
        return n < 10 ? "0" + n : "" + n;
    }
}
