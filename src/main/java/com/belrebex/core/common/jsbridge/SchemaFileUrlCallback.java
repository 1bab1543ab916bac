/*
 * Collects one upload result per file path into a shared map and CountDownLatch. Success stores
 * the URL on that path's FileInfo when present, and failure removes the path's entry. Either
 * outcome counts the latch down once, so a waiter on a latch sized to the file count resumes after
 * every file finishes, left with only the entries that did not fail.
 */
package com.belrebex.core.common.jsbridge;

import com.belrebex.base.core.util.DataCallback;
import com.belrebex.qoffice.file.model.FileInfo;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

class SchemaFileUrlCallback implements DataCallback<String> {

    final SchemaController controller;

    final Map fileInfoMap;

    final String filePath;

    final CountDownLatch latch;

    SchemaFileUrlCallback(SchemaController controller, Map fileInfoMap, String filePath, CountDownLatch latch) {
        this.controller = controller;
        this.fileInfoMap = fileInfoMap;
        this.filePath = filePath;
        this.latch = latch;
    }

    @Override
    public void onDataReceived(String url) {
        FileInfo fileInfo = (FileInfo) fileInfoMap.get(filePath);
        if (fileInfo != null) {
            fileInfo.setUrl(url);
        }
        latch.countDown();
    }

    @Override
    public void onException(int errorCode, String errorMsg) {
        fileInfoMap.remove(filePath);
        latch.countDown();
    }

    public void onProgress(Object o, int progress) {

    }
}
