/*
 * Wraps one map from a long key to a list of StorageUser structs and packs it as a single field.
 * The map is written in the TreeMap's ascending key order: a count, then per entry the key, a list
 * count and each user through its own packData(). size() walks the same structure so its total
 * matches the bytes packData() writes.
 */
package com.belrebex.protocol.userstoragecenter;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

public  class RecentContacts implements Packable
{
	protected java.util.TreeMap<Long, java.util.ArrayList<StorageUser>> rcList_ ;


	public RecentContacts()
	{
	}

	/**
	 * 获取  值
	 * @return rcList_
	 */
	public java.util.TreeMap<Long, java.util.ArrayList<StorageUser>> getRcList()
	{
		return rcList_;
	}

	/**
	 * 设置  值
	 * @param __param
	 */
	public void setRcList(java.util.TreeMap<Long, java.util.ArrayList<StorageUser>> __param)
	{
		this.rcList_ = __param;
	}


	@Override
	public int size()
	{
		int __size = 0;
		__size += 1;
		// Four header bytes for the one field: the type byte 5 and the three bytes that follow it
		// in packData().
		__size += 1 + 1 + 1 + 1;
		if(rcList_ == null)
		{
			// A null map is one byte, matching the 0 written in its place.
			__size += 1;
		}
		else
		{
			__size += MessagePacker.sizeOfInt(rcList_.size());
			java.util.Iterator<java.util.Map.Entry<Long, java.util.ArrayList<StorageUser>>> it = rcList_.entrySet().iterator();
			while(it.hasNext())
			{
				java.util.Map.Entry<Long, java.util.ArrayList<StorageUser>> entry = it.next();
				__size +=  MessagePacker.sizeOfLong(entry.getKey());
				if(entry.getValue() == null)
				{
					__size += 1;
				}
				else
				{
					__size += MessagePacker.sizeOfInt(entry.getValue().size());
					for(int i = 0;i < entry.getValue().size(); i++)
					{
						__size += ((Packable)(entry.getValue().get(i))).size();
					}
				}
			}
		}
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer)
	{
		__packer.writeTag((byte)1);
		__packer.writeTag((byte)5);
		__packer.writeTag((byte)2);
		__packer.writeTag((byte)4);
		__packer.writeTag((byte)6);
		if(rcList_ == null)
		{
			// A null map is sent as a count of 0, so it comes back from unpackData() as an empty
			// map, not null.
			__packer.writeTag((byte)0);
		}
		else
		{
			__packer.writeInt(rcList_.size());
			java.util.Iterator<java.util.Map.Entry<Long, java.util.ArrayList<StorageUser>>> it = rcList_.entrySet().iterator();
			while(it.hasNext())
			{
				java.util.Map.Entry<Long, java.util.ArrayList<StorageUser>> entry = it.next();
				__packer.writeLong(entry.getKey());
				if(entry.getValue() == null)
				{
					// A null list is likewise sent as a count of 0.
					__packer.writeTag((byte)0);
				}
				else
				{
					__packer.writeInt(entry.getValue().size());
					for(int i = 0;i < entry.getValue().size(); i++)
					{
						((Packable)(entry.getValue().get(i))).packData(__packer);
					}
				}
			}
		}
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException
	{
		byte __len = __packer.readLength();
		if (__len < 1)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (!MessagePacker.isTypeMatch(__packer.readHeader().type, (byte)5))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		int __rcList_size=__packer.readInt();
		// Counts outside 0 to 10485760 are rejected before the map is built.
		if (__rcList_size>10485760||__rcList_size<0)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		rcList_ = new java.util.TreeMap<Long, java.util.ArrayList<StorageUser>>();
		for(int i = 0;i < __rcList_size;i++)
		{
			java.util.ArrayList<StorageUser> value = null;
			Long key = new Long(__packer.readLong());
			int rcList__len = __packer.readInt();
			if (rcList__len>10485760||rcList__len<0)
			{
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			// The list is only created for a positive count, so an empty or null list on the
			// sending side decodes as a null value for that key.
			if (rcList__len>0)
			{
				value = new java.util.ArrayList<StorageUser>(rcList__len);
			}
			for(int j=0;j<rcList__len;j++)
			{
				StorageUser rcList_value = new StorageUser();
				((Packable)rcList_value).unpackData(__packer);
				value.add(rcList_value);
			}
			// put() replaces any earlier entry, so a repeated key keeps the last list read.
			rcList_.put(key, value);
		}
		int __pos=1;
		while(__pos++<__len)
		 __packer.skipField();
	}

	public static java.util.ArrayList<String> names()
	{
		java.util.ArrayList<String> __return = new java.util.ArrayList<String>(1);
		__return.add("rcList");
		return __return;
	}


}
