/*
 * Implements each abstract mapping of GroupSpaceMapper by creating a new target and copying fields
 * through getters and setters; fields that are not named keep their defaults. Every single-item
 * method returns null for a null source. Every list method returns null for a null list, and
 * otherwise returns a new list with one mapped element per source element in the same order, with
 * null elements passing through as null. Data flows from server records into the entity, from the
 * entity into GroupSpaceFileVo, and from the view object back to BaseFileInfo or into an upload
 * request.
 */
package com.belrebex.qoffice.biz.im.file.model.mapper;

import com.belrebex.base.core.db.entity.GroupSpaceFileEntity;
import com.belrebex.protocol.fileoptstruct.FileUploadBaseInfo;
import com.belrebex.protocol.groupspacestruct.GroupSpaceDirInfo;
import com.belrebex.protocol.groupspacestruct.GroupSpaceFileInfo;
import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskUploadVo;
import com.belrebex.qoffice.biz.im.file.model.GroupSpaceFileVo;

import java.util.ArrayList;
import java.util.List;

public class GroupSpaceMapperImpl extends GroupSpaceMapper {

    @Override
    public GroupSpaceFileEntity dirAceToEntity(GroupSpaceDirInfo aceDirInfo) {
        if ( aceDirInfo == null ) {
            return null;
        }

        GroupSpaceFileEntity groupSpaceFileEntity = new GroupSpaceFileEntity();

        // A server folder record carries its parent as parentId, which is stored in the entity's
        // dirId so folders and files share one parent column; size, MIME type and hash stay at
        // their defaults.
        groupSpaceFileEntity.setDirId(aceDirInfo.getParentId());
        groupSpaceFileEntity.setId(aceDirInfo.getId());
        groupSpaceFileEntity.setTime(aceDirInfo.getTime());
        groupSpaceFileEntity.setName(aceDirInfo.getName());
        groupSpaceFileEntity.setUid(aceDirInfo.getUid());

        return groupSpaceFileEntity;
    }

    @Override
    public GroupSpaceFileEntity fileAceToEntity(GroupSpaceFileInfo aceFileInfo) {
        if ( aceFileInfo == null ) {
            return null;
        }

        GroupSpaceFileEntity groupSpaceFileEntity = new GroupSpaceFileEntity();

        // groupId and isDir are left unset here; the list overloads in GroupSpaceMapper fill them
        // in.
        groupSpaceFileEntity.setId(aceFileInfo.getId());
        groupSpaceFileEntity.setDirId(aceFileInfo.getDirId());
        groupSpaceFileEntity.setFileSize(aceFileInfo.getFileSize());
        groupSpaceFileEntity.setTime(aceFileInfo.getTime());
        groupSpaceFileEntity.setName(aceFileInfo.getName());
        groupSpaceFileEntity.setMimeType(aceFileInfo.getMimeType());
        groupSpaceFileEntity.setHashval(aceFileInfo.getHashval());
        groupSpaceFileEntity.setUid(aceFileInfo.getUid());

        return groupSpaceFileEntity;
    }

    @Override
    public GroupSpaceFileVo entityToVo(GroupSpaceFileEntity entity) {
        if ( entity == null ) {
            return null;
        }

        GroupSpaceFileVo groupSpaceFileVo = new GroupSpaceFileVo();

        // Besides the file data, the entity's upload state (status, uploadUrl, localPath,
        // currentSize) and sendMsg are copied; groupToken is not set and stays null.
        groupSpaceFileVo.setId(entity.getId());
        groupSpaceFileVo.setDirId(entity.getDirId());
        groupSpaceFileVo.setFileSize(entity.getFileSize());
        groupSpaceFileVo.setTime(entity.getTime());
        groupSpaceFileVo.setName(entity.getName());
        groupSpaceFileVo.setMimeType(entity.getMimeType());
        groupSpaceFileVo.setHashval(entity.getHashval());
        groupSpaceFileVo.setUid(entity.getUid());
        groupSpaceFileVo.setUserName(entity.getUserName());
        groupSpaceFileVo.setStatus(entity.getStatus());
        groupSpaceFileVo.setUploadUrl(entity.getUploadUrl());
        groupSpaceFileVo.setLocalPath(entity.getLocalPath());
        groupSpaceFileVo.setCurrentSize(entity.getCurrentSize());
        groupSpaceFileVo.setDir(entity.isDir());
        groupSpaceFileVo.setGroupId(entity.getGroupId());
        groupSpaceFileVo.setSendMsg(entity.getSendMsg());
        // isDir is written twice, first through setDir from isDir() and then directly from
        // getIsDir(); the direct field write comes last, so its value is the one kept.
        groupSpaceFileVo.isDir = entity.getIsDir();

        return groupSpaceFileVo;
    }

