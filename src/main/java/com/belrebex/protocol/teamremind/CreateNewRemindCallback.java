/*
 * Base response handler: __process unpacks a create-new-remind reply through TeamRemindClient and
 * passes the int result and the filled rid to process.
 */
package com.belrebex.protocol.teamremind;

public abstract class CreateNewRemindCallback implements com.belrebex.base.component.aace.callback.ResponseHandler
{

    @Override
    public void __process(com.belrebex.base.component.aace.model.ResponseNode responseNode)
    {
        com.belrebex.base.component.aace.holder.LongHolder rid = new com.belrebex.base.component.aace.holder.LongHolder();
		// Java evaluates arguments left to right, so the unpack call fills rid before getValue
		// reads it.
		process(TeamRemindClient.__unpackCreateNewRemind(responseNode, rid), rid.getValue());
    }

	protected abstract void process(int ret, long rid);

}
