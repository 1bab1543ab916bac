/*
 * Server-side dispatch for the notifyConferenceInfo message. registerHandler binds the method name
 * to __notifyConferenceInfo on aaceMgr_, which decodes the raw packet into a ConferenceNotifyInfo
 * and then calls the abstract notifyConferenceInfo that subclasses supply.
 */
package com.belrebex.protocol.yunshixunstorage;

import com.belrebex.base.component.aace.handler.HandlerBase;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

abstract public class YunshixunStorageInterface extends HandlerBase
{
	@Override
	protected boolean registerHandler()
	{
		// A false result from addHandler is passed straight up so the caller sees that
		// registration failed.
		if( aaceMgr_.addHandler("YunshixunStorage", "notifyConferenceInfo", this, "__notifyConferenceInfo", 0) == false )
			return false;
		return true;
	}
	
	public int __notifyConferenceInfo(byte[] packet)
	{
		MessagePacker _is_ = new MessagePacker();
		_is_.load(packet);
		ConferenceNotifyInfo _in_cinfo;
		try
		{
			// The packet wraps its single argument in a field-count byte and a type byte of 6
			// before the ConferenceNotifyInfo's own packed data.
			byte _fields_ = _is_.readByte();
			if(_fields_ < 1)
				throw new PackException(3, "PACK_LENGTH_ERROR");
			if(MessagePacker.checkType(_is_.readHeader().type, (byte)6) == false)
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			_in_cinfo = new ConferenceNotifyInfo();
			_in_cinfo.unpackData(_is_);
		}
		catch(PackException _e_)
		{
			// Any decoding failure returns 6 without calling notifyConferenceInfo.
			return 6;
		}
		
		notifyConferenceInfo(
			_in_cinfo
			);
		// Reached only after notifyConferenceInfo returns normally, so this value marks a
		// successfully handled packet.
		return -90005;
	}
	
	protected abstract void notifyConferenceInfo(
		final ConferenceNotifyInfo cinfo
		);
}
