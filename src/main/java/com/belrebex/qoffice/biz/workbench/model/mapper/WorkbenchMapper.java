/*
 * Converts workbench items between protocol objects, database entities and view objects, and turns
 * day-grouped items into the week, month and notice-list data shown on screen. MapStruct generates
 * the abstract one-to-one conversions. The hand-written methods loop over lists, group entities by
 * the start of their day in a sorted map, then summarise each day into per-slot counts, month
 * markers, roster labels or a flat list with day headers. Types 3 and 7 are placed by start time
 * and all other types by remind time; voToDbs copies the start time into the remind time for types
 * 10 and 11, so those land on their start day too.
 */
package com.belrebex.qoffice.biz.workbench.model.mapper;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.util.Pair;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.db.entity.WorkbenchEntity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.widget.calendar.WeekInfo;
import com.belrebex.protocol.remindstruct.ContentDetail;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.protocol.remindstruct.TeamScheduleUser;
import com.belrebex.protocol.remindstruct.UserRosterInfo;
import com.belrebex.protocol.remindstruct.WorkBenchDetail;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.qoffice.biz.workbench.model.main.MonthData;
import com.belrebex.qoffice.biz.workbench.model.main.ScheduleListVo;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.mapstruct.Mapper;
import org.mapstruct.factory.Mappers;

/**
 * MapStruct generates an implementation of this class for the abstract methods; the concrete
 * methods here are kept as written and can be reused by the generated code where types match.
 */
@Mapper
public abstract class WorkbenchMapper {

    /**
     * Obtained once through MapStruct's factory; being public, static and not final, it can be
     * reassigned.
     */
    public static WorkbenchMapper INSTANCE = Mappers.getMapper(WorkbenchMapper.class);


    public abstract WorkbenchDetailVo aceToVo(WorkBenchDetail source);

    public abstract WorkbenchDetailVo dbToVo(WorkbenchEntity source);

    public abstract WorkbenchEntity voToDb(WorkbenchDetailVo source);

    public abstract WorkbenchDetailVo scheduleToVo(ContentDetail source);

    public abstract MemberVo toMemberVo(TeamScheduleUser source);

    public abstract MemberVo toMemberVo(UserVo source);

    public abstract TeamScheduleUser toTeamScheduleUser(UserVo from);

    public abstract TeamScheduleUser toTeamScheduleUser(MemberVo from);

    public abstract TeamScheduleUser toTeamScheduleUser(String from, String name);

    /**
     * MapStruct can use this as the CreateUser-to-String conversion inside generated methods,
     * producing JSON through AppUtils.toJsonNoEscape.
     */
    public String creatorToJson(CreateUser createUser) {
        return AppUtils.toJsonNoEscape(createUser);
    }

    public String joinersTpJson(List<TeamScheduleUser> users) {
        return AppUtils.toJsonNoEscape(users);
    }

    /**
     * A null source gives an empty list rather than null; dbToVos and voToDbs behave the same way.
     */
    public ArrayList<WorkbenchDetailVo> aceToVos(List<WorkBenchDetail> source) {
        ArrayList<WorkbenchDetailVo> list = new ArrayList<>();
        if (source != null) {
            for (WorkBenchDetail detail : source) {
                list.add(aceToVo(detail));
            }
        }
        return list;
    }

    public List<WorkbenchDetailVo> dbToVos(List<WorkbenchEntity> source) {
        List<WorkbenchDetailVo> list = new ArrayList<>();
        if (source != null) {
            for (WorkbenchEntity detail : source) {
                list.add(dbToVo(detail));
            }
        }
        return list;
    }

    public List<WorkbenchEntity> voToDbs(List<WorkbenchDetailVo> source) {
        List<WorkbenchEntity> list = new ArrayList<>();
        if (source != null) {
            for (WorkbenchDetailVo detail : source) {
                WorkbenchEntity vo = voToDb(detail);
                // For these four types the remind time is overwritten with the start time, so
                // dbToMapVos, which groups types other than 3 and 7 by remind time, files types 10
                // and 11 under their start day.
                if (vo.getWorkbenchType() == 3
                        || vo.getWorkbenchType() == 7
                        || vo.getWorkbenchType() == 10
                        || vo.getWorkbenchType() == 11) {
                    vo.setRemindTime(vo.getStartTime());
                }
                list.add(vo);
            }
        }
        return list;
    }

