package com.chinamobile.ysx.utils;

/**
 * String checks of the YSX SDK: those of the Zoom SDK's StringUtil, which it wraps
 */
public class StringUtil extends us.zoom.androidlib.util.StringUtil {
}
