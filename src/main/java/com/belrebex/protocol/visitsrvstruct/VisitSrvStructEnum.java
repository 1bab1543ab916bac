/*
 * Integer codes grouped by prefix: detail types, visit states, equipment types, user roles,
 * verification modes, device status, error codes and face-check states.
 */
package com.belrebex.protocol.visitsrvstruct;

/**
 * These are plain int constants, not an enum type, so any int fits where they are used and nothing
 * checks the range. Several groups start at 0, which is also the default value of an int field. So
 * an unset field reads as the creator detail type, the not-submitted visit state, the creator user
 * role, the common verification mode, the offline device status or the not-uploaded face state.
 * Values repeat across groups, such as 0 and 1 for both detail types and user roles, so a bare
 * number has meaning only together with its field.
 */
public class VisitSrvStructEnum {
    // 访客记录明细信息类型：创建人信息
    public final static int VISIT_DETAIL_TYPE_CREATOR = 0;
    // 访客记录明细信息类型：接待人信息
    public final static int VISIT_DETAIL_TYPE_ADMIT = 1;
    // 访客记录明细信息类型：部门信息
    public final static int VISIT_DETAIL_TYPE_DEPT = 2;
    // 访客记录明细信息类型：公司信息
    public final static int VISIT_DETAIL_TYPE_ORG = 3;

    // 访客类型：待提交
    public final static int VISIT_TYPE_APPROVE_NOT_SUBMIT = 0;
    // 访客类型：待审批
    public final static int VISIT_TYPE_APPROVING = 1;
    // 访客类型：待访客
    public final static int VISIT_TYPE_WAITING_FOR_VISIT = 2;
    // 访客类型：审批不通过
    public final static int VISIT_TYPE_APPROVE_NOT_PASS = 3;
    // 访客类型：已经访问
    public final static int VISIT_TYPE_VISITED = 4;
    // 访客类型：已经过期
    public final static int VISIT_TYPE_OUT_OF_DATE = 5;
    // 访客类型：已经取消
    public final static int VISIT_TYPE_CANCELED = 6;


    // 访客设备类型：中控
    public final static int VISIT_EQUIPMENT_TYPE_ZHONGKONG = 1;
    // 访客设备类型：中艺
    public final static int VISIT_EQUIPMENT_TYPE_ZHONGYI = 2;

    // 访客用户类型: 创建用户
    public final static int VISIT_USER_CREATOR = 0;

    // 访客用户类型:接待人
    public final static int VISIT_USER_ADMIT = 1;

    // 访客用户类型: 抄送人
    public final static int VISIT_USER_NOTIFY = 2;

    // 不传验证方式
    public final static int VISIT_VERIFY_MODE_COMMON = 0;
    // 人脸识别
    public final static int VISIT_VERIFY_MODE_FACE = 1;
    // 证件验证
    public final static int VISIT_VERIFY_MODE_CARD = 2;

    // 访客设备在线
    public final static int VISIT_EQU_STATUS_ONLINE = 1;

    // 访客设备离线
    public final static int VISIT_EQU_STATUS_OFFLINE = 0;

    //找不到验证码
    public final static int ERROR_TYPE_CODE_VISIT_VERIFICATION_CODE_NOT_FOUND = 1281;

    //没有权限
    public final static int ERROR_TYPE_CODE_VISIT_NO_PERMISSION = 1282;

    //设备添加失败
    public final static int ERROR_TYPE_CODE_VISIT_EQU_ADD_FAILED = 1283;


    //中控设备删除失败
    public final static int ERROR_TYPE_CODE_VISIT_EQU_DEL_FAILED = 12834;

    //中控设备已经存在
    public final static int ERROR_TYPE_CODE_VISIT_EQU_EXISTED = 12835;

    //人脸需要更改
    public final static int ERROR_TYPE_CODE_VISIT_FACE_REUPLOAD = 12836;

    //人脸已经比对成功过不能再上传
    public final static int ERROR_TYPE_CODE_VISIT_FACE_CHECKED = 12837;

    //人脸已经失效需要再次上传
    public final static int ERROR_TYPE_CODE_VISIT_FACE_OUTDATE = 12838;

    // 人脸识别未上传
    public final static int VISIT_FACE_STATUS_UNLOAD = 0;
    // 人脸识别未审核
    public final static int VISIT_FACE_STATUS_UNCHECK = 1;
    // 人脸识别已审核
    public final static int VISIT_FACE_STATUS_CHECKED = 2;
}
