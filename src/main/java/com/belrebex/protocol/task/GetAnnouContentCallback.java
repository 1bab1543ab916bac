/*
 * Response handler for the getAnnouContent reply. __process decodes the content bytes into a
 * holder via TaskClient.__unpackGetAnnouContent and passes the code and the holder's value; the
 * value is passed even on a failing code.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.ByteArrayHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetAnnouContentCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        ByteArrayHolder content = new ByteArrayHolder();
        process(TaskClient.__unpackGetAnnouContent(responseNode, content), content.getValue());
    }

    protected abstract void process(int _result, byte[] content);
}
