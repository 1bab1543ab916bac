/*
 * A single workbench item, such as a reminder, calendar event or travel booking, with two views
 * built lazily from raw strings. For travel sources, getTravelVO parses title as JSON into a
 * TravelVO subclass and caches the result. getApproveStatus parses extendedData into an
 * ApproveStatusVO and caches it too. setTitle and setExtendedData drop the matching cache, so the
 * next read parses the new string. Ownership comes from decoding fromUser as JSON and comparing
 * its uid with the session user id.
 */
package com.belrebex.qoffice.biz.workbench.model.main;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;

public class WorkbenchDetailVo implements Cloneable {
    /**
     * The three travel source codes decide which TravelVO subclass getTravelVO parses and which
     * row type WorkBenchTypeItemVO picks.
     */
    public static final int FROM_SOURCE_HOTEL = 7;
    public static final int FROM_SOURCE_AIR = 8;
    public static final int FROM_SOURCE_TRAIN = 6;
    /**
     * Not a travel code, so getTravelVO returns null for it.
     */
    public static final int SYSTEM_CALENDAR = 999;
    private long bid;
    private int workbenchType;
    private int fromSource;
    private int contentType;
    private long remindTime;
    private long startTime;
    private long endTime;
    /**
     * For travel sources, this holds the raw JSON that getTravelVO parses, not display text.
     */
    private String title;
    private String fromUser;
    private String extra;
    /**
     * Lazy cache of the parsed title. It is cleared by setTitle and shared between clones.
     */
    private TravelVO travelVO;
    /**
     * The status fields start at -1. getApproveStatus treats only cancelStatus 1 or 2 as
     * cancelled, so the default -1 passes that check.
     */
    private int readStatus = -1;
    private int updateStatus = -1;
    private int cancelStatus = -1;
    private int timeType;
    private String teamJoiners;
    private int conflictStates;
    private long teamId;
    private boolean isCreatorJoiner;
    private boolean isAllIn;
    private boolean allDay;
    private long eventStartTime;
    private long eventEndTime;
    private String extendedData;
    /**
     * Lazy cache of the parsed extendedData, cleared by setExtendedData.
     */
    private ApproveStatusVO approveStatusVO;

    @Override
    public WorkbenchDetailVo clone() {
        try {
            WorkbenchDetailVo detailVo = (WorkbenchDetailVo) super.clone();
            if (approveStatusVO != null) {
                detailVo.approveStatusVO = approveStatusVO.clone();
            } else {
                detailVo.approveStatusVO = null;
            }
            return detailVo;
        } catch (Exception e) {
        }
        return this;
    }

    /**
     * Parses fromUser again on every call, with no caching. It returns false when parsing yields
     * null, and true only when the session user id equals the parsed uid.
     */
    public boolean belongMe() {
        CreateUser createUser = AppUtils.fromJsonSafe(fromUser, CreateUser.class);
        return createUser != null && UserSession.getInstance().getUserId().equals(createUser.getUid());
    }

    /**
     * The order of checks matters. A non-owner gets -1, then a cancelled item (cancelStatus 1 or
     * 2) gets -1, and only then is the cache or extendedData consulted. For example, an owner with
     * cancelStatus -1 and extendedData whose status is 1 gets 1, and later calls return the cached
     * 1 without parsing. A parse that yields null leaves the cache empty, so every later call
     * parses again.
     */
    public int getApproveStatus() {
        if (!belongMe()) {
            return -1;
        }
        if (cancelStatus == 1 || cancelStatus == 2) {
            return -1;
        }
        if (approveStatusVO != null) {
            return approveStatusVO.getMeetRoomApproveStatus();
        }
        approveStatusVO = AppUtils.fromJsonSafe(extendedData, ApproveStatusVO.class);
        return approveStatusVO == null ? -1 : approveStatusVO.getMeetRoomApproveStatus();
    }

    public long getBid() {
        return bid;
    }

    public void setBid(long bid) {
        this.bid = bid;
    }

