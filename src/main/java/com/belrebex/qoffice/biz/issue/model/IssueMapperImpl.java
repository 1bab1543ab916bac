/*
 * Implements IssueMapper with field-by-field copies. Each single-item method returns null for null
 * input and otherwise fills a fresh model. Each list method maps element by element through the
 * matching single-item overload, so output lists keep input order and size, and a null element
 * becomes a null entry.
 */
package com.belrebex.qoffice.biz.issue.model;

import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCommonUser;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicPriorityInfo;
import com.belrebex.protocol.meetingtopicstruct.TopicAttachmentInfo;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;

import java.util.ArrayList;
import java.util.List;

public class IssueMapperImpl extends IssueMapper {

    @Override
    public AttachmentVO aceToVo(TopicAttachmentInfo attachmentInfo) {
        if ( attachmentInfo == null ) {
            return null;
        }

        AttachmentVO attachmentVO = new AttachmentVO();

        // Source getters use lower-case names (getFilesize, getFiletype) while the model uses
        // camel case, so these pairs are matched explicitly.
        attachmentVO.setFileSize( attachmentInfo.getFilesize() );
        attachmentVO.setFileType( attachmentInfo.getFiletype() );
        attachmentVO.setName( attachmentInfo.getName() );
        attachmentVO.setSmallUrl( attachmentInfo.getSmallUrl() );
        attachmentVO.setOriginalUrl( attachmentInfo.getOriginalUrl() );
        attachmentVO.setSource( attachmentInfo.getSource() );

        return attachmentVO;
    }

    @Override
    public IssueParam aceToVo(MeetingTopicPriorityInfo priorityInfo) {
        if ( priorityInfo == null ) {
            return null;
        }

        IssueParam issueParam = new IssueParam();

        // Only id and name are copied; any other priority fields are dropped.
        issueParam.setId( priorityInfo.getId() );
        issueParam.setName( priorityInfo.getName() );

        return issueParam;
    }

    @Override
    public List<IssueParam> acesToVos(List<MeetingTopicPriorityInfo> priorityInfos) {
        if ( priorityInfos == null ) {
            return null;
        }

        // Presizing to the input size avoids regrowth; an empty input gives an empty list, not
        // null.
        List<IssueParam> list = new ArrayList<IssueParam>( priorityInfos.size() );
        for ( MeetingTopicPriorityInfo meetingTopicPriorityInfo : priorityInfos ) {
            list.add( aceToVo( meetingTopicPriorityInfo ) );
        }

        return list;
    }

    @Override
    public IssueAdmin aceToVo(MeetingTopicCommonUser topicCommonUser) {
        if ( topicCommonUser == null ) {
            return null;
        }

        IssueAdmin issueAdmin = new IssueAdmin();
        // The protocol carries the user id as a string, and it is parsed only when present. A null
        // uid leaves the admin's id at its default, and a non-numeric uid makes Long.parseLong
        // throw NumberFormatException. Example: uid "42" gives id 42.
        if (topicCommonUser.getUid() != null){
            issueAdmin.setId(Long.parseLong(topicCommonUser.getUid()));
        }
        issueAdmin.setName( topicCommonUser.getName() );

        return issueAdmin;
    }

    @Override
    public List<IssueAdmin> adminsToVos(List<MeetingTopicCommonUser> priorityInfos) {
        if ( priorityInfos == null ) {
            return null;
        }

        List<IssueAdmin> list = new ArrayList<IssueAdmin>( priorityInfos.size() );
        // The MeetingTopicCommonUser overload is called here, whatever the loop variable's name
        // suggests.
        for ( MeetingTopicCommonUser meetingTopicPriorityInfo : priorityInfos ) {
            list.add( aceToVo( meetingTopicPriorityInfo ) );
        }

        return list;
    }
}
