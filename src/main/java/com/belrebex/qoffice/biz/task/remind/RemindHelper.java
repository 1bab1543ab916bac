/*
 * Converts task reminder settings between their display form and a request string. The request
 * string is made of day-HHmmss entries joined by '|', and a type code selects the form: 0
 * one-time, 1 daily, 2 weekly, 4 working days. The class also holds small task helpers: role
 * checks of the logged-in user, deadline ordering, text shortening and moving a deadline to the
 * end of its day. The role checks compare the user id from AccountManager with the ids on a task.
 */
package com.belrebex.qoffice.biz.task.remind;

import android.text.TextUtils;

import com.belrebex.base.core.db.generator.TaskEntity;
import com.belrebex.component.AppContext;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class RemindHelper {

  /**
   * 解析提醒字符串，得到提醒类型文字、时间和每周提醒的星期
   */
  public static RemindTime parseRemind(int type, String remind) {
    // The label starts as the no-time text and stays that way for any other type. On a parse
    // error, the label and time keep whatever was set before the exception.
    String label = AppContext.getApplication().getResources()
        .getString(R.string.none_time);
    String time = "";
    TreeMap<Integer, String> tree = new TreeMap<>();
    try {
      switch (type) {
        case 0:
          // One-time: drops the seconds, so "2007-09-09 16:00:00" gives "2007-09-09 16:00".
          time = remind.substring(0, remind.lastIndexOf(":"));
          label = AppContext.getApplication().getResources()
              .getString(R.string.remind_one_time);
          break;
        case 1:
          time = "";
          // Daily: "0-160000" gives timeStr "160000", and time becomes "16:00".
          String timeStr = remind.split("-")[1];
          time += timeStr.substring(0, 2);
          time += ":" + timeStr.substring(2, 4);
          label = AppContext.getApplication().getResources()
              .getString(R.string.remind_everyday);
          break;
        case 2:
          time = "";
          // Weekly: each day-HHmmss entry adds its day to tree, which keeps the days sorted by
          // number; the time is read from the first entry only. For example, "3-090000|1-090000"
          // gives time "09:00" and days 1 then 3.
          String[] timeArray = remind.split("\\|");
          for (String value : timeArray) {
            String[] timeValue = value.split("-");
            tree.put(Integer.valueOf(timeValue[0]), weekdayChinese(timeValue[0]));
          }
          String timeStr2 = timeArray[0].split("-")[1];
          time += timeStr2.substring(0, 2);
          time += ":" + timeStr2.substring(2, 4);
          label = AppContext.getApplication().getResources()
              .getString(R.string.remind_every_week) + joinWeekdays(tree);
          break;
        case 4:
          time = "";
          // Working days: only the first entry's time is read, and tree stays empty.
          String singleTimeStr = remind.split("\\|")[0].split("-")[1];
          time += singleTimeStr.substring(0, 2);
          time += ":" + singleTimeStr.substring(2, 4);
          label = AppContext.getApplication().getResources()
              .getString(R.string.remind_work_time);
          break;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return new RemindTime(label, time, tree);
  }

  /**
   * Names come out in ascending day order because TreeMap iterates by key.
   */
  private static String joinWeekdays(TreeMap<Integer, String> tree) {
    Iterator it = tree.keySet().iterator();
    StringBuilder weekdays = new StringBuilder();
    while (it.hasNext()) {
      Integer key = (Integer) it.next();
      weekdays.append(tree.get(key));
    }
    return weekdays.toString();
  }

  /**
   * Maps "1" to "7" to the weekday characters Monday through Sunday; any other string gives an
   * empty name.
   */
  private static String weekdayChinese(String str) {
    String result = "";
    switch (str) {
      case "1":
        result = "一";
        break;
      case "2":
        result = "二";
        break;
      case "3":
        result = "三";
        break;
      case "4":
        result = "四";
        break;
      case "5":
        result = "五";
        break;
      case "6":
        result = "六";
        break;
      case "7":
        result = "日";
        break;
    }
    return result;
  }

  /**
   * 将提醒时间转换成请求参数，格式如下 0-160000 多次提醒使用 | :
   * 0-160000|1-160000|2-160000
   *
   * @param type 类型 0（一次提醒）、1（每日）、2（每周）、4（每工作日：工作日默认为周一到周五）
   * @param time 格式为 "2007-09-09 16:00" 或者 "16:00"
   * @param weeks 每周提醒的星期
   */
  public static String formatRemind(int type, String time, TreeMap<Integer, String> weeks) {
    String desc = "";
    try {
      switch (type) {
        case 0:
          // One-time: adds the seconds, so "2007-09-09 16:00" gives "2007-09-09 16:00:00".
          desc = time + ":00";
          break;
        case 1:
          // Takes the time part of "date HH:mm": "2007-09-09 16:00" gives "0-160000". A value
          // without a space, such as "16:00", is used whole.
          desc = "0-" + time.substring(time.lastIndexOf(" ") + 1).replace(":", "") + "00";
          break;
        case 4:
          // Working days: writes entries for days 1 to 5, using the part after the last space, so
          // "16:00" gives "1-160000|2-160000|3-160000|4-160000|5-160000".
          String[] timeArr = time.split(" ");
          for (int i = 1; i < 6; i++) {
            if (i != 1) {
              desc += "|";
            }
            desc += i + "-" + timeArr[timeArr.length - 1].replace(":", "") + "00";
          }
          break;
        case 2:
          int size = weeks.size();
          int position = 0;
          for (Integer value : weeks.keySet()) {
            int day = value;
            // A '|' goes before every entry except the first, so weeks {1,3} with "09:00" gives
            // "1-090000|3-090000".
            if (position != 0 && position != size) {
              desc += "|";
            }
            desc += day + "-" + time.replace(":", "") + "00";
            position += 1;
          }
          break;
      }
    } catch (Exception e) {
      // On an error the string built so far is returned, which may be empty.
      e.printStackTrace();
    }
    return desc;
  }


  public static boolean isCharger(TaskVO task) {
    String currentUid = AccountManager.getInstance().getUserId();
    // The logged-in id is the receiver of equals, and the charger's uid is the argument.
    return currentUid.equals(task.getCharger().getUid());
  }

  public static boolean isCreator(TaskVO task) {
    String currentUid = AccountManager.getInstance().getUserId();
    return currentUid.equals(task.getCreator().getUid());
  }

  public static boolean isOther(TaskVO task) {
    return !isCreator(task) && !isCharger(task);
  }

  /**
   * 当前用户是责任人返回 101，是创建人返回 100，否则返回 102。
   */
  public static Integer getUserRelation(String creatorUid, String chargerUid) {

    String currentUid = AccountManager.getInstance().getUserId();
    boolean isSelfCreator = currentUid.equals(creatorUid);
    boolean isSelfCharger = currentUid.equals(chargerUid);

    // The charger check comes first, so a user who is both creator and charger gets 101.
    if (isSelfCharger) {
      return 101;
    }

    if (isSelfCreator) {
      return 100;
    }

    return 102;
  }

  /**
   * Splits tasks into those with a deadline and those without (null or 0), keeping input order
   * within each group. The no-deadline group goes last, or first when isCreateTask is true. Null
   * or empty input is returned as it is; otherwise a new list is returned.
   */
  public static synchronized List<TaskEntity> sortByDeadline(List<TaskEntity> list,
      boolean isCreateTask) {
    if (list == null || list.size() == 0) {
      return list;
    }
    List<TaskEntity> result = new ArrayList<>();
    List<TaskEntity> others = new ArrayList<>();
    for (TaskEntity task : list) {
      if (task.getDeadline() == null || task.getDeadline() == 0) {
        others.add(task);
      } else {
        result.add(task);
      }
    }
    if (!isCreateTask) {
      result.addAll(others);
    } else {
      result.addAll(0, others);
    }
    return result;
  }

  /**
   * Keeps at most five chars and adds '…' when the text is longer, so "abcdefg" gives "abcde…".
   * Null, empty or short input is returned unchanged.
   */
  public static synchronized String ellipsize(String content) {
    String ellipsizeContent = content;
    if (!TextUtils.isEmpty(content)) {
      if (content.length() > 5) {
        ellipsizeContent = content.substring(0, 5) + "…";
      }
    }
    return ellipsizeContent;
  }

  /**
   * A "date time" value becomes that date at 23:59, so "2007-09-09 16:00" gives "2007-09-09
   * 23:59". A value that does not split into exactly two parts on spaces is returned unchanged.
   */
  public static String toEndOfDay(String deadline) {
    String dealStr[] = deadline.split(" ");
    if (dealStr.length == 2) {
      return dealStr[0] + " 23:59";
    } else {
      return deadline;
    }
  }

  /**
   * Result of parseRemind: the display label, the time text, and for weekly reminders the chosen
   * days keyed by day number.
   */
  public static class RemindTime {

    public String label;
    public String time;
    public TreeMap<Integer, String> weekdays;

    RemindTime(String label, String time, TreeMap<Integer, String> tree) {
      this.label = label;
      this.time = time;
      this.weekdays = tree;
    }
  }
}
