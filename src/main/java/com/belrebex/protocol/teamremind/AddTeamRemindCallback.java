/*
 * Base response handler: __process unpacks an add-team-remind reply through TeamRemindClient and
 * hands the int result to the subclass's process.
 */
package com.belrebex.protocol.teamremind;

public abstract class AddTeamRemindCallback implements com.belrebex.base.component.aace.callback.ResponseHandler
{

    @Override
    public void __process(com.belrebex.base.component.aace.model.ResponseNode responseNode)
    {
		process(TeamRemindClient.__unpackAddTeamRemind(responseNode));
    }

	protected abstract void process(int ret);

}
