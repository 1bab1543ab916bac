package com.chinamobile.ysx;

/**
 * 初始化回调接口
 *
 */
public interface YSXSdkInitializeListener {

  /**
   * 初始化回调
   * @param authResult 验证结果
   * @param statusReturn 状态
   */
  void onYSXSdkInitializeResult(int authResult, int statusReturn);

}
