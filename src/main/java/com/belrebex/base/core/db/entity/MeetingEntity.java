/*
 * Holds one meeting record as a plain mutable object: a no-argument constructor or an all-fields
 * constructor fills it, and one getter and setter pair per field reads or replaces each value with
 * no checks, conversion or derived state. Fields mix boxed types (Long, Integer, Boolean), which
 * can hold null, with primitives (long, int, boolean), which cannot and default to zero or false.
 * Data such as members, recorders and the two sign lists are kept as single strings that the class
 * never parses, so their format is set entirely by whoever fills them.
 */
package com.belrebex.base.core.db.entity;

public class MeetingEntity {
    //会场ID
    private  Long meetingId;
    //内容
    private String content;
    //语音URL
    private String voiceUrl;
    //语音长度
    private Integer voiceLength;
    //语音波
    private String voiceWave;
	//地址
	private String address;
	//开始时间
	private Long beginTime;
    //结束时间
    private Long endTime;
    //创建时间
    private  Long createTime ;
    //提醒时间（分钟）
    private  Integer remindMin;
    //提醒方式
    private  Integer remindType;
    //是否语音提醒
    private boolean isVoiceRemind;
    //创建者姓名
    private  String creatorName;
    //创建者ID
    private String creatorUid;
    //会议参加人
    private String members;
    //记录
    private String recorders;
    //会场状态
    private Integer status;
	//个人会场状态
	private Integer personStatus;
    //是否个人提醒
    private Boolean personRemind;
    //是否个人删除
    private Boolean personDelete;
    //是否大签
    private Integer signModel;
    //是否已签到
    private Boolean isSign;
    //已签到人列表
    private String signMemberList;
    //未签到人列表
    private String unsignMemberList;
    /**
     * The primitive fields in this block never hold null, so an object from the no-argument
     * constructor reports 0, 0L or false for them; for example new MeetingEntity().getSigns()
     * returns 0 while getStatus() returns null.
     */
    private boolean isPushMail;
    private int comments;
    /**
     * Stored independently of signMemberList and unsignMemberList; changing either list through
     * its setter leaves this number as it was.
     */
    private int signs;
    private long remindAgainTime;
    private boolean bigSignUped;
    private int signType;
    private String signCode;
    /**
     * Unlike meetingId, the room, address, organisation and type ids are primitive longs, so when
     * never set they read as 0 rather than null.
     */
    private long meetingRoomId;
    private long roomOrgId;
    private String attachments;
    private String minutes;
    private long roomAddrId;
    private String roomName;
    private boolean meetNeed;
    private String meetNeedVO;
    private boolean openLeaveApprove;
    private long orgId;
    //是否允许代签
    private int isPermitOtherSign;
    //会议类型
    private String meetingType;
    private long meetingTypeId;

