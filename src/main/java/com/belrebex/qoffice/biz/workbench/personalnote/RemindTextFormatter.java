/*
 * Turns a reminder's frequency type, time and custom interval into a rule string for storage or
 * sending, using the type codes that RemindFrequencyActivity returns.
 */
package com.belrebex.qoffice.biz.workbench.personalnote;

import com.belrebex.component.util.format.DateTimeUtils;

import java.util.Calendar;

public class RemindTextFormatter {

  /**
   * Builds the remind rule text: "day-HHmm" entries joined by '|', or the full
   * formatted time for types 0 and 5. Returns null on unknown types or errors.
   */
  public static String formatRemindText(int frequencyType, long remindTime, int dayInterval) {
    try {
      if (frequencyType == 0 || frequencyType == 5) {
        return DateTimeUtils.formatDateTime(remindTime);
      } else {
        // The second space-separated token is the time, with colons removed, e.g. 09:30 becomes
        // 0930; a formatted string without a space throws and yields null.
        String[] dateTimeSplit = DateTimeUtils.formatDateTime(remindTime).split(" ");
        String date = dateTimeSplit[1].replace(":", "");
        Calendar calendar = DateTimeUtils.getCalendar();
        switch (frequencyType) {
          case 1:
            return "0-" + date;
          case 2:
            calendar.setTimeInMillis(remindTime);
            // DAY_OF_WEEK counts Sunday as 1, so after subtracting 1 Sunday becomes 0 and is moved
            // to 7, giving Monday 1 through Sunday 7.
            int weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            if (weekDay == 0) {
              weekDay = 7;
            }
            return weekDay + "-" + date;
          case 3:
            calendar.setTimeInMillis(remindTime);
            return calendar.get(Calendar.DAY_OF_MONTH) + "-" + date;
          case 4:
            String temp = "";
            // Gives one entry per day 1 to 5, e.g. 1-0930|2-0930|3-0930|4-0930|5-0930.
            for (int i = 1; i <= 5; i++) {
              temp = temp + i + "-" + date;
              if (i != 5) {
                temp += "|";
              }
            }
            return temp;
          case 6:
            return dayInterval + "-" + date;
          default:
            return null;
        }
      }
    } catch (RuntimeException ex) {
      return null;
    }
  }
}
