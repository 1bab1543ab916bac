/*
 * __process unpacks three int counts through separate holders and passes the result code and the
 * total, share and receive numbers to the subclass's process.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetOrgShareNumCallback implements ResponseHandler
{
    @Override 
    public void __process(ResponseNode __resp) {
        IntHolder totalNumHolder = new IntHolder();
        IntHolder shareNumHolder = new IntHolder();
        IntHolder receiveNumHolder = new IntHolder();
        // Argument order matters: the three holders are passed to the unpack call and read back in
        // the same sequence as process's parameters, after unpacking finishes.
        process(CloudDiskClient.__unpackGetOrgShareNum(__resp, totalNumHolder, shareNumHolder, receiveNumHolder), totalNumHolder.getValue(), shareNumHolder.getValue(), receiveNumHolder.getValue());
   }

    protected abstract void process(int __result, int totalNum, int shareNum, int receiveNum);

}
