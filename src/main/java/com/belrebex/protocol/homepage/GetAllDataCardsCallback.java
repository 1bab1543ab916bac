/*
 * Base for handlers of the GetAllDataCards reply. __process builds an empty DataVo list, has
 * HomepageServiceClient.__unpackGetAllDataCards fill it and yield a status, then hands both to
 * process.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

/**
 * __CALLBACK IDL__
 * process(int status, ArrayList<DataVo> resp)
 */
public abstract class GetAllDataCardsCallback implements ResponseHandler {

    protected abstract void process(int status, ArrayList<DataVo> resp);

    @Override
    public void __process(ResponseNode response) {
        ArrayList<DataVo> resp = new ArrayList<DataVo>();
        int status = HomepageServiceClient.__unpackGetAllDataCards(response, resp);
        process(status, resp);
    }
}
