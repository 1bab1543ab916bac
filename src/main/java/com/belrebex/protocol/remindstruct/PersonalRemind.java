package com.belrebex.protocol.remindstruct;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * Bean with three required fields followed by up to five optional trailing fields; only a prefix
 * of the optional fields is ever written, so a field can be omitted only when every field after it
 * is omitted too.
 */
public class PersonalRemind implements Packable
{
	protected String content_;
	protected String extra_ = "";
	protected int fromSource_ = 0;
	protected boolean isVoiceRemind_ = false;
	protected long remindTime_;
	protected int remindType_;
	protected RAttachment attachment_ = new RAttachment();
	protected RFrequency rfrequency_ = new RFrequency();

	/**
	 * get the sorted list of the bean's property names
	 * 
	 * @return the sorted list of the bean's property names
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> list = new ArrayList<String>(8);
		list.add("remindType");
		list.add("remindTime");
		list.add("content");
		list.add("fromSource");
		list.add("extra");
		list.add("attachment");
		list.add("rfrequency");
		list.add("isVoiceRemind");		
		return list;
	}

	/**
	 * get the value of remindType
	 * 
	 * @return the value of remindType
	 */
	public int getRemindType()
	{
		return this.remindType_;
	}
	/**
	 * set the value of remindType
	 * 
	 * @param remindType
	 *            the value of remindType
	 */
	public void setRemindType( int remindType)
	{
		this.remindType_ = remindType;
	}
	

	/**
	 * get the value of remindTime
	 * 
	 * @return the value of remindTime
	 */
	public long getRemindTime()
	{
		return this.remindTime_;
	}

	/**
	 * set the value of remindTime
	 * 
	 * @param remindTime
	 *            the value of remindTime
	 */
	public void setRemindTime(long remindTime)
	{
		this.remindTime_ = remindTime;
	}

	/**
	 * get the value of content
	 * 
	 * @return the value of content
	 */
	public String getContent()
	{
		return this.content_;
	}

	/**
	 * set the value of content
	 * 
	 * @param content
	 *            the value of content
	 */
	public void setContent( String content)
	{
		this.content_ = content;
	}

	/**
	 * get the value of fromSource
	 * @return the value of fromSource
	 */
	public int getFromSource() {
		return fromSource_;
	}

	/**
	 * set the value of fromSource
	 * @param fromSource 来源类型
	 */
	public void setFromSource(int fromSource) {
		this.fromSource_ = fromSource;
	}

	/**
	 * @return extra 扩展参数
	 */
	public String getExtra() {
		return extra_;
	}

	/**
	 * @param extra extra to set
	 */
	public void setExtra(String extra) {
		this.extra_ = extra;
	}
	
	/**
	 * get the value of attachment
	 * 
	 * @return the value of attachment
	 */
	public RAttachment getAttachment()
	{
		return this.attachment_;
	}
	/**
	 * set the value of attachment
	 * 
	 * @param attachment
	 *            the value of attachment
	 */
	public void setAttachment(RAttachment attachment)
	{
		this.attachment_ = attachment;
	}
	
	/**
	 * get the value of rfrequency
	 * 
	 * @return the value of rfrequency
	 */
	public RFrequency getRfrequency()
	{
		return this.rfrequency_;
	}
	/**
	 * set the value of rfrequency
	 * 
	 * @param rfrequency
	 *            the value of rfrequency
	 */
	public void setRfrequency(RFrequency rfrequency)
	{
		this.rfrequency_ = rfrequency;
	}
	
	public boolean getIsVoiceRemind() {
        return isVoiceRemind_;
    }

    public void setIsVoiceRemind(boolean isVoiceRemind) {
        this.isVoiceRemind_ = isVoiceRemind;
    }
	
	/**
	 * get the size of the bean
	 * 
	 * @return the size of the bean
	 */
	@Override
	public int size()
	{
	    // Trims trailing fields only while each one holds its default. For example, null
	    // rfrequency and null attachment with a non-empty extra give 5. A voice remind forces all
	    // 8 fields, and a non-null rfrequency keeps 7.
	    byte fieldCount = 7;
        if(isVoiceRemind_)
        {
             fieldCount = 8;
        }
        else
        {
            if (null == rfrequency_) 
            {
                fieldCount--;
                if (null == attachment_)
                {
                    fieldCount--;
                    if ("".equals(extra_))
                    {
                        fieldCount--;
                        if (fromSource_ == 0)
                        {
                            fieldCount--;
                        }
                    }
                }
            }
        }       
		// The base of 4 is the count byte plus the tags of the three required fields; each
		// optional field present adds its tag byte and its value.
		int ret = 4;
		ret += MessagePacker.sizeInt(this.remindType_);
		ret += MessagePacker.sizeLong(this.remindTime_);
		ret += MessagePacker.sizeString(this.content_);
		
		if (fieldCount != 3)
		{
		    ret += 1;
            ret += MessagePacker.sizeInt(this.fromSource_);
            	
            if(fieldCount != 4)
            {
        		ret += 1;
        		ret += MessagePacker.sizeString(this.extra_);
            
                if(fieldCount != 5) 	
    	        {
            		ret += 1;	
            		// Reached whenever fieldCount is 6 or more, so a null attachment here, with
            		// rfrequency still set, throws.
            		ret += this.attachment_.size();		
    	        
                    if (fieldCount != 6)
                    {
                        ret += 1;
                        ret += this.rfrequency_.size();
                
                        if(fieldCount != 7)
                        {
                            // Two bytes for the boolean field: one for the tag and one assumed for
                            // the value.
                            ret += 2;               
                        }
                    }
                }
            }
      }
	  return ret;
	}

