/*
 * Base response handler: __process unpacks a modify-new-remind-detail reply through
 * TeamRemindClient and passes the int result and the filled rid to process.
 */
package com.belrebex.protocol.teamremind;

public abstract class ModNewRemindDetailCallback implements com.belrebex.base.component.aace.callback.ResponseHandler
{

    @Override
    public void __process(com.belrebex.base.component.aace.model.ResponseNode responseNode)
    {
        com.belrebex.base.component.aace.holder.LongHolder rid = new com.belrebex.base.component.aace.holder.LongHolder();
		// The unpack call runs first and fills rid, so getValue sees the unpacked value.
		process(TeamRemindClient.__unpackModNewRemindDetail(responseNode, rid), rid.getValue());
    }

	protected abstract void process(int ret, long rid);

}
