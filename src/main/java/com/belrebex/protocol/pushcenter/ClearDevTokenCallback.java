/*
 * Handles the response to the device-token clear call. IosTokenClient.__unpackClearDevToken
 * decodes it into an int, which is passed to the subclass's process.
 */
package com.belrebex.protocol.pushcenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * 消除指定设备的token
 *
 */
public abstract class ClearDevTokenCallback implements ResponseHandler {


    @Override
    public void __process(ResponseNode response) {
        process(IosTokenClient.__unpackClearDevToken(response));
    }

    protected abstract void process(int entityTypeId);
}
