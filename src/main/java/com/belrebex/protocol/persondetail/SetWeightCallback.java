/*
 * Turns an async setWeight reply into a status code. __process calls the client's static unpack
 * and hands its return code to process.
 */
package com.belrebex.protocol.persondetail;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class SetWeightCallback implements ResponseHandler
{
    @Override
    public void __process(ResponseNode rspnode)
    {
        process(UserProficeCenterClient.__unpackSetWeight(rspnode));
    }

    abstract protected void process(int retcode);
}