    /**
     * Copies each of its 44 arguments into the field of the same name, in the same order the
     * fields are declared, with no validation or defaulting. Several neighbouring parameters share
     * a type (beginTime, endTime and createTime are all Long; creatorName and creatorUid are both
     * String), so swapped arguments still compile and silently land in the wrong fields. Passing a
     * null wrapper into a primitive parameter, such as a null Long for meetingRoomId, throws
     * NullPointerException while unboxing, before the object exists.
     */
    public MeetingEntity(Long meetingId, String content, String voiceUrl, Integer voiceLength,
                         String voiceWave, String address, Long beginTime, Long endTime, Long createTime,
                         Integer remindMin, Integer remindType, boolean isVoiceRemind, String creatorName,
                         String creatorUid, String members, String recorders, Integer status, Integer personStatus ,
                         Boolean personRemind, Boolean personDelete,Integer signModel ,Boolean isSign,String signMemberList,
                         String unsignMemberList, boolean isPushMail, int comments , int signs , long remindAgainTime
                , boolean bigSignUped , int signType , String signCode , long meetingRoomId, long roomOrgId , String attachments ,
                String minutes , long roomAddrId , String roomName , boolean meetNeed , String meetNeedVO, boolean openLeaveApprove , long orgId,
                int isPermitOtherSign, String meetingType, long meetingTypeId) {
        this.meetingId = meetingId;
        this.content = content;
        this.voiceUrl = voiceUrl;
        this.voiceLength = voiceLength;
        this.voiceWave = voiceWave;
        this.address = address;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.createTime = createTime;
        this.remindMin = remindMin;
        this.remindType = remindType;
        this.isVoiceRemind = isVoiceRemind;
        this.creatorName = creatorName;
        this.creatorUid = creatorUid;
        this.members = members;
        this.recorders = recorders;
        this.status = status;
        this.personStatus = personStatus;
        this.personRemind = personRemind;
        this.personDelete = personDelete;
        this.signModel = signModel;
        this.isSign = isSign;
        this.signMemberList = signMemberList;
        this.unsignMemberList = unsignMemberList;
        this.isPushMail = isPushMail;
        this.comments = comments;
        this.signs = signs;
        this.remindAgainTime = remindAgainTime;
        this.bigSignUped = bigSignUped;
        this.signType = signType;
        this.signCode = signCode;
        this.meetingRoomId = meetingRoomId;
        this.roomOrgId = roomOrgId;
        this.attachments = attachments;
        this.minutes = minutes;
        this.roomAddrId = roomAddrId;
        this.roomName = roomName;
        this.meetNeed = meetNeed;
        this.meetNeedVO = meetNeedVO;
        this.openLeaveApprove = openLeaveApprove;
        this.orgId = orgId;
        this.isPermitOtherSign = isPermitOtherSign;
        this.meetingType = meetingType;
        this.meetingTypeId = meetingTypeId;
    }

    /**
     * Leaves every reference field null and every primitive at zero or false; whatever is not set
     * through the setters afterwards keeps those defaults.
     */
    public MeetingEntity() {

    }

    public Long getMeetingId() {
        return this.meetingId;
    }

