/*
 * Holds a meeting's minutes: free text, attached files, the last update time and the member who
 * recorded them. isEmpty reports whether there is anything to show, and clone gives a copy whose
 * file list can be edited without touching the original. MeetInviteMapper fills it from protocol
 * data and also stores it as a JSON column.
 */
package com.belrebex.qoffice.biz.workbench.model.meetinvite;

import android.text.TextUtils;

import com.belrebex.base.qoffice.biz.orderroom.model.MeetInviteMemberVo;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MeetingMinutesVo implements Serializable, Cloneable {
    private String          content;
    private List<AttachmentVO> files;
    private long updateTime;
    private MeetInviteMemberVo recorder;

    // 会议纪要是否为空
    public boolean isEmpty(){
        // A null string and a null list both count as empty, so minutes with only a recorder or an
        // update time still report empty.
        return TextUtils.isEmpty(getContent()) && CollectionUtils.isEmpty(getFiles());
    }

    @Override
    public MeetingMinutesVo clone() {
        MeetingMinutesVo o = null;
        try {
            // super.clone copies every field as is, so content, updateTime and recorder are shared
            // with the original.
            o = (MeetingMinutesVo) super.clone();

            // Only a non-empty list gets its own copy; a null or empty list stays shared.
            // ArrayList.clone copies the list itself, but the AttachmentVO elements inside are the
            // same objects. The cast requires files to be an ArrayList.
            if (!CollectionUtils.isEmpty(files)) {
                o.files = (List<AttachmentVO>) ((ArrayList)files).clone();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<AttachmentVO> getFiles() {
        return files;
    }

    public void setFiles(List<AttachmentVO> files) {
        this.files = files;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public MeetInviteMemberVo getRecorder() {
        return recorder;
    }

    public void setRecorder(MeetInviteMemberVo recorder) {
        this.recorder = recorder;
    }

}
