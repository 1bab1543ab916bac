/*
 * Handles the language-type response by decoding an int result and a short value, then passing
 * both to the subclass's process.
 */
package com.belrebex.protocol.pushcenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.ShortHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * 获取语言类型
 *
 */
public abstract class GetLanguageTypeCallback implements ResponseHandler {


    @Override
    public void __process(ResponseNode response) {
        ShortHolder OUT0 = new ShortHolder();
        // Arguments are evaluated left to right, so OUT0 is filled by the unpack call before
        // getValue reads it.
        process(IosTokenClient.__unpackGetLanguageType(response, OUT0), OUT0.getValue());
    }

    protected abstract void process(int entityTypeId, short ret);
}
