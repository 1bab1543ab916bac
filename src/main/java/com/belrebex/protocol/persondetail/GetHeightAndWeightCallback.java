/*
 * Adapts an async getHeightAndWeight reply. __process unpacks into two fresh holders using the
 * client's static method, then passes the return code, height and weight to process.
 */
package com.belrebex.protocol.persondetail;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetHeightAndWeightCallback implements ResponseHandler
{
    @Override
    public void __process(ResponseNode rspnode)
    {
        LongHolder height = new LongHolder();
        LongHolder weight = new LongHolder();
        
        // When the return code is nonzero, the holders may be unset or only partly set.
        process(UserProficeCenterClient.__unpackGetHeightAndWeight(rspnode, height, weight), height.getValue(), weight.getValue());
    }

    abstract protected void process(int retcode, long height, long weight);
}
