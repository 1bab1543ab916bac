/*
 * Decodes a move2Front response into its int result with EmotIconSrvClient's unpacker and hands
 * that result to the subclass's process.
 */
package com.belrebex.protocol.customsmile;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class Move2FrontCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode res) {
        int _ret = EmotIconSrvClient.__unpackMove2Front(res);
        process(_ret);
    }

    protected abstract void process(int ret);
}
