/*
 * Groups int constants shared by the file-operation structures. Error codes run from 1001 to 1019,
 * each described by its comment, and storage-type values run from 0 to 5.
 */
package com.belrebex.protocol.fileoptstruct;

/**
 * These are plain static int fields rather than a Java enum, so callers compare them with == and
 * nothing limits an int to the values defined here.
 */
public class FileOptStructEnum {

    /**
     * 文件不存在
     */
    public static final int FOER_NOT_FIND_FILE = 1001;
    /**
     * 文件内容被屏蔽
     */
    public static final int FOER_WORD_SHIELD = 1002;
    /**
     * 目录不存在
     */
    public static final int FOER_NOT_FIND_DIR = 1003;
    /**
     * 目的文件目录不存在
     */
    public static final int FOER_NOT_FIND_DEST_DIR = 1004;
    /**
     * 存储空间已用完
     */
    public static final int FOER_STORAGE_SIZE_OUT = 1005;
    /**
     * 文件名称重复
     */
    public static final int FOER_MODIFY_NAME_IS_DUPLICATE = 1006;
    /**
     * 共享组不存在
     */
    public static final int FOER_NOT_FIND_SHARE_GROUP = 1007;
    /**
     * 没有权限
     */
    public static final int FOER_NO_AUTHORITY = 1008;
    /**
     * 创建分享链接过多
     */
    public static final int FOER_CREATE_SHARE_TOO_MORE = 1009;
    /**
     * 非法目录层级
     */
    public static final int FOER_DIR_LEVEL_ERR = 1010;
    /**
     * 企业存储空间已用完
     */
    public static final int FOER_ORG_STORAGE_SIZE_OUT = 1012;
    /**
     * 上传空间已用完
     */
    public static final int FOER_UPLOAD_SIZE_OUT = 1013;
    /**
     * 预览文件过大
     */
    public static final int FOER_SIZE_OUT_NO_PREVIEW = 1014;
    /**
     * 文件类型不支持预览
     */
    public static final int FOER_TYPE_NO_PREVIEW = 1015;
    /**
     * 文件正在生成预览中
     */
    public static final int FOER_IN_CREATE_PREVIEW = 1016;
    /**
     * 安全模式下不能下载
     */
    public static final int FOER_SAFE_MODE_NO_DOWNLOAD = 1017;
    /**
     * 数据无效
     */
    public static final int FOER_INVALID_DATA = 1018;
    /**
     * 数据过期
     */
    public static final int FOER_DATA_TIME_OUT = 1019;

    /**
     * 存储类型-未知
     */
    public static final int FILEOPT_SST_NULL = 0;
    /**
     * 网盘
     */
    public static final int FILEOPT_SST_CLOUDDISK = 1;
    /**
     * 共享空间
     */
    public static final int FILEOPT_SST_GROUPSPACE = 2;
    /**
     * 电子合同
     */
    public static final int FILEOPT_SST_ECONTRACT = 3;
    /**
     * Storage-type value 4, part of the same FILEOPT_SST set as its neighbours.
     */
    public static final int FILEOPT_SST_COPY = 4;
    /**
     * 个人云
     */
    public static final int FILEOPT_SST_PERSON = 5;
}
