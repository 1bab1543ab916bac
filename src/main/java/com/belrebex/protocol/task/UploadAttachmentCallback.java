/*
 * Turns a response node into a typed callback: TaskClient.__unpackUploadAttachment returns the
 * result code and writes the URL into a StringHolder, and both then go to the subclass's process.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class UploadAttachmentCallback implements ResponseHandler
{
    @Override
    public void __process(ResponseNode node)
    {
        StringHolder url = new StringHolder();
        int res = TaskClient.__unpackUploadAttachment(node, url);
        process(res, url.getValue());
    }

    protected abstract void process(int res, String url);
}
