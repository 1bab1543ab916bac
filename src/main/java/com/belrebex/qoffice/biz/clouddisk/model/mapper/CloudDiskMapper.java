/*
 * Converts cloud-disk data between protocol messages, database entities and view objects, with
 * hand-written conversions for users, spaces, directories and files and abstract declarations for
 * the rest. Callers reach everything through INSTANCE, whose implementing subclass supplies the
 * abstract conversions. Spaces and files coming from protocol messages are stamped with an
 * organisation id, a share type and sometimes a share id supplied by the caller, because the
 * source messages do not carry them. Every hand-written list conversion here returns an empty list
 * for null or empty input, while the abstract list conversions as implemented return null for a
 * null list.
 */
package com.belrebex.qoffice.biz.clouddisk.model.mapper;

import com.belrebex.base.core.db.entity.CloudDiskFileEntity;
import com.belrebex.base.core.db.entity.CloudDiskSpaceEntity;
import com.belrebex.protocol.clouddiskstruct.CloudDiskDirInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskFileInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgChatGroupInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgShareGroupInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgShareGroupUser;
import com.belrebex.protocol.clouddiskstruct.CloudDiskUploadBaseInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskUploadInfo;
import com.belrebex.protocol.yunpansearch.FileInfo;
import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.qoffice.biz.clouddisk.model.CloudDiskSpaceVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskUploadVo;
import com.belrebex.qoffice.biz.clouddisk.model.ShareGroupUserVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.component.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract class CloudDiskMapper {

    /**
     * MapStruct's Mappers.getMapper loads the class named CloudDiskMapper plus the Impl suffix in
     * this package, so this is a CloudDiskMapperImpl created once when the class loads; the field
     * is not final, so reassigning it changes the mapper for every caller.
     */
    public static CloudDiskMapper INSTANCE = Mappers.getMapper(CloudDiskMapper.class);

    /**
     * The string uid is parsed with Long.valueOf, so "1024" becomes 1024, while a non-numeric or
     * null uid throws NumberFormatException; a null argument throws NullPointerException. The type
     * field of ShareGroupUserVo is not carried over.
     */
    public UserVo toUserVo(ShareGroupUserVo shareGroupUserVo) {
        UserVo userVo = new UserVo();
        userVo.uid = Long.valueOf(shareGroupUserVo.uid);
        userVo.name = shareGroupUserVo.name;
        return userVo;
    }

    /**
     * Elements are converted in order, and any bad uid in the list aborts the whole conversion
     * with the exception thrown by toUserVo.
     */
    public ArrayList<UserVo> toUserVos(ArrayList<ShareGroupUserVo> shareGroupUserVos) {
        ArrayList<UserVo> result = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(shareGroupUserVos)) {
            for (ShareGroupUserVo shareGroupUserVo : shareGroupUserVos) {
                result.add(toUserVo(shareGroupUserVo));
            }
        }
        return result;
    }

    /**
     * Reverses toUserVo through String.valueOf, so uid 1024 becomes "1024"; a round trip from
     * "007" ends as "7" because parsing drops leading zeros. Type is left unset.
     */
    public ShareGroupUserVo toShareUserVo(UserVo userVo) {
        ShareGroupUserVo shareGroupUserVo = new ShareGroupUserVo();
        shareGroupUserVo.uid = String.valueOf(userVo.uid);
        shareGroupUserVo.name = userVo.name;
        return shareGroupUserVo;
    }

    public ArrayList<ShareGroupUserVo> toShareUserVos(ArrayList<UserVo> userVos) {
        ArrayList<ShareGroupUserVo> result = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(userVos)) {
            for (UserVo userVo : userVos) {
                result.add(toShareUserVo(userVo));
            }
        }
        return result;
    }

    /**
     * Builds a space row from a share group: creator id and name are copied, and shareType comes
     * from the caller so one entity type can hold every kind of space. Returns null for a null
     * group.
     */
    public CloudDiskSpaceEntity ace2CloudDiskSpaceEntity(long orgId, int shareType, CloudDiskOrgShareGroupInfo groupInfo) {
        if (groupInfo == null) {
            return null;
        }
        CloudDiskSpaceEntity entity = new CloudDiskSpaceEntity();
        entity.setOrgId(orgId);
        entity.setShareId(groupInfo.getId());
        entity.setName(groupInfo.getName());
        entity.setCreatorId(groupInfo.getCreatorId());
        entity.setCreatorName(groupInfo.getCreatorName());
        entity.setOptType(groupInfo.getOptType());
        entity.setStorageSize(groupInfo.getStorageSize());
        entity.setShareType(shareType);
        return entity;
    }

    /**
     * A null element in groupInfos is added to the result as null rather than being skipped.
     */
    public ArrayList<CloudDiskSpaceEntity> ace2CloudDiskSpaceEntitys(long orgId, int shareType,
            List<CloudDiskOrgShareGroupInfo> groupInfos) {
        ArrayList<CloudDiskSpaceEntity> result = new ArrayList<>();
        if (CollectionUtils.isEmpty(groupInfos)) {
            return result;
        }
        for (CloudDiskOrgShareGroupInfo groupInfo : groupInfos) {
            result.add(ace2CloudDiskSpaceEntity(orgId, shareType, groupInfo));
        }
        return result;
    }

    /**
     * Fills the same entity type as ace2CloudDiskSpaceEntity but from a chat group: department,
     * chat group id and openSafe are set and creator fields are not. A null element in the list
     * form is likewise kept as null.
     */
    public CloudDiskSpaceEntity ace2CloudDiskGroupEntity(long orgId, int shareType, CloudDiskOrgChatGroupInfo groupInfo) {
        if (groupInfo == null) {
            return null;
        }
        CloudDiskSpaceEntity entity = new CloudDiskSpaceEntity();
        entity.setOrgId(orgId);
        entity.setShareId(groupInfo.getId());
        entity.setName(groupInfo.getName());
        entity.setOptType(groupInfo.getOptType());
        entity.setStorageSize(groupInfo.getStorageSize());
        entity.setShareType(shareType);
        entity.setDeptId(groupInfo.getDeptId());
        entity.setChatGroupId(groupInfo.getChatGroupId());
        entity.setOpenSafe(groupInfo.getOpenSafe());
        return entity;
    }

    public ArrayList<CloudDiskSpaceEntity> ace2CloudDiskGroupEntitys(long orgId, int shareType,
            List<CloudDiskOrgChatGroupInfo> groupInfos) {
        ArrayList<CloudDiskSpaceEntity> result = new ArrayList<>();
        if (CollectionUtils.isEmpty(groupInfos)) {
            return result;
        }
        for (CloudDiskOrgChatGroupInfo groupInfo : groupInfos) {
            result.add(ace2CloudDiskGroupEntity(orgId, shareType, groupInfo));
        }
        return result;
    }

    /**
     * Directory overload: isDir is forced true and the directory's parentId becomes the entity
     * parentId, while hash, size and MIME type stay unset because a directory message provides
     * none; shareId is taken from the caller.
     */
    public CloudDiskFileEntity ace2CloudDiskFileEntity(long orgId, int shareType, long shareId, CloudDiskDirInfo dirInfo) {
        if (dirInfo == null) {
            return null;
        }
        CloudDiskFileEntity entity = new CloudDiskFileEntity();
        entity.setOrgId(orgId);
        entity.setIsDir(true);
        entity.setFileId(dirInfo.getId());
        entity.setName(dirInfo.getName());
        entity.setParentId(dirInfo.getParentId());
        entity.setShareType(shareType);
        entity.setTime(dirInfo.getTime());
        entity.setUid(dirInfo.getUid());
        entity.setUserName(dirInfo.getUserName());
        entity.setShareId(shareId);
        return entity;
    }

    /**
     * Delegates each element to the CloudDiskDirInfo overload, keeping order and null elements.
     */
    public ArrayList<CloudDiskFileEntity> dirAce2CloudDiskFileEntitys(long orgId, int shareType, long shareId,
            List<CloudDiskDirInfo> dirInfos) {
        ArrayList<CloudDiskFileEntity> result = new ArrayList<>();
        if (CollectionUtils.isEmpty(dirInfos)) {
            return result;
        }
        for (CloudDiskDirInfo dirInfo : dirInfos) {
            result.add(ace2CloudDiskFileEntity(orgId, shareType, shareId, dirInfo));
        }
        return result;
    }

    /**
     * Builds the view object straight from the directory message with isDir true and the parent id
     * stored as dirId; unlike the entity version no shareId parameter exists, so it is not set
     * here.
     */
    public DiskFileInfoVo ace2CloudDiskFileVo(long orgId, int shareType, CloudDiskDirInfo dirInfo) {
        if (dirInfo == null) {
            return null;
        }
        DiskFileInfoVo diskFileInfoVo = new DiskFileInfoVo();
        diskFileInfoVo.setOrgId(orgId);
        diskFileInfoVo.isDir = true;
        diskFileInfoVo.setId(dirInfo.getId());
        diskFileInfoVo.setName(dirInfo.getName());
        diskFileInfoVo.setDirId(dirInfo.getParentId());
        diskFileInfoVo.setShareType(shareType);
        diskFileInfoVo.setTime(dirInfo.getTime());
        diskFileInfoVo.setUid(dirInfo.getUid());
        diskFileInfoVo.setUserName(dirInfo.getUserName());
        return diskFileInfoVo;
    }

    public ArrayList<DiskFileInfoVo> ace2CloudDiskFileVos(long orgId, int shareType, List<CloudDiskDirInfo> dirInfos) {
        ArrayList<DiskFileInfoVo> result = new ArrayList<>();
        if (CollectionUtils.isEmpty(dirInfos)) {
            return result;
        }
        for (CloudDiskDirInfo dirInfo : dirInfos) {
            result.add(ace2CloudDiskFileVo(orgId, shareType, dirInfo));
        }
        return result;
    }

    /**
     * File overload: isDir is false, the file's dirId becomes parentId, hashval is stored as md5
     * and fileSize as total, alongside MIME type, thumbnail URL and safeOptType. Java chooses this
     * overload or the directory one from the static type of the last argument.
     */
    public CloudDiskFileEntity ace2CloudDiskFileEntity(long orgId, int shareType, long shareId, CloudDiskFileInfo fileInfo) {
        if (fileInfo == null) {
            return null;
        }
        CloudDiskFileEntity entity = new CloudDiskFileEntity();
        entity.setOrgId(orgId);
        entity.setIsDir(false);
        entity.setFileId(fileInfo.getId());
        entity.setName(fileInfo.getName());
        entity.setParentId(fileInfo.getDirId());
        entity.setShareType(shareType);
        entity.setTime(fileInfo.getTime());
        entity.setUid(fileInfo.getUid());
        entity.setUserName(fileInfo.getUserName());
        entity.setMd5(fileInfo.getHashval());
        entity.setTotal(fileInfo.getFileSize());
        entity.setMimeType(fileInfo.getMimeType());
        entity.setShareId(shareId);
        entity.setThumbUrl(fileInfo.getThumbnailUrl());
        entity.setSafeOptType(fileInfo.getSafeOptType());
        return entity;
    }

    /**
     * Delegates each element to the CloudDiskFileInfo overload, keeping order and null elements.
     */
    public ArrayList<CloudDiskFileEntity> fileAce2CloudDiskFileEntitys(long orgId, int shareType, long shareId,
            List<CloudDiskFileInfo> fileInfos) {
        ArrayList<CloudDiskFileEntity> result = new ArrayList<>();
        if (CollectionUtils.isEmpty(fileInfos)) {
            return result;
        }
        for (CloudDiskFileInfo fileInfo : fileInfos) {
            result.add(ace2CloudDiskFileEntity(orgId, shareType, shareId, fileInfo));
        }
        return result;
    }

    /**
     * The abstract conversions below are implemented in CloudDiskMapperImpl; as implemented there,
     * single conversions return null for null input and list conversions return null for a null
     * list.
     */
    public abstract ShareGroupUserVo ace2Vo(CloudDiskOrgShareGroupUser source);

    public abstract ArrayList<ShareGroupUserVo> ace2Vo(List<CloudDiskOrgShareGroupUser> list);

    public abstract DiskFileInfoVo ace2DiskFileInfoVo(FileInfo info);

    public abstract ArrayList<DiskFileInfoVo> ace2DiskFileInfoVos(List<FileInfo> source);

    public abstract DiskUploadVo ace2DiskUploadVo(CloudDiskUploadInfo info);

    public abstract ArrayList<DiskUploadVo> ace2DiskUploadVos(List<CloudDiskUploadInfo> source);

    /**
     * Converts in the outgoing direction, from view object to protocol message, unlike the ace2
     * methods beside it.
     */
    public abstract CloudDiskUploadBaseInfo DiskUploadVo2Ace(DiskUploadVo info);

    public abstract ArrayList<CloudDiskUploadBaseInfo> DiskUploadVo2Aces(List<DiskUploadVo> source);

    public abstract CloudDiskSpaceVo entity2CloudDiskSpaceVo(CloudDiskSpaceEntity info);

    public abstract ArrayList<CloudDiskSpaceVo> entity2CloudDiskSpaceVos(List<CloudDiskSpaceEntity> source);

    public abstract DiskFileInfoVo entity2CloudDiskFileInfo(CloudDiskFileEntity info);

    public abstract List<DiskFileInfoVo> entity2CloudDiskFileInfos(List<CloudDiskFileEntity> source);

    /**
     * Flattens a view object into BaseFileInfo; the list overload shares the same name.
     */
    public abstract BaseFileInfo toBaseFileInfo(DiskFileInfoVo info);

    public abstract ArrayList<BaseFileInfo> toBaseFileInfo(List<DiskFileInfoVo> source);
}
