/*
 * __process passes the response to TaskSrvClient.__unpackModifyTaskCharger and hands the int it
 * returns straight to the subclass's process. No other data is passed on.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class ModifyTaskChargerCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        process(TaskSrvClient.__unpackModifyTaskCharger(responseNode));
    }

    protected abstract void process(int _result);
}
