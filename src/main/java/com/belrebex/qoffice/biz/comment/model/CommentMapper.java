/*
 * Builds comment objects from editor content and converts attachments between the app's
 * AttachmentVO and the protocol's AttachmentInfo. The single-attachment methods are abstract, and
 * INSTANCE comes from MapStruct's Mappers.getMapper, which loads the CommentMapperImpl subclass.
 * Each convert method takes the sender from AccountManager and the creation time from the current
 * clock. They differ in target type and in which recipient and task fields they fill.
 */
package com.belrebex.qoffice.biz.comment.model;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.protocol.commentstruct.AttachmentInfo;
import com.belrebex.protocol.commentstruct.CommentInfo;
import com.belrebex.protocol.commentstruct.CommentToUser;
import com.belrebex.protocol.commentstruct.CommentUser;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class CommentMapper {

    public static CommentMapper INSTANCE = Mappers.getMapper(CommentMapper.class);

    /**
     * Null or empty input yields an empty list. After the field copy, the small URL is overwritten
     * with the local path, so the protocol object points at the file on the device.
     */
    public ArrayList<AttachmentInfo> vosToAces(List<AttachmentVO> files) {
        ArrayList<AttachmentInfo> aces = new ArrayList<>();
        if (!CollectionUtils.isEmpty(files)) {
            for (AttachmentVO file : files) {
                AttachmentInfo ace = voToAce(file);
                ace.setSmallUrl(file.getLocalPath());
                aces.add(ace);
            }
        }
        return aces;
    }

    public abstract AttachmentInfo voToAce(AttachmentVO vo);

    /**
     * Null or empty input yields an empty list; otherwise each item is converted one to one, in
     * order.
     */
    public ArrayList<AttachmentVO> acesToVos(List<AttachmentInfo> aces) {
        ArrayList<AttachmentVO> files = new ArrayList<>();
        if (!CollectionUtils.isEmpty(aces)) {
            for (AttachmentInfo ace : aces) {
                files.add(aceToVo(ace));
            }
        }
        return files;
    }

    public abstract AttachmentVO aceToVo(AttachmentInfo ace);



    /**
     * The editor object's file list is handed to setFiles, the recipient is the given user, and
     * taskId is stored on the comment.
     */
    public CommentVO convertToTaskComment(CommentObject object, TaskUserVO taskUserVO, long taskId) {
        CommentVO taskCommentVO = new CommentVO();
        taskCommentVO.setContent(object.getContent());
        TaskUserVO taskUserVO1 = new TaskUserVO();
        taskUserVO1.setUid(AccountManager.getInstance().getUserId());
        taskUserVO1.setName(AccountManager.getInstance().getUserName());
        taskCommentVO.setFromUser(taskUserVO1);
        taskCommentVO.setCreateTime(System.currentTimeMillis());
        ArrayList<AttachmentVO> list = object.getFiles();
        taskCommentVO.setFiles(list);
        taskCommentVO.setToUser(taskUserVO);
        taskCommentVO.setTaskId(taskId);
        return taskCommentVO;
    }

    /**
     * Builds the same comment as convertToTaskComment but leaves the recipient and task id unset.
     */
    public CommentVO convertToMeetComment(CommentObject object) {
        CommentVO taskCommentVO = new CommentVO();
        taskCommentVO.setContent(object.getContent());
        TaskUserVO taskUserVO1 = new TaskUserVO();
        taskUserVO1.setUid(AccountManager.getInstance().getUserId());
        taskUserVO1.setName(AccountManager.getInstance().getUserName());
        taskCommentVO.setFromUser(taskUserVO1);
        taskCommentVO.setCreateTime(System.currentTimeMillis());
        ArrayList<AttachmentVO> list = object.getFiles();
        taskCommentVO.setFiles(list);
        return taskCommentVO;
    }
    /**
     * Produces the protocol struct. The sender comes from the account, the recipient from the name
     * and uid arguments, and the files go through vosToAces, so each file's small URL becomes its
     * local path.
     */
    public CommentInfo convertToCommon(CommentObject object, String name, String uid) {
        CommentInfo taskCommentVO = new CommentInfo();
        taskCommentVO.setContent(object.getContent());
        CommentUser fromUser1 = new CommentUser();
        fromUser1.setUid(AccountManager.getInstance().getUserId());
        fromUser1.setName(AccountManager.getInstance().getUserName());
        taskCommentVO.setFromUser(fromUser1);
        taskCommentVO.setCommentTime(System.currentTimeMillis());
        ArrayList<AttachmentInfo> list = INSTANCE.vosToAces(object.getFiles());
        taskCommentVO.setFiles(list);
        CommentToUser toUser = new CommentToUser();
        toUser.setName(name);
        toUser.setUid(uid);
        taskCommentVO.setToUser(toUser);
        return taskCommentVO;
    }
}
