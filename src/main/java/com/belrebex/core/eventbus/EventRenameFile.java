/*
 * Pairs a file id with its new name, both set at construction.
 */
package com.belrebex.core.eventbus;

public class EventRenameFile {

    public String fileId;
    public String newName;

    public EventRenameFile(String fileId, String newName) {
        this.fileId = fileId;
        this.newName = newName;
    }
}
