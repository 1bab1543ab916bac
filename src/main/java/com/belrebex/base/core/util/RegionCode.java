package com.belrebex.base.core.util;

/**
 * Each constant maps to the organization id given in its comment.
 */
public enum RegionCode {
  /** 有伴组织ID */
  YOUBAN(0),
  /** 彩云组织ID */
  CAIYUN(9000),
  /** 江西组织ID */
  JIANGXI(9),
  /** 湖南组织ID */
  HUNAN(6),
  /** 北京组织ID */
  BEIJING(34),
  /** 河南组织ID */
  HENAN(8),
  ;
  /** 组织Id */
  private int code;

  RegionCode(int c) {
    code = c;
  }

  public int getCode() {
    return code;
  }
}
