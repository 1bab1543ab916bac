/*
 * Lists upload and download progress states, each paired with a fixed int code. value gives the
 * code, and valueOf(int) turns a code back into a state.
 */
package com.belrebex.qoffice.biz.clouddisk.model;

public enum DiskFileState {
    /** 等待 */
    WAITING(0),
    /** 开始 */
    START(1),
    /** 完成 */
    FINISHED(2),
    /** 停止 */
    STOPPED(3),
    /** 错误 */
    ERROR(4);

    private final int value;

    private DiskFileState(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }

    public static DiskFileState valueOf(int value) {
        switch (value) {
            case 0:
                return WAITING;

            case 1:
                return START;

            case 2:
                return FINISHED;

            case 3:
                return STOPPED;

            case 4:
                return ERROR;

            // Unknown codes, such as 7 or -1, map to STOPPED rather than throwing.
            default:
                return STOPPED;
        }
    }
}
