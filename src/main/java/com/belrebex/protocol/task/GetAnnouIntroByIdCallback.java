/*
 * Response handler for the getAnnouIntroById reply. __process fills a new Announcement through
 * TaskClient.__unpackGetAnnouIntroById and passes the code and object on regardless of the code.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetAnnouIntroByIdCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        Announcement announcement = new Announcement();
        process(TaskClient.__unpackGetAnnouIntroById(responseNode, announcement), announcement);
    }

    protected abstract void process(int _result, Announcement announcement);
}
