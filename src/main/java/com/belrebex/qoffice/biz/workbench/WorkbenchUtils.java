/*
 * Helpers for the workbench schedule screens. They turn workbench items (WorkbenchDetailVo) into
 * display text for participants, leaders, time ranges and relative days, drop items that are
 * unsupported or hidden for a given viewer, flag time conflicts between items on the same day, and
 * supply comparators for ordering a day's list. Participant lists arrive as JSON in getTeamJoiners
 * and are parsed with Gson type tokens on each call. Team membership comes from the member-detail
 * provider in DataManagerHub, and the current user comes from UserSession or AccountManager.
 * Conflict marking runs removeHiddenSchedules and then pairwise checkTimeConflict on shallow
 * copies of the day lists, so the caller's lists keep every item while the shared item objects get
 * their conflict state set.
 */
package com.belrebex.qoffice.biz.workbench;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.weather.LocalDayWeatherForecast;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.protocol.remindstruct.ContentDetail;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.protocol.remindstruct.TeamScheduleUser;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.sign.model.LocationParams;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.qoffice.biz.workbench.model.main.ScheduleOrder;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamMemberDetailVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamRemarkVo;
import com.belrebex.ysx.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * All members are static; the only state is the supportedWorkbenchTypes set, filled once by the
 * static initializer.
 */
public class WorkbenchUtils {

    /**
     * Returns "全体" when isAllLeaders finds that the leaders cover the whole team, otherwise a
     * short label from joinLeaderNames; team must be non-null because isAllLeaders reads it first.
     */
    public static String describeLeaders(TeamRemarkVo team) {
        String tips = "";
        if (isAllLeaders(team)) {
            tips = "全体";
        } else {
            List<MemberVo> leaders = team.getLeaders();
            tips = joinLeaderNames(leaders);
        }
        return tips;
    }

    /**
     * For type 7 items (labelled "团队" by getTypeLabel) the sender is the participant list: "全体"
     * when all members joined, else up to two shortened names. Every other type returns its type
     * label, which is empty for types getTypeLabel does not map.
     */
    public static String getSenderName(WorkbenchDetailVo detail) {
        if (detail.getWorkbenchType() == 7) {
            if (isAllMembersJoined(detail)) {
                return "全体";
            } else {
                // The joiner JSON is parsed again here after isAllMembersJoined parsed it; a null
                // parse result gives an empty string from joinParticipantNames.
                List<CreateUser> joiners = AppUtils.fromJsonWithType(detail.getTeamJoiners(), new TypeToken<List<CreateUser>>() {
                });
                return joinParticipantNames(joiners);
            }
        } else {
            return getTypeLabel(detail.getWorkbenchType());
        }
    }

