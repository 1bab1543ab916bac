/*
 * Pairs a downloaded file's id with its source string, both set by the one constructor.
 */
package com.belrebex.core.eventbus;

/**
 * 下载成功消息
 */
public class EventDownloadSuccess {

    public String fileId;
    public String fileSource;

    public EventDownloadSuccess(String fileId, String fileSource) {
        this.fileId = fileId;
        this.fileSource = fileSource;
    }


}
