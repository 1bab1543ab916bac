/*
 * Base for handlers of the GetAllData reply. __process creates an empty list, lets
 * HomepageServiceClient.__unpackGetAllData fill it from the response and return a status, then
 * passes both to the subclass's process.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

/**
 * __CALLBACK IDL__
 * process(int status, ArrayList<DataVo> resp)
 */
public abstract class GetAllDataCallback implements ResponseHandler {

    protected abstract void process(int status, ArrayList<DataVo> resp);

    @Override
    public void __process(ResponseNode response) {
        ArrayList<DataVo> resp = new ArrayList<DataVo>();
        int status = HomepageServiceClient.__unpackGetAllData(response, resp);
        process(status, resp);
    }
}
