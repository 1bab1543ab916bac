/*
 * Serializable settings and content for a comment editor: text limit, placeholder, enabled
 * functions, typed content, attachments and a send flag. The no-argument constructor supplies a
 * default placeholder. Both shorter constructors end in the full one with a textLimited of 1000,
 * functions from TeamRemindUtils.buildRemindTypes(3), empty content and an empty file list. No
 * constructor sets isSendComment, so it stays false until setSendComment is called.
 */
package com.belrebex.qoffice.biz.comment.model;

import com.belrebex.qoffice.biz.comment.TeamRemindUtils;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentObject implements Serializable{
    private int textLimited;
    private String placeholder;
    private ArrayList<Integer> functions;
    private String content;
    /**
     * Passed as-is to setFiles by CommentMapper's convert methods. AttachmentVO must be
     * serializable for this object to serialize.
     */
    private ArrayList<AttachmentVO> files;
    private boolean isSendComment;

    public CommentObject() {
        this("发表评论");
    }

    public CommentObject(String placeholder) {
        this(1000, placeholder, TeamRemindUtils.buildRemindTypes(3),
                "", new ArrayList<>());
    }

    public CommentObject(int textLimited, String placeholder, ArrayList<Integer> functions,
                         String content, ArrayList<AttachmentVO> files) {
        this.textLimited = textLimited;
        this.placeholder = placeholder;
        this.functions = functions;
        this.content = content;
        this.files = files;
    }

    public int getTextLimited() {
        return textLimited;
    }

    public void setTextLimited(int textLimited) {
        this.textLimited = textLimited;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public ArrayList<Integer> getFunctions() {
        return functions;
    }

    public void setFunctions(ArrayList<Integer> functions) {
        this.functions = functions;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<AttachmentVO> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<AttachmentVO> files) {
        this.files = files;
    }

    public boolean isSendComment() {
        return isSendComment;
    }

    public void setSendComment(boolean sendComment) {
        isSendComment = sendComment;
    }
}
