/*
 * Base response handler: __process unpacks a delete-team-remind reply through TeamRemindClient and
 * hands the int result to the subclass's process.
 */
package com.belrebex.protocol.teamremind;

public abstract class DelTeamRemindCallback implements com.belrebex.base.component.aace.callback.ResponseHandler
{

    @Override
    public void __process(com.belrebex.base.component.aace.model.ResponseNode responseNode)
    {
		process(TeamRemindClient.__unpackDelTeamRemind(responseNode));
    }

	protected abstract void process(int ret);

}