    /**
     * True when the item is flagged all-in, or when every member of the cached team appears by uid
     * in the joiner JSON. Returns false when the JSON parses to null or the team detail has not
     * been loaded.
     */
    public static boolean isAllMembersJoined(WorkbenchDetailVo detailVo) {

        if (detailVo.isAllIn()) {
            return true;
        }
        final List<CreateUser> joinedMembers = AppUtils.fromJsonWithType(detailVo.getTeamJoiners(), new TypeToken<List<CreateUser>>() {
        });
        if (joinedMembers == null) {
            return false;
        }
        TeamMemberDetailVo memberDetailVo = DataManagerHub.getInstance().getTeamMemberDetailProvider().getMemberDetail();
        if (memberDetailVo == null) {
            return false;
        }
        List<MemberVo> members = memberDetailVo.getMembers();
        // Fewer joiners than members cannot cover the team, so this returns before the nested
        // scan; for example, 3 joiners against 4 members gives false at once.
        if (joinedMembers.size() < members.size()) {
            return false;
        } else {
            // count grows once for each matching joiner entry, and the outer loop stops at the
            // first member with no match. Example: members A, B, C and joiners A, B, D. A makes
            // count 1, B makes it 2, C has no match so the loop breaks, and 2 != 3 gives false.
            int count = 0;
            for (MemberVo vo : members) {
                String uid = vo.getUid();
                boolean isExist = false;

                for (CreateUser user : joinedMembers) {
                    if (user.getUid().equals(uid)) {
                        isExist = true;
                        count += 1;
                    }
                }

                if (!isExist) {
                    break;
                }
            }

            if (count == members.size()) {
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * True when the remark is all-in, or when the leader list is at least as long as the member
     * list and each leader is contained in it, using MemberVo.equals. Returns false while the team
     * detail is not loaded. An empty leader list against an empty member list passes the size
     * test, skips the loop and gives true.
     */
    public static boolean isAllLeaders(TeamRemarkVo team) {
        if (team.isAllIn()) {
            return true;
        }

        List<MemberVo> leaders = team.getLeaders();
        TeamMemberDetailVo memberDetailVo = DataManagerHub.getInstance().getTeamMemberDetailProvider().getMemberDetail();
        if (memberDetailVo == null) {
            return false;
        }
        List<MemberVo> members = memberDetailVo.getMembers();
        if (leaders.size() < members.size()) {
            return false;
        } else {
            for (MemberVo vo : leaders) {
                if (!members.contains(vo)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Builds the key that compareWithMembers sorts type 7 items by. An all-joined item gets
     * ScheduleOrder(0). Otherwise the key holds the team order of the first and second joiners,
     * with 9999 for a missing joiner, an unknown uid or a null list. Example: joiners [B, X],
     * where B has order 3 and X is not a member, gives ScheduleOrder(3, 9999).
     */
    public static ScheduleOrder getScheduleOrder(WorkbenchDetailVo detailVo, List<MemberVo> members) {

        if (isAllMembersJoined(detailVo)) {
            return new ScheduleOrder(0);
        } else {
            int firstOrder = 9999;
            int secondOrder = 9999;
            List<CreateUser> joinedMembers = AppUtils.fromJsonWithType(detailVo.getTeamJoiners(), new TypeToken<List<CreateUser>>() {
            });
            if (joinedMembers != null && members != null) {
                if (joinedMembers.size() > 0) {
                    firstOrder = findMemberOrder(members, joinedMembers.get(0).getUid());
                }
                if (joinedMembers.size() > 1) {
                    secondOrder = findMemberOrder(members, joinedMembers.get(1).getUid());
                }
            }
            return new ScheduleOrder(firstOrder, secondOrder);
        }
    }

    /**
     * Linear search by uid. The 9999 fallback ranks a stranger after any member whose order is
     * lower.
     */
    private static int findMemberOrder(List<MemberVo> members, String uid) {
        for (MemberVo vo : members) {
            if (vo.getUid().equals(uid)) {
                return vo.getOrder();
            }
        }
        return 9999;
    }

    /**
     * Returns empty for a null or empty list, one name for one joiner, "a、b" for two joiners, and
     * the first name plus "..." for three or more. Each name is cut to its last two characters, so
     * names "abcd" and "xy" give "cd、xy".
     */
    private static String joinParticipantNames(List<CreateUser> joiners) {
        String tips = "";
        if (joiners == null) {
            return tips;
        }
        if (joiners.size() == 1) {
            tips += lastTwoChars(joiners.get(0).getName());
        } else if (joiners.size() == 2) {
            for (int i = 0; i < 2; i++) {
                tips += lastTwoChars(joiners.get(i).getName());
                if (i == 0) {
                    tips += "、";
                }
            }
        } else if (joiners.size() > 2) {
            tips += lastTwoChars(joiners.get(0).getName()) + "...";
        }
        return tips;
    }

    /**
     * Follows the same rules as joinParticipantNames but over MemberVo leaders; leaders named
     * "abc", "de" and "f" give "bc...".
     */
    private static String joinLeaderNames(List<MemberVo> leaders) {
        String tips = "";
        if (leaders == null) {
            return tips;
        }
        if (leaders.size() == 1) {
            tips += lastTwoChars(leaders.get(0).getName());
        } else if (leaders.size() == 2) {
            for (int i = 0; i < 2; i++) {
                tips += lastTwoChars(leaders.get(i).getName());
                if (i == 0) {
                    tips += "、";
                }
            }
        } else if (leaders.size() > 2) {
            tips += lastTwoChars(leaders.get(0).getName()) + "...";
        }
        return tips;
    }

    /**
     * Returns the string unchanged when it has two or fewer UTF-16 chars, otherwise its last two;
     * "abcde" gives "de". A null name raises InvalidParameterException, so every name passed
     * through the join helpers must be non-null.
     */
    public static String lastTwoChars(String str) {
        if (str == null) {
            throw new InvalidParameterException("name must not null");
        }
        int len = str.length();
        if (len <= 2) {
            return str;
        } else {
            return str.substring(len - 2, len);
        }
    }

    /**
     * Removes in place every detail whose content fails isSupportedDetail, across every day in the
     * map, and skips null day lists. Each WorkBenchDetail must return a non-null ContentDetail
     * because isSupportedDetail reads it directly.
     */
    public static void removeUnsupportedDetails(TreeMap<Long, ArrayList<WorkBenchDetail>> days) {
        for (Map.Entry<Long, ArrayList<WorkBenchDetail>> entry : days.entrySet()) {
            ArrayList<WorkBenchDetail> value = entry.getValue();
            if (value != null) {
                for (int i = 0; i < value.size(); i++) {
                    ContentDetail detail = value.get(i).getContentDetail();
                    if (!isSupportedDetail(detail)) {
                        // After a removal the next item shifts into index i, so i is stepped back
                        // to examine it; without this, the second of two adjacent unsupported
                        // items would stay.
                        value.remove(i);
                        i--;
                    }
                }
            }
        }
    }

    /**
     * Workbench types kept by removeUnsupportedDetails; 9 and any value not listed are dropped.
     */
    private static Set<Integer> supportedWorkbenchTypes;

    static {
        // Double-brace initialization creates an anonymous HashSet subclass; only
        // isSupportedDetail reads the set.
        supportedWorkbenchTypes = new HashSet<Integer>() {{
            add(1);
            add(2);
            add(3);
            add(4);
            add(5);
            add(6);
            add(7);
            add(8);
            add(10);
            add(11);
            add(999);
        }};
    }

    /**
     * Type 11 passes only when its source is 6, 7 or 8, the same test isItineraryFromExternal
     * applies; the other listed types pass unconditionally.
     */
    private static boolean isSupportedDetail(ContentDetail detail) {
        if (supportedWorkbenchTypes.contains(detail.getWorkBentchType())) {
            if (detail.getWorkBentchType() == 11) {
                return detail.getFromSource() == 6 || detail.getFromSource() == 7 || detail.getFromSource() == 8;
            }
            return true;
        }


        return false;
    }

    public static boolean isCurrentUserJoined(WorkbenchDetailVo workbenchDetailVo) {
        //判断自己是否报名
        List<TeamScheduleUser> joinedMembers = AppUtils.fromJsonWithType(workbenchDetailVo.getTeamJoiners(), new TypeToken<List<TeamScheduleUser>>() {
        });
        // A null parse result means no joiners, so the method returns false. Each parsed entry
        // needs a non-null uid because equals is called on it.
        if (joinedMembers != null) {
            for (TeamScheduleUser user : joinedMembers) {
                if (user.getUid().equals(UserSession.getInstance().getUserId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Chooses whose view conflicts are checked for. Scope 1 uses the current user with role 0 and
     * needs no team. Other scopes require a team in which the current user is a member (role 1) or
     * a secretary (role 2); otherwise nothing is marked. For scope 3, a member checks their own
     * view and a secretary checks the given uid. For scope 2, a member checks their own view and a
     * secretary checks every member in turn. Any other scope marks nothing.
     */
    public static void markConflictsForScope(ArrayList<ArrayList<WorkbenchDetailVo>> schedulesArr, int scope, TeamMemberDetailVo team, String uid) {
        int role;
        if (scope == 1) {
            // Each call gets fresh shallow copies because removeHiddenSchedules deletes from the
            // lists it receives. The items are shared, so conflict flags land on the caller's
            // objects while the caller's lists stay whole.
            markConflicts(WorkbenchUtils.copyScheduleLists(schedulesArr), UserSession.getInstance().getUserId(), 0);
            return;
        }
        if (team == null) {
            return;
        }
        role = WorkbenchUtils.getCurrentUserRole(team);
        if (role == 0) {
            return;
        }
        if (scope == 3) {
            if (role == 1) {
                markConflicts(WorkbenchUtils.copyScheduleLists(schedulesArr), UserSession.getInstance().getUserId(), 1);
            } else {
                markConflicts(WorkbenchUtils.copyScheduleLists(schedulesArr), uid, 1);
            }
        } else if (scope == 2) {
            if (role == 1) {
                markConflicts(WorkbenchUtils.copyScheduleLists(schedulesArr), UserSession.getInstance().getUserId(), 1);
            } else {
                // A new copy per member is needed because each member's hidden set differs. Flags
                // are only ever set to 1, so an item ends up marked if it conflicts in any
                // member's view.
                for (MemberVo vo : team.getMembers()) {
                    markConflicts(WorkbenchUtils.copyScheduleLists(schedulesArr), vo.getUid(), 1);
                }
            }
        }
    }

    /**
     * ArrayList.clone copies the list but not the items; sourceList and each day list must be
     * non-null.
     */
    private static ArrayList<List<WorkbenchDetailVo>> copyScheduleLists(ArrayList<ArrayList<WorkbenchDetailVo>> sourceList) {
        ArrayList<List<WorkbenchDetailVo>> copy = new ArrayList<>();
        for (ArrayList<WorkbenchDetailVo> dayList : sourceList) {
            copy.add((ArrayList<WorkbenchDetailVo>) dayList.clone());
        }
        return copy;
    }

    /**
     * role 0 按自己过滤，其他值按 uid 对应成员过滤
     */
    public static void markConflicts(List<List<WorkbenchDetailVo>> days, String uid, int role) {

        // Hiding first restricts the pairwise check to items this viewer would see; this mutates
        // the lists in days.
        removeHiddenSchedules(days, uid, role);

        // Checks every unordered pair on each day once: i runs from 0 to size-2 and j+1 from i+1
        // to size-1, so size 3 checks (0,1), (0,2) and (1,2). Days with zero or one remaining item
        // are skipped.
        for (List<WorkbenchDetailVo> scheduleList : days) {
            int size = scheduleList.size();
            for (int i = 0; i < size - 1; i++) {
                for (int j = i; j < size - 1; j++) {
                    checkTimeConflict(scheduleList.get(i), scheduleList.get(j + 1));
                }
            }
        }
    }

    /**
     * The map's own lists are left intact; only cloned copies are pruned. The visible effect is
     * conflict flags on the shared items for the AccountManager user in role 0. A null day value
     * would throw on clone.
     */
    public static void filterVisibleSchedules(TreeMap<Long, ArrayList<WorkbenchDetailVo>> days) {
        String uid = AccountManager.getInstance().getUserId();
        List<List<WorkbenchDetailVo>> list = new ArrayList<>();
        for (Map.Entry<Long, ArrayList<WorkbenchDetailVo>> entry : days.entrySet()) {
            list.add((ArrayList<WorkbenchDetailVo>) entry.getValue().clone());
        }

        markConflicts(list, uid, 0);
    }

    /**
     * Sets conflict state 1 on both items when they clash and never clears a flag. Types 7, 3, 10
     * and 11 are ranges from start to end time. Other types are instants at their remind time,
     * marked with an end of -1. Items of type 999 are never compared.
     */
    public static void checkTimeConflict(WorkbenchDetailVo a, WorkbenchDetailVo b) {


        // 日程不做判断
        if (a.getWorkbenchType() == 999
                || b.getWorkbenchType() == 999) {
            return;
        }
        long startA;
        long endA;
        long startB;
        long endB;
        if (a.getWorkbenchType() == 7 ||
                a.getWorkbenchType() == 3 ||
                a.getWorkbenchType() == 10 ||
                a.getWorkbenchType() == 11) {
            startA = a.getStartTime();
            endA = a.getEndTime();
        } else {
            startA = a.getRemindTime();
            endA = -1;
        }

        if (b.getWorkbenchType() == 7 ||
                b.getWorkbenchType() == 3 ||
                b.getWorkbenchType() == 10 ||
                b.getWorkbenchType() == 11) {
            startB = b.getStartTime();
            endB = b.getEndTime();
        } else {
            startB = b.getRemindTime();
            endB = -1;
        }

        if (endA != -1 || endB != -1) {
            if (endA == -1) {
                // An instant clashes with a range when start <= t < end. Against a 9:00–10:00
                // range, a reminder at 9:00 conflicts and one at 10:00 does not.
                if (startA >= startB && startA < endB) {
                    a.setConflictStates(1);
                    b.setConflictStates(1);
                }
            } else if (endB == -1) {
                if (startB >= startA && startB < endA) {
                    a.setConflictStates(1);
                    b.setConflictStates(1);
                }
            } else {
                // Ends are exclusive, so ranges that only touch, such as 9–10 and 10–11, fail endA
                // > startB and are not marked.
                if (endA > startB && endB > startA) {
                    a.setConflictStates(1);
                    b.setConflictStates(1);
                }
            }
        } else {
            // Two instants conflict only when their remind times are equal to the millisecond.
            if (startA == startB) {
                a.setConflictStates(1);
                b.setConflictStates(1);
            }
        }

    }

    /**
     * Removes hidden items in place, with the same index step-back as removeUnsupportedDetails, so
     * each day list must support remove. Null day lists are skipped.
     */
    public static void removeHiddenSchedules(List<List<WorkbenchDetailVo>> days, String uid, int role) {
        for (List<WorkbenchDetailVo> scheduleList : days) {
            if (scheduleList == null) {
                continue;
            }
            for (int i = 0; i < scheduleList.size(); i++) {
                WorkbenchDetailVo vo = scheduleList.get(i);
                if (shouldHideSchedule(vo, role, uid)) {
                    scheduleList.remove(i);
                    i--;
                }
            }
        }
    }

    /**
     * Type 6 items are hidden for every viewer. Role 0 hides by the current user's own state in
     * isCancelledOrDeclined. Any other role keeps only type 7 items that uid has joined.
     */
    public static boolean shouldHideSchedule(WorkbenchDetailVo vo, int role, String uid) {
        boolean hidden;
        if (vo.getWorkbenchType() == 6) {
            return true;
        }
        if (role == 0) {
            hidden = WorkbenchUtils.isCancelledOrDeclined(vo);
        } else {
            hidden = WorkbenchUtils.isNotJoinedBy(vo, uid);
        }
        return hidden;
    }

    /**
     * Hides type 4 items, items with cancel status 1 or 2, and type 7 items that isCreatedByOther
     * flags for the session user.
     */
    private static boolean isCancelledOrDeclined(WorkbenchDetailVo detail) {
        if (detail.getWorkbenchType() == 4) {
            return true;
        } else if (detail.getCancelStatus() == 2 || detail.getCancelStatus() == 1) {
            // 已取消或者已拒绝
            return true;
        } else if (isCreatedByOther(detail, UserSession.getInstance().getUserId())) {
            // 是自己创建的但是自己没有参加
            return true;
        }
        return false;
    }

    /**
     * True only for type 7 items whose creator JSON parses, whose creator uid equals userId, and
     * whose creator-joiner flag is false.
     */
    private static boolean isCreatedByOther(WorkbenchDetailVo detail, String userId) {
        if (detail.getWorkbenchType() == 7) {
            CreateUser creator = AppUtils.fromJsonSafe(detail.getFromUser(), CreateUser.class);
            return creator != null && creator.getUid().equals(userId) && !detail.isCreatorJoiner();
        }
        return false;
    }

    /**
     * Every item that is not type 7 counts as not joined, and a null joiner parse also gives true.
     */
    private static boolean isNotJoinedBy(WorkbenchDetailVo detail, String uid) {
        if (detail.getWorkbenchType() != 7) {
            return true;
        }
        List<TeamScheduleUser> joinners = AppUtils.fromJsonWithType(detail.getTeamJoiners(), new TypeToken<List<TeamScheduleUser>>() {
        });
        if (joinners != null) {
            for (TeamScheduleUser user : joinners) {
                if (user.getUid().equals(uid)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Returns 1 when the session user is in the members list, 2 when only in the secretaries list,
     * and 0 otherwise. Members are scanned first, so a user in both lists gets 1. Both lists must
     * be non-null.
     */
    public static int getCurrentUserRole(TeamMemberDetailVo team) {
        int role = 0;
        String uid = UserSession.getInstance().getUserId();

        for (MemberVo vo : team.getMembers()) {
            if (vo.getUid().equals(uid)) {
                role = 1;
                return role;
            }
        }

        for (MemberVo vo : team.getSecretarys()) {
            if (vo.getUid().equals(uid)) {
                role = 2;
                return role;
            }
        }

        return role;
    }

    /**
     * Labels a slot by its start hour in the DateTimeUtils calendar. A start hour of 0 with an end
     * hour of 12 gives "上午"; start hour 12 gives "下午"; start hour 18 gives "晚上"; anything else
     * gives "全天". Only hours are read, so 00:00–12:00 gives "上午", 00:00–23:59 gives "全天" and a
     * 12:30 start still gives "下午".
     */
    public static String getDayPeriod(long startTime, long endTime) {
        String dayPeriod = "全天";

        Calendar c = DateTimeUtils.getCalendar();
        c.setTimeInMillis(startTime);
        int hour = c.get(Calendar.HOUR_OF_DAY);

        if (hour == 0) {
            c.setTimeInMillis(endTime);
            hour = c.get(Calendar.HOUR_OF_DAY);
            if (hour == 12) {
                dayPeriod = "上午";
            } else {
                dayPeriod = "全天";
            }
        } else if (hour == 12) {
            dayPeriod = "下午";
        } else if (hour == 18) {
            dayPeriod = "晚上";
        } else {
            dayPeriod = "全天";
        }

        return dayPeriod;
    }

    /**
     * Type 1 items get their type and end time rewritten by adjustTimeRange, whose return value is
     * dropped here. Types 2 and 3 are recomputed from their hours, and other types are left
     * untouched.
     */
    public static void normalizeTimeTypes(ArrayList<WorkbenchDetailVo> vos) {
        for (WorkbenchDetailVo vo : vos) {
            if (vo.getTimeType() == 1) {
                adjustTimeRange(vo);
            } else if (vo.getTimeType() == 2 || vo.getTimeType() == 3) {
                vo.setTimeType(computeTimeType(vo.getStartTime(), vo.getEndTime(), vo.getTimeType()));
            }
        }
    }

    /**
     * Classifies by start hour, and by end hour when the start hour is 0. A 0→12 slot becomes type
     * 2 with its end pulled back one second. A 0→other slot becomes type 5 and returns the start.
     * A start hour of 12 becomes type 3 with its end pulled back one second. A start hour of 18
     * becomes type 4 and returns the end plus 59 seconds without storing it. Other hours change
     * nothing and return the start.
     */
    public static long adjustTimeRange(WorkbenchDetailVo vo) {
        long startTime = vo.getStartTime();
        long endTime = vo.getEndTime();

        Calendar c = DateTimeUtils.getCalendar();
        c.setTimeInMillis(startTime);
        int startHour = c.get(Calendar.HOUR_OF_DAY);

        c.setTimeInMillis(endTime);

        if (startHour == 0) {
            int hour = c.get(Calendar.HOUR_OF_DAY);
            // Pulling 12:00:00 back to 11:59:59 leaves end hour 11, which computeTimeType later
            // reads as type 2.
            if (hour == 12) {
                // 0-12
                c.add(Calendar.SECOND, -1);
                vo.setTimeType(2);
                vo.setEndTime(c.getTimeInMillis());
            } else {
                // 0-24
                vo.setTimeType(5);
                return startTime;
            }
        } else if (startHour == 12) {
            // 12-24
            c.add(Calendar.SECOND, -1);
            vo.setTimeType(3);
            vo.setEndTime(c.getTimeInMillis());
        } else if (startHour == 18) {
            // 1800-2359
            c.add(Calendar.SECOND, 59);
            // Example: an end of 23:59:00 returns 23:59:59, while vo keeps its old end time.
            vo.setTimeType(4);
            return c.getTimeInMillis();
        } else {
            return startTime;
        }

        // Reached only from the two branches that stored a new end, so this returns that adjusted
        // end; for example, 12:00 to next-day 00:00 returns 23:59:59.
        return vo.getEndTime();
    }

    /**
     * Type 1 takes its label from the hours via getDayPeriod. Type 2 gives "上午", types 3 and 4
     * give "下午", and type 5 or any other type gives "全天".
     */
    public static String getTimeTypeLabel(long startTime, long endTime, int type) {
        String dayPeriod = "全天";

        if (type == 1) {
            dayPeriod = getDayPeriod(startTime, endTime);
        } else {
            switch (type) {
                case 2:
                    dayPeriod = "上午";
                    break;
                case 3:
                    dayPeriod = "下午";
                    break;
                case 4:
                    dayPeriod = "下午";
                    break;
                case 5:
                    dayPeriod = "全天";
                    break;
                default:
                    break;
            }
        }

        return dayPeriod;
    }

    /**
     * Only types 2 and 3 are recomputed. A start hour of 0 or 8 with end hour 11 gives 2, a start
     * hour of 0 or 8 with any other end gives 5, and every other start gives 3. Examples:
     * 08:00–11:59 stays 2, 08:00–17:59 becomes 5, and 13:00–17:59 becomes 3.
     */
    public static int computeTimeType(long startTime, long endTime, int timeType) {
        if (timeType == 2 || timeType == 3) {
            int type = timeType;
            Calendar c = DateTimeUtils.getCalendar();
            c.setTimeInMillis(startTime);
            int startHour = c.get(Calendar.HOUR_OF_DAY);

            c.setTimeInMillis(endTime);
            int endHour = c.get(Calendar.HOUR_OF_DAY);
            if (startHour == 0 || startHour == 8) {
                if (endHour == 11) {
                    type = 2;
                } else {
                    type = 5;
                }
            } else {
                type = 3;
            }
            return type;
        } else {
            return timeType;
        }

    }

    /**
     * When pre and after format to different dates, pre is mutated to hour 9, 14 or 18 for time
     * type 0, 1 or any other value, with minute 0, and returned. Seconds and milliseconds are kept
     * from pre. When the dates match, -1 is returned and pre is untouched.
     */
    public static long getSplitTime(Calendar pre, Calendar after, int timeType) {
        if (!DateTimeUtils.formatDate(pre.getTimeInMillis()).equals(
                DateTimeUtils.formatDate(after.getTimeInMillis())
        )) {
            if (timeType == 0) {
                pre.set(Calendar.HOUR_OF_DAY, 9);
            } else if (timeType == 1) {
                pre.set(Calendar.HOUR_OF_DAY, 14);
            } else {
                pre.set(Calendar.HOUR_OF_DAY, 18);
            }
            pre.set(Calendar.MINUTE, 0);
            return pre.getTimeInMillis();
        }
        return -1;
    }

    /**
     * Unparseable creator JSON gives false. The session id is the receiver of equals, so a null
     * creator uid yields false as long as the session id is set.
     */
    public static boolean isFromCurrentUser(WorkbenchDetailVo detail) {
        CreateUser creator = AppUtils.fromJsonSafe(detail.getFromUser(), CreateUser.class);
        if (creator == null) {
            return false;
        }
        final String currentUserUid = UserSession.getInstance().getUserId();

        return currentUserUid.equals(creator.getUid());
    }

    /**
     * Types 3, 999, 10 and 11 sort by start time; unlisted types sort by remind time. Type 7 items
     * sort by start time when their time type is 0, and full-day items (time type 5) get 0 so they
     * lead. Other time types sort one millisecond after their start, so a time-type-0 item with
     * the same start comes first.
     */
    public static long getSortTime(WorkbenchDetailVo detailVo) {
        long time = 0;
        if (detailVo.getWorkbenchType() == 3
                || detailVo.getWorkbenchType() == 999
                || detailVo.getWorkbenchType() == 10
                || detailVo.getWorkbenchType() == 11) {
            time = detailVo.getStartTime();
        } else if (detailVo.getWorkbenchType() == 7) {
            if (detailVo.getTimeType() == 0) {
                time = detailVo.getStartTime();
            } else if (detailVo.getTimeType() == 5) {
                time = 0;
            } else {
                time = detailVo.getStartTime() + 1;
            }
        } else {
            time = detailVo.getRemindTime();
        }
        return time;
    }

    /**
     * For a same-day type 999 item, tv1 gets the start and tv2 the end text. For type 7, only tv1
     * is set and tv2 is untouched. Otherwise the text depends on whether the start is the day
     * start and the end is a day end: both give full-day text with tv2 gone; start only gives
     * over-one-day text plus the end; end only gives the start plus the begin text; neither gives
     * start and end. Only the full-day branch changes tv2's visibility.
     */
    public static void bindTimeViews(TextView tv1, TextView tv2, WorkbenchDetailVo detail) {

        if (detail.getWorkbenchType() == 999 && DateTimeUtils.isSameDay(detail.getEventStartTime(), detail.getEventEndTime())) {
            //同一天
            tv1.setText(DateTimeUtils.formatTime(detail.getStartTime()));
            tv2.setText(AppContext.getApplication().getString(R.string.workbench_end_time, DateTimeUtils.formatTime(detail.getEndTime())));
        } else if (detail.getWorkbenchType() == 7) {
            tv1.setText(DateTimeUtils.formatTime(detail.getStartTime()));
        } else {
            boolean isStart = detail.getStartTime() == DateTimeUtils.getDayStart(detail.getStartTime());
            boolean isEnd = DateTimeUtils.isDayEnd(detail.getEndTime());
            if (isStart && isEnd) {
                tv2.setVisibility(View.GONE);
                tv1.setText(R.string.workbench_full_day);
            } else if (isStart) {
                tv1.setText(AppContext.getApplication().getString(R.string.workbench_over_one_day));

                tv2.setText(AppContext.getApplication().getString(R.string.workbench_end_time, DateTimeUtils.formatTime(detail.getEndTime())));
            } else if (isEnd) {
                tv1.setText(DateTimeUtils.formatTime(detail.getStartTime()));
                tv2.setText(AppContext.getApplication().getString(R.string.workbench_the_begin));
            } else {
                tv1.setText(DateTimeUtils.formatTime(detail.getStartTime()));
                tv2.setText(AppContext.getApplication().getString(R.string.workbench_end_time, DateTimeUtils.formatTime(detail.getEndTime())));
            }

        }
    }


    /**
     * Uses the same branches as bindTimeViews but joins both parts into one string with " - ". The
     * same-day 999 case joins with a bare "-", and the full-day case gives "全天".
     */
    public static String formatTimeRange(WorkbenchDetailVo detail) {

        String text = "";

        if (detail.getWorkbenchType() == 999 && DateTimeUtils.isSameDay(detail.getEventStartTime(), detail.getEventEndTime())) {
            //同一天
            text = DateTimeUtils.formatTime(detail.getStartTime()) + "-"
                    + (AppContext.getApplication().getString(R.string.workbench_end_time, DateTimeUtils.formatTime(detail.getEndTime())));
        } else if (detail.getWorkbenchType() == 7) {
            text = DateTimeUtils.formatTime(detail.getStartTime());
        } else {
            boolean isStart = detail.getStartTime() == DateTimeUtils.getDayStart(detail.getStartTime());
            boolean isEnd = DateTimeUtils.isDayEnd(detail.getEndTime());
            if (isStart && isEnd) {
                text = "全天";
            } else if (isStart) {
                text = AppContext.getApplication().getString(R.string.workbench_over_one_day) + " - "
                        + AppContext.getApplication().getString(R.string.workbench_end_time, DateTimeUtils.formatTime(detail.getEndTime()));
            } else if (isEnd) {
                text = DateTimeUtils.formatTime(detail.getStartTime()) + " - " + AppContext.getApplication().getString(R.string.workbench_the_begin);
            } else {
                text = DateTimeUtils.formatTime(detail.getStartTime()) + " - " + AppContext.getApplication().getString(R.string.workbench_end_time, DateTimeUtils.formatTime(detail.getEndTime()));
            }

        }

        return text;

    }

    /**
     * Uses the same branches reduced to one token: the start time in most cases, "全天" for full
     * days, and the over-one-day text when only the start falls at day start.
     */
    public static String formatTimeShort(WorkbenchDetailVo detail) {
        String text = "";

        if (detail.getWorkbenchType() == 999 && DateTimeUtils.isSameDay(detail.getEventStartTime(), detail.getEventEndTime())) {
            //同一天
            text = DateTimeUtils.formatTime(detail.getStartTime());
        } else if (detail.getWorkbenchType() == 7) {
            text = DateTimeUtils.formatTime(detail.getStartTime());
        } else {
            boolean isStart = detail.getStartTime() == DateTimeUtils.getDayStart(detail.getStartTime());
            boolean isEnd = DateTimeUtils.isDayEnd(detail.getEndTime());
            if (isStart && isEnd) {
                text = "全天";
            } else if (isStart) {
                text = AppContext.getApplication().getString(R.string.workbench_over_one_day);

            } else if (isEnd) {
                text = DateTimeUtils.formatTime(detail.getStartTime());
            } else {
                text = DateTimeUtils.formatTime(detail.getStartTime());
            }
        }

        return text;
    }

    /**
     * Returns the relative-day word when formatRelativeDay matches, otherwise the DateTimeUtils
     * date text.
     */
    public static String formatDate(long time){
        String dayStr = WorkbenchUtils.formatRelativeDay(time);
        if (!TextUtils.isEmpty(dayStr)) {
            return dayStr;
        }
        return DateTimeUtils.formatDate(time);
    }

    /**
     * Calendar.MONTH is zero-based, so 1 is added; January gives "1月".
     */
    public static String formatMonth(long time) {
        Calendar calendar = DateTimeUtils.getCalendar();
        calendar.setTimeInMillis(time);
        return (calendar.get(Calendar.MONTH) + 1) + "月";
    }

    /**
     * Moves one calendar from today to -1, -2, then +1 and +2 days, comparing exact milliseconds,
     * and returns "" when none match. time must equal those calendar values exactly;
     * formatDateTime passes getDayStart(time) for that reason.
     */
    public static String formatRelativeDay(long time) {
        String dayStr = "";
        Calendar c = DateTimeUtils.today();


        long today = c.getTimeInMillis();
        if (time == today) {
            dayStr = "今天";
            return dayStr;
        }
        c.add(Calendar.DAY_OF_YEAR, -1);
        if (time == c.getTimeInMillis()) {
            dayStr = "昨天";
            return dayStr;
        }
        c.add(Calendar.DAY_OF_YEAR, -1);
        if (time == c.getTimeInMillis()) {
            dayStr = "前天";
            return dayStr;
        }
        // The calendar now sits two days back, so adding 3 lands on tomorrow (-2 + 3 = +1).
        c.add(Calendar.DAY_OF_YEAR, 3);
        if (time == c.getTimeInMillis()) {
            dayStr = "明天";
            return dayStr;
        }
        c.add(Calendar.DAY_OF_YEAR, 1);
        if (time == c.getTimeInMillis()) {
            dayStr = "后天";
            return dayStr;
        }
        return dayStr;
    }

    /**
     * Shows only the clock time for today. From the day before yesterday to the day after
     * tomorrow, it shows the relative word, a space and the time. Any other day uses the full
     * DateTimeUtils date-time.
     */
    public static String formatDateTime(long time) {
        long today = DateTimeUtils.getDayStart(time);
        String dayStr = formatRelativeDay(today);

        if (!TextUtils.isEmpty(dayStr)) {
            if (dayStr.equals("今天")) {
                dayStr = "";
                return DateTimeUtils.formatTime(time);

            } else {
                dayStr += " ";
                dayStr += DateTimeUtils.formatTime(time);
                return dayStr;

            }
        }

        return DateTimeUtils.formatDateTime(time);
    }

    /**
     * Steps back one day. Index 0 is the month start of that day. Index 1 is that day's start when
     * it stays in the same month as time, otherwise that month's end. Example: time on the 15th
     * gives [1st of the month, start of the 14th]; time on the 1st gives the previous month's
     * start and end.
     */
    public static long[] getDayBounds(final long time) {
        long[] bounds = new long[2];
        Calendar c = DateTimeUtils.getCalendar();
        c.setTimeInMillis(time);
        c.add(Calendar.DAY_OF_YEAR, -1);
        bounds[0] = DateTimeUtils.getMonthStart(c.getTimeInMillis());
        if (DateTimeUtils.isSameMonth(time, c.getTimeInMillis())) {
            bounds[1] = DateTimeUtils.getDayStart(c.getTimeInMillis());
        } else {
            bounds[1] = DateTimeUtils.getMonthEnd(c.getTimeInMillis());
        }

        return bounds;
    }

    /**
     * True for type 11 items whose source is 6, 7 or 8, the same rule isSupportedDetail applies to
     * type 11.
     */
    public static boolean isItineraryFromExternal(WorkbenchDetailVo vo) {
        return vo.getWorkbenchType() == 11 &&
                (vo.getFromSource() == 6
                        || vo.getFromSource() == 7
                        || vo.getFromSource() == 8);
    }

    /**
     * Each subscription starts a new forecast query for the city in params and emits the daily
     * forecast list once; a failure emits AceException(0).
     */
    public static Observable<List<LocalDayWeatherForecast>> fetchWeatherForecast(final Context context, final LocationParams params) {
        return Observable.create((ObservableOnSubscribe<List<LocalDayWeatherForecast>>) emitter -> queryWeather(params, context, emitter));
    }

    /**
     * The query asks for a forecast, so the live-weather callback is not expected; if it runs, it
     * reports an error. Result code 1000 emits the forecast list, and any other code reports an
     * error. An RxJava emitter ignores onComplete after onError.
     */
    private static void queryWeather(final LocationParams params, Context context, ObservableEmitter emitter) throws Exception {
        WeatherSearchQuery query = new WeatherSearchQuery(params.getCity(), WeatherSearchQuery.WEATHER_TYPE_FORECAST);
        WeatherSearch weatherSearch = new WeatherSearch(context);
        weatherSearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
                emitter.onError(new AceException(0));
                emitter.onComplete();
            }

            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode) {
                if (rCode == 1000) {
                    emitter.onNext(result.getForecastResult().getWeatherForecast());
                } else {
                    emitter.onError(new AceException(0));
                }
                emitter.onComplete();
            }
        });
        weatherSearch.setQuery(query);
        weatherSearch.searchWeatherAsyn(); //异步搜索
    }


    /**
     * Returns a comparator that delegates to compareDefault, for ordering items within a day.
     */
    public static Comparator<WorkbenchDetailVo> getDefaultComparator() {
        return (lhs, rhs) -> compareDefault(lhs,rhs);
    }

    /**
     * Precedence, checked in order: type 6 first, type 11 from source 7 last, all-day type 999
     * near the front, then ascending getSortTime. Ties put time type 5 first, then order by title,
     * then count as equal.
     */
    private static int compareDefault(WorkbenchDetailVo lhs, WorkbenchDetailVo rhs) {
        if (lhs.getWorkbenchType() == 6) {
            return -1;
        }

        if (rhs.getWorkbenchType() == 6) {
            return 1;
        }

        if (lhs.getWorkbenchType() == 11
                && lhs.getFromSource() == 7) {
            return 1;
        }

        if (rhs.getWorkbenchType() == 11
                && rhs.getFromSource() == 7) {
            return -1;
        }

        if (lhs.getWorkbenchType() == 999
                && lhs.getAllDay()) {
            return -1;
        }

        if (rhs.getWorkbenchType() == 999
                && rhs.getAllDay()) {
            return 1;
        }

        //先按照时间排序
        long timeLhs = WorkbenchUtils.getSortTime(lhs);
        long timeRhs = WorkbenchUtils.getSortTime(rhs);

        if (timeLhs != timeRhs) {
            // Returns only -1 or 1 instead of casting the long difference to int, which could
            // wrap.
            if (timeLhs - timeRhs < 0) {
                return -1;
            } else {
                return 1;
            }
        } else {
            if (lhs.getTimeType() == 5 && rhs.getTimeType() != 5) {
                return -1;
            }

            if (lhs.getTimeType() != 5 && rhs.getTimeType() == 5) {
                return 1;
            }

            if (lhs.getTitle() != null && rhs.getTitle() != null) {
                return lhs.getTitle().compareTo(rhs.getTitle());
            } else {
                return 0;
            }

        }
    }


    /**
     * Captures team in the lambda; team may be null, which skips the member-order rule in
     * compareWithMembers.
     */
    public static Comparator<WorkbenchDetailVo> getMemberComparator(final TeamMemberDetailVo team) {
        return (lhs, rhs) -> compareWithMembers(team,lhs,rhs);
    }

    /**
     * Follows the same precedence as compareDefault but without the type 11 rule. On equal time
     * and time type, pairs of type 7 items are ordered by the team order of their first joiner,
     * then their second, when team is non-null. Remaining ties put non-7 items before type 7
     * items, then order by title.
     */
    private static int compareWithMembers(TeamMemberDetailVo team, WorkbenchDetailVo lhs, WorkbenchDetailVo rhs) {
        if (lhs.getWorkbenchType() == 6) {
            return -1;
        }

        if (rhs.getWorkbenchType() == 6) {
            return 1;
        }

        if (lhs.getWorkbenchType() == 999
                && lhs.getAllDay()) {
            return -1;
        }

        if (rhs.getWorkbenchType() == 999
                && rhs.getAllDay()) {
            return 1;
        }


        //先按照时间排序
        long timeLhs = WorkbenchUtils.getSortTime(lhs);
        long timeRhs = WorkbenchUtils.getSortTime(rhs);

        if (timeLhs != timeRhs) {
            if (timeLhs - timeRhs < 0) {
                return -1;
            } else {
                return 1;
            }
        } else {


            if (lhs.getTimeType() == 5 && rhs.getTimeType() != 5) {
                return -1;
            }

            if (lhs.getTimeType() != 5 && rhs.getTimeType() == 5) {
                return 1;
            }

            if (team != null) {
                if (lhs.getWorkbenchType() == 7 && rhs.getWorkbenchType() == 7) {
                    // getScheduleOrder parses joiner JSON and scans the member list on every
                    // comparison, so a sort repeats that work for each compared pair.
                    ScheduleOrder lhsOrder = getScheduleOrder(lhs, team.getMembers());
                    ScheduleOrder rhsOrder = getScheduleOrder(rhs, team.getMembers());
                    if (lhsOrder.getFirstOrder() != rhsOrder.getFirstOrder()) {
                        // Example: first orders 2 and 5 give -3, so lhs sorts first. When the
                        // first orders tie and lhsOrder.isAllIn() holds, ordering falls through to
                        // the type and title rules.
                        return lhsOrder.getFirstOrder() - rhsOrder.getFirstOrder();
                    } else if (!lhsOrder.isAllIn()) {
                        // 都不是全体
                        return lhsOrder.getSecondOrder() - rhsOrder.getSecondOrder();
                    }
                }
            }

            if (lhs.getWorkbenchType() != 7 && rhs.getWorkbenchType() == 7) {
                return -1;
            }
            if (lhs.getWorkbenchType() == 7 && rhs.getWorkbenchType() != 7) {
                return 1;
            }

            if (lhs.getTitle() != null && rhs.getTitle() != null)
                return lhs.getTitle().compareTo(rhs.getTitle());
            else
                return 0;
        }
    }

    /**
     * Computes month * 100 + day with a zero-based month, so March 5 gives 205. Keys sort by date
     * within a year but carry no year.
     */
    public static int getDateKey(Calendar c) {
        int day = c.get(Calendar.DATE);
        int month = c.get(Calendar.MONTH);
        return month * 100 + day;
    }


    /**
     * Types 999 and 10 share "日程", and types 1 and 5 share "提醒". Type 6 and any unmapped type give
     * "".
     */
    public static String getTypeLabel(int type) {
        String typeLable = "";
        if (type == 3) {
            typeLable = "会议";
        } else if (type == 4) {
            typeLable = "活动";
        } else if (type == 999) {
            typeLable = "日程";
        } else if (type == 10) {
            typeLable = "日程";
        } else if (type == 2) {
            typeLable = "通知";
        } else if (type == 7) {
            typeLable = "团队";
        } else if (type == 8) {
            typeLable = "电话会议";
        } else if (type == 11) {
            typeLable = "行程";
        } else if (type == 1 || type == 5) {
            typeLable = "提醒";
        }
        return typeLable;
    }

    /**
     * The start and the end of the month that time falls in.
     */
    public static long[] getMonthRange(long time) {
        return new long[]{DateTimeUtils.getMonthStart(time), DateTimeUtils.getMonthEnd(time)};
    }
}