    /**
     * Groups entities by the start of their day, with keys kept in ascending order by the TreeMap
     * and items within a day in source order. The source must not be null, and the second member
     * of the returned pair is always null.
     */
    public Pair<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, TreeMap<Long, Boolean>> dbToMapVos(List<WorkbenchEntity> source) {
        TreeMap<Long, ArrayList<WorkbenchDetailVo>> map = new TreeMap<>();
        for (WorkbenchEntity workbenchEntity : source) {
            Long millis;
            if (workbenchEntity.getWorkbenchType() == 3
                    || workbenchEntity.getWorkbenchType() == 7) {
                millis = DateTimeUtils.getDayStart(workbenchEntity.getStartTime());
            } else {
                millis = DateTimeUtils.getDayStart(workbenchEntity.getRemindTime());
            }
            if (map.containsKey(millis)) {
                map.get(millis).add(dbToVo(workbenchEntity));
            } else {
                ArrayList<WorkbenchDetailVo> list = new ArrayList<>();
                list.add(dbToVo(workbenchEntity));
                map.put(millis, list);
            }
        }

        return new Pair<TreeMap<Long, ArrayList<WorkbenchDetailVo>>, TreeMap<Long, Boolean>>(map, null);
    }

    /**
     * Summarises each grouped day into counts for three time slots, keyed by the day's position in
     * weekInfo.dayNumbers. A null map gives an empty result.
     */
    public Map<Integer, WorkbenchEvent> convertToWeekData(TreeMap<Long, ArrayList<WorkbenchDetailVo>> data, WeekInfo weekInfo) {
        Map<Integer, WorkbenchEvent> map = new TreeMap<Integer, WorkbenchEvent>();
        if (data == null) {
            return map;
        }
        long now = DateTimeUtils.currentTime();
        for (Map.Entry<Long, ArrayList<WorkbenchDetailVo>> longArrayListEntry : data.entrySet()) {
            // The three slots are indexed by DateTimeUtils.getTimeSlot, and the shown code never
            // checks that the index falls within 0..2.
            int[] scheduleCount = new int[3];
            int[] alarmCount = new int[3];
            boolean[] unread = new boolean[3];
            String title = "";

            for (WorkbenchDetailVo vo : longArrayListEntry.getValue()) {
                long startTime = vo.getStartTime();
                // For these types, cancel status 1 or 2 removes the item from the alarm count and
                // the unread flag, but it is still added to scheduleCount.
                if (vo.getWorkbenchType() == 3 || vo.getWorkbenchType() == 7
                        || vo.getWorkbenchType() == 10 || vo.getWorkbenchType() == 11) {
                    // 日程已取消或已拒绝的不显示
                    if (vo.getCancelStatus() != 1 && vo.getCancelStatus() != 2) {
                        alarmCount[DateTimeUtils.getTimeSlot(startTime)]++;
                        // 未读判断
                        if (vo.getReadStatus() == 0) {
                            unread[DateTimeUtils.getTimeSlot(startTime)] = true;
                        }
                    }
                    scheduleCount[DateTimeUtils.getTimeSlot(startTime)]++;
                } else if (vo.getWorkbenchType() == 999) {
                    alarmCount[DateTimeUtils.getTimeSlot(startTime)]++;
                    scheduleCount[DateTimeUtils.getTimeSlot(startTime)]++;
                } else if (vo.getWorkbenchType() == 6) {
                    title = vo.getTitle();
                    scheduleCount[DateTimeUtils.getTimeSlot(vo.getRemindTime())]++;
                } else {
                    if (vo.getCancelStatus() != 1) {
                        alarmCount[DateTimeUtils.getTimeSlot(vo.getRemindTime())]++;
                        // 未读判断
                        if (vo.getReadStatus() == 0) {
                            unread[DateTimeUtils.getTimeSlot(vo.getRemindTime())] = true;
                        }
                    }
                    scheduleCount[DateTimeUtils.getTimeSlot(vo.getRemindTime())]++;
                }
            }

            Calendar calendar = DateTimeUtils.getCalendar();
            calendar.setTimeInMillis(longArrayListEntry.getKey());
            int day = calendar.get(Calendar.DATE);
            // The position is the index of the day of month in dayNumbers, e.g. day 15 in a list
            // 12..18 gives 3. A day not in the list gives -1, and several such days overwrite the
            // same -1 entry.
            int pos = weekInfo.dayNumbers.indexOf(day);
            // isFuture is true when the day starts at or after now, and false for earlier days.
            boolean isFuture = longArrayListEntry.getKey() < now ? false : true;

            WorkbenchEvent workbenchEvent = new WorkbenchEvent(scheduleCount, alarmCount, unread, title, isFuture);
            map.put(pos, workbenchEvent);
        }
        return map;
    }

