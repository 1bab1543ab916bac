/*
 * Provides static helpers for the meeting-room screens: working out the current user's admin level
 * for an organisation, sorting rooms, and building the empty-list view whose buttons depend on
 * that level. It also shows the remind and suspend dialogs, throttles admin reminders through a
 * stored timestamp, and formats time ranges, device chips and approval-status styles. The filter
 * helpers share one fixed layout of a four-entry list: time, people count, devices, other
 * conditions. buildFilterData creates that list, and hasFilterCondition and buildFilterCondition
 * read it back by position, so the order must stay in step.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.protocol.meetingroom.FilterCondition;
import com.belrebex.protocol.meetingroom.PersonRegion;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.AdminInfo;
import com.belrebex.qoffice.biz.filter.model.FilterData;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.meetingroom.model.Device;
import com.belrebex.qoffice.biz.meetingroom.model.FilterConditionVO;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * @desc 会议室模块帮助类
 */

public class MeetingRoomHelper {

    /**
     * Returns 1, 2 or 4, never 3, for the current user in orgId. It returns 2 when the user's
     * AdminInfo holds role 0, 5 or roomAdminId (9). It returns 4 when the user holds none of these
     * but some other member of the org holds 9. It returns 1 when nobody holds 9, when the org has
     * no admin list, or when the account has no admin map at all. Example: the list has A with
     * roles [9] and the user with roles [3], so hasRoomAdmin is true, isRoomAdmin is false, and
     * the result is 4.
     */
    public static int getAdminLevel(long orgId) {
        String uid = AccountManager.getInstance().getUserId();
        Map<String, List<AdminInfo>> adminMap = AccountManager.getInstance().getOrgAdminMap();
        if (adminMap != null && adminMap.size() != 0) {

            List<AdminInfo> list = adminMap.get(String.valueOf(orgId));
            if (CollectionUtils.isEmpty(list)) {
                return 1;
            }
            AdminInfo adminInfo = null;
            int roomAdminId = 9;
            boolean isRoomAdmin = false;
            boolean hasRoomAdmin = false;
            // A single pass both finds the current user's entry and records whether any member of
            // the org holds role 9.
            for (AdminInfo admin : list) {
                if (uid.equals(admin.getUid())) {
                    adminInfo = admin;
                }
                if (!CollectionUtils.isEmpty(admin.getRoles()) && admin.getRoles().contains(roomAdminId)) {
                    hasRoomAdmin = true;//有场所管理员
                }
            }

            //判断该员工是否是以下人员：1.超级管理员；2.管理员；3.场所管理员
            if (adminInfo != null && !CollectionUtils.isEmpty(adminInfo.getRoles())
                    && (adminInfo.getRoles().contains(0) || adminInfo.getRoles().contains(5)
                    || adminInfo.getRoles().contains(roomAdminId))) {
                isRoomAdmin = true;
            }

            if (isRoomAdmin) {
                return 2;
            } else if (!hasRoomAdmin) {
                return 1;
            } else {
                return 4;
            }
        } else {
            return 1;
        }
    }

