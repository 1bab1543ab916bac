/*
 * A group-space file or folder record: the BaseFileInfo fields plus the group it belongs to, a
 * group token and a flag saying whether a message should be sent. Equality and hashing look only
 * at id and isDir, so a file and a folder that share an id stay distinct.
 */
package com.belrebex.qoffice.biz.im.file.model;

import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;

import java.io.Serializable;

public class GroupSpaceFileVo extends BaseFileInfo implements Serializable {
    public long groupId;
    public String groupToken;
    public boolean sendMsg = false; //是否要发消息

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public String getGroupToken() {
        return groupToken;
    }

    public void setGroupToken(String groupToken) {
        this.groupToken = groupToken;
    }

    public boolean isSendMsg() {
        return sendMsg;
    }

    public void setSendMsg(boolean sendMsg) {
        this.sendMsg = sendMsg;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GroupSpaceFileVo that = (GroupSpaceFileVo) o;
        return (id == that.id) && (isDir == that.isDir);
    }

    @Override
    public int hashCode() {
        // Shift binds tighter than XOR, so this is id ^ flag ^ (id >>> 32); for example id 5
        // hashes to 4 as a file and to 5 as a folder.
        return (int) (id ^ (isDir ? 0 : 1) ^ id >>> 32);
    }
}
