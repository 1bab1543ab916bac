/*
 * Pairs an integer result code with a typed payload, where a code of zero means success.
 */
package com.belrebex.base.core.util;

public class ApiResult<T> {
  private int code;
  private T data;

  /**
   * Leaves code at 0, so isSuccess() returns true while data stays null.
   */
  public ApiResult() {

  }

  public ApiResult(int code, T data) {
    this.code = code;
    this.data = data;
  }

  public int getCode() {
    return code;
  }

  public T getData() {
    return data;
  }

  public boolean isSuccess() {
    return code == 0;
  }
}