	/**
	 * pack the bean to the output stream
	 * 
	 * @param packer
	 *            the output stream
	 */
	@Override
	public void packData(MessagePacker packer)
	{
	    // Must compute the same count as size(), otherwise the reported size will not match the
	    // bytes written.
	    byte fieldCount = 7;
        if(isVoiceRemind_)
        {
             fieldCount = 8;
        }
        else
        {
			if (null == rfrequency_) 
			{
			    fieldCount--;
			    if (null == attachment_)
			    {
			        fieldCount--;
			        if ("".equals(extra_))
			        {
			            fieldCount--;
			            if (fromSource_ == 0)
			            {
			                fieldCount--;
			            }
			        }
			    }
			}
        }
		
		packer.putByte(fieldCount);

		packer.putByte((byte) 2);
		packer.putInt((int) this.remindType_);
		
		packer.putByte((byte) 2);
		packer.putLong(this.remindTime_);

		packer.putByte((byte) 3);
		packer.putString(this.content_);
		
		if (fieldCount != 3) 
		{
		    packer.putByte((byte) 2);
            packer.putInt((int) this.fromSource_);
            
		    if (fieldCount != 4)
            {
                packer.putByte((byte) 3);
                packer.putString(this.extra_);

                if(fieldCount != 5)
                {
                    packer.putByte((byte) 6);
                    this.attachment_.packData(packer);
               
        			if (fieldCount != 6)
        			{
        				packer.putByte((byte) 6);
        				this.rfrequency_.packData(packer);	
        	
        				if (fieldCount != 7)
        				{
        					// Tag 1 marks the boolean field, which is written only when the count
        					// is 8.
        					packer.putByte((byte) 1);
        					packer.putBoolean(this.isVoiceRemind_);
        				}
        			}
                }
            }
		}
	}

	/**
	 * unpack the bean from the input stream
	 * 
	 * @param unpacker
	 *            the input stream
	 * @throws PackException 
	 */
	@Override
	public void unpackData(MessagePacker unpacker) throws PackException 
	{
		byte fieldCount = unpacker.getByte();
		byte nextType;

		// Only the first three fields are mandatory; an older sender may stop after content.
		if (fieldCount < 3)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		// 必有字段
		nextType = unpacker.readFieldType().baseType;
		if (!MessagePacker.matchType(nextType, (byte) 2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.remindType_ = (int) unpacker.getInt();

		nextType = unpacker.readFieldType().baseType;
		if (!MessagePacker.matchType(nextType, (byte) 2))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.remindTime_ = unpacker.getLong();
		
		// content
		nextType = unpacker.readFieldType().baseType;
		if (!MessagePacker.matchType(nextType, (byte) 3))
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.content_ = unpacker.getString();
		
		// ext字段
		if (fieldCount >= 4)
		{
		    nextType = unpacker.readFieldType().baseType;
            if (!MessagePacker.matchType(nextType, (byte) 2))
            {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            this.fromSource_ = unpacker.getInt();
            
            if (fieldCount >= 5)
    		{
                nextType = unpacker.readFieldType().baseType;
                if (!MessagePacker.matchType(nextType, (byte) 3))
                {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                this.extra_ = unpacker.getString();
                
                if (fieldCount >= 6)
        		{
            		nextType = unpacker.readFieldType().baseType;
            		if (!MessagePacker.matchType(nextType, (byte) 6))
            		{
            			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            		}
            		if (null == this.attachment_)
            		{
            			this.attachment_ = new RAttachment();
            		}
            		this.attachment_.unpackData(unpacker);
            		
            		if (fieldCount >= 7)
            		{
                		nextType = unpacker.readFieldType().baseType;
                		if (!MessagePacker.matchType(nextType, (byte) 6))
                		{
                			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                		}
                		if (null == this.rfrequency_)
                		{
                			this.rfrequency_ = new RFrequency();
                		}
                		this.rfrequency_.unpackData(unpacker);
                		
                		if (fieldCount >= 8)
                		{
                		    nextType = unpacker.readFieldType().baseType;
                		    if (!MessagePacker.matchType(nextType, (byte) 1))
                		    {
                		        throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                		    }
                		    this.isVoiceRemind_ = unpacker.getBoolean();
                		}
    				}
				}
			}
		}

		// Skipping starts at 8, the number of fields this class knows, so for any count of 8 or
		// less nothing is skipped.
		for (int i = 8; i < fieldCount; i++)
		{
			unpacker.skipField();
		}
	}
}
