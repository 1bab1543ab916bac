/*
 * Decides whether the logged-in user may run a numbered task command, based on their role on the
 * task. getUserRole compares the account's user id with the creator's and the charger's uids.
 * hasPermission looks the command up in that role's set, and a user who is both gets either set.
 * On refusal it can show a no-permission toast. canViewTask adds a membership check for restricted
 * users.
 */
package com.belrebex.qoffice.biz.task.taskdetail;

import com.belrebex.component.AppContext;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.task.model.SimpleTaskVO;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.ysx.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TaskPermissionHelper {

  // 创建者权限列表
  public static final Set<Integer> creatorPermissions = new HashSet<Integer>() {{
    add(1);
    add(2);
    add(4);
    add(5);
    add(7);
    add(8);
    add(9);
    add(10);
    add(11);
    add(12);
    add(14);
    add(15);
    add(17);
    add(18);
    add(20);
    add(19);
  }};

  // 负责人权限列表
  public static final Set<Integer> chargerPermissions = new HashSet<Integer>() {{
    add(3);
    add(7);
    add(8);
    add(9);
    add(10);
    add(12);
    add(14);
    add(15);
    add(17);
    add(18);
    add(20);
    add(19);
  }};

  // 被限制人权限列表
  public static final Set<Integer> restrictedPermissions = new HashSet<Integer>() {{
    add(18);
    add(20);
  }};

  /**
   * 判断是否有该命令的权限
   */
  public static boolean hasPermission(int command, SimpleTaskVO task, boolean showTip) {
    TaskVO taskVO = new TaskVO();
    taskVO.setCharger(task.getCharger());
    taskVO.setCreator(task.getCreator());

    return hasPermission(command, taskVO, showTip);
  }

  /**
   * 判断是否有该命令的权限
   */
  public static boolean hasPermission(int command, TaskVO task, boolean showTip) {
    // Example: for a user who is both creator and charger, command 3 misses the creator set but
    // hits the charger set, so the result is true. Role 5 falls to default, which refuses every
    // command.
    switch (getUserRole(task)) {
      case ROLE_CREATOR:
        if (creatorPermissions.contains(command)) {
          return true;
        }
        break;

      case ROLE_CHARGER:
        if (chargerPermissions.contains(command)) {
          return true;
        }
        break;

      case ROLE_BOTH:
        if (creatorPermissions.contains(command)) {
          return true;
        }
        if (chargerPermissions.contains(command)) {
          return true;
        }
        break;

      case ROLE_RestrictedPeople:
        if (restrictedPermissions.contains(command)) {
          return true;
        }
        break;

      default:
        if (showTip)
          ToastUtils.showToastRes(AppContext.getApplication(), R.string.no_permission);
        return false;
    }

    // Reached when the role is known but its set lacks the command.
    if (showTip)
      ToastUtils.showToastRes(AppContext.getApplication(), R.string.no_permission);
    return false;
  }

  /**
   * The values do not follow declaration order: ROLE_RestrictedPeople is 4 and ROLE_NomalUser is
   * 5.
   */
  public static final int ROLE_CREATOR = 1;      // 创建者
  public static final int ROLE_CHARGER = 2;      // 负责人
  public static final int ROLE_BOTH = 3;         // 既是创建者又是负责人
  public static final int ROLE_NomalUser = 5;    // 普通用户
  public static final int ROLE_RestrictedPeople = 4;  // 被限制的用户

  /**
   * 获取用户身份
   */
  public static int getUserRole(TaskVO task) {
    String loginUid = AccountManager.getInstance().getUserId();
    String creatorId = "";
    String chargerId = "";
    TaskUserVO creator = task.getCreator();
    TaskUserVO charger = task.getCharger();
    if (creator != null) {
      creatorId = creator.getUid();
    }
    if (charger != null) {
      chargerId = charger.getUid();
    }

    if (loginUid.equals(creatorId)) {
      // 创建者
      if (loginUid.equals(chargerId)) {
        // 同时是负责人
        return ROLE_BOTH;
      } else {
        return ROLE_CREATOR;
      }
    } else {
      // 不是创建者
      if (loginUid.equals(chargerId)) {
        // 负责人
        return ROLE_CHARGER;
      } else {
        return ROLE_NomalUser;
      }
    }
  }

  /**
   * 判断是否可以查看任务详情
   */
  public static boolean canViewTask(TaskVO task) {
    // Restricted users need a members list containing their uid; a null list denies viewing. Every
    // other role may view.
    if (getUserRole(task) == ROLE_RestrictedPeople) {
      // 被限制的用户需在任务成员中才能查看
      List<TaskUserVO> members = task.getMembers();
      if (members == null) {
        return false;
      }
      String loginUid = AccountManager.getInstance().getUserId();
      for (TaskUserVO member : members) {
        if (loginUid.equals(member.getUid())) {
          return true;
        }
      }
      return false;
    } else {
      return true;
    }
  }
}
