/*
 * __process unpacks two int values, a file operation type and a modify type, through separate
 * holders, then passes the result code and both ints to the subclass's process.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetOrgShareFileOptTypeCallback implements ResponseHandler
{
    @Override 
    public void __process(ResponseNode __resp) {
        IntHolder fileOptTypeHolder = new IntHolder();
        IntHolder modifyTypeHolder = new IntHolder();
        // The holders are read after the unpack call, and their order here must match the order of
        // process's parameters.
        process(CloudDiskClient.__unpackGetOrgShareFileOptType(__resp, fileOptTypeHolder, modifyTypeHolder), fileOptTypeHolder.getValue(), modifyTypeHolder.getValue());
   }

    protected abstract void process(int __result, int fileOptType, int modifyType);

}
