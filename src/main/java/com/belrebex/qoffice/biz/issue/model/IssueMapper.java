/*
 * Declares MapStruct conversions from meeting-topic protocol structs to the app's issue models: a
 * priority info to an IssueParam, a common user to an IssueAdmin, and an attachment info to an
 * AttachmentVO, plus list forms of the first two. The aceToVo overloads are chosen by argument
 * type.
 */
package com.belrebex.qoffice.biz.issue.model;

import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCommonUser;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicPriorityInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicAttachmentInfo;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;

import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class IssueMapper{
    /**
     * Mappers.getMapper loads the implementation class named after this one with an Impl suffix,
     * here IssueMapperImpl, once when this class is initialised.
     */
    public static IssueMapper INSTANCE = Mappers.getMapper(IssueMapper.class);

    public abstract IssueParam aceToVo(MeetingTopicPriorityInfo priorityInfo);
    public abstract List<IssueParam> acesToVos(List<MeetingTopicPriorityInfo> priorityInfos);
    public abstract IssueAdmin aceToVo(MeetingTopicCommonUser topicCommonUser);
    public abstract List<IssueAdmin> adminsToVos(List<MeetingTopicCommonUser> priorityInfos);

    public abstract AttachmentVO aceToVo(TopicAttachmentInfo attachmentInfo);
}
