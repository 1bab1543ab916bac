/*
 * Selection result: type is TYPE_PICTURE or TYPE_FILE, and path holds the chosen paths.
 */
package com.belrebex.core.common.jsbridge.model;

import com.belrebex.base.core.model.DiskVo;

public class SelectFileModel {
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_FILE = 2;

    public int type;
    public String[] path;
    public DiskVo diskVo;
}
