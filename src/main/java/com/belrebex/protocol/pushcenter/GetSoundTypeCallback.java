/*
 * Handles the sound-type response by decoding an int result and a boolean switch value, then
 * passing both to the subclass's process.
 */
package com.belrebex.protocol.pushcenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * 获取用户消息声音的开关
 *
 */
public abstract class GetSoundTypeCallback implements ResponseHandler {


    @Override
    public void __process(ResponseNode response) {
        BooleanHolder OUT0 = new BooleanHolder();
        // Arguments are evaluated left to right, so the unpack call fills OUT0 before getValue
        // reads the switch value.
        process(IosTokenClient.__unpackGetSoundType(response, OUT0), OUT0.getValue());
    }

    protected abstract void process(int entityTypeId, boolean isOpen);
}
