/*
 * Base response handler: __process unpacks a delete-new-remind-detail reply through
 * TeamRemindClient and hands the int result to the subclass's process.
 */
package com.belrebex.protocol.teamremind;

public abstract class DelNewRemindDetailCallback implements com.belrebex.base.component.aace.callback.ResponseHandler
{

    @Override
    public void __process(com.belrebex.base.component.aace.model.ResponseNode responseNode)
    {
		process(TeamRemindClient.__unpackDelNewRemindDetail(responseNode));
    }

	protected abstract void process(int ret);

}
