package com.belrebex.protocol.teamremind;

/**
 * Decodes an OpenRemind response and hands the int status to process.
 */
public abstract class OpenRemindCallback implements com.belrebex.base.component.aace.callback.ResponseHandler
{

    @Override
    public void __process(com.belrebex.base.component.aace.model.ResponseNode responseNode)
    {
		process(TeamRemindClient.__unpackOpenRemind(responseNode));
    }

	protected abstract void process(int ret);

}
