/*
 * Integer codes shared by the cloud-disk messages: file kinds, download states, directory types,
 * member roles and error return codes. They are plain int constants rather than an enum, so the
 * values on the wire and the values that callers compare against are the same numbers.
 */
package com.belrebex.protocol.clouddiskstruct;

public class CloudDiskStructEnum {
    /**
     * File-kind codes 0 to 2; the default kind at 2 has no comment of its own.
     */
    public final static int CD_THUMBNAIL_FILE_TYPE		= 0;		// 缩略图
    public final static int CD_PREVIEW_FILE_TYPE		= 1;		// 预览文件
    public final static int CD_DEFAULT_FILE_TYPE		= 2;	


    /**
     * Download-state codes 0 to 3, which describe what a client may do with a file.
     */
    public final static int CDSDT_DOWNLOAD		 		= 0; //文件可下载
    public final static int CDSDT_ONLY_PREVIEW	 		= 1; //文件只可预览
    public final static int CDSDT_SIZE_OUT		 		= 2; //超出限制大小不可下载
    public final static int CDSDT_NOT_TO_USE		 	= 3; //不可用
    
    // directory type definition
    public final static int CDSRT_NULL = 0;    // null
    /**
     * The directory types shown use the values 0, 1, 2, 4 and 5; no directory type is given the
     * value 3 here.
     */
    public final static int CDSRT_USER = 1;    // user directory
    public final static int CDSRT_PUBLIC = 2;    // public directory
    public final static int CDSRT_SHARE = 4;    // share directory
    public final static int CDSRT_CHAT = 5;    // chat directory

    public final static int CDOS_UT_NULL = 0;        // null
    /**
     * Role codes run from 1 to 5, with 0 meaning no role.
     */
    public final static int CDOS_UT_CREATOR = 1;        // creator
    public final static int CDOS_UT_ADMIN = 2;        // administrator
    public final static int CDOS_UT_EDITOR = 3;        // editor
    public final static int CDOS_UT_FILE_EDITOR = 4;        // file editor
    public final static int CDOS_UT_ONLY_READ = 5;        // read only
    
    /**
     * Error return codes start at 1001. Value 1011 is not defined among these constants, so a
     * return code of 1011 matches none of them.
     */
    public final static int CDER_NOT_FIND_FILE = 1001;            // 找不到该文件
    public final static int CDER_WORD_SHIELD = 1002;    // 关键词屏蔽

    public final static int CDER_NOT_FIND_DIR = 1003;        // 没找到对应的目录
    public final static int CDER_NOT_FIND_DEST_DIR = 1004;    // 目的目录找不到
    public final static int CDER_STORAGE_SIZE_OUT = 1005;    // 超出存储大小
    public final static int CDER_MODIFY_NAME_IS_DUPLICATE = 1006;            // 名字重复
    public final static int CDER_NOT_FIND_SHARE_GROUP = 1007;            // 没有这个圈子的分享信息
    public final static int CDER_NO_AUTHORITY = 1008;                    // 没有权限
    public final static int CDER_CREATE_SHARE_TOO_MORE = 1009;            // 创建过多了圈子
    public final static int CDER_DIR_LEVEL_ERR = 1010;            		   // 文件夹深度超过限制
    public final static int CDER_ORG_STORAGE_SIZE_OUT = 1012;	// 企业空间用完, 不可上传 
    public final static int CDER_UPLOAD_SIZE_OUT = 1013;	// 上传超过企业单个文件的大小限制
	public final static int CDER_SIZE_OUT_NO_PREVIEW = 1014;        // 超出大小限制，无法预览
	public final static int CDER_TYPE_NO_PREVIEW = 1015;        // 文件类型无法预览
	public final static int CDER_IN_CREATE_PREVIEW = 1016;        // 正在生成预览文件
	public final static int CDER_SAFE_MODE_NO_DOWNLOAD = 1017;        // 安全模式开启，不可下载
}
