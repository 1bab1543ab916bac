/*
 * Converts task and comment data between three shapes: task-service protocol objects (TaskDetail,
 * TaskOutline, TaskBasicInfo, Comment, TaskUser), view objects used by the app (TaskVO, CommentVO,
 * TaskUserVO, SimpleTaskVO) and database entities (TaskEntity, CommentEntity). Entities hold users
 * and attachments as JSON strings written with GsonUtils2, and the entity-to-VO methods parse
 * those strings back, so the two directions must agree on the JSON shape. The list methods just
 * loop over the single-item converters. The filter type stored on task entities is worked out from
 * the logged-in user's id via AccountManager and RemindHelper, so the same input can give
 * different entities for different accounts. The converter keeps no per-call state, so one shared
 * instance serves every caller.
 */
package com.belrebex.qoffice.biz.task.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.db.generator.CommentEntity;
import com.belrebex.base.core.db.generator.TaskEntity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.GsonUtils2;
import com.belrebex.protocol.tasksrv.Comment;
import com.belrebex.protocol.tasksrv.RemindFrequency;
import com.belrebex.protocol.tasksrv.SubTaskSimpleInfo;
import com.belrebex.protocol.tasksrv.TaskAttachment;
import com.belrebex.protocol.tasksrv.TaskBasicInfo;
import com.belrebex.protocol.tasksrv.TaskDetail;
import com.belrebex.protocol.tasksrv.TaskOutline;
import com.belrebex.protocol.tasksrv.TaskUser;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.task.model.CommentVO;
import com.belrebex.qoffice.biz.task.model.SimpleTaskVO;
import com.belrebex.qoffice.biz.task.model.TaskUserVO;
import com.belrebex.qoffice.biz.task.model.TaskVO;
import com.belrebex.qoffice.biz.task.remind.RemindHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TaskConverter {
    /**
     * Created lazily by getInstance; the class has no other fields, so every instance would behave
     * the same.
     */
    private static TaskConverter instance = null;

    private TaskConverter() {

    }

    /**
     * Double-checked creation: the outer null test avoids taking the lock on every call once the
     * instance exists, and the inner test stops two threads that both passed the outer test from
     * each building one.
     */
    public static TaskConverter getInstance() {
        if (instance == null) {
            synchronized (TaskConverter.class) {
                if (null == instance) {
                    instance = new TaskConverter();
                }
            }
        }

        return instance;
    }

    /**
     * Builds the protocol TaskDetail for sending a task; the task id is not copied into it. A null
     * creator or charger becomes an empty TaskUser via taskUserVoToUser, and null member or
     * notifier lists become empty lists via taskUserVosToUsers, so the detail never carries null
     * users.
     */
    public TaskDetail toTaskDetail(TaskVO taskVO) {
        TaskDetail detail = new TaskDetail();

        TaskBasicInfo basicInfo = new TaskBasicInfo();
        basicInfo.setTaskLabel(taskVO.getLevel());
        basicInfo.setRemindType(taskVO.getRemindType());
        // TaskVO keeps the remind frequency type and time as two flat fields, while the protocol
        // nests them in one RemindFrequency object.
        RemindFrequency remindFrequency = new RemindFrequency();
        remindFrequency.setType(taskVO.getRemindFrequency());
        remindFrequency.setRemindTime(taskVO.getRemindTime());
        basicInfo.setRemindFcy(remindFrequency);
        basicInfo.setProgress(taskVO.getProgress());
        basicInfo.setDeadline(taskVO.getDeadline());
        // The VO's modifyTime is sent as the protocol's updateTime, and parentId and firstId
        // travel as pid and fpid.
        basicInfo.setUpdateTime(taskVO.getModifyTime());
        basicInfo.setCreateTime(taskVO.getCreateTime());
        basicInfo.setPid(taskVO.getParentId());
        basicInfo.setContent(taskVO.getContent());
        basicInfo.setFpid(taskVO.getFirstId());
        detail.setBaseInfo(basicInfo);
        detail.setCreator(taskUserVoToUser(taskVO.getCreator()));
        detail.setCharger(taskUserVoToUser(taskVO.getCharger()));
        detail.setMembers(taskUserVosToUsers(taskVO.getMembers()));
        detail.setNotifiers(taskUserVosToUsers(taskVO.getNotifiers()));
        detail.setStatus(taskVO.getStatus());

        return detail;
    }

    /**
     * Flattens a TaskVO into a row. Creator, charger, members and notifiers are stored as JSON
     * strings. The filter type is 103 when the current user is among the notifiers; otherwise
     * RemindHelper derives it from the creator and charger uids.
     */
    public TaskEntity toTaskEntity(TaskVO taskVO) {
        TaskEntity entity = new TaskEntity();
        entity.setTaskId(taskVO.getTaskId());
        entity.setContent(taskVO.getContent());
        entity.setStatus(taskVO.getStatus());
        entity.setLevel(taskVO.getLevel());
        entity.setProgress(taskVO.getProgress());
        entity.setDeadline(taskVO.getDeadline());
        entity.setCreateTime(taskVO.getCreateTime());
        entity.setModifyTime(taskVO.getModifyTime());
        entity.setParentId(taskVO.getParentId());
        entity.setFirstId(taskVO.getFirstId());
        entity.setCreator(GsonUtils2.toJson(taskVO.getCreator()));
        entity.setCharger(GsonUtils2.toJson(taskVO.getCharger()));
        entity.setMembers(GsonUtils2.toJson(taskVO.getMembers()));
        entity.setNotifiers(GsonUtils2.toJson(taskVO.getNotifiers()));
        entity.setRemindType(taskVO.getRemindType());
        entity.setRemindFrequency(taskVO.getRemindFrequency());
        entity.setRemindTime(taskVO.getRemindTime());
        entity.setCommentVersion(taskVO.getCommentVersion());
        entity.setSubTaskCounts(taskVO.getSubTaskCounts());
        entity.setFinishedSubTaskCounts(taskVO.getFinishedSubTaskCounts());
        // The lookup builds a TaskUserVO from only the current user's id, so whether it matches
        // depends on how TaskUserVO.equals compares users. The else branch reads creator and
        // charger uids, so both must be set whenever the current user is not a notifier.
        if (!CollectionUtils.isEmpty(taskVO.getNotifiers()) && taskVO.getNotifiers().contains(new TaskUserVO(AccountManager.getInstance().getUserId()))) {
            entity.setFilterType(103);
        } else {
            // Members and notifiers are both serialized above, so entityToTaskVo reads both lists
            // back for entities built here.
            entity.setFilterType(RemindHelper.getUserRelation(taskVO.getCreator().getUid(), taskVO.getCharger().getUid()));
        }

        // The task version comes straight from the VO here, whereas outlineToTaskEntity writes -1.
        entity.setTaskVersion(taskVO.getTaskVersion());
        entity.setIsRemind(taskVO.isRemind());
        return entity;
    }

    /**
     * Builds a row from a list-page outline. An outline has no member or notifier lists, so those
     * columns stay unset and entityToTaskVo later turns them into empty lists. The outline's task
     * info and remind frequency must be non-null, because both are read without checks.
     */
    public TaskEntity outlineToTaskEntity(TaskOutline outline) {
        TaskBasicInfo basicInfo = outline.getTaskInfo();
        TaskEntity taskEntity = new TaskEntity();
        taskEntity.setTaskId(outline.getTaskId());
        taskEntity.setContent(basicInfo.getContent());
        taskEntity.setStatus(outline.getStatus());
        taskEntity.setProgress(basicInfo.getProgress());
        taskEntity.setDeadline(basicInfo.getDeadline());
        taskEntity.setCreateTime(basicInfo.getCreateTime());
        taskEntity.setRemindType(basicInfo.getRemindType());
        // The outline's comment version is narrowed with an int cast to fit the entity column.
        taskEntity.setCommentVersion((int) outline.getCommentVersion());
        taskEntity.setSubTaskCounts(outline.getSubTaskCounts());
        taskEntity.setFinishedSubTaskCounts(outline.getFinishedSubTaskCounts());
        taskEntity.setFirstId(basicInfo.getFpid());

        RemindFrequency remindFcy = basicInfo.getRemindFcy();
        taskEntity.setRemindTime(remindFcy.getRemindTime());
        taskEntity.setRemindFrequency(remindFcy.getType());

        // Only uid and name are kept for charger and creator, wrapped as TaskUserVO so the JSON
        // matches what toTaskEntity writes.
        TaskUserVO chargerVo = new TaskUserVO(outline.getCharger().getUid(), outline.getCharger().getName());
        TaskUserVO creatorVo = new TaskUserVO(outline.getCreator().getUid(), outline.getCreator().getName());

        taskEntity.setCharger(GsonUtils2.toJson(chargerVo));
        taskEntity.setCreator(GsonUtils2.toJson(creatorVo));
        taskEntity.setModifyTime(basicInfo.getUpdateTime());
        taskEntity.setParentId(basicInfo.getPid());
        taskEntity.setLevel(basicInfo.getTaskLabel());
        // A fixed -1 is written rather than a version from the outline.
        taskEntity.setTaskVersion(-1);
        taskEntity.setIsRead(outline.getIsRead());
        taskEntity.setCommentCounts(outline.getCommentCounts());
        // An outline role of 103 maps to filter type 104; any other role falls back to the
        // creator–charger relation from RemindHelper, as in toTaskEntity.
        if (outline.getRole() == 103) {
            taskEntity.setFilterType(104);
        } else {
            taskEntity.setFilterType(RemindHelper.getUserRelation(outline.getCreator().getUid(), outline.getCharger().getUid()));
        }
        return taskEntity;
    }

    /**
     * A null or empty input gives an empty list, never null.
     */
    public List<TaskEntity> outlinesToTaskEntities(List<TaskOutline> outlineList) {
        ArrayList<TaskEntity> taskEntities = new ArrayList<>();
        if (outlineList != null && !outlineList.isEmpty()) {
            for (TaskOutline outline : outlineList) {
                TaskEntity taskEntity = outlineToTaskEntity(outline);
                taskEntities.add(taskEntity);
            }
        }
        return taskEntities;
    }


    /**
     * Attachments, sender, recipient and mentioned members are each stored as a JSON string, which
     * entityToCommentVo parses back with matching types.
     */
    public CommentEntity commentVoToEntity(CommentVO commentVO) {
        CommentEntity entity = new CommentEntity();
        entity.setCommentId(commentVO.getCommentId());
        entity.setTaskId(commentVO.getTaskId());
        entity.setContent(commentVO.getContent());
        entity.setFiles(GsonUtils2.toJson(commentVO.getFiles()));
        entity.setCreateTime(commentVO.getCreateTime());
        entity.setFromUser(GsonUtils2.toJson(commentVO.getFromUser()));
        entity.setToUser(GsonUtils2.toJson(commentVO.getToUser()));
        entity.setAtMembers(GsonUtils2.toJson(commentVO.getAtMembers()));
        return entity;
    }

    /**
     * Goes through commentToCommentVo first, so users and attachments are converted exactly as for
     * display before being serialized.
     */
    public CommentEntity commentToEntity(Comment comment, long taskId) {
        CommentVO commentVO = commentToCommentVo(comment, taskId);
        return commentVoToEntity(commentVO);
    }

    /**
     * Unlike the outline list methods, this loop has no null check, so the comments list must be
     * non-null.
     */
    public List<CommentEntity> commentsToEntities(List<Comment> comments, long taskId) {
        List<CommentEntity> entities = new ArrayList<>();
        for (Comment comment : comments) {
            CommentEntity entity = commentToEntity(comment, taskId);
            entities.add(entity);
        }

        return entities;

    }

    /**
     * Inverse of commentVoToEntity. The anonymous TypeToken subclasses carry the List element
     * type, which a plain class literal cannot express because of erasure.
     */
    public CommentVO entityToCommentVo(CommentEntity entity) {
        CommentVO commentVO = new CommentVO();
        commentVO.setCommentId(entity.getCommentId());
        commentVO.setTaskId(entity.getTaskId());
        commentVO.setContent(entity.getContent());
        List<AttachmentVO> attachmentVOS = GsonUtils2.fromJson(entity.getFiles(), new TypeToken<List<AttachmentVO>>() {
        }.getType());
        commentVO.setFiles(attachmentVOS);
        commentVO.setCreateTime(entity.getCreateTime());
        TaskUserVO fromUser = GsonUtils2.fromJson(entity.getFromUser(), TaskUserVO.class);
        commentVO.setFromUser(fromUser);
        TaskUserVO toUser = GsonUtils2.fromJson(entity.getToUser(), TaskUserVO.class);
        commentVO.setToUser(toUser);
        List<TaskUserVO> atMembers = GsonUtils2.fromJson(entity.getAtMembers(), new TypeToken<List<TaskUserVO>>() {
        }.getType());
        commentVO.setAtMembers(atMembers);
        return commentVO;
    }

    /**
     * The entity list must be non-null; each entity becomes a fresh CommentVO.
     */
    public List<CommentVO> entitiesToCommentVos(List<CommentEntity> entities) {
        List<CommentVO> vos = new ArrayList<>();
        for (CommentEntity entity : entities) {
            CommentVO commentVO = entityToCommentVo(entity);
            vos.add(commentVO);
        }

        return vos;
    }

    /**
     * The task id comes from the caller rather than from the Comment. Null files give an empty
     * attachment list, but null mentioned members stay null because taskUsersToVos returns null
     * for null input.
     */
    public CommentVO commentToCommentVo(Comment comment, long taskId) {
        CommentVO commentVO = new CommentVO();
        commentVO.setCommentId(comment.getCommentId());
        commentVO.setTaskId(taskId);
        commentVO.setContent(comment.getContent());
        List<AttachmentVO> attachmentVOS = new ArrayList<>();
        if (comment.getFiles() != null) {
            for (TaskAttachment attachment : comment.getFiles()) {
                AttachmentVO attachmentVO = attachmentToVo(attachment);
                attachmentVOS.add(attachmentVO);
            }
        }

        commentVO.setFiles(attachmentVOS);
        // The protocol's commentTime becomes the VO's createTime, and commentVoToComment maps it
        // back the same way.
        commentVO.setCreateTime(comment.getCommentTime());
        commentVO.setFromUser(taskUserToVo(comment.getFromUser()));
        commentVO.setToUser(taskUserToVo(comment.getToUser()));
        commentVO.setAtMembers(taskUsersToVos(comment.getVomembers()));

        return commentVO;
    }

    /**
     * Field-for-field copy; only the case of the size and type accessors differs between the two
     * classes (filesize versus fileSize).
     */
    public AttachmentVO attachmentToVo(TaskAttachment attachment) {
        AttachmentVO vo = new AttachmentVO();
        vo.setSource(attachment.getSource());
        vo.setSmallUrl(attachment.getSmallUrl());
        vo.setOriginalUrl(attachment.getOriginalUrl());
        vo.setName(attachment.getName());
        vo.setFileSize(attachment.getFilesize());
        vo.setFileType(attachment.getFiletype());
        return vo;
    }

    /**
     * The comments list must be non-null; every comment gets the same caller-supplied task id.
     */
    public List<CommentVO> commentsToCommentVos(List<Comment> comments, long taskId) {
        List<CommentVO> commentVOS = new ArrayList<>();
        for (Comment comment : comments) {
            CommentVO commentVO = commentToCommentVo(comment, taskId);
            commentVOS.add(commentVO);
        }

        return commentVOS;
    }

    /**
     * Builds a protocol Comment for sending; comment id and task id are not set. Null sender or
     * recipient become empty TaskUser objects and a null mention list becomes an empty list, so
     * the protocol object holds no null users.
     */
    public Comment commentVoToComment(CommentVO commentVO) {
        Comment comment = new Comment();
        comment.setContent(commentVO.getContent());
        comment.setCommentTime(commentVO.getCreateTime());
        List<AttachmentVO> attachmentVOS = commentVO.getFiles();
        ArrayList<TaskAttachment> attachments = new ArrayList<>();
        if (attachmentVOS != null) {
            for (AttachmentVO vo : attachmentVOS) {
                TaskAttachment attachment = attachmentVoToAttachment(vo);
                attachments.add(attachment);
            }
        }

        comment.setFiles(attachments);
        comment.setFromUser(taskUserVoToUser(commentVO.getFromUser()));
        comment.setToUser(taskUserVoToUser(commentVO.getToUser()));
        comment.setVomembers(taskUserVosToUsers(commentVO.getAtMembers()));

        return comment;
    }

    /**
     * Reverse of attachmentToVo, with the same field pairing.
     */
    public TaskAttachment attachmentVoToAttachment(AttachmentVO vo) {
        TaskAttachment attachment = new TaskAttachment();
        attachment.setFilesize(vo.getFileSize());
        attachment.setFiletype(vo.getFileType());
        attachment.setName(vo.getName());
        attachment.setOriginalUrl(vo.getOriginalUrl());
        attachment.setSmallUrl(vo.getSmallUrl());
        attachment.setSource(vo.getSource());
        return attachment;
    }


    /**
     * Same field mapping as outlineToTaskEntity but kept as objects instead of JSON. Modify time,
     * filter type, task version and member lists are not set here, so they keep TaskVO's defaults.
     */
    public TaskVO outlineToTaskVo(TaskOutline outline) {
        TaskBasicInfo basicInfo = outline.getTaskInfo();
        TaskVO taskVO = new TaskVO();
        taskVO.setTaskId(outline.getTaskId());
        taskVO.setContent(basicInfo.getContent());
        taskVO.setStatus(outline.getStatus());
        taskVO.setProgress(basicInfo.getProgress());
        taskVO.setDeadline(basicInfo.getDeadline());
        taskVO.setCreateTime(basicInfo.getCreateTime());
        taskVO.setRemindType(basicInfo.getRemindType());
        taskVO.setCommentVersion((int) outline.getCommentVersion());
        taskVO.setSubTaskCounts(outline.getSubTaskCounts());
        taskVO.setFinishedSubTaskCounts(outline.getFinishedSubTaskCounts());

        TaskUserVO chargerVo = new TaskUserVO(outline.getCharger().getUid(), outline.getCharger().getName());
        TaskUserVO creatorVo = new TaskUserVO(outline.getCreator().getUid(), outline.getCreator().getName());

        taskVO.setCharger(chargerVo);
        taskVO.setCreator(creatorVo);
        taskVO.setLevel(basicInfo.getTaskLabel());
        taskVO.setRead(outline.getIsRead());

        RemindFrequency remindFcy = basicInfo.getRemindFcy();
        taskVO.setRemindTime(remindFcy.getRemindTime());
        taskVO.setRemindFrequency(remindFcy.getType());
        taskVO.setCommentCounts(outline.getCommentCounts());
        taskVO.setParentId(basicInfo.getPid());
        taskVO.setFirstId(basicInfo.getFpid());
        return taskVO;
    }

    /**
     * A null or empty input gives an empty list.
     */
    public List<TaskVO> outlinesToTaskVos(List<TaskOutline> outlineList) {
        ArrayList<TaskVO> taskVos = new ArrayList<>();
        if (outlineList != null && !outlineList.isEmpty()) {
            for (TaskOutline outline : outlineList) {
                TaskVO taskVO = outlineToTaskVo(outline);
                taskVos.add(taskVO);
            }
        }

        return taskVos;
    }

    /**
     * Fills the given VO in place from a full detail and returns that same object; the version is
     * supplied by the caller, not read from the detail. Creator, charger and members (not
     * notifiers) are gathered to find the current user's own remind flag.
     */
    public TaskVO detailToTaskVo(TaskVO vo, TaskDetail detail, int version) {
        TaskBasicInfo baseInfo = detail.getBaseInfo();
        RemindFrequency remindFcy = baseInfo.getRemindFcy();

        List<TaskUser> remindUsers = new ArrayList<>();

        vo.setContent(baseInfo.getContent());
        vo.setStatus(detail.getStatus());
        vo.setLevel(baseInfo.getTaskLabel());
        vo.setProgress(baseInfo.getProgress());
        vo.setDeadline(baseInfo.getDeadline());
        vo.setCreateTime(baseInfo.getCreateTime());
        vo.setModifyTime(baseInfo.getUpdateTime());
        vo.setParentId(baseInfo.getPid());
        vo.setFirstId(baseInfo.getFpid());
        vo.setCreator(taskUserToVo(detail.getCreator()));
        remindUsers.add(detail.getCreator());

        vo.setCharger(taskUserToVo(detail.getCharger()));
        remindUsers.add(detail.getCharger());

        vo.setMembers(taskUsersToVos(detail.getMembers()));
        // Members may be null in the detail; creator and charger are added without a check, and
        // the loop below reads each one's uid, so both must be present.
        if (detail.getMembers() != null) {
            remindUsers.addAll(detail.getMembers());
        }

        vo.setNotifiers(taskUsersToVos(detail.getNotifiers()));
        vo.setRemindType(baseInfo.getRemindType());
        vo.setRemindFrequency(remindFcy.getType());
        vo.setRemindTime(remindFcy.getRemindTime());
        vo.setTaskVersion(version);

        // Later matches overwrite earlier ones, in the order creator, charger, members. Example:
        // if the current user is both charger and a member, the member entry's flag is the one
        // kept. With no match the VO's remind value is left as it was.
        for (TaskUser tu : remindUsers) {
            if (tu.getUid().equals(AccountManager.getInstance().getUserId()))
                vo.setRemind(tu.getIsRemind());
        }
        // A null subtask list becomes an empty list via subTaskInfosToVos.
        vo.setSubTasks(subTaskInfosToVos(detail.getSubtasks()));

        vo.setParentContent(detail.getPtaskContent());

        return vo;

    }

    /**
     * Null input gives an empty list rather than null.
     */
    public List<SimpleTaskVO> subTaskInfosToVos(List<SubTaskSimpleInfo> sts) {
        List<SimpleTaskVO> vos = new ArrayList<>();
        if (sts != null) {
            for (SubTaskSimpleInfo ti : sts) {
                vos.add(subTaskInfoToVo(ti));
            }
        }

        return vos;
    }

    /**
     * Users go through taskUserToVo, so a missing creator or charger ends up null in the VO.
     */
    public SimpleTaskVO subTaskInfoToVo(SubTaskSimpleInfo sts) {
        SimpleTaskVO vo = new SimpleTaskVO();

        vo.setContent(sts.getContent());
        vo.setTaskId(sts.getTaskId());
        vo.setStatus(sts.getStatus());
        vo.setCharger(taskUserToVo(sts.getCharger()));
        vo.setCreator(taskUserToVo(sts.getCreator()));
        vo.setSubTaskCount(sts.getSubTaskCount());

        return vo;

    }

    /**
     * Reuses the passed VO or creates one when it is null. Most columns are copied only when
     * non-null, so a sparse row, such as one from subTaskInfoToEntity, leaves the VO's existing
     * values in place. Members and notifiers are always replaced.
     */
    public TaskVO entityToTaskVo(TaskVO taskVO, TaskEntity entity) {
        // A plain Gson parses the user JSON here, while the comment methods use GsonUtils2.
        Gson gson = new Gson();

        if (null == taskVO) {
            taskVO = new TaskVO();
        }

        taskVO.setTaskId(entity.getTaskId());
        taskVO.setContent(entity.getContent());
        taskVO.setStatus(entity.getStatus());
        if (null != entity.getLevel()) {
            taskVO.setLevel(entity.getLevel());
        }
        if (null != entity.getProgress()) {
            taskVO.setProgress(entity.getProgress());
        }

        if (null != entity.getDeadline()) {
            taskVO.setDeadline(entity.getDeadline());
        }

        if (null != entity.getCreateTime()) {
            taskVO.setCreateTime(entity.getCreateTime());
        }

        if (null != entity.getModifyTime()) {
            taskVO.setModifyTime(entity.getModifyTime());
        }

        if (null != entity.getParentId()) {
            taskVO.setParentId(entity.getParentId());
        }

        if (null != entity.getFirstId()) {
            taskVO.setFirstId(entity.getFirstId());
        }

        // Creator and charger are parsed only when the column is non-null; otherwise the VO keeps
        // whatever it already had.
        if (null != entity.getCreator()) {
            taskVO.setCreator(gson.fromJson(entity.getCreator(), TaskUserVO.class));
        }

        if (null != entity.getCharger()) {
            taskVO.setCharger(gson.fromJson(entity.getCharger(), TaskUserVO.class));
        }

        Type userType = new TypeToken<List<TaskUserVO>>() {
        }.getType();

        // A null or empty string in the column yields an empty list, so an entity from
        // outlineToTaskEntity still gives non-null member and notifier lists.
        List<TaskUserVO> members = new ArrayList<>();
        if (!TextUtils.isEmpty(entity.getMembers())) {
            members = gson.fromJson(entity.getMembers(), userType);
        }
        taskVO.setMembers(members);

        List<TaskUserVO> notifiers = new ArrayList<>();
        if (!TextUtils.isEmpty(entity.getNotifiers())) {
            notifiers = gson.fromJson(entity.getNotifiers(), userType);
        }
        taskVO.setNotifiers(notifiers);

        if (null != entity.getRemindType()) {
            taskVO.setRemindType(entity.getRemindType());
        }

        if (null != entity.getRemindFrequency()) {
            taskVO.setRemindFrequency(entity.getRemindFrequency());
        }

        if (null != entity.getRemindTime()) {
            taskVO.setRemindTime(entity.getRemindTime());
        }

        if (null != entity.getCommentVersion()) {
            taskVO.setCommentVersion(entity.getCommentVersion());
        }

        if (null != entity.getSubTaskCounts()) {
            taskVO.setSubTaskCounts(entity.getSubTaskCounts());
        }

        if (null != entity.getFinishedSubTaskCounts()) {
            taskVO.setFinishedSubTaskCounts(entity.getFinishedSubTaskCounts());
        }

        if (null != entity.getFilterType()) {
            taskVO.setFilterType(entity.getFilterType());
        }

        if (null != entity.getTaskVersion()) {
            taskVO.setTaskVersion(entity.getTaskVersion());
        }

        if (null != entity.getIsRead()) {
            taskVO.setRead(entity.getIsRead() == null ? true : entity.getIsRead());
        }

        if (null != entity.getHaveNewComment()) {
            taskVO.setHaveNewComment(entity.getHaveNewComment() == null ? true : entity.getHaveNewComment());
        }

        if (null != entity.getIsRemind()) {
            taskVO.setRemind(entity.getIsRemind() == null ? false : entity.getIsRemind());
        }

        if (null != entity.getCommentCounts()) {
            taskVO.setCommentCounts(entity.getCommentCounts() == null ? 0 : entity.getCommentCounts());
        }

        return taskVO;
    }

    /**
     * Each entity is converted into a new VO, because null is passed as the target; null or empty
     * input gives an empty list.
     */
    public List<TaskVO> entitiesToTaskVos(List<TaskEntity> entities) {
        ArrayList<TaskVO> taskVos = new ArrayList<>();
        if (entities != null && !entities.isEmpty()) {
            for (TaskEntity entity : entities) {
                TaskVO taskVO = entityToTaskVo(null, entity);
                taskVos.add(taskVO);
            }
        }

        return taskVos;
    }

    /**
     * Null in gives null out; only name and uid are copied.
     */
    public TaskUserVO taskUserToVo(TaskUser user) {
        if (user == null) {
            return null;
        }

        TaskUserVO userVO = new TaskUserVO();
        userVO.setName(user.getName());
        userVO.setUid(user.getUid());

        return userVO;
    }

    /**
     * Returns null for a null list, unlike taskUserVosToUsers, which returns an empty list. A null
     * entry inside the list stays null.
     */
    public List<TaskUserVO> taskUsersToVos(List<TaskUser> users) {
        if (users == null)
            return null;

        List<TaskUserVO> voList = new ArrayList<>(users.size());
        for (TaskUser member : users) {
            voList.add(taskUserToVo(member));
        }
        return voList;
    }

    /**
     * A null VO yields an empty TaskUser rather than null, so callers that set protocol fields
     * always pass a user object.
     */
    public TaskUser taskUserVoToUser(TaskUserVO userVO) {
        if (userVO == null) {
            return new TaskUser();
        }

        TaskUser user = new TaskUser();
        user.setUid(userVO.getUid());
        user.setName(userVO.getName());

        return user;
    }

    /**
     * Null or empty input gives an empty ArrayList; null entries become empty TaskUser objects.
     */
    public ArrayList<TaskUser> taskUserVosToUsers(List<TaskUserVO> voList) {
        ArrayList<TaskUser> users = new ArrayList<>();

        if (voList != null && !voList.isEmpty()) {
            for (TaskUserVO vo : voList) {
                TaskUser user = taskUserVoToUser(vo);
                users.add(user);
            }
        }
        return users;
    }

    /**
     * Unlike toTaskDetail, the update time is stamped with the current clock in milliseconds
     * instead of the VO's modifyTime.
     */
    public TaskBasicInfo toTaskBasicInfo(TaskVO taskVO) {
        TaskBasicInfo basicInfo = new TaskBasicInfo();
        basicInfo.setContent(taskVO.getContent());
        basicInfo.setCreateTime(taskVO.getCreateTime());
        basicInfo.setDeadline(taskVO.getDeadline());
        basicInfo.setPid(taskVO.getParentId());
        basicInfo.setProgress(taskVO.getProgress());
        basicInfo.setRemindType(taskVO.getRemindType());
        basicInfo.setTaskLabel(taskVO.getLevel());
        basicInfo.setFpid(taskVO.getFirstId());
        basicInfo.setUpdateTime(System.currentTimeMillis());
        RemindFrequency remindFrequency = new RemindFrequency();;
        remindFrequency.setRemindTime(taskVO.getRemindTime());
        remindFrequency.setType(taskVO.getRemindFrequency());
        basicInfo.setRemindFcy(remindFrequency);
        return basicInfo;
    }

    /**
     * Builds a minimal row for a subtask with a fixed filter type of 103; the parent and first ids
     * come from the caller because the subtask info carries none. Columns not set here stay null
     * and are skipped by entityToTaskVo.
     */
    public TaskEntity subTaskInfoToEntity(SubTaskSimpleInfo info, long ptid, long fpid) {
        TaskEntity entity = new TaskEntity();
        entity.setTaskId(info.getTaskId());
        entity.setContent(info.getContent());
        entity.setStatus(info.getStatus());
        entity.setFilterType(103);
        entity.setParentId(ptid);
        entity.setFirstId(fpid);
        entity.setCreator(GsonUtils2.toJson(taskUserToVo(info.getCreator())));
        entity.setCharger(GsonUtils2.toJson(taskUserToVo(info.getCharger())));
        return entity;
    }

    /**
     * Only status, id, content, charger and creator are restored; the subtask count that
     * subTaskInfoToVo fills is not part of the row.
     */
    public SimpleTaskVO entityToSimpleTaskVo(TaskEntity entity) {
        SimpleTaskVO vo = new SimpleTaskVO();
        vo.setStatus(entity.getStatus());
        vo.setTaskId(entity.getTaskId());
        vo.setContent(entity.getContent());
        TaskUserVO charger = GsonUtils2.fromJson(entity.getCharger(), TaskUserVO.class);
        vo.setCharger(charger);
        TaskUserVO creator = GsonUtils2.fromJson(entity.getCreator(), TaskUserVO.class);
        vo.setCreator(creator);
        return vo;
    }

    /**
     * The entity list must be non-null; there is no empty-list shortcut.
     */
    public List<SimpleTaskVO> entitiesToSimpleTaskVos(List<TaskEntity> taskEntities) {
        List<SimpleTaskVO> vos = new ArrayList<>();

        for (TaskEntity entity : taskEntities) {
            SimpleTaskVO vo = entityToSimpleTaskVo(entity);
            vos.add(vo);
        }

        return vos;
    }

    /**
     * Copies only the listed columns from src onto dest and returns dest. Task id, parent id,
     * create time, notifiers, filter type, comment version, subtask counts, read state and comment
     * count are not touched, so dest keeps its own values for those.
     */
    public TaskEntity copyTaskEntityFields(TaskEntity dest, TaskEntity src) {
        dest.setRemindFrequency(src.getRemindFrequency());
        dest.setCharger(src.getCharger());
        dest.setRemindTime(src.getRemindTime());
        dest.setCreator(src.getCreator());
        dest.setContent(src.getContent());
        dest.setDeadline(src.getDeadline());
        dest.setIsRemind(src.getIsRemind());
        dest.setLevel(src.getLevel());
        dest.setMembers(src.getMembers());
        dest.setModifyTime(src.getModifyTime());
        dest.setProgress(src.getProgress());
        dest.setRemindType(src.getRemindType());
        dest.setStatus(src.getStatus());
        dest.setTaskVersion(src.getTaskVersion());
        dest.setFirstId(src.getFirstId());
        return dest;
    }

    /**
     * The uid string is parsed as a long, so the argument must be non-null and its uid numeric;
     * otherwise the parse throws.
     */
    public UserVo taskUserVoToUserVo(TaskUserVO taskUserVO) {
        return new UserVo(Long.parseLong(taskUserVO.getUid()), taskUserVO.getName());
    }

    /**
     * Null or empty input gives an empty list.
     */
    public List<UserVo> taskUserVosToUserVos(List<TaskUserVO> taskUserVOS) {
        List<UserVo> voList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(taskUserVOS)) {
            for (TaskUserVO taskUserVO : taskUserVOS) {
                voList.add(taskUserVoToUserVo(taskUserVO));
            }
        }
        return voList;
    }

    /**
     * The result order is the single user first, then the first list, then the second. Duplicates
     * are not removed: with charger A, members [B] and notifiers [A], the result is [A, B, A]. A
     * null single user is skipped, and null lists add nothing.
     */
    public ArrayList<UserVo> mergeUserVos(TaskUserVO userVO, List<TaskUserVO> userVOList, List<TaskUserVO> userVOList2) {
        ArrayList<UserVo> voList = new ArrayList<>();
        if (userVO != null) {
            voList.add(taskUserVoToUserVo(userVO));
        }

        voList.addAll(taskUserVosToUserVos(userVOList));
        voList.addAll(taskUserVosToUserVos(userVOList2));
        return voList;
    }
}