    /**
     * Maps each non-null roster entry to its two-character duty label at its position in the week;
     * data must not be null, and positions resolve as in convertToWeekData.
     */
    public Map<Integer, String> convertToWeekRoster(TreeMap<Long, UserRosterInfo> data, WeekInfo weekInfo) {
        Map<Integer, String> map = new TreeMap<Integer, String>();

        for (Map.Entry<Long, UserRosterInfo> vo : data.entrySet()) {
            if (vo.getValue() != null) {
                Calendar calendar = DateTimeUtils.getCalendar();
                calendar.setTimeInMillis(vo.getKey());
                int day = calendar.get(Calendar.DATE);
                int pos = weekInfo.dayNumbers.indexOf(day);
                map.put(pos, getDutyName(vo.getValue()));
            }
        }
        return map;
    }

    /**
     * Keeps at most the first two characters of the duty name, e.g. a four-character name is cut
     * to its first two; a null roster or an empty name gives "".
     */
    public String getDutyName(UserRosterInfo vo) {
        String name = "";
        if (vo != null) {
            name = vo.getDutyName();
            if (!TextUtils.isEmpty(name)) {
                if (name.length() <= 2) {
                    return name;
                }
                else {
                    return name.substring(0, 2);
                }
            }
        }
        return "";
    }

    /**
     * Marks each day of the given month, zero-based as Calendar.MONTH counts it, that has at least
     * one item that is neither cancelled nor type 6, paired with whether the day starts at or
     * after now. It also records a roster title for each day whose first item is type 6, whatever
     * its month.
     */
    public MonthData convertToMonthData(TreeMap<Long, ArrayList<WorkbenchDetailVo>> data, int month) {
        Set<Pair<Integer, Boolean>> set = new HashSet<Pair<Integer, Boolean>>();
        ArrayMap<Integer, String> rosterMap = new ArrayMap<>();
        if (data == null) {
            return new MonthData(set, rosterMap);
        }
        long now = DateTimeUtils.currentTime();
        Calendar calendar = DateTimeUtils.getCalendar();
        for (Map.Entry<Long, ArrayList<WorkbenchDetailVo>> longArrayListEntry : data.entrySet()) {
            int index = 0;
            for (WorkbenchDetailVo vo : longArrayListEntry.getValue()) {
                // index counts only skipped items, so it is still 0 only for the first item of the
                // day; a type 6 item later in the list sets no roster title.
                if (index == 0 && vo.getWorkbenchType() == 6) {
                    calendar.setTimeInMillis(longArrayListEntry.getKey());
                    rosterMap.put(WorkbenchUtils.getDateKey(calendar), vo.getTitle());
                }
                // 忽略已取消或已拒绝的日程，
                if (vo.getCancelStatus() == 1 || vo.getCancelStatus() == 2 || vo.getWorkbenchType() == 6) {
                    ++index;
                    continue;
                }
                calendar.setTimeInMillis(longArrayListEntry.getKey());
                if (calendar.get(Calendar.MONTH) == month) {
                    int day = calendar.get(Calendar.DATE);
                    set.add(new Pair<Integer, Boolean>(day, longArrayListEntry.getKey() < now ? false : true));
                }
                // One qualifying item is enough to mark the day, so the loop stops there;
                // android.util.Pair compares by content, so the set holds each day at most once
                // per future flag.
                break;
            }
        }
        return new MonthData(set, rosterMap);
    }

