/*
 * Holds one task with its content, status, star level, progress, deadline, parent links, people,
 * subtasks, reminder settings, counters and version numbers, plus list-state flags such as read,
 * collapse and position. Field initialisers give a new object the state of an uncompleted
 * normal-level task under FILTER_CHARGE, with no reminder frequency and both versions at -1.
 * Identity rests only on taskId, which drives equals and hashCode. clone gives a shallow copy, so
 * scalar fields can be changed without touching the original.
 */
package com.belrebex.qoffice.biz.task.model;

import java.io.Serializable;
import java.util.List;

public class TaskVO implements Serializable,Cloneable {
	
	public static final int LEVEL_NORMAL = 0;
	public static final int LEVEL_STAR = 1;

	public static final int STATUS_UNCOMPLETE = 0;
	public static final int STATUS_COMPLETED = 1;
	public static final int STATUS_CLOSED = 2;
	public static final int STATUS_ATTEND = 102;
	
	/**
	 * FREQUENCY_NO_REMIND is -1, so 0 means a single reminder rather than none.
	 */
	public static final int FREQUENCY_NO_REMIND = -1;
	public static final int FREQUENCY_ONE_TIME = 0;
	public static final int FREQUENCY_EVERY_DAY = 1;
	public static final int FREQUENCY_EVERY_WEEK = 2;
	public static final int FREQUENCY_EVERY_MONTH = 3;
	public static final int FREQUENCY_WORK_TIME = 4;
	public static final int FREQUENCY_EVERY_YEAR = 5;

	// 筛选条件
	public static final int FILTER_DEPUTE = 100;		// 委派
	public static final int FILTER_CHARGE = 101;		// 经办
	public static final int FILTER_NOTIFY = 104;		// 接收
	public static final int FILTER_NOT_SHOW = 103;		// 不显示

	private long taskId;
	private String content;
	private int status = STATUS_UNCOMPLETE;
	private int level = LEVEL_NORMAL;
	private int progress = 0;
	private long deadline = 0;

	// 时间信息
	private long createTime;
	private long modifyTime;
	private long parentId = 0;
	private long firstId = 0;

	// 团体用户信息
	private TaskUserVO creator;
	private TaskUserVO charger;
	private List<TaskUserVO> notifiers;
	private List<TaskUserVO> members;
	/**
	 * These lists start as null, not empty, so readers must check before iterating.
	 */
	private List<SimpleTaskVO> subTasks;

	// 任务提醒
	private int remindType = 0;
	private int remindFrequency = FREQUENCY_NO_REMIND;
	private String remindTime;
	private int subTaskCounts = 0;
	private int finishedSubTaskCounts = 0;

	private int filterType = FILTER_CHARGE;
	/**
	 * Both versions start at -1, so a new object differs from any version of 0 or higher.
	 */
	private int taskVersion = -1;		// 任务版本
	private int commentVersion = -1;

	private boolean isRemind = true;

	private int role;

	private boolean isRead = true; //默认已读
	
	private boolean haveNewComment = false;
	
	private int commentCounts = 0;
	
	private int parentStatus = STATUS_UNCOMPLETE;

	private String parentContent;
	
	/**
	 * Public and read or written directly, with no accessor, unlike the other fields.
	 */
	public int listPosition = 0;
	
	private boolean isCollapse = false;

	// setter/getter
	public long getTaskId() {
		return taskId;
	}

