/*
 * Decodes an add-directory response: __process unpacks it into a directory id holder and a play
 * URL holder, then gives the result code and both values to the subclass's process.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class AddOrgDirCallback implements ResponseHandler
{
    @Override 
    public void __process(ResponseNode __resp) {
        LongHolder dirIdHolder = new LongHolder();
        StringHolder playUrlHolder = new StringHolder();
        // Java evaluates arguments left to right, so both holders are read only after the unpack
        // call has filled them.
        process(CloudDiskClient.__unpackAddOrgDir(__resp, dirIdHolder, playUrlHolder), dirIdHolder.getValue(), playUrlHolder.getValue());
   }

    protected abstract void process(int __result, long dirId, String playUrl);

}
