/*
 * Carries a topic's id, title, user name and department name. equals and hashCode compare
 * meetingTopicId alone, so a list can find or remove a topic by id even after its texts change.
 */
package com.belrebex.qoffice.biz.workbench.model.meetinvite;

import java.io.Serializable;
import java.util.Objects;

/**
 * A meeting topic put on a meeting's agenda; the same topic whatever its shown texts, so equality is by topic id.
 */
public class MeetingInviteTopicInfoVo implements Serializable {
    /**
     * This is a primitive long, so an unset id is 0 and all unset topics compare equal.
     */
    private long meetingTopicId;
    private String topicTitle;
    private String userName;
    private String deptName;

    public long getMeetingTopicId() {
        return meetingTopicId;
    }

    public void setMeetingTopicId(long meetingTopicId) {
        this.meetingTopicId = meetingTopicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so a subclass instance with the same id is not equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MeetingInviteTopicInfoVo that = (MeetingInviteTopicInfoVo) o;
        return meetingTopicId == that.meetingTopicId;
    }

    @Override
    public int hashCode() {
        // Boxes the id and hashes it; for example, id 5 gives 31 + 5 = 36.
        return Objects.hash(meetingTopicId);
    }
}
