package com.belrebex.protocol.teamremind;

/**
 * Decodes a RecallRemind response and hands the int status to process.
 */
public abstract class RecallRemindCallback implements com.belrebex.base.component.aace.callback.ResponseHandler
{

    @Override
    public void __process(com.belrebex.base.component.aace.model.ResponseNode responseNode)
    {
		process(TeamRemindClient.__unpackRecallRemind(responseNode));
    }

	protected abstract void process(int ret);

}
