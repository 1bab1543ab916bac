/*
 * Base response handler: __process unpacks a close-remind reply through TeamRemindClient and hands
 * the int result to the subclass's process.
 */
package com.belrebex.protocol.teamremind;

public abstract class CloseRemindCallback implements com.belrebex.base.component.aace.callback.ResponseHandler
{

    @Override
    public void __process(com.belrebex.base.component.aace.model.ResponseNode responseNode)
    {
		process(TeamRemindClient.__unpackCloseRemind(responseNode));
    }

	protected abstract void process(int ret);

}
