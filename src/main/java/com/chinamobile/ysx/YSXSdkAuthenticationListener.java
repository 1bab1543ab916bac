package com.chinamobile.ysx;

/**
 * 验证回调接口
 *
 */
public interface YSXSdkAuthenticationListener {

  /**
   * 登录结果
   * @param errorCode
   */
  void onYsxSDKLoginResult(long errorCode);
  /**
   * 登出
   * @param loginType
   */
  void onYsxSDKLogoutResult(long loginType);
  /**
   * sdk过期
   */
  void onYsxIdentityExpired();
}
