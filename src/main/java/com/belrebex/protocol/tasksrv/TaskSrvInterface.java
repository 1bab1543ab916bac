/*
 * Registers the TaskSrv closeReminds call and decodes its request before handing it to a subclass.
 * registerHandler binds the service and method names to __closeReminds on this object.
 * __closeReminds turns the raw bytes into a map for the abstract closeReminds.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.base.component.aace.handler.HandlerBase;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

@SuppressWarnings("all")
public abstract class TaskSrvInterface extends HandlerBase
{
	protected boolean registerHandler()
	{
		if(!aaceMgr_.registerMethod("TaskSrv", "closeReminds", this, "__closeReminds", 0))
		{
			return false;
		}
		return true;
	}

	/**
	 * Returns 6 if decoding fails, without calling closeReminds; otherwise it calls closeReminds
	 * and returns -90005.
	 */
	public int __closeReminds(byte[] _var_data)
	{
		java.util.TreeMap<Long, Long> remind;
		MessagePacker packer = new MessagePacker();
		packer.setInputBuffer(_var_data);
		try
		{
			if(packer.getByte() < 1)
			{
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if(!MessagePacker.matchType(packer.getField().baseType, (byte)5))
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int remind_len = packer.getInt();
			if (remind_len > 10485760 || remind_len < 0)
			{
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			remind = new java.util.TreeMap<Long, Long>();
			// Each entry is a pair of longs with no per-entry tag; if a key repeats, the value
			// read last is kept.
			for(int i = 0; i < remind_len; i++)
			{
				Long _var_remind_key = new Long(packer.getLong());
				Long _var_remind_val = new Long(packer.getLong());
				remind.put(_var_remind_key, _var_remind_val);
			}
		}
		catch (PackException e)
		{
			return 6;
		}
		closeReminds(remind);
		return -90005;

	}

	protected abstract void closeReminds(java.util.TreeMap<Long, Long> remind);
}