	public void setTaskId(long taskId) {
		this.taskId = taskId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public long getDeadline() {
		return deadline;
	}

	public void setDeadline(long deadline) {
		this.deadline = deadline;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(long modifyTime) {
		this.modifyTime = modifyTime;
	}

	public long getParentId() {
		return parentId;
	}

	public void setParentId(long parentId) {
		this.parentId = parentId;
	}

	public long getFirstId() {
		return firstId;
	}

	/**
	 * Takes a boxed Long and unboxes it, so passing null throws NullPointerException.
	 */
	public void setFirstId(Long firstId) {
		this.firstId = firstId;
	}

	public TaskUserVO getCreator() {
		return creator;
	}

	public void setCreator(TaskUserVO creator) {
		this.creator = creator;
	}

	public TaskUserVO getCharger() {
		return charger;
	}

	public void setCharger(TaskUserVO charger) {
		this.charger = charger;
	}

	public List<TaskUserVO> getMembers() {
		return members;
	}

	public void setMembers(List<TaskUserVO> members) {
		this.members = members;
	}

	public List<SimpleTaskVO> getSubTasks() {
		return subTasks;
	}

	public void setSubTasks(List<SimpleTaskVO> subTasks) {
		this.subTasks = subTasks;
	}

	public int getRemindType() {
		return remindType;
	}

	public void setRemindType(int remindType) {
		this.remindType = remindType;
	}

	public int getRemindFrequency() {
		return remindFrequency;
	}

	public void setRemindFrequency(int remindFrequency) {
		this.remindFrequency = remindFrequency;
	}

	public String getRemindTime() {
		return remindTime;
	}

	public void setRemindTime(String remindTime) {
		this.remindTime = remindTime;
	}

	public int getSubTaskCounts() {
		return subTaskCounts;
	}

	public void setSubTaskCounts(int subTaskCounts) {
		this.subTaskCounts = subTaskCounts;
	}

	public int getFinishedSubTaskCounts() {
		return finishedSubTaskCounts;
	}

	public void setFinishedSubTaskCounts(int finishedSubTaskCounts) {
		this.finishedSubTaskCounts = finishedSubTaskCounts;
	}

	public int getFilterType() {
		return filterType;
	}

	public void setFilterType(int filterType) {
		this.filterType = filterType;
	}

	public int getTaskVersion() {
		return taskVersion;
	}

	public void setTaskVersion(int taskVersion) {
		this.taskVersion = taskVersion;
	}

	public boolean isRemind() {
		return isRemind;
	}

	public void setRemind(boolean remind) {
		isRemind = remind;
	}

	public int getCommentVersion() {
		return commentVersion;
	}

	public void setCommentVersion(int commentVersion) {
		this.commentVersion = commentVersion;
	}

	public boolean isHaveNewComment() {
		return haveNewComment;
	}

	public void setHaveNewComment(boolean haveNewComment) {
		this.haveNewComment = haveNewComment;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean read) {
		isRead = read;
	}
	
	

	public int getCommentCounts() {
		return commentCounts;
	}

	public void setCommentCounts(int commentCounts) {
		this.commentCounts = commentCounts;
	}

	public int getParentStatus() {
		return parentStatus;
	}

	public void setParentStatus(int parentStatus) {
		this.parentStatus = parentStatus;
	}

	public String getParentContent() {
		return parentContent;
	}

	public void setParentContent(String parentContent) {
		this.parentContent = parentContent;
	}
	


	public boolean isCollapse() {
		return isCollapse;
	}

	public void setCollapse(boolean isCollapse) {
		this.isCollapse = isCollapse;
	}
	
	

	public List<TaskUserVO> getNotifiers() {
		return notifiers;
	}

	public void setNotifiers(List<TaskUserVO> notifiers) {
		this.notifiers = notifiers;
	}

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	@Override
	public TaskVO clone() {
		try {
			return (TaskVO)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			return  null;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		boolean result;
		// instanceof lets a subclass instance equal a TaskVO with the same id; every other field,
		// including status and content, is ignored, so an edited clone still equals its source.
		if (o instanceof TaskVO) {
			TaskVO vo = (TaskVO) o;
			result = (vo.getTaskId() == taskId);
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int by XOR of its halves, as Long.hashCode does; e.g. id
		// 0x100000002 gives 1 ^ 2 = 3. Equal ids give equal hashes, matching equals.
		return (int) (taskId ^ (taskId >>> 32));
	}
}
