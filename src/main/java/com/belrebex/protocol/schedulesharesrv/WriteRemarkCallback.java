/*
 * Turns a response into a call to process: __process passes it to the client's static unpack
 * method and forwards the returned int to the subclass.
 */
package com.belrebex.protocol.schedulesharesrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class WriteRemarkCallback implements ResponseHandler {
    public void __process(ResponseNode response ) {
        process(ScheduleShareSrvClient.__unpackWriteRemark(response )); //__result [out]
    }

    abstract protected void process(int result); //__result [out]

}
