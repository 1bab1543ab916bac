/*
 * Reads events from the Android calendar provider and turns them into app models exposed as RxJava
 * Observables. loadSystemCalendar looks up one event by id and emits a single SystemCalendarVo.
 * loadWorkbenchDetails queries the expanded instances in a range, moves each instance's times from
 * its event time zone to the local zone, and cuts it into one WorkbenchDetailVo per day it covers.
 * The range load runs through RxTransformers.ioToMainDelayError and yields an empty list unless
 * READ_CALENDAR is granted and the "workbench_load_system_calendar" preference, defaulting to
 * true, is on.
 */
package com.belrebex.qoffice.biz.workbench.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.systemcalendar.SystemCalendarVo;
import com.belrebex.uban.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class SystemCalendarLoader {
    private static SystemCalendarLoader instance;


    private SystemCalendarLoader() {
    }

    /**
     * Creates the instance on first use; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static SystemCalendarLoader getInstance() {
        if (instance == null) {
            synchronized (SystemCalendarLoader.class) {
                if (instance == null) {
                    instance = new SystemCalendarLoader();
                }
            }
        }
        return instance;
    }

    /**
     * queryEvent reads these columns by position 0 to 6, so reordering or inserting a column means
     * changing every cursor index there.
     */
    private static final String[] EVENT_PROJECTION = {
            CalendarContract.Events.TITLE,
            CalendarContract.Events.DESCRIPTION,
            CalendarContract.Events.EVENT_LOCATION,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND,
            CalendarContract.Events.ALL_DAY,
            CalendarContract.Events.EVENT_TIMEZONE
    };

    /**
     * Nothing is queried until subscription, and no scheduler is applied here, so the provider
     * query runs on the subscribing thread; an exception thrown by queryEvent reaches the
     * subscriber as onError.
     */
    public Observable<SystemCalendarVo> loadSystemCalendar(long eventId) {
        return Observable.create((io.reactivex.ObservableOnSubscribe<SystemCalendarVo>) emitter -> {
            queryEvent(eventId,emitter);
        });
    }

    /**
     * The emitted object always carries eventId; if the cursor has no row its other fields keep
     * their defaults, and if it had several the last row's values would win.
     */
    private static void queryEvent(long eventId,io.reactivex.ObservableEmitter emitter) throws Exception {
        SystemCalendarVo systemCalendarVo = new SystemCalendarVo();
        systemCalendarVo.setEventId(eventId);
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        ContentResolver contentResolver = AppContext.getApplication().getContentResolver();
        Cursor cursor = contentResolver.query(uri, EVENT_PROJECTION, null, null, null);
        while (cursor.moveToNext()) {
            String title = cursor.getString(0);
            String description = cursor.getString(1);
            String location = cursor.getString(2);
            long startTime = cursor.getLong(3);
            long endTime = cursor.getLong(4);
            int allDay = cursor.getInt(5);
            String timeZoneId = cursor.getString(6);

            // An end that is not after the start is discarded by setting it to 0, the marker for a
            // missing time in this class.
            if (startTime >= endTime) {
                endTime = 0;
            }

            // A zero time is left as is so the missing-time marker is not shifted by a zone
            // offset; an unknown zone id makes TimeZone.getTimeZone fall back to GMT.
            if (startTime != 0) {
                startTime = DateTimeUtils.convertTimeZone(startTime,
                        TimeZone.getTimeZone(timeZoneId), DateTimeUtils.getLocalTimeZone());
            }
            if (endTime != 0) {
                endTime = DateTimeUtils.convertTimeZone(endTime, TimeZone.getTimeZone(timeZoneId),
                        DateTimeUtils.getLocalTimeZone());
                // An end lying exactly on a day start is pulled back 1 ms onto the previous day,
                // so an event ending at midnight is not also counted on the following day.
                if (DateTimeUtils.getDayStart(endTime) == endTime) {
                    endTime = endTime - 1;
                }
            }

            systemCalendarVo.setTitle(title);
            systemCalendarVo.setDescription(description);
            systemCalendarVo.setLocation(location);
            systemCalendarVo.setStartTime(startTime);
            systemCalendarVo.setEndTime(endTime);
            // Any non-zero ALL_DAY value counts as all-day.
            systemCalendarVo.setAllDay(allDay == 0 ? false : true);
        }
        cursor.close();
        emitter.onNext(systemCalendarVo);
        emitter.onComplete();
    }


    private static final String[] INSTANCE_PROJECTION = {
            CalendarContract.Instances.EVENT_ID,      // 0
            CalendarContract.Instances.TITLE,
            CalendarContract.Instances.DESCRIPTION,
            CalendarContract.Instances.EVENT_LOCATION,
            CalendarContract.Instances.BEGIN,         // 4
            CalendarContract.Instances.END,           // 5
            CalendarContract.Instances.ALL_DAY,
            CalendarContract.Instances.EVENT_TIMEZONE
    };


    /**
     * Emits exactly one list and completes; work goes through ioToMainDelayError, unlike
     * loadSystemCalendar.
     */
    public Observable<List<WorkbenchDetailVo>> loadWorkbenchDetails(long start, long end) {
        return Observable.create((io.reactivex.ObservableOnSubscribe<List<WorkbenchDetailVo>>) emitter -> {
            fetchSystemCalendarDetails(start,end,emitter);
        }).compose(RxTransformers.ioToMainDelayError());
    }

    private void fetchSystemCalendarDetails(long start,long end,io.reactivex.ObservableEmitter emitter) throws Exception {
        List<WorkbenchDetailVo> systemCalendars = null;
        if (AppUtils.hasPermissionApp(android.Manifest.permission.READ_CALENDAR)
                && SharedPrefs.getInstance().getBooleanOrDefault("workbench_load_system_calendar", true)) {
            systemCalendars = queryInstanceDetails(start, end);
        }
        // Covers the skipped path, so subscribers get an empty list rather than null when
        // permission or the preference blocks the query.
        if (systemCalendars == null) {
            systemCalendars = new ArrayList<>();
        }
        emitter.onNext(systemCalendars);
        emitter.onComplete();
    }

    private List<WorkbenchDetailVo> queryInstanceDetails(long start, long end) {
        // Only the begin and end path segments of the Instances URI use these UTC-shifted values;
        // splitByDay still clips against the unshifted start and end.
        long localStartTime = DateTimeUtils.convertTimeZone(start, DateTimeUtils.getLocalTimeZone(), TimeZone.getTimeZone("UTC"));
        long localEndTime = DateTimeUtils.convertTimeZone(end, DateTimeUtils.getLocalTimeZone(), TimeZone.getTimeZone("UTC"));
        List<WorkbenchDetailVo> workbenchDetailVos = new ArrayList<>();
        ContentResolver contentResolver = AppContext.getApplication().getContentResolver();
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, localStartTime);
        ContentUris.appendId(builder, localEndTime);
        Cursor cursor = contentResolver.query(builder.build(), INSTANCE_PROJECTION, null, null, null);
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            String title = cursor.getString(1);
            String description = cursor.getString(2);
            String location = cursor.getString(3);
            long beginTime = cursor.getLong(4);
            long endTime = cursor.getLong(5);
            int allDay = cursor.getInt(6);
            String timeZoneId = cursor.getString(7);
            // The provider's raw times are kept before conversion and travel in the extra JSON as
            // original start and end.
            long originalBeginTime = beginTime;
            long originalEndTime = endTime;
            if (beginTime >= endTime) {
                endTime = 0;
            }

            if (beginTime != 0) {
                beginTime = DateTimeUtils.convertTimeZone(beginTime,
                        TimeZone.getTimeZone(timeZoneId), DateTimeUtils.getLocalTimeZone());
            }
            if (endTime != 0) {
                endTime = DateTimeUtils.convertTimeZone(endTime, TimeZone.getTimeZone(timeZoneId),
                        DateTimeUtils.getLocalTimeZone());
                if (DateTimeUtils.getDayStart(endTime) == endTime) {
                    endTime = endTime - 1;
                }
            }

            SystemCalendarVo systemCalendarVo = new SystemCalendarVo();
            systemCalendarVo.setEventId(eventId);
            systemCalendarVo.setTitle(title);
            systemCalendarVo.setDescription(description);
            systemCalendarVo.setLocation(location);
            systemCalendarVo.setStartTime(beginTime);
            systemCalendarVo.setEndTime(endTime);
            systemCalendarVo.setOriginalStartTime(originalBeginTime);
            systemCalendarVo.setOriginalEndTime(originalEndTime);
            systemCalendarVo.setAllDay(allDay == 0 ? false : true);

            // One instance yields no entry when it lies outside the range, or several when it
            // spans days.
            List<WorkbenchDetailVo> detailList = splitByDay(systemCalendarVo,start, end);
            workbenchDetailVos.addAll(detailList);

        }
        cursor.close();
        return workbenchDetailVos;
    }


    /**
     * Clips the event to [start, end] and cuts it at day boundaries. Example: an event from 10:00
     * on day 1 to 15:00 on day 3, with a range covering all three days, gives day 1 10:00 to
     * getDayEnd, day 2 getDayStart to getDayEnd, and day 3 getDayStart to 15:00. Empty when the
     * range is inverted, the event is inverted, or the two do not overlap.
     */
    private List<WorkbenchDetailVo> splitByDay(SystemCalendarVo detailVo,long start, long end) {
        List<WorkbenchDetailVo> detailList = new ArrayList<>();
        //对于系统日历没有结束时间，或者开始时间等于结束时间的，只添加一条记录，开始时间为startTime,结束时间为0
        if (detailVo.getEndTime() == 0) {
            // Both range bounds are inclusive for the single-point entry.
            if (start <= detailVo.getStartTime()&&detailVo.getStartTime()<=end) {
                WorkbenchDetailVo detailVo1 = toWorkbenchDetail(detailVo, detailVo.getStartTime(), 0);
                detailList.add(detailVo1);
            }
            return detailList;
        }
        if (start > end) {
            return detailList;
        }
        if (detailVo.getStartTime()>detailVo.getEndTime()) {
            return detailList;
        }
        // No overlap: the event ends before the range starts or starts after it ends.
        if (start>detailVo.getEndTime()||end<detailVo.getStartTime()) {
            return detailList;
        }

        // Narrows start and end to the overlap, so every piece below lies inside both the event
        // and the range.
        if (detailVo.getStartTime() >= start) {
            start = detailVo.getStartTime();
        }

        if (detailVo.getEndTime() <= end) {
            end = detailVo.getEndTime();
        }

        // Within one day a single piece covers the whole clipped span.
        if (DateTimeUtils.isSameDay(start, end)) {
            WorkbenchDetailVo detailVo1 = toWorkbenchDetail(detailVo, start, end);
            detailList.add(detailVo1);
            return detailList;
        }


        //开始添加起始那一天的记录
        long startTime = start;
        // The first piece runs from the clipped start to the end of its day.
        long endTime = DateTimeUtils.getDayEnd(startTime);
        WorkbenchDetailVo detailVo1 = toWorkbenchDetail(detailVo, startTime, endTime);
        detailList.add(detailVo1);

        //中间每一天各添加一条整天的记录
        while (true) {
            // Steps to the start of the next local day; the loop ends on the day that holds end,
            // which the code above has made later than the first day.
            startTime = DateTimeUtils.getDayEnd(startTime) + 1;
            if (DateTimeUtils.isSameDay(startTime, end)) {
                break;
            }
            WorkbenchDetailVo detailVo2 = toWorkbenchDetail(detailVo, DateTimeUtils.getDayStart(startTime),
                    DateTimeUtils.getDayEnd(startTime));
            detailList.add(detailVo2);
        }
        //开始添加结束那一天的记录
        WorkbenchDetailVo detailVo3 = toWorkbenchDetail(detailVo, DateTimeUtils.getDayStart(startTime), end);
        detailList.add(detailVo3);
        return detailList;
    }

    /**
     * Every piece of one event shares its event id as bid, along with title, all-day flag and the
     * full SystemCalendarVo serialized into extra; fromUser is a JSON CreateUser with the reminder
     * flag set, the localized system calendar label as name and an empty uid, and workbenchType is
     * always 999 here.
     */
    private WorkbenchDetailVo toWorkbenchDetail(SystemCalendarVo systemCalendarVo, long startTime, long endTime) {
        WorkbenchDetailVo detailVo = new WorkbenchDetailVo();
        detailVo.setBid(systemCalendarVo.getEventId());
        detailVo.setStartTime(startTime);
        detailVo.setEndTime(endTime);
        detailVo.setTitle(systemCalendarVo.getTitle());
        detailVo.setAllDay(systemCalendarVo.getAllDay());
        CreateUser createUser = new CreateUser();
        createUser.setIsRemind(true);
        createUser.setName(AppContext.getApplication().getString(R.string.remind_system_calendar));
        createUser.setUid("");
        detailVo.setFromUser(AppUtils.toJsonNoEscape(createUser));
        detailVo.setWorkbenchType(999);
        detailVo.setExtra(AppUtils.toJsonNoEscape(systemCalendarVo));
        return detailVo;
    }


}