    public int getWorkbenchType() {
        return workbenchType;
    }

    public void setWorkbenchType(int workbenchType) {
        this.workbenchType = workbenchType;
    }

    public int getFromSource() {
        return fromSource;
    }

    public void setFromSource(int fromSource) {
        this.fromSource = fromSource;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(long remindTime) {
        this.remindTime = remindTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getTitle() {
        // For items that WorkbenchUtils reports as external itineraries, title is JSON, so the
        // display title comes from the parsed TravelVO. If parsing fails, the raw title is
        // returned.
        if (WorkbenchUtils.isItineraryFromExternal(this)) {
            TravelVO travelVO = getTravelVO();
            if (travelVO != null) {
                return travelVO.showTitle();
            }
        }
        return title;
    }

    public void setTitle(String title) {
        // The cached TravelVO was parsed from the old title, so it is dropped and the next read
        // parses the new one.
        this.title = title;
        this.travelVO = null;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }

    public int getCancelStatus() {
        return cancelStatus;
    }

    public void setCancelStatus(int cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public int getTimeType() {
        return timeType;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public String getTeamJoiners() {
        return teamJoiners;
    }

    public void setTeamJoiners(String teamJoiners) {
        this.teamJoiners = teamJoiners;
    }

    public int getConflictStates() {
        return conflictStates;
    }

    public void setConflictStates(int conflictStates) {
        this.conflictStates = conflictStates;
    }

    public long getTeamId() {
        return teamId;
    }

    public void setTeamId(long teamId) {
        this.teamId = teamId;
    }

    public boolean isCreatorJoiner() {
        return isCreatorJoiner;
    }

    public void setCreatorJoiner(boolean creatorJoiner) {
        isCreatorJoiner = creatorJoiner;
    }

    public boolean isAllIn() {
        return isAllIn;
    }

    public void setAllIn(boolean allIn) {
        isAllIn = allIn;
    }

    public boolean getAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public long getEventStartTime() {
        return eventStartTime;
    }

    public void setEventStartTime(long eventStartTime) {
        this.eventStartTime = eventStartTime;
    }

    public long getEventEndTime() {
        return eventEndTime;
    }

    public void setEventEndTime(long eventEndTime) {
        this.eventEndTime = eventEndTime;
    }

    public String getExtendedData() {
        return extendedData;
    }

    public void setExtendedData(String extendedData) {
        // Drops the approval state parsed from the old data, so getApproveStatus parses the new
        // string.
        approveStatusVO = null;
        this.extendedData = extendedData;
    }

    /**
     * Returns an empty string instead of null when there is no travel data; travelLocation and
     * travelDesc below follow the same rule.
     */
    public String travelIconURl() {
        TravelVO travelVO = getTravelVO();
        if (travelVO != null) {
            return travelVO.getIcon();
        }
        return "";
    }

    public String travelLocation() {
        TravelVO travelVO = getTravelVO();
        if (travelVO != null) {
            return travelVO.showLocation();
        }
        return "";
    }

    public String travelDesc() {
        TravelVO travelVO = getTravelVO();
        if (travelVO != null) {
            return travelVO.showDesc();
        }
        return "";
    }

    /**
     * Returns the cache when present. Otherwise it parses title into the subclass that fromSource
     * selects, for example source 7 into HotelTravelVO. Other sources, or a parse that yields
     * null, leave the cache null, so every later call checks again.
     */
    public TravelVO getTravelVO() {
        if (travelVO != null) {
            return travelVO;
        }
        //旅游
        if (fromSource == FROM_SOURCE_HOTEL) {
            travelVO = AppUtils.fromJsonSafe(title, HotelTravelVO.class);
        } else if (fromSource == FROM_SOURCE_AIR) {
            travelVO = AppUtils.fromJsonSafe(title, AirTravelVO.class);
        } else if (fromSource == FROM_SOURCE_TRAIN) {
            travelVO = AppUtils.fromJsonSafe(title, TrainTravelVO.class);
        }
        return travelVO;
    }
}
