/*
 * Base response handler: __process unpacks a create-team-remind reply through TeamRemindClient and
 * passes the int result and the filled rid to process.
 */
package com.belrebex.protocol.teamremind;

public abstract class CreateTeamRemindCallback implements com.belrebex.base.component.aace.callback.ResponseHandler
{

    @Override
    public void __process(com.belrebex.base.component.aace.model.ResponseNode responseNode)
    {
        com.belrebex.base.component.aace.holder.LongHolder rid = new com.belrebex.base.component.aace.holder.LongHolder();
		// Arguments are evaluated left to right, so rid is filled by the unpack call before
		// getValue reads it.
		process(TeamRemindClient.__unpackCreateTeamRemind(responseNode, rid), rid.getValue());
    }

	protected abstract void process(int ret, long rid);

}
