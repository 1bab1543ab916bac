/*
 * Adapts an addEmotIcon response for a subclass: __process decodes it with EmotIconSrvClient's
 * unpacker and passes the int result and the decoded icon id to process.
 */
package com.belrebex.protocol.customsmile;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class AddEmotIconCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode res) {
        LongHolder _iconId = new LongHolder();
        int _ret = EmotIconSrvClient.__unpackAddEmotIcon(res, _iconId);
        process(_ret, _iconId.getValue());
    }

    protected abstract void process(int ret, long iconId);
}