    @Override
    public List<GroupSpaceFileVo> entityToVo(List<GroupSpaceFileEntity> list) {
        if ( list == null ) {
            return null;
        }

        // Presized to the source length because exactly one element is added per source entry.
        List<GroupSpaceFileVo> list1 = new ArrayList<GroupSpaceFileVo>( list.size() );
        for ( GroupSpaceFileEntity groupSpaceFileEntity : list ) {
            list1.add( entityToVo( groupSpaceFileEntity ) );
        }

        return list1;
    }

    @Override
    public FileUploadBaseInfo toUploadInfo(DiskUploadVo bean) {
        if ( bean == null ) {
            return null;
        }

        // An upload request carries only the name, MIME type, hash and size; ids, paths and status
        // are not sent.
        FileUploadBaseInfo fileUploadBaseInfo = new FileUploadBaseInfo();

        fileUploadBaseInfo.setName( bean.getName() );
        fileUploadBaseInfo.setMimeType( bean.getMimeType() );
        fileUploadBaseInfo.setHashval( bean.getHashval() );
        fileUploadBaseInfo.setFileSize( bean.getFileSize() );

        return fileUploadBaseInfo;
    }

    @Override
    public ArrayList<FileUploadBaseInfo> toUploadInfo(List<DiskUploadVo> list) {
        if ( list == null ) {
            return null;
        }

        ArrayList<FileUploadBaseInfo> list1 = new ArrayList<FileUploadBaseInfo>();
        for ( DiskUploadVo diskUploadVo : list ) {
            list1.add( toUploadInfo( diskUploadVo ) );
        }

        return list1;
    }

    @Override
    public BaseFileInfo toBaseFileInfo(GroupSpaceFileVo vo) {
        if ( vo == null ) {
            return null;
        }

        BaseFileInfo baseFileInfo = new BaseFileInfo();

        // groupId, groupToken and sendMsg have no place in BaseFileInfo and are dropped; thumbUrl
        // is copied here although entityToVo never sets it.
        baseFileInfo.setId( vo.getId() );
        baseFileInfo.setDirId( vo.getDirId() );
        baseFileInfo.setFileSize( vo.getFileSize() );
        baseFileInfo.setTime( vo.getTime() );
        baseFileInfo.setName( vo.getName() );
        baseFileInfo.setMimeType( vo.getMimeType() );
        baseFileInfo.setHashval( vo.getHashval() );
        baseFileInfo.setUid( vo.getUid() );
        baseFileInfo.setUserName( vo.getUserName() );
        baseFileInfo.setStatus( vo.getStatus() );
        baseFileInfo.setUploadUrl( vo.getUploadUrl() );
        baseFileInfo.setLocalPath( vo.getLocalPath() );
        baseFileInfo.setCurrentSize( vo.getCurrentSize() );
        baseFileInfo.setDir( vo.isDir() );
        baseFileInfo.setThumbUrl( vo.getThumbUrl() );
        // As in entityToVo, this direct isDir field write follows setDir and decides the final
        // value.
        baseFileInfo.isDir = vo.isDir;

        return baseFileInfo;
    }

    @Override
    public ArrayList<BaseFileInfo> toBaseFileInfo(List<GroupSpaceFileVo> list) {
        if ( list == null ) {
            return null;
        }

        ArrayList<BaseFileInfo> list1 = new ArrayList<BaseFileInfo>();
        for ( GroupSpaceFileVo groupSpaceFileVo : list ) {
            list1.add( toBaseFileInfo( groupSpaceFileVo ) );
        }

        return list1;
    }
}
