/*
 * Carries four list filters plus a keyword, and converts them to and from the MessagePacker wire
 * form. All five fields are optional. packData drops fields from the end while keyword_ is the
 * empty string and the lists before it are null, writes the resulting count, and then writes each
 * remaining field as type tags and a value. size() walks the same nested branches to count those
 * bytes. unpackData reads as many fields as the count says and skips any beyond the five it knows.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class MeetingTopicFilter implements Packable
{
	/**
	 * Only keyword_ is set; the four lists start null, so a new filter packs as a count of zero
	 * and nothing else.
	 */
	public MeetingTopicFilter()
	{
		keyword_ = "";
	}

	/**
	 * Returns a new list of the five field names in packing order.
	 */
	public static ArrayList<String> names() 
	{
		ArrayList<String> container = new ArrayList<String>(5);
		container.add("listTypes");
		container.add("topicStatusList");
		container.add("dataStatusList");
		container.add("deptIds");
		container.add("keyword");
		return container;
	}

	public ArrayList<Integer> getListTypes()
	{
		return listTypes_;
	}

	public void setListTypes(ArrayList<Integer> value)
	{
		listTypes_ = value;
	}

	public ArrayList<Integer> getTopicStatusList()
	{
		return topicStatusList_;
	}

	public void setTopicStatusList(ArrayList<Integer> value)
	{
		topicStatusList_ = value;
	}

	public ArrayList<Integer> getDataStatusList()
	{
		return dataStatusList_;
	}

	public void setDataStatusList(ArrayList<Integer> value)
	{
		dataStatusList_ = value;
	}

	public ArrayList<Long> getDeptIds()
	{
		return deptIds_;
	}

	public void setDeptIds(ArrayList<Long> value)
	{
		deptIds_ = value;
	}

	public String getKeyword()
	{
		return keyword_;
	}

	public void setKeyword(String value)
	{
		keyword_ = value;
	}

	/**
	 * Counts the bytes packData writes: one for the count, then tags and value for each written
	 * field, nested so a field is counted only when the count reaches its position.
	 */
	public int size()
	{
		// Trimming stops at the first present field from the end. For example, with keyword_ "",
		// deptIds_ null and dataStatusList_ set, the count is 3, and listTypes_ and
		// topicStatusList_ are written even if null.
		byte fieldsCount = 5;
		if ("".equals(keyword_))
		{
			--fieldsCount;
			if (deptIds_ == null)
			{
				--fieldsCount;
				if (dataStatusList_ == null)
				{
					--fieldsCount;
					if (topicStatusList_ == null)
					{
						--fieldsCount;
						if (listTypes_ == null)
						{
							--fieldsCount;
						}
					}
				}
			}
		}
		int len = 1;
		if (fieldsCount != 0)
		{
			if(listTypes_ == null) {
				// A null list inside the count costs three bytes: the list tag, the element tag
				// and a single zero byte.
				len += 3;
			} else {
				len += 2;
				len += MessagePacker.sizeOfInt(listTypes_.size());
			
				for (int i_ = 0; i_ < listTypes_.size(); ++i_)
				{
					len += MessagePacker.sizeOfInt(listTypes_.get(i_).intValue());
				}
			}
			if (fieldsCount != 1)
			{
				len += 1;
				len += 1;
				if(topicStatusList_ == null) {
					len += 1;
				} else {
					len += MessagePacker.sizeOfInt(topicStatusList_.size());
				
					for (int i_ = 0; i_ < topicStatusList_.size(); ++i_)
					{
						len += MessagePacker.sizeOfInt(topicStatusList_.get(i_).intValue());
					}
				}
				if (fieldsCount != 2)
				{
					len += 1;
					len += 1;
					if(dataStatusList_ == null) {
						len += 1;
					} else {
						len += MessagePacker.sizeOfInt(dataStatusList_.size());
					
						for (int i_ = 0; i_ < dataStatusList_.size(); ++i_)
						{
							len += MessagePacker.sizeOfInt(dataStatusList_.get(i_).intValue());
						}
					}
					if (fieldsCount != 3)
					{
						len += 1;
						len += 1;
						if(deptIds_ == null) {
							len += 1;
						} else {
							len += MessagePacker.sizeOfInt(deptIds_.size());
						
							for (int i_ = 0; i_ < deptIds_.size(); ++i_)
							{
								// Department ids are sized as longs, while the other three lists
								// hold ints.
								len += MessagePacker.sizeOfLong(deptIds_.get(i_).longValue());
							}
						}
						if (fieldsCount != 4)
						{
							len += 1;
							len += MessagePacker.sizeOfString(keyword_);
						}
					}
				}
			}
		}
		return len;
	}

	public void packData(MessagePacker out)
	{
		byte fieldsCount = 5;
		if ("".equals(keyword_))
		{
			--fieldsCount;
			if (deptIds_ == null)
			{
				--fieldsCount;
				if (dataStatusList_ == null)
				{
					--fieldsCount;
					if (topicStatusList_ == null)
					{
						--fieldsCount;
						if (listTypes_ == null)
						{
							--fieldsCount;
						}
					}
				}
			}
		}
		out.putByte(fieldsCount);
		if (fieldsCount != 0)
		{
			out.putByte((byte)4);
			out.putByte((byte)2);
			// A null list inside the count is written as one zero byte in place of its length.
			if(listTypes_ == null) {
				out.putByte((byte) 0);
			} else {
				out.putInt(listTypes_.size());
				for (int i_ = 0; i_ < listTypes_.size(); ++i_)
				{
					out.putInt(listTypes_.get(i_).intValue());
				}
			}
			if (fieldsCount != 1)
			{
				out.putByte((byte)4);
				out.putByte((byte)2);
				if(topicStatusList_ == null) {
					out.putByte((byte) 0);
				} else {
					out.putInt(topicStatusList_.size());
					for (int i_ = 0; i_ < topicStatusList_.size(); ++i_)
					{
						out.putInt(topicStatusList_.get(i_).intValue());
					}
				}
				if (fieldsCount != 2)
				{
					out.putByte((byte)4);
					out.putByte((byte)2);
					if(dataStatusList_ == null) {
						out.putByte((byte) 0);
					} else {
						out.putInt(dataStatusList_.size());
						for (int i_ = 0; i_ < dataStatusList_.size(); ++i_)
						{
							out.putInt(dataStatusList_.get(i_).intValue());
						}
					}
					if (fieldsCount != 3)
					{
						// The department id list uses the same element tag as the int lists, but
						// its values are written with putLong.
						out.putByte((byte)4);
						out.putByte((byte)2);
						if(deptIds_ == null) {
							out.putByte((byte) 0);
						} else {
							out.putInt(deptIds_.size());
							for (int i_ = 0; i_ < deptIds_.size(); ++i_)
							{
								out.putLong(deptIds_.get(i_).longValue());
							}
						}
						if (fieldsCount != 4)
						{
							out.putByte((byte)3);
							out.putString(keyword_);
						}
					}
				}
			}
		}
	}

	/**
	 * Reads up to five fields as the leading count allows; a count of zero reads nothing and
	 * leaves every field unchanged. Each list must carry tag 4 and a length from 0 to 10485760, or
	 * PackException code 5 or 3 is thrown.
	 */
	public void unpackData(MessagePacker in) throws PackException
	{
		byte fieldsCount = in.getByte();
		byte currField_ = 0;
		if (fieldsCount >= 1)
		{
			if (!MessagePacker.matchType(in.readFieldType().baseType, (byte)4))
			{
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			int listTypesSize_  = in.getInt();
			if (listTypesSize_ > 10485760 || listTypesSize_ < 0)
			{
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}		
			// A zero length creates no list, so the field keeps its earlier value, which is null
			// on a fresh object.
			if (listTypesSize_ > 0) 
			{
				listTypes_ = new ArrayList<Integer>(listTypesSize_);
			}		
			for (int i_ = 0; i_ < listTypesSize_; ++i_)
			{
				// Elements carry no tag of their own, matching how packData writes them.
				Integer v = new Integer(in.getInt());
				listTypes_.add(v);
			}
			++currField_;
			if (fieldsCount >= 2)
			{
				if (!MessagePacker.matchType(in.readFieldType().baseType, (byte)4))
				{
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				int topicStatusListSize_  = in.getInt();
				if (topicStatusListSize_ > 10485760 || topicStatusListSize_ < 0)
				{
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}		
				if (topicStatusListSize_ > 0) 
				{
					topicStatusList_ = new ArrayList<Integer>(topicStatusListSize_);
				}		
				for (int i_ = 0; i_ < topicStatusListSize_; ++i_)
				{
					Integer v = new Integer(in.getInt());
					topicStatusList_.add(v);
				}
				++currField_;
				if (fieldsCount >= 3)
				{
					if (!MessagePacker.matchType(in.readFieldType().baseType, (byte)4))
					{
						throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					}
					int dataStatusListSize_  = in.getInt();
					if (dataStatusListSize_ > 10485760 || dataStatusListSize_ < 0)
					{
						throw new PackException(3, "PACK_LENGTH_ERROR");
					}		
					if (dataStatusListSize_ > 0) 
					{
						dataStatusList_ = new ArrayList<Integer>(dataStatusListSize_);
					}		
					for (int i_ = 0; i_ < dataStatusListSize_; ++i_)
					{
						Integer v = new Integer(in.getInt());
						dataStatusList_.add(v);
					}
					++currField_;
					if (fieldsCount >= 4)
					{
						if (!MessagePacker.matchType(in.readFieldType().baseType, (byte)4))
						{
							throw new PackException(5, "PACK_TYPEMATCH_ERROR");
						}
						int deptIdsSize_  = in.getInt();
						if (deptIdsSize_ > 10485760 || deptIdsSize_ < 0)
						{
							throw new PackException(3, "PACK_LENGTH_ERROR");
						}		
						if (deptIdsSize_ > 0) 
						{
							deptIds_ = new ArrayList<Long>(deptIdsSize_);
						}		
						for (int i_ = 0; i_ < deptIdsSize_; ++i_)
						{
							// Ids are read as longs, matching putLong in packData.
							Long v = new Long(in.getLong());
							deptIds_.add(v);
						}
						++currField_;
						if (fieldsCount >= 5)
						{
							if (!MessagePacker.matchType(in.readFieldType().baseType, (byte)3))
							{
								throw new PackException(5, "PACK_TYPEMATCH_ERROR");
							}
							keyword_ = in.getString();
							++currField_;
						}
					}
				}
			}
		}
		// Fields past the five known ones are skipped so the reader ends after this object.
		for (byte i_ = currField_; i_ < fieldsCount; ++i_)
		{
			in.skipField();
		}
	}
	
	protected ArrayList<Integer> listTypes_;
	protected ArrayList<Integer> topicStatusList_;
	protected ArrayList<Integer> dataStatusList_;
	protected ArrayList<Long> deptIds_;
	protected String keyword_;
}
