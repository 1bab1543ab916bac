/*
 * __process unpacks the response into a string holder and gives the result code and the unpacked
 * string to the subclass's process.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetOtherUserDownUrlCallback implements ResponseHandler
{
    @Override 
    public void __process(ResponseNode __resp) {
        StringHolder downUrlHolder = new StringHolder();
        // getValue runs after the unpack call because Java evaluates arguments in order, so
        // process gets the filled value.
        process(CloudDiskClient.__unpackGetOtherUserDownUrl(__resp, downUrlHolder), downUrlHolder.getValue());
   }

    protected abstract void process(int __result, String downUrl);

}
