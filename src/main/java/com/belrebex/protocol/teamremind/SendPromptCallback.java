package com.belrebex.protocol.teamremind;

/**
 * Decodes a SendPrompt response and hands the int status to process.
 */
public abstract class SendPromptCallback implements com.belrebex.base.component.aace.callback.ResponseHandler
{

    @Override
    public void __process(com.belrebex.base.component.aace.model.ResponseNode responseNode)
    {
		process(TeamRemindClient.__unpackSendPrompt(responseNode));
    }

	protected abstract void process(int ret);

}