    /**
     * Sorts in place: enabled rooms come before disabled ones, and within each group higher room
     * ids come first. A null or empty list is left untouched.
     */
    public static void sortRooms(List<RoomVo> roomVoList) {
        if (CollectionUtils.isEmpty(roomVoList)) {
            return;
        }
        Collections.sort(roomVoList, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                RoomVo roomVo1 = (RoomVo) o1;
                RoomVo roomVo2 = (RoomVo) o2;

                // Both rooms are in the same disabled state, so the order falls back to the room
                // id. For example, comparing ids 7 and 3 gives 3 - 7 = -4, which puts room 7
                // first.
                if (roomVo1.getIsDisabled() && roomVo2.getIsDisabled()
                        || !roomVo1.getIsDisabled() && !roomVo2.getIsDisabled()) {
                    //按会议室ID倒序排列
                    return (int) (roomVo2.getRoomId() - roomVo1.getRoomId());
                }


                // The states differ here, so the disabled room sorts after the enabled one.
                if (roomVo1.getIsDisabled() && !roomVo2.getIsDisabled()) {
                    return 1;
                }
                return -1;
            }
        });
    }

    /**
     * Callback through which setupEmptyView reports the level that getAdminLevel computed, so
     * callers can reuse it without another lookup.
     */
    public interface OnRoleLoadedListener {
        /**
         * 获取到当前用户的管理员级别后回调
         *
         * @param role 管理员级别
         */
        void onRoleLoaded(int role);
    }

    /**
     * Fills emptyView's content area with the meeting-room empty layout and configures its buttons
     * for the user's admin level. It returns the content container, because inflating with a root
     * attaches the layout and returns that root. The listener, when given, is called last, after
     * all views are set up.
     */
    public static View setupEmptyView(final Activity activity, final long orgId, StandardEmptyView emptyView, OnRoleLoadedListener onRoleLoadedListener) {

        // Clearing first keeps repeated calls from stacking several copies of the empty layout in
        // the same container.
        emptyView.getContentView().removeAllViews();
        View emptyV = LayoutInflater.from(activity).inflate(R.layout.meeting_room_empty_view, emptyView.getContentView());

        int adminLevel = getAdminLevel(orgId);


        TextView addBtn = emptyV.findViewById(R.id.add_meeting_room);
        View remindBtn = emptyV.findViewById(R.id.remind_btn);
        View administrationBtn = emptyV.findViewById(R.id.administration_btn);
        emptyView.setSubTitle("");
        // Default listeners are bound for every level. Level 4 below replaces the add button's
        // listener, so the bindings must stay in this order.
        addBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                AddRoomActivity.start(activity, orgId, false, 1000);
            }
        });
        remindBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                SelectPersonActivity.startForGroup(activity, orgId, 16, 1, 1, 1, 111);
            }
        });
        administrationBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                showAdminRemindDialog(activity, orgId);
            }
        });
        // Level 3 is handled here too, although getAdminLevel only ever returns 1, 2 or 4.
        if (adminLevel == 2 || adminLevel == 3) {// 超级管理员和管理员支持添加会议室
            addBtn.setVisibility(View.VISIBLE);
            remindBtn.setVisibility(View.GONE);
            administrationBtn.setVisibility(View.GONE);
        } else if (adminLevel == 1) {
            addBtn.setVisibility(View.GONE);//都没有添加按钮，但是可提醒按钮
            remindBtn.setVisibility(View.VISIBLE);//都没有添加按钮，但是可提醒按钮
            administrationBtn.setVisibility(View.VISIBLE);
        } else {
            // 其他角色支持提醒管理员
            remindBtn.setVisibility(View.GONE);
            administrationBtn.setVisibility(View.GONE);
            addBtn.setVisibility(View.VISIBLE);
            addBtn.setText(R.string.list_empty_remind_tip);
            addBtn.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    sendAdminRemind(activity, orgId);
                }
            });
        }
        // The admin title is used only for levels 2 and 3; every other level gets the general
        // empty title.
        emptyView.setTitle((adminLevel != 2 && adminLevel != 3) ? R.string.meeting_room_empty_title: R.string.meeting_room_empty_title_for_admin);

        if (onRoleLoadedListener != null) {
            onRoleLoadedListener.onRoleLoaded(adminLevel);
        }
        return emptyV;

    }

    /**
     * 提醒管理员，没有可用的会议室
     */
    public static void showAdminRemindDialog(Activity activity, long orgId) {
        // Confirming opens AddRoomActivity with its flag set to true and request code 1000, the
        // same code the add button uses with false.
        CommonDialog dialog = new CommonDialog(activity, new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
                AddRoomActivity.start(activity, orgId, true, 1000);
            }

        });
        dialog.setKeepOnConfirm(false);
        dialog.setTitleAndDesc(activity.getString(R.string.remind_dialog_admin_title), activity.getString(R.string.remind_dialog_admin_description));
        if (!dialog.isShowing()) {
            dialog.show();
        }
        dialog.show();

    }

    /**
     * 发送没有会议室提醒到管理员手机
     */
    public static void sendAdminRemind(final Context context, long orgId) {
        // Throttles reminders to one per 3 * 60 * 1000 = 180000 ms. With the default of 0 the
        // first call always passes. Example: a push at time t followed by a tap at t + 120000 is
        // under 180000, so only the too-soon toast is shown.
        long lastPushTime = SharedPrefs.getInstance().getLongOrDefault("room_last_push_time", 0L);
        if (System.currentTimeMillis() - lastPushTime < 3 * 60 * 1000) {
            ToastUtils.showToast(context, context.getString(R.string.remind_dialog_send_to_short));
            return;
        }
        DataManagerHub.getInstance().getMeetingRoomData().remindAdmin(orgId)
                .compose(RxTransformers.ioToMainCompletable())
                .subscribe(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // The timestamp is written only after the server call completes, so a
                        // failed request does not start the cooldown.
                        SharedPrefs.getInstance().putLong("room_last_push_time", System.currentTimeMillis());
                        ToastUtils.showToast(context, context.getString(R.string.remind_dialog_send));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are turned into a message by ErrorMessages and shown as a toast.
                        // The stored time stays unchanged, so the user can retry at once.
                        ErrorMessages.handleMeetingRoomError(e, (code, msg) -> ToastUtils.showToast(context, msg));
                    }
                });

    }

    /**
     * Shows who suspended the room and why, and does nothing when the room or its disable info is
     * null. The confirm callback is empty and the cancel button is hidden, so the dialog serves
     * only as a notice.
     */
    public static void showSuspendDialog(final Context context, RoomVo room) {
        if (room == null || room.getDisableInfo() == null) return;
        CommonDialog dialog = new CommonDialog(context, new CommonDialog.ConfirmCallback() {
            @Override
            public void onConfirm() {
            }
        });
        dialog.setKeepOnConfirm(false);

        View view = LayoutInflater.from(context).inflate(R.layout.view_suspend_dialog, null);
        ((TextView) view.findViewById(com.belrebex.mail.R.id.name_tv)).setText(room.getDisableInfo().getName());
        // The reason row is hidden when no reason is given, so an empty reason shows no blank
        // line.
        if (TextUtils.isEmpty(room.getDisableInfo().getReason())) {
            view.findViewById(R.id.reason_view).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.reason_view).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(com.belrebex.ysx.R.id.reason_tv)).setText(room.getDisableInfo().getReason());
        }

        dialog.setCustomView(view);
        dialog.hideCancelButton();
        dialog.setConfirmText(context.getString(com.belrebex.ysx.R.string.i_know));

        if (!dialog.isShowing()) {
            dialog.show();
        }
        dialog.show();
    }

    /**
     * On a single day the result is the relative day with date, the weekday, then "start-end"
     * clock times, each part separated by two spaces. When the range crosses days, each end is a
     * full date-time joined by the escaped tilde character.
     */
    public static String formatTimeRange(long begTime, long endTime) {
        StringBuilder builder = new StringBuilder();
        if (DateTimeUtils.isSameDay(begTime, endTime)) {
            String begTimeStr = DateTimeUtils.formatTime(begTime);
            String endTimeStr = DateTimeUtils.formatTime(endTime);
            builder.append(TimeFormatter.formatRelativeDayWithDate(begTime)).append("  ").append(TimeFormatter.getWeekdayName(begTime)).append("  ").append(begTimeStr).append("-").append(endTimeStr);
        } else {
            builder.append(DateTimeUtils.formatDateTime(begTime)).append(" \uff5e ").append(DateTimeUtils.formatDateTime(endTime));
        }

        return builder.toString();
    }

    /**
     * Builds the chip list for a room: first a capacity entry when memberCount > 0, then one
     * Device per comma-separated piece of dvStr. Example: memberCount 8 with "A,B" gives three
     * entries. Because String.split drops trailing empties, "A,B," also gives two devices, while
     * "A,,B" keeps an empty middle one.
     */
    public static List<Device> buildDeviceList(Context context, int memberCount, String dvStr) {
        List<Device> list = new ArrayList<>();


        //容纳人数
        if (memberCount > 0) {
            list.add(new Device(context.getString(R.string.room_list_member_size, memberCount)));
        }
        //设备
        if (!TextUtils.isEmpty(dvStr)) {
            String[] dvS = dvStr.split(",");
            if (dvS.length > 0) {
                for (String dv : dvS) {
                    list.add(new Device(dv));
                }
            }
        }
        return list;
    }

    /**
     * Returns a two-element array: index 0 is a colour resource and index 1 is a string resource.
     * Statuses 0 to 3 have their own styles, and any other value falls back to the un-submitted
     * style.
     */
    public static int[] getStatusStyle(int approvalStatus) {
        int[] res;
        if (approvalStatus == 0) {
            res = new int[]{com.belrebex.ysx.R.color.c_a_orange, R.string.status_approving};
        } else if (approvalStatus == 1) {
            res = new int[]{com.belrebex.base.R.color.c_success, R.string.status_pass};
        } else if (approvalStatus == 2) {
            res = new int[]{com.belrebex.ysx.R.color.c_caution, R.string.status_reject};
        } else if (approvalStatus == 3) {
            res = new int[]{R.color.c_gray4, R.string.status_revoke};
        } else {
            res = new int[]{com.belrebex.ysx.R.color.c_caution, R.string.status_un_submit};
        }
        return res;
    }

    /**
     * Builds the four filter sections in the fixed order time, people count, devices, other
     * conditions. hasFilterCondition and buildFilterCondition read them by index 0 to 3, so
     * reordering or inserting a section breaks them. The cell values set here are the values those
     * methods cast back: Pair for people, Integer for devices and conditions.
     */
    public static List<FilterData> buildFilterData(Context context, long filterDate) {
        List<FilterData> filterDataList = new ArrayList<>();
        //1.会议时间
        FilterData meetTime = new FilterData(1, "HH:mm", "会议时间");
        FilterData.CheckTimeListener checkTimeListener = new FilterData.CheckTimeListener() {
            @Override
            public boolean checkTimeLegal(List<FilterData> filterDataList) {
                // Whole-range check that reads the current times back out of the list passed in,
                // not from this section. Both unset (<= 0) counts as no time filter and passes.
                // Example: begin 10:00 with end 09:00 fails with begin_time_bigger.
                long[] times = getBeginEndTimes(filterDataList);
                long begTime = times[0];
                long endTime = times[1];
                if (begTime <= 0 && endTime <= 0) {
                    return true;
                }
                if (begTime <= 0) {
                    ToastUtils.showToast(context, "请选择开始时间");
                    return false;
                }
                if (endTime <= 0) {
                    ToastUtils.showToast(context, "请选择结束时间");
                    return false;
                }

                if (begTime > endTime) {
                    ToastUtils.showToastRes(context, R.string.begin_time_bigger);
                    return false;
                }
                if (TimeFormatter.isBeforeMinDate(begTime)) {
                    ToastUtils.showToastRes(context, R.string.begin_time_overdue);
                    return false;
                }
                return true;
            }

            @Override
            public boolean checkBeginTime(long begTime, long endTime) {
                // Check for a newly picked start: it is compared with the end only when an end is
                // already set (> 0), and it is always checked against TimeFormatter's minimum
                // date.
                if (endTime > 0 && begTime > endTime) {
                    ToastUtils.showToastRes(context, R.string.begin_time_bigger);
                    return false;
                }
                if (TimeFormatter.isBeforeMinDate(begTime)) {
                    ToastUtils.showToastRes(context, R.string.begin_time_overdue);
                    return false;
                }
                return true;
            }

            @Override
            public boolean checkEndTime(long begTime, long endTime) {

                // Mirror of checkBeginTime: the end must not precede an already set start, and it
                // must not be earlier than the minimum date.
                if (begTime > 0 && endTime < begTime) {
                    ToastUtils.showToastRes(context, R.string.end_time_smaller);
                    return false;
                }
                if (TimeFormatter.isBeforeMinDate(endTime)) {
                    ToastUtils.showToastRes(context, R.string.end_time_overdue);
                    return false;
                }
                return true;
            }
        };
        // Anchors the clock-only time picker to the chosen filter day; updateFilterDateOffset
        // updates this when the day changes.
        meetTime.setDateOffset(filterDate);
        meetTime.setCheckListener(checkTimeListener);
        filterDataList.add(meetTime);

        //2.参会人数
        List<FilterData.FilterCell> peopleCountList = new ArrayList<>();
        FilterData.FilterCell one2Ten = new FilterData.FilterCell("1-10", new Pair<>(1, 10));
        peopleCountList.add(one2Ten);
        FilterData.FilterCell two2Twenty = new FilterData.FilterCell("11-20", new Pair<>(11, 20));
        peopleCountList.add(two2Twenty);
        FilterData.FilterCell three2Thi2 = new FilterData.FilterCell("21-30", new Pair<>(21, 30));
        peopleCountList.add(three2Thi2);
        FilterData.FilterCell thi2To40 = new FilterData.FilterCell("31-40", new Pair<>(31, 40));
        peopleCountList.add(thi2To40);
        FilterData.FilterCell for2To50 = new FilterData.FilterCell("41-50", new Pair<>(41, 50));
        peopleCountList.add(for2To50);
        // The open-ended cell carries 51 and -1 as its pair. buildFilterCondition copies the -1
        // unchanged into the region's max.
        FilterData.FilterCell moreFifty = new FilterData.FilterCell("50以上", new Pair<>(51, -1));
        peopleCountList.add(moreFifty);


        FilterData peopleCount = new FilterData(0, "参会人数", peopleCountList);
        filterDataList.add(peopleCount);


        //3.设备配置
        List<FilterData.FilterCell> deviceCKList = new ArrayList<>();
        FilterData.FilterCell proDevice = new FilterData.FilterCell("投影仪", 1);
        deviceCKList.add(proDevice);
        FilterData.FilterCell phoneCall = new FilterData.FilterCell("话筒", 2);
        deviceCKList.add(phoneCall);
        FilterData.FilterCell whiteBoard = new FilterData.FilterCell("白板", 3);
        deviceCKList.add(whiteBoard);
        FilterData.FilterCell pen = new FilterData.FilterCell("激光笔", 4);
        deviceCKList.add(pen);
        FilterData.FilterCell changeHead = new FilterData.FilterCell("转接头", 5);
        deviceCKList.add(changeHead);

        FilterData deviceFilter = new FilterData(0, "设备配置", deviceCKList);
        filterDataList.add(deviceFilter);


        //4.其他条件
        List<FilterData.FilterCell> otherConditionCkList = new ArrayList<>();
        // Approval filter cells carry 1 for approval needed and 0 for no approval;
        // buildFilterCondition collects these into approvalRequirements.
        FilterData.FilterCell needAppCell = new FilterData.FilterCell("需要审批", 1);
        otherConditionCkList.add(needAppCell);
        FilterData.FilterCell noAppCell = new FilterData.FilterCell("不需审批", 0);
        otherConditionCkList.add(noAppCell);

        FilterData otherCondition = new FilterData(0, "其他条件", otherConditionCkList);
        filterDataList.add(otherCondition);

        return filterDataList;
    }

    /**
     * Re-anchors only the time section, matched by type 1 and the "HH:mm" style, to a new day. A
     * null or empty list is ignored.
     */
    public static void updateFilterDateOffset(List<FilterData> filterDataList, long filterDate) {
        if (CollectionUtils.isEmpty(filterDataList)) {
            return;
        }
        for (FilterData filterData : filterDataList) {
            if (filterData.getType() == 1 && "HH:mm".equals(filterData.getTimeStyle())) {
                filterData.setDateOffset(filterDate);
            }
        }
    }

    /**
     * Returns {begin, end}, which stays {0, 0} for an empty list or when no type-1 entry exists.
     * If several type-1 entries exist, the last one wins.
     */
    public static long[] getBeginEndTimes(List<FilterData> filterDataList) {
        long[] times = new long[2];
        if (CollectionUtils.isEmpty(filterDataList)) {
            return times;
        }
        for (FilterData filterData : filterDataList) {
            if (filterData.getType() == 1) {
                times[0] = filterData.getBegTime();
                times[1] = filterData.getEndTime();
            }
        }
        return times;
    }

    /**
     * Returns the listener of the first type-1 entry, or null when there is none. The list must
     * not be null, since it is iterated without a check.
     */
    public static FilterData.CheckTimeListener getCheckTimeListener(List<FilterData> filterDataList) {
        for (FilterData filterData : filterDataList) {
            if (filterData.getType() == 1) {
                return filterData.getCheckListener();
            }
        }
        return null;
    }

    /**
     * 是否包含筛选条件
     */
    public static boolean hasFilterCondition(List<FilterData> filterDataList) {
        if (CollectionUtils.isEmpty(filterDataList)) {
            return false;
        }
        // Fewer than four entries cannot match the layout from buildFilterData, so the list is
        // treated as having no filter instead of risking an index error.
        if (filterDataList.size() < 4) {
            return false;
        }

        long begTime = filterDataList.get(0).getBegTime();
        long endTime = filterDataList.get(0).getEndTime();
        List<FilterData.FilterCell> peopleCount = filterDataList.get(1).getSelectedItems();
        List<FilterData.FilterCell> devices = filterDataList.get(2).getSelectedItems();
        List<FilterData.FilterCell> conditions = filterDataList.get(3).getSelectedItems();

        // True as soon as any one of the time bounds is set or any section has a selection.
        return begTime > 0 || endTime > 0 || !CollectionUtils.isEmpty(peopleCount) ||
                !CollectionUtils.isEmpty(devices) || !CollectionUtils.isEmpty(conditions);
    }

    /**
     * 组装筛选条件
     */
    public static FilterConditionVO buildFilterCondition(List<FilterData> filterDataList, long filterDate) {
        // The date is always set. The FilterCondition is attached only when hasFilterCondition
        // passes, so callers get a VO with a null condition when nothing is chosen.
        FilterConditionVO filterConditionVO = new FilterConditionVO();
        filterConditionVO.setDate(filterDate);
        if (!hasFilterCondition(filterDataList)) {
            return filterConditionVO;
        }
        long begTime = filterDataList.get(0).getBegTime();
        long endTime = filterDataList.get(0).getEndTime();
        List<FilterData.FilterCell> peopleCount = filterDataList.get(1).getSelectedItems();
        List<FilterData.FilterCell> devices = filterDataList.get(2).getSelectedItems();
        List<FilterData.FilterCell> conditions = filterDataList.get(3).getSelectedItems();

        FilterCondition filterCondition = new FilterCondition();
        filterConditionVO.setFilterCondition(filterCondition);

        filterCondition.setBeginTime(begTime);
        filterCondition.setEndTime(endTime);

        if (CollectionUtils.isNotEmpty(peopleCount)) {
            ArrayList<PersonRegion> personRegions = new ArrayList<>();
            filterCondition.setPersonRegions(personRegions);
            // Each selected people cell becomes its own PersonRegion with the pair's first as min
            // and second as max, so picking "1-10" and "21-30" gives two regions.
            for (FilterData.FilterCell filterCell : peopleCount) {
                PersonRegion p = new PersonRegion();
                Pair<Integer, Integer> value = (Pair<Integer, Integer>) filterCell.getValue();
                p.setMinNum(value.first);
                p.setMaxNum(value.second);
                personRegions.add(p);
            }

        }
        if (CollectionUtils.isNotEmpty(devices)) {
            // TreeSet removes duplicates and sorts the ids. For example, picking devices 3 then 1
            // sends {1, 3}.
            TreeSet<Integer> deviceIds = new TreeSet<>();
            filterCondition.setEquipmentIds(deviceIds);
            for (FilterData.FilterCell filterCell : devices) {
                Integer value = (Integer) filterCell.getValue();
                deviceIds.add(value);
            }
        }

        if (CollectionUtils.isNotEmpty(conditions)) {
            TreeSet<Integer> conditionIds = new TreeSet<>();
            filterCondition.setApprovalRequirements(conditionIds);
            for (FilterData.FilterCell filterCell : conditions) {
                Integer value = (Integer) filterCell.getValue();
                conditionIds.add(value);
            }
        }

        return filterConditionVO;
    }


}
