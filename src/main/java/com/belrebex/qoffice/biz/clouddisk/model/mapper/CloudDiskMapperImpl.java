/*
 * Implements CloudDiskMapper's abstract conversions by copying fields one at a time between
 * protocol messages, database entities and view objects. Each single-object method returns null
 * for null input and otherwise builds a new target, and each list method returns null for a null
 * list and otherwise maps every element through its single-object method in order, so null
 * elements stay null. Several copies rename fields along the way, such as md5 to hashval, parentId
 * to dirId and fileId to id, and some targets receive only part of the source fields.
 */
package com.belrebex.qoffice.biz.clouddisk.model.mapper;

import com.belrebex.base.core.db.entity.CloudDiskFileEntity;
import com.belrebex.base.core.db.entity.CloudDiskSpaceEntity;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgShareGroupUser;
import com.belrebex.protocol.clouddiskstruct.CloudDiskUploadBaseInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskUploadInfo;
import com.belrebex.protocol.yunpansearch.FileInfo;
import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.qoffice.biz.clouddisk.model.CloudDiskSpaceVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskUploadVo;
import com.belrebex.qoffice.biz.clouddisk.model.ShareGroupUserVo;

import java.util.ArrayList;
import java.util.List;

public class CloudDiskMapperImpl extends CloudDiskMapper {

    /**
     * Copies uid, name and type; unlike toShareUserVo in the base class, type is filled here.
     */
    @Override
    public ShareGroupUserVo ace2Vo(CloudDiskOrgShareGroupUser source) {
        if ( source == null ) {
            return null;
        }

        ShareGroupUserVo shareGroupUserVo = new ShareGroupUserVo();

        shareGroupUserVo.setUid( source.getUid());
        shareGroupUserVo.setName( source.getName());
        shareGroupUserVo.setType( source.getType());

        return shareGroupUserVo;
    }

    /**
     * A null list gives null, not an empty list, so callers of this overload must check for null
     * while the hand-written list methods never return null.
     */
    @Override
    public ArrayList<ShareGroupUserVo> ace2Vo(List<CloudDiskOrgShareGroupUser> list) {
        if ( list == null ) {
            return null;
        }

        ArrayList<ShareGroupUserVo> arrayList = new ArrayList<ShareGroupUserVo>();
        for ( CloudDiskOrgShareGroupUser cloudDiskOrgShareGroupUser : list ) {
            arrayList.add( ace2Vo( cloudDiskOrgShareGroupUser ) );
        }

        return arrayList;
    }

    /**
     * Copies every space field, including both the share-group creator fields and the chat-group
     * department, chat group id and openSafe fields, so it serves entities from either
     * ace2CloudDiskSpaceEntity or ace2CloudDiskGroupEntity; fields one kind never set come across
     * as whatever the entity holds.
     */
    @Override
    public CloudDiskSpaceVo entity2CloudDiskSpaceVo(CloudDiskSpaceEntity info) {
        if ( info == null ) {
            return null;
        }

        CloudDiskSpaceVo cloudDiskSpaceVo = new CloudDiskSpaceVo();

        cloudDiskSpaceVo.setShareId( info.getShareId() );
        cloudDiskSpaceVo.setOrgId( info.getOrgId() );
        cloudDiskSpaceVo.setChatGroupId( info.getChatGroupId() );
        cloudDiskSpaceVo.setDeptId( info.getDeptId() );
        cloudDiskSpaceVo.setShareType( info.getShareType() );
        cloudDiskSpaceVo.setName( info.getName() );
        cloudDiskSpaceVo.setCreatorId( info.getCreatorId() );
        cloudDiskSpaceVo.setCreatorName( info.getCreatorName() );
        cloudDiskSpaceVo.setOptType( info.getOptType() );
        cloudDiskSpaceVo.setStorageSize( info.getStorageSize() );
        cloudDiskSpaceVo.setOpenSafe( info.getOpenSafe() );

        return cloudDiskSpaceVo;
    }

    @Override
    public ArrayList<CloudDiskSpaceVo> entity2CloudDiskSpaceVos(List<CloudDiskSpaceEntity> source) {
        if ( source == null ) {
            return null;
        }

        ArrayList<CloudDiskSpaceVo> arrayList = new ArrayList<CloudDiskSpaceVo>();
        for ( CloudDiskSpaceEntity cloudDiskSpaceEntity : source ) {
            arrayList.add( entity2CloudDiskSpaceVo( cloudDiskSpaceEntity ) );
        }

        return arrayList;
    }

