/*
 * Network quality scale that runs from 0, very bad, up to 5, excellent. The value -1 marks an
 * unknown level and must not be ranked as worst.
 */
package com.chinamobile.ysx;

public interface YSXSessionNetQualityLevel {
  public static final int SESSION_NET_QUALITY_UNKNOWN = -1;
  public static final int SESSION_NET_QUALITY_VERY_BAD = 0;
  public static final int SESSION_NET_QUALITY_BAD = 1;
  public static final int SESSION_NET_QUALITY_NOT_GOOD= 2;
  public static final int SESSION_NET_QUALITY_NORMAL = 3;
  public static final int SESSION_NET_QUALITY_GOOD = 4;
  public static final int SESSION_NET_QUALITY_EXCELLENT = 5;
}
