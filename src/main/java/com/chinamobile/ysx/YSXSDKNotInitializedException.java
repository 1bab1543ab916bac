/*
 * Unchecked exception whose four constructors pass message and cause straight to RuntimeException,
 * so callers need not declare it.
 */
package com.chinamobile.ysx;

public class YSXSDKNotInitializedException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public YSXSDKNotInitializedException() {
    super();
  }

  public YSXSDKNotInitializedException(String message, Throwable cause) {
    super(message, cause);
  }

  public YSXSDKNotInitializedException(String detailMessage) {
    super(detailMessage);
  }

  public YSXSDKNotInitializedException(Throwable throwable) {
    super(throwable);
  }
}
