/*
 * Copies six attachment fields each way between AttachmentInfo and AttachmentVO for CommentMapper:
 * size, type, name, small URL, original URL and source. Null input returns null. The local path
 * has no counterpart, so it is never set on a VO built here.
 */
package com.belrebex.qoffice.biz.comment.model;

import com.belrebex.protocol.commentstruct.AttachmentInfo;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;

@SuppressWarnings("ALL")
public class CommentMapperImpl extends CommentMapper {

    @Override
    public AttachmentVO aceToVo(AttachmentInfo ace) {
        if (ace == null) {
            return null;
        }

        AttachmentVO attachmentVO = new AttachmentVO();

        attachmentVO.setFileSize(ace.getFilesize());
        attachmentVO.setFileType(ace.getFiletype());
        attachmentVO.setName(ace.getName());
        attachmentVO.setSmallUrl(ace.getSmallUrl());
        attachmentVO.setOriginalUrl(ace.getOriginalUrl());
        attachmentVO.setSource(ace.getSource());

        return attachmentVO;
    }

    @Override
    public AttachmentInfo voToAce(AttachmentVO vo) {
        if (vo == null) {
            return null;
        }

        AttachmentInfo attachmentInfo = new AttachmentInfo();

        attachmentInfo.setFiletype(vo.getFileType());
        attachmentInfo.setFilesize(vo.getFileSize());
        attachmentInfo.setSource(vo.getSource());
        attachmentInfo.setName(vo.getName());
        attachmentInfo.setSmallUrl(vo.getSmallUrl());
        attachmentInfo.setOriginalUrl(vo.getOriginalUrl());

        return attachmentInfo;
    }
}
