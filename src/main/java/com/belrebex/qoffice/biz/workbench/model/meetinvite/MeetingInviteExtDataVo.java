/*
 * Serializable carrier for the topic list plus the topic leaders and reporters attached to a
 * meeting invite. The setters store the given list references and the getters return them as they
 * are. MeetInviteMapper converts it to and from the protocol MeetingInviteExtData.
 */
package com.belrebex.qoffice.biz.workbench.model.meetinvite;

import java.io.Serializable;
import java.util.ArrayList;

public class MeetingInviteExtDataVo implements Serializable {

    /**
     * The fixed id keeps Java serialization of stored or passed instances compatible when the
     * class is recompiled with changes, instead of relying on a computed default.
     */
    private static final long serialVersionUID = -7610000367916641125L;

    private ArrayList<MeetingInviteTopicInfoVo> topicInfos;
    private ArrayList<MeetingInviteCommonUserVo> topicLeaders;
    private ArrayList<MeetingInviteCommonUserVo> topicReporters;

    public ArrayList<MeetingInviteTopicInfoVo> getTopicInfos() {
        return topicInfos;
    }

    public void setTopicInfos(ArrayList<MeetingInviteTopicInfoVo> topicInfos) {
        this.topicInfos = topicInfos;
    }

    public ArrayList<MeetingInviteCommonUserVo> getTopicLeaders() {
        return topicLeaders;
    }

    public void setTopicLeaders(ArrayList<MeetingInviteCommonUserVo> topicLeaders) {
        this.topicLeaders = topicLeaders;
    }

    public ArrayList<MeetingInviteCommonUserVo> getTopicReporters() {
        return topicReporters;
    }

    public void setTopicReporters(ArrayList<MeetingInviteCommonUserVo> topicReporters) {
        this.topicReporters = topicReporters;
    }
}