    /**
     * Reverses the entity naming used by ace2CloudDiskFileEntity: md5 becomes hashval, parentId
     * dirId, fileId id and total fileSize, and uploadSize becomes currentSize. Local path, upload
     * URL, download URL and status are also copied.
     */
    @Override
    public DiskFileInfoVo entity2CloudDiskFileInfo(CloudDiskFileEntity info) {
        if ( info == null ) {
            return null;
        }

        DiskFileInfoVo diskFileInfoVo = new DiskFileInfoVo();

        diskFileInfoVo.setHashval( info.getMd5() );
        diskFileInfoVo.setDirId( info.getParentId() );
        diskFileInfoVo.setId( info.getFileId() );
        diskFileInfoVo.setFileSize( info.getTotal() );
        diskFileInfoVo.setCurrentSize( info.getUploadSize() );
        diskFileInfoVo.setThumbUrl( info.getThumbUrl() );
        diskFileInfoVo.setName( info.getName() );
        diskFileInfoVo.setShareId( info.getShareId() );
        diskFileInfoVo.setOrgId( info.getOrgId() );
        diskFileInfoVo.setShareType( info.getShareType() );
        diskFileInfoVo.setTime( info.getTime() );
        diskFileInfoVo.setDownloadUrl( info.getDownloadUrl() );
        diskFileInfoVo.setIsDir( info.getIsDir() );
        diskFileInfoVo.setUid( info.getUid() );
        diskFileInfoVo.setUserName( info.getUserName() );
        diskFileInfoVo.setLocalPath( info.getLocalPath() );
        diskFileInfoVo.setMimeType( info.getMimeType() );
        diskFileInfoVo.setUploadUrl( info.getUploadUrl() );
        diskFileInfoVo.setStatus( info.getStatus() );
        diskFileInfoVo.setSafeOptType( info.getSafeOptType() );

        return diskFileInfoVo;
    }

    @Override
    public List<DiskFileInfoVo> entity2CloudDiskFileInfos(List<CloudDiskFileEntity> source) {
        if ( source == null ) {
            return null;
        }

        // Only this list method presizes its list from source.size(); a null element still maps to
        // null.
        List<DiskFileInfoVo> list = new ArrayList<DiskFileInfoVo>( source.size() );
        for ( CloudDiskFileEntity cloudDiskFileEntity : source ) {
            list.add( entity2CloudDiskFileInfo( cloudDiskFileEntity ) );
        }

        return list;
    }

    /**
     * Only name, MIME type, hash and size are sent, so a DiskUploadVo built by ace2DiskUploadVo
     * loses its fileId and uploadUrl when converted back through here.
     */
    @Override
    public CloudDiskUploadBaseInfo DiskUploadVo2Ace(DiskUploadVo info) {
        if ( info == null ) {
            return null;
        }

        CloudDiskUploadBaseInfo cloudDiskUploadBaseInfo = new CloudDiskUploadBaseInfo();

        cloudDiskUploadBaseInfo.setName( info.getName() );
        cloudDiskUploadBaseInfo.setMimeType( info.getMimeType() );
        cloudDiskUploadBaseInfo.setHashval( info.getHashval() );
        cloudDiskUploadBaseInfo.setFileSize( info.getFileSize() );

        return cloudDiskUploadBaseInfo;
    }

    @Override
    public ArrayList<CloudDiskUploadBaseInfo> DiskUploadVo2Aces(List<DiskUploadVo> source) {
        if ( source == null ) {
            return null;
        }

        ArrayList<CloudDiskUploadBaseInfo> arrayList = new ArrayList<CloudDiskUploadBaseInfo>();
        for ( DiskUploadVo diskUploadVo : source ) {
            arrayList.add( DiskUploadVo2Ace( diskUploadVo ) );
        }

        return arrayList;
    }

    /**
     * Copies the file id and upload URL as well as the name, MIME type, hash and size.
     */
    @Override
    public DiskUploadVo ace2DiskUploadVo(CloudDiskUploadInfo info) {
        if ( info == null ) {
            return null;
        }

        DiskUploadVo diskUploadVo = new DiskUploadVo();

        diskUploadVo.setFileId( info.getFileId() );
        diskUploadVo.setFileSize( info.getFileSize() );
        diskUploadVo.setName( info.getName() );
        diskUploadVo.setMimeType( info.getMimeType() );
        diskUploadVo.setHashval( info.getHashval() );
        diskUploadVo.setUploadUrl( info.getUploadUrl() );

        return diskUploadVo;
    }

