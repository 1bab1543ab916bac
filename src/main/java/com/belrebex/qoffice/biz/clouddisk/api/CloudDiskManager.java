package com.belrebex.qoffice.biz.clouddisk.api;

import android.util.Pair;

import com.belrebex.qoffice.biz.clouddisk.model.BaseFileInfo;
import com.belrebex.qoffice.biz.clouddisk.model.CloudDiskSpaceVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.DiskIndexInfoVo;
import com.belrebex.qoffice.biz.clouddisk.model.ShareGroupUserVo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Cloud disk operations for org spaces, shared spaces and personal files. Operations that change
 * both server and local data run the remote call first and chain the local change after it.
 */
public interface CloudDiskManager {

    /**
     * 获取索引信息
     */
    Observable<DiskIndexInfoVo> getDiskIndexInfo(ArrayList<Long> orgIds);

    /**
     * 获取网盘文件列表
     *
     * @param orgId
     * @param shareType
     * @param shareId
     * @param dirId
     * @param type
     */
    Observable<List<DiskFileInfoVo>> listFiles(long orgId, int shareType, long shareId, long dirId, int type);

    /**
     * 创建文件夹
     *
     * @param orgId
     * @param shareType
     * @param shareId
     * @param dirId
     * @param name
     */
    Observable<DiskFileInfoVo> createDir(long orgId, int shareType, long shareId, long dirId, String name);

    /**
     * 创建空间,修改空间名字
     *
     * @param isNew
     * @param orgId
     * @param shareId
     * @param name
     */
    Observable<CloudDiskSpaceVo> createOrRenameSpace(boolean isNew, long orgId, long shareId, String name);

    /**
     * 获取空间列表
     *
     * @param orgId
     */
    Observable<List<CloudDiskSpaceVo>> getSpaceList(long orgId);

    /**
     * 获取排序的空间列表
     *
     * @param orgId
     */
    Observable<List<CloudDiskSpaceVo>> getSortedSpaceList(long orgId);

    /**
     * 获取空间信息
     *
     * @param orgId
     */
    Observable<CloudDiskSpaceVo> getDiskSpace(long orgId);

    /**
     * 获取文件权限
     *
     * @param orgId
     */
    Observable<Pair<Integer, Integer>> getFileOptType(long orgId, int shareType, long shareId, long dirId);


    /**
     * 获取共享空间权限
     *
     * @param orgId
     */
    Observable<Integer> getShareOptType(long orgId, int shareType, long shareId);


    /**
     * 获取文件url
     *
     * @param orgId
     * @param shareType
     * @param shareId
     * @param fileId    文件id
     * @param opt
     */
    Observable<String> getFileUrl(long orgId, int shareType, long shareId, long fileId, int opt);

    /**
     * 获取其它用户分享的url
     *
     * @param ownerId
     * @param orgId
     * @param fileId
     * @param opt
     * @param shareToken
     */
    Observable<String> getDownloadUrl(String ownerId, long orgId, long fileId, int opt, String shareToken);

    /**
     * 全网盘搜索
     *
     * @param keyword
     */
    Observable<List<DiskFileInfoVo>> searchAllFiles(String keyword, long orgId);

    /**
     * 搜索接口
     *
     * @param type      文件类型
     * @param searchKey 搜索的关键字
     */
    Observable<List<DiskFileInfoVo>> searchFiles(long orgId, long shareId, int type, String searchKey);

    /**
     * 上传文件
     *
     * @param orgId
     * @param shareType
     * @param shareId
     * @param parentId
     * @param filePaths
     */
    Observable<List<DiskFileInfoVo>> uploadFiles(long orgId, int shareType, long shareId, long parentId, String[] filePaths);

    /**
     * 上传、同步
     *
     * @param diskFileInfo
     */
    Observable<DiskFileInfoVo> syncFile(DiskFileInfoVo diskFileInfo);

    /**
     * 设置云盘文件安全标识
     *
     * @param orgId
     * @param shareType
     * @param shareId
     * @param safeFlag
     */
    io.reactivex.Completable updateSpaceSafe(long orgId, int shareType, long shareId, boolean safeFlag);

    /**
     * 修改文件/目录的名字
     *
     * @param isDir
     * @param orgId
     * @param shareId
     * @param dirId
     * @param name
     */
    Observable<DiskFileInfoVo> renameFile(boolean isDir, long orgId, int shareType, long shareId, long dirId, String name);

    /**
     * 移动文件/目录
     *
     * @param orgId
     * @param shareType
     * @param shareId
     * @param dirId
     * @param targetDirId
     * @param files
     */
    io.reactivex.Completable moveFiles(long orgId, int shareType, long shareId, long dirId, long targetDirId, List<? extends BaseFileInfo> files);

    /**
     * 复制/移动文件(根据id)
     *
     * @param toShareType
     * @param toShareId
     * @param toDirId
     * @param fromShareType
     * @param fromShareId
     * @param fromDirId
     * @param fileIds
     */
    io.reactivex.Completable copyFilesByIds(int toShareType, long toShareId, long toDirId, int fromShareType, long fromShareId, long fromDirId, ArrayList<Long> fileIds);


    /**
     * 删除或退出共享空间
     *
     * @param orgId
     * @param shareId
     */
    io.reactivex.Completable deleteOrQuitSpace(boolean isDelete, long orgId, long shareId);

    /**
     * 设置用户角色成员
     *
     * @param orgId
     * @param shareId
     * @param type
     * @param uids
     */
    io.reactivex.Completable setShareMembers(long orgId, long shareId, int type, ArrayList<String> uids);


    /**
     * 转移管理员
     *
     * @param orgId
     * @param shareId
     * @param newUid
     */
    io.reactivex.Completable transferCreator(long orgId, long shareId, String newUid);

    /**
     * 删除文件/目录
     *
     * @param orgId
     * @param shareType
     * @param shareId
     * @param dirId
     * @param files
     */
    io.reactivex.Completable deleteFilesInShare(long orgId, int shareType, long shareId, long dirId, List<? extends BaseFileInfo> files);

    /**
     * 取消文件传输, 可选删除本地记录
     */
    io.reactivex.Completable cancelTransfer(final DiskFileInfoVo fileInfo, boolean deleteLocal);

    /**
     * 获取指定群组用户信息
     *
     * @param orgId
     * @param shareId
     */
    Observable<ArrayList<ShareGroupUserVo>> getShareGroupUsers(long orgId, long shareId);
}
