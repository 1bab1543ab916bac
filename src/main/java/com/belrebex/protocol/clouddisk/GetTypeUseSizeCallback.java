/*
 * __process unpacks the response into a map from Byte keys to Long values and passes the result
 * code and the map to the subclass's process.
 */
package com.belrebex.protocol.clouddisk;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.TreeMap;

public abstract class GetTypeUseSizeCallback implements ResponseHandler
{
    @Override 
    public void __process(ResponseNode __resp) {
        // A TreeMap keeps Byte keys in ascending order, so the subclass iterates them sorted.
        TreeMap<Byte, Long> typeUseSizeHolder = new TreeMap<>();
        process(CloudDiskClient.__unpackGetTypeUseSize(__resp, typeUseSizeHolder), typeUseSizeHolder);
   }

    protected abstract void process(int __result, TreeMap<Byte, Long> typeUseSizeHolder);

}
