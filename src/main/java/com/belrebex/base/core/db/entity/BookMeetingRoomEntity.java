/*
 * Plain data holder for one meeting-room booking: room, booking user, begin and end times, status
 * flags, disable details, purpose and a linked invite id. Values are set through the full
 * constructor or through individual setters and read back through getters. No method checks or
 * derives anything, so keeping fields consistent with each other, such as beginTime before
 * endTime, is up to callers.
 */
package com.belrebex.base.core.db.entity;

public class BookMeetingRoomEntity {

    /**
     * Fields are protected rather than private, so subclasses can read and write them directly
     * without going through the setters.
     */
    protected long bid;
    protected long orgId;
    protected long roomId;
    protected String roomName;
    protected String uid;
    protected String userName;
    protected long beginTime;
    protected long endTime;
    /**
     * The four status flags start false on an object built with the no-argument constructor.
     */
    protected boolean isOver = false;
    protected boolean isPushed = false;
    protected boolean isCanceled = false;
    protected boolean isDisabled = false;
    /**
     * Starts at -1 on an object built with the no-argument constructor; the full constructor
     * overwrites it with whatever the caller passes.
     */
    protected long meetingInviteId = -1;

    protected String disable_uid;
    protected String disable_name;
    protected String disable_reason;
    protected String purpose;

    /**
     * The only boxed field, so it can hold null for an entity that has no id yet, unlike bid and
     * the other numeric fields, which default to 0.
     */
    private Long id;
    
    
    public BookMeetingRoomEntity() {

    }

    /**
     * Parameter order differs from field declaration order: id comes first and meetingInviteId
     * last, so callers passing positional arguments must follow this list, not the fields.
     */
    public BookMeetingRoomEntity(Long id,long bid, long orgId,long roomId, String roomName, String uid, String userName, long beginTime,long endTime, 
    		boolean isOver,boolean isPushed,boolean isCanceled,boolean isDisabled, String disable_uid,String disable_name,String disable_reason,String purpose, long meetingInviteId) {
        this.id = id;
    	this.bid = bid;
    	this.orgId = orgId;
        this.roomId = roomId;
        this.roomName = roomName;
        this.uid = uid;
        this.userName = userName;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.isOver = isOver;
        this.isPushed = isPushed;
        this.isCanceled = isCanceled;
        this.isDisabled = isDisabled;
        this.disable_uid = disable_uid;
        this.disable_name = disable_name;
        this.disable_reason = disable_reason;
        this.purpose = purpose;
        this.meetingInviteId = meetingInviteId;
    }

    public long getBid() {
		return bid;
	}

	public void setBid(long bid) {
		this.bid = bid;
	}

    public long getRoomId() {
        return this.roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getBeginTime() {
        return this.beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Boolean accessors keep the is prefix in their names, giving getIsOver and setIsOver rather
     * than isOver.
     */
    public boolean getIsOver() {
        return this.isOver;
    }

    public void setIsOver(boolean over) {
        this.isOver = over;
    }

    public boolean getIsPushed() {
        return this.isPushed;
    }

    public void setIsPushed(boolean pushed) {
        this.isPushed = pushed;
    }

    public boolean getIsCanceled() {
        return this.isCanceled;
    }

    public void setIsCanceled(boolean canceled) {
        this.isCanceled = canceled;
    }
    
    public long getOrgId() {
		return orgId;
	}

	public void setOrgId(long orgId) {
		this.orgId = orgId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public boolean getIsDisabled() {
		return isDisabled;
	}

	public void setIsDisabled(boolean isDisabled) {
		this.isDisabled = isDisabled;
	}
	/**
	 * Accessors for the underscore fields keep the underscore, as in getDisable_uid.
	 */
	public String getDisable_uid() {
		return disable_uid;
	}

	public void setDisable_uid(String disable_uid) {
		this.disable_uid = disable_uid;
	}

	public String getDisable_name() {
		return disable_name;
	}

	public void setDisable_name(String disable_name) {
		this.disable_name = disable_name;
	}

	public String getDisable_reason() {
		return disable_reason;
	}

	public void setDisable_reason(String disable_reason) {
		this.disable_reason = disable_reason;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

    public long getMeetingInviteId() {
        return meetingInviteId;
    }

    public void setMeetingInviteId(long meetingInviteId) {
        this.meetingInviteId = meetingInviteId;
    }
}
