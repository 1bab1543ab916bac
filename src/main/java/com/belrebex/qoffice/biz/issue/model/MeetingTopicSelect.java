/*
 * Wraps a meeting topic detail with a selection flag so a list can track which topics are checked.
 * Identity is the topic id read from the detail at construction, so two wrappers of the same topic
 * are equal whatever their selected state.
 */
package com.belrebex.qoffice.biz.issue.model;

import com.belrebex.component.util.ObjectUtils;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicDetail;

public class MeetingTopicSelect {

    private MeetingTopicDetail mTopicDetail;
    private boolean isSelected = false;
    /**
     * Captured once: setTopicDetail does not update it, so equals and hashCode keep using the
     * original id after the detail is replaced.
     */
    private long mMeetingTopicId;

    public MeetingTopicSelect(MeetingTopicDetail detail, boolean isSelected){
        mTopicDetail = detail;
        this.isSelected = isSelected;
        // A null detail throws NullPointerException here.
        this.mMeetingTopicId = mTopicDetail.getMeetingTopicId();
    }

    public MeetingTopicDetail getTopicDetail() {
        return mTopicDetail;
    }

    public void setTopicDetail(MeetingTopicDetail topicDetail) {
        this.mTopicDetail = topicDetail;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MeetingTopicSelect that = (MeetingTopicSelect) o;

        return mMeetingTopicId == that.mMeetingTopicId;
    }

    @Override
    public int hashCode() {
        // Hashes only the id, which keeps it consistent with equals.
        return ObjectUtils.hashAll(mMeetingTopicId);
    }
}
