/*
 * Base response handler: __process creates an empty CreateUser, lets TeamRemindClient unpack the
 * reply into it, then passes the int result and that user to process.
 */
package com.belrebex.protocol.teamremind;

public abstract class ModUserStatusCallback implements com.belrebex.base.component.aace.callback.ResponseHandler
{

    @Override
    public void __process(com.belrebex.base.component.aace.model.ResponseNode responseNode)
    {
        com.belrebex.protocol.remindstruct.CreateUser user = new com.belrebex.protocol.remindstruct.CreateUser();
		process(TeamRemindClient.__unpackModUserStatus(responseNode, user), user);
    }

	protected abstract void process(int ret, com.belrebex.protocol.remindstruct.CreateUser user);

}
