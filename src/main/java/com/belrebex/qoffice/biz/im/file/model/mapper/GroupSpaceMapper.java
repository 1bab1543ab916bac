/*
 * Declares the MapStruct conversions between the server's group-space records, the database
 * entity, the view object, upload requests and the generic file info. INSTANCE comes from
 * Mappers.getMapper, which loads GroupSpaceMapperImpl, and that class implements the abstract
 * single-item methods. The list helpers and diskUploadVoToDb are written by hand here. The list
 * helpers stamp each entity with the group id and the isDir flag, which the single-item mappings
 * leave unset.
 */
package com.belrebex.qoffice.biz.im.file.model.mapper;

import android.text.TextUtils;

import com.belrebex.base.core.db.entity.GroupSpaceFileEntity;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.protocol.fileoptstruct.FileUploadBaseInfo;
import com.belrebex.protocol.groupspacestruct.GroupSpaceDirInfo;
import com.belrebex.protocol.groupspacestruct.GroupSpaceFileInfo;
import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileState;
import com.belrebex.qoffice.biz.clouddisk.model.DiskUploadVo;
import com.belrebex.qoffice.biz.im.file.model.GroupSpaceFileVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import java.util.ArrayList;
import java.util.List;

import org.mapstruct.factory.Mappers;

public abstract   class GroupSpaceMapper {
    public static GroupSpaceMapper INSTANCE = Mappers.getMapper(GroupSpaceMapper.class);

    public abstract GroupSpaceFileEntity dirAceToEntity(GroupSpaceDirInfo  aceDirInfo);
    /**
     * Returns a new list that is empty when the input has nothing, never null; elements must be
     * non-null because each mapped entity is written to directly.
     */
    public ArrayList<GroupSpaceFileEntity> dirAceToEntity(long groupId,List<GroupSpaceDirInfo> list){
        ArrayList<GroupSpaceFileEntity> result = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(list)){
            for(GroupSpaceDirInfo i : list){
                GroupSpaceFileEntity entity = dirAceToEntity(i);
                entity.groupId = groupId;
                // Every entry from this list is a folder, while fileAceToEntity marks its entries
                // as files, so the flag follows from which server list an item came in.
                entity.isDir = true;
                result.add(entity);
            }
        }
        return result;
    }

    public abstract GroupSpaceFileEntity fileAceToEntity(GroupSpaceFileInfo  aceFileInfo);
    public ArrayList<GroupSpaceFileEntity> fileAceToEntity(long groupId,List<GroupSpaceFileInfo> list){
        ArrayList<GroupSpaceFileEntity> result = new ArrayList<>();
        if(CollectionUtils.isNotEmpty(list)){
            for(GroupSpaceFileInfo i : list){
                GroupSpaceFileEntity entity = fileAceToEntity(i);
                entity.groupId = groupId;
                entity.isDir = false;
                result.add(entity);
            }
        }
        return result;
    }

    public abstract GroupSpaceFileVo entityToVo(GroupSpaceFileEntity entity);
    public abstract List<GroupSpaceFileVo> entityToVo(List<GroupSpaceFileEntity> list);

    public abstract FileUploadBaseInfo toUploadInfo(DiskUploadVo bean);
    public abstract  ArrayList<FileUploadBaseInfo> toUploadInfo(List<DiskUploadVo> list);

    public abstract  BaseFileInfo toBaseFileInfo(GroupSpaceFileVo vo);
    public abstract  ArrayList<BaseFileInfo> toBaseFileInfo(List<GroupSpaceFileVo> list);

    /**
     * Builds the local row for a file that the logged-in user adds to folder parentDirId, stamped
     * with the current wall-clock time.
     */
    public GroupSpaceFileEntity diskUploadVoToDb(long groupId ,long parentDirId,DiskUploadVo bean){
        GroupSpaceFileEntity entity = new GroupSpaceFileEntity();
        entity.isDir = false;
        entity.id = bean.fileId;
        entity.fileSize = bean.fileSize;
        entity.localPath = bean.localPath;
        entity.hashval = bean.hashval;
        entity.dirId = parentDirId;
        entity.name = bean.name;
        entity.time = System.currentTimeMillis();
        entity.uploadUrl = bean.uploadUrl;
        entity.mimeType = bean.mimeType;
        entity.groupId = groupId;
        entity.uid = AccountManager.getInstance().getUserId();

        // TextUtils.isEmpty treats null and "" alike: a bean with an upload URL starts as WAITING,
        // and one whose URL is null or "" is stored as FINISHED.
        if (!TextUtils.isEmpty(bean.uploadUrl)) {
            entity.status = DiskFileState.WAITING.value();
        } else {
            entity.status = DiskFileState.FINISHED.value();
        }
        return entity;
    }
}
