/*
 * Base response handler: __process creates an empty TreeMap, lets TeamRemindClient unpack the
 * reply into it, then passes the int result and the map to process.
 */
package com.belrebex.protocol.teamremind;

public abstract class GetTeamRemindDetailsCallback implements com.belrebex.base.component.aace.callback.ResponseHandler
{

    @Override
    public void __process(com.belrebex.base.component.aace.model.ResponseNode responseNode)
    {
        // Being a TreeMap, the map hands entries to process in ascending order of their Long keys.
        java.util.TreeMap<Long, TeamRemindInfo> teamRdInfos = new java.util.TreeMap<Long, TeamRemindInfo>();
		process(TeamRemindClient.__unpackGetTeamRemindDetails(responseNode, teamRdInfos), teamRdInfos);
    }

	protected abstract void process(int ret, java.util.TreeMap<Long, TeamRemindInfo> teamRdInfos);

}
