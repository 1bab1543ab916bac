/*
 * Binds the TeamRemind closeReminds request to a subclass. registerHandler() registers
 * __closeReminds by its name as a string, so that string must follow any rename of the method.
 * __closeReminds decodes the request bytes into a list of long ids and passes it to the abstract
 * closeReminds().
 */
package com.belrebex.protocol.teamremind;

import com.belrebex.base.component.aace.handler.HandlerBase;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;

import java.util.ArrayList;

public abstract class TeamRemindInterface extends HandlerBase
{
	
	protected boolean registerHandler()
	{
        if ( !aaceMgr_.registerMethod( "TeamRemind", "closeReminds", this, "__closeReminds", 0 ) ) return false;

		return true;
	}

	// unpacks the request and dispatches it to closeReminds
	public int __closeReminds( byte[] packdata )
	{
		ArrayList<Long>   reids;
		MessagePacker pk = new MessagePacker();
		pk.setBuffer( packdata );
		try
		{
			// The request needs at least one field; the first must be a list tagged 4 whose
			// elements are read as longs.
			if ( pk.getByte() < 1 )
			{
				throw new PackException( 3, "PACK_LENGTH_ERROR" );
			}
			if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)4 ))
			{
				throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
			}
			int __size0 = pk.getInt();
			if (__size0 > 10 * 1024 * 1024 || __size0 < 0)
			{
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// A zero count passes null, not an empty list, to closeReminds().
			if (__size0 > 0)
			{
				reids = new ArrayList<Long>(__size0);
			}
			else
			{
				reids = null;
			}
			for (int __i0 = 0; __i0 < __size0; __i0++ )
			{
				Long reid = new Long( pk.getLong() );
				reids.add( reid );
			}

		}
		catch ( PackException e )
		{
			// A malformed request returns 6 without calling closeReminds().
			return 6;
		}

		closeReminds( reids);
		// Once closeReminds() has run, the fixed value -90005 is returned.
		return -90005;

	}


	//////////////////////////////////////////////////////////
	//Interface for implementation
	////////////////////////////////////////////////////////////

	protected abstract void closeReminds( ArrayList<Long>   reids);
	
}
