/*
 * Integer codes for pre-meeting outcomes: 0 is success and -1 is unknown. The other codes are
 * fixed, non-contiguous error values.
 */
package com.chinamobile.ysx;

public interface YSXPreMeetingError {
  public static final int PreMeetingError_Unknown = -1;
  public static final int PreMeetingError_Success = 0;
  public static final int PreMeetingError_ErrorDomain = 1;
  public static final int PreMeetingError_ErrorService = 2;
  public static final int PreMeetingError_ErrorInputValidation = 300;
  public static final int PreMeetingError_ErrorHttpResponse = 404;
  public static final int PreMeetingError_ErrorNoMeetingNumber = 3009;
  public static final int PreMeetingError_ErrorTimeOut = 5003;
}
