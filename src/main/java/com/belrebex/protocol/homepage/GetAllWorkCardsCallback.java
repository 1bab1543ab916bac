/*
 * Base for handlers of the GetAllWorkCards reply. __process creates an empty WorkCard list, lets
 * HomepageServiceClient.__unpackGetAllWorkCards fill it and return a status, then calls process
 * with both.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

/**
 * __CALLBACK IDL__
 * process(int status, ArrayList<WorkCard> resp)
 */
public abstract class GetAllWorkCardsCallback implements ResponseHandler {

    protected abstract void process(int status, ArrayList<WorkCard> resp);

    @Override
    public void __process(ResponseNode response) {
        ArrayList<WorkCard> resp = new ArrayList<WorkCard>();
        int status = HomepageServiceClient.__unpackGetAllWorkCards(response, resp);
        process(status, resp);
    }
}
