/*
 * Adapts an async getSexAndHW reply. __process unpacks into fresh holders with the client's static
 * method, then forwards the return code, sex, height and weight to the subclass's process.
 */
package com.belrebex.protocol.persondetail;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetSexAndHWCallback implements ResponseHandler
{
    @Override
    public void __process(ResponseNode rspnode)
    {
        IntHolder sex = new IntHolder();
        LongHolder height = new LongHolder();
        LongHolder weight = new LongHolder();
        
        // These values are meaningful only when the return code is 0; on a failure they may be
        // partly set.
        process(UserProficeCenterClient.__unpackGetSexAndHW(rspnode, sex, height, weight), sex.getValue(), height.getValue(), weight.getValue());
    }

    abstract protected void process(int retcode, int sex, long height, long weight);
}