    /**
     * Like convertToWeekRoster but keyed by WorkbenchUtils.getDateKey instead of a week position,
     * so it is not limited to the days of one week.
     */
    public Map<Integer, String> convertToMonthRoster(TreeMap<Long, UserRosterInfo> data) {
        Map<Integer, String> map = new TreeMap<Integer, String>();
        for (Map.Entry<Long, UserRosterInfo> vo : data.entrySet()) {
            if (vo.getValue() != null) {
                Calendar calendar = DateTimeUtils.getCalendar();
                calendar.setTimeInMillis(vo.getKey());
                map.put(WorkbenchUtils.getDateKey(calendar), getDutyName(vo.getValue()));
            }
        }
        return map;
    }

    public ArrayList<MemberVo> userVotoMemberVos(List<UserVo> source) {
        ArrayList<MemberVo> list = new ArrayList<>();
        if (source != null && source.size() > 0) {
            for (UserVo detail : source) {
                list.add(toMemberVo(detail));
            }
        }
        return list;
    }

    public ArrayList<TeamScheduleUser> userVoToTeamScheduleUsers(List<UserVo> source) {
        ArrayList<TeamScheduleUser> list = new ArrayList<>();
        if (source != null && source.size() > 0) {
            for (UserVo detail : source) {
                list.add(toTeamScheduleUser(detail));
            }
        }
        return list;
    }

    public ArrayList<MemberVo> toMemberVos(List<TeamScheduleUser> source) {
        ArrayList<MemberVo> list = new ArrayList<>();
        if (source != null && source.size() > 0) {
            for (TeamScheduleUser detail : source) {
                list.add(toMemberVo(detail));
            }
        }
        return list;
    }

    /**
     * Copies only the name and uid into new UserVo objects, converting the uid with Long.valueOf.
     */
    public ArrayList<UserVo> memberVoToUserVos(List<MemberVo> source) {
        ArrayList<UserVo> list = new ArrayList<>();
        if (CollectionUtils.isEmpty(source)) {
            return list;
        }
        for (MemberVo one : source) {
            UserVo userVo = new UserVo();
            userVo.setName(one.getName());
            userVo.setUid(Long.valueOf(one.getUid()));
            list.add(userVo);
        }
        return list;
    }

    public ArrayList<TeamScheduleUser> toTeamScheduleUsers(List<MemberVo> source) {
        ArrayList<TeamScheduleUser> list = new ArrayList<>();
        if (source != null && source.size() > 0) {
            for (MemberVo detail : source) {
                list.add(toTeamScheduleUser(detail));
            }
        }
        return list;
    }

    /**
     * Flattens the grouped days into one list of type-2 item rows and type-1 day header rows, each
     * header carrying the formatted date and the day key. Every insertion goes to the front, so
     * the newest day comes first, its header sits directly above its items, and those items appear
     * in reverse of their stored order. Days A before B, with A holding a1 then a2 and B holding
     * b1, give header B, b1, header A, a2, a1.
     */
    public List<ScheduleListVo> toNoticeList(TreeMap<Long, ArrayList<WorkbenchDetailVo>> scheduleList) {
        // A LinkedList keeps the repeated front insertions cheap.
        List<ScheduleListVo> list = new LinkedList<>();
        if (CollectionUtils.isEmpty(scheduleList)) {
            return list;
        }
        for (Map.Entry<Long, ArrayList<WorkbenchDetailVo>> entry : scheduleList.entrySet()) {
            List<WorkbenchDetailVo> schedules = entry.getValue();
            if (!CollectionUtils.isEmpty(schedules)) {
                for (WorkbenchDetailVo schedule : schedules) {
                    list.add(0, new ScheduleListVo(2, schedule));
                }
            }
            // The header is added even when the day's list is empty or null, so such a day still
            // appears as a lone header.
            list.add(0, new ScheduleListVo(1, new Pair(WorkbenchUtils.formatDate(entry.getKey()), entry.getKey())));
        }
        return list;
    }
}
