/*
 * Handles the response to the mute-change call. IosTokenClient.__unpackChangeUserMuteByMe decodes
 * it into an int, which is handed to the subclass's process.
 */
package com.belrebex.protocol.pushcenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * 当有消息到来时是否屏蔽通知
 *
 */
public abstract class ChangeUserMuteByMeCallback implements ResponseHandler {


    @Override
    public void __process(ResponseNode response) {
        process(IosTokenClient.__unpackChangeUserMuteByMe(response));
    }

    protected abstract void process(int entityTypeId);
}