    /**
     * Converts a search result: fileKey is stored as hashval and gmtTime as time. User name, MIME
     * type and isDir are not present in this mapping and keep the defaults of DiskFileInfoVo.
     */
    @Override
    public DiskFileInfoVo ace2DiskFileInfoVo(FileInfo info) {
        if ( info == null ) {
            return null;
        }

        DiskFileInfoVo diskFileInfoVo = new DiskFileInfoVo();

        diskFileInfoVo.setHashval( info.getFileKey() );
        diskFileInfoVo.setDirId( info.getParentId() );
        diskFileInfoVo.setId( info.getId() );
        diskFileInfoVo.setTime( info.getGmtTime() );
        diskFileInfoVo.setFileSize( info.getFileSize() );
        diskFileInfoVo.setName( info.getName() );
        diskFileInfoVo.setShareId( info.getShareId() );
        diskFileInfoVo.setOrgId( info.getOrgId() );
        diskFileInfoVo.setShareType( info.getShareType() );
        diskFileInfoVo.setUid( info.getUid() );

        return diskFileInfoVo;
    }

    @Override
    public ArrayList<DiskFileInfoVo> ace2DiskFileInfoVos(List<FileInfo> source) {
        if ( source == null ) {
            return null;
        }

        ArrayList<DiskFileInfoVo> arrayList = new ArrayList<DiskFileInfoVo>();
        for ( FileInfo fileInfo : source ) {
            arrayList.add( ace2DiskFileInfoVo( fileInfo ) );
        }

        return arrayList;
    }

    @Override
    public ArrayList<DiskUploadVo> ace2DiskUploadVos(List<CloudDiskUploadInfo> source) {
        if ( source == null ) {
            return null;
        }

        ArrayList<DiskUploadVo> arrayList = new ArrayList<DiskUploadVo>();
        for ( CloudDiskUploadInfo cloudDiskUploadInfo : source ) {
            arrayList.add( ace2DiskUploadVo( cloudDiskUploadInfo ) );
        }

        return arrayList;
    }

    /**
     * Copies the file fields that BaseFileInfo shares with DiskFileInfoVo; orgId, shareId,
     * shareType, download URL and safeOptType are not carried over.
     */
    @Override
    public BaseFileInfo toBaseFileInfo(DiskFileInfoVo info) {
        if ( info == null ) {
            return null;
        }

        BaseFileInfo baseFileInfo = new BaseFileInfo();

        baseFileInfo.setId( info.getId() );
        baseFileInfo.setDirId( info.getDirId() );
        baseFileInfo.setFileSize( info.getFileSize() );
        baseFileInfo.setTime( info.getTime() );
        baseFileInfo.setName( info.getName() );
        baseFileInfo.setMimeType( info.getMimeType() );
        baseFileInfo.setHashval( info.getHashval() );
        baseFileInfo.setUid( info.getUid() );
        baseFileInfo.setUserName( info.getUserName() );
        baseFileInfo.setStatus( info.getStatus() );
        baseFileInfo.setUploadUrl( info.getUploadUrl() );
        baseFileInfo.setLocalPath( info.getLocalPath() );
        baseFileInfo.setCurrentSize( info.getCurrentSize() );
        // setDir receives isDir() first, then the public isDir field is assigned from getIsDir()
        // afterwards, so whatever setDir stores, the isDir field finally holds the getIsDir()
        // value.
        baseFileInfo.setDir( info.isDir() );
        baseFileInfo.setThumbUrl( info.getThumbUrl() );
        baseFileInfo.isDir = info.getIsDir();

        return baseFileInfo;
    }

    /**
     * Each element goes through the single-object toBaseFileInfo above, keeping order and null
     * elements.
     */
    @Override
    public ArrayList<BaseFileInfo> toBaseFileInfo(List<DiskFileInfoVo> source) {
        if ( source == null ) {
            return null;
        }

        ArrayList<BaseFileInfo> arrayList = new ArrayList<BaseFileInfo>();
        for ( DiskFileInfoVo diskFileInfoVo : source ) {
            arrayList.add( toBaseFileInfo( diskFileInfoVo ) );
        }

        return arrayList;
    }
}
