/*
 * Base response handler: __process creates an empty TeamRemindInfo, lets TeamRemindClient unpack
 * the reply into it, then passes the int result and that same object to process.
 */
package com.belrebex.protocol.teamremind;

public abstract class GetTeamRemindDetailCallback implements com.belrebex.base.component.aace.callback.ResponseHandler
{

    @Override
    public void __process(com.belrebex.base.component.aace.model.ResponseNode responseNode)
    {
        TeamRemindInfo teamRdInfo = new TeamRemindInfo();
		process(TeamRemindClient.__unpackGetTeamRemindDetail(responseNode, teamRdInfo), teamRdInfo);
    }

	protected abstract void process(int ret, TeamRemindInfo teamRdInfo);

}
