/*
 * Declares no constants or methods; it serves only as a type.
 */
package com.chinamobile.ysx;

public interface YSXScheduleMeetingError {

}