    public void setMeetingId(Long meetingId) {
        this.meetingId = meetingId;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVoiceUrl() {
        return this.voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public Integer getVoiceLength() {
        return this.voiceLength;
    }

    public void setVoiceLength(Integer voiceLength) {
        this.voiceLength = voiceLength;
    }

    public String getVoiceWave() {
        return this.voiceWave;
    }

    public void setVoiceWave(String voiceWave) {
        this.voiceWave = voiceWave;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns null when the time was never set, so arithmetic such as getEndTime() -
     * getBeginTime() unboxes both values and throws NullPointerException if either is null.
     */
    public Long getBeginTime() {
        return this.beginTime;
    }

    public void setBeginTime(Long beginTime) {
        this.beginTime = beginTime;
    }

    public Long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public Integer getRemindMin() {
        return this.remindMin;
    }

    public void setRemindMin(Integer remindMin) {
        this.remindMin = remindMin;
    }

    public Integer getRemindType() {
        return this.remindType;
    }

    public void setRemindType(Integer remindType) {
        this.remindType = remindType;
    }

    /**
     * A primitive boolean getter named getIsVoiceRemind rather than isVoiceRemind, so
     * JavaBeans-style introspection derives a property called isVoiceRemind from it; renaming the
     * accessor changes the property name that reflective tools see, and the same holds for the
     * other getIs getters.
     */
    public boolean getIsVoiceRemind() {
        return this.isVoiceRemind;
    }

    public void setIsVoiceRemind(boolean isVoiceRemind) {
        this.isVoiceRemind = isVoiceRemind;
    }

    public String getCreatorName() {
        return this.creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getCreatorUid() {
        return this.creatorUid;
    }

    public void setCreatorUid(String creatorUid) {
        this.creatorUid = creatorUid;
    }

    /**
     * The whole string is returned exactly as stored; no splitting, trimming or deduplication
     * happens here.
     */
    public String getMembers() {
        return this.members;
    }

    public void setMembers(String members) {
        this.members = members;
    }

    public String getRecorders() {
        return this.recorders;
    }

    public void setRecorders(String recorders) {
        this.recorders = recorders;
    }

    /**
     * Returns an Integer that may be null; comparing two such values with == compares references,
     * which only matches reliably inside the small cached range, so equals or intValue is needed
     * for value checks.
     */
    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

	public Integer getPersonStatus() {
		return personStatus;
	}

	public void setPersonStatus(Integer personStatus) {
		this.personStatus = personStatus;
	}

	/**
	 * Returns the Boolean wrapper as stored, which is null on an object from the no-argument
	 * constructor; using it directly in a condition such as if (entity.getPersonRemind())
	 * auto-unboxes and throws NullPointerException in that case.
	 */
	public Boolean getPersonRemind() {
        return this.personRemind;
    }

    public void setPersonRemind(Boolean personRemind) {
        this.personRemind = personRemind;
    }

    public Boolean getPersonDelete() {
        return this.personDelete;
    }

    public void setPersonDelete(Boolean personDelete) {
        this.personDelete = personDelete;
    }

    public Integer getSignModel() {
        return this.signModel;
    }

    public void setSignModel(Integer signModel) {
        this.signModel = signModel;
    }

    /**
     * Carries the same null caveat as getPersonRemind: unboxing an unset value throws
     * NullPointerException.
     */
    public Boolean getIsSign() {
        return this.isSign;
    }

    public void setIsSign(Boolean isSign) {
        this.isSign = isSign;
    }

    /**
     * Stored as given; nothing here keeps this string consistent with unsignMemberList or with the
     * signs count.
     */
    public String getSignMemberList() {
        return this.signMemberList;
    }

    public void setSignMemberList(String signMemberList) {
        this.signMemberList = signMemberList;
    }

    public String getUnsignMemberList() {
        return this.unsignMemberList;
    }

    public void setUnsignMemberList(String unsignMemberList) {
        this.unsignMemberList = unsignMemberList;
    }

    public boolean getIsPushMail() {
        return isPushMail;
    }

    public void setIsPushMail(boolean isPushMail) {
        this.isPushMail = isPushMail;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getSigns() {
        return signs;
    }

    public void setSigns(int signs) {
        this.signs = signs;
    }

    /**
     * A primitive long, so it returns 0 when never set instead of signalling absence with null.
     */
    public long getRemindAgainTime() {
        return remindAgainTime;
    }

    public void setRemindAgainTime(long remindAgainTime) {
        this.remindAgainTime = remindAgainTime;
    }

    public boolean getBigSignUped() {
        return bigSignUped;
    }

    public void setBigSignUped(boolean bigSignUped) {
        this.bigSignUped = bigSignUped;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }

    public String getSignCode() {
        return signCode;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public long getMeetingRoomId() {
        return meetingRoomId;
    }

    public void setMeetingRoomId(long meetingRoomId) {
        this.meetingRoomId = meetingRoomId;
    }

    public long getRoomOrgId() {
        return roomOrgId;
    }

    public void setRoomOrgId(long roomOrgId) {
        this.roomOrgId = roomOrgId;
    }

    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public long getRoomAddrId() {
        return roomAddrId;
    }

    public void setRoomAddrId(long roomAddrId) {
        this.roomAddrId = roomAddrId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public boolean getMeetNeed() {
        return meetNeed;
    }

    public void setMeetNeed(boolean meetNeed) {
        this.meetNeed = meetNeed;
    }

    public String getMeetNeedVO() {
        return meetNeedVO;
    }

    public void setMeetNeedVO(String meetNeedVO) {
        this.meetNeedVO = meetNeedVO;
    }

    public boolean getOpenLeaveApprove() {
        return openLeaveApprove;
    }

    public void setOpenLeaveApprove(boolean openLeaveApprove) {
        this.openLeaveApprove = openLeaveApprove;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    /**
     * Kept as an int, not a boolean, and accepts any value; the setter imposes no range.
     */
    public int getIsPermitOtherSign() {
        return isPermitOtherSign;
    }

    public void setIsPermitOtherSign(int isPermitOtherSign) {
        this.isPermitOtherSign = isPermitOtherSign;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public void setMeetingType(String meetingType) {
        this.meetingType = meetingType;
    }

    /**
     * meetingTypeId and the meetingType string are separate fields, and setting one does not
     * update the other.
     */
    public long getMeetingTypeId() {
        return meetingTypeId;
    }

    public void setMeetingTypeId(long meetingTypeId) {
        this.meetingTypeId = meetingTypeId;
    }
}
