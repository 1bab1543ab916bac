/*
 * Base for handlers of the GetShortcutsByType reply. __process builds an empty ShortCutVo list,
 * has HomepageServiceClient.__unpackGetShortcutsByType fill it from the response and return a
 * status, then passes both to process.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

/**
 * __CALLBACK IDL__
 * process(int status, ArrayList<ShortCutVo> resp)
 */
public abstract class GetShortcutsByTypeCallback implements ResponseHandler {

    protected abstract void process(int status, ArrayList<ShortCutVo> resp);

    @Override
    public void __process(ResponseNode response) {
        ArrayList<ShortCutVo> resp = new ArrayList<ShortCutVo>();
        int status = HomepageServiceClient.__unpackGetShortcutsByType(response, resp);
        process(status, resp);
    }
}
