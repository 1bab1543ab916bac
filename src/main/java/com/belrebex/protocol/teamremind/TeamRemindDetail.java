/*
 * Holds the payload of a team reminder and converts it to and from the packer's byte format. A
 * count byte comes first, then each field as a one-byte type tag followed by its value, in the
 * order names() lists them. size() predicts the byte length that packData() produces, and
 * unpackData() reads the tags back in the same order, checking each with matchType, so the three
 * methods must change together. The first ten fields are always sent. The last seven are dropped
 * from the end while they hold their defaults, and the reader stops at whatever count it finds.
 */
package com.belrebex.protocol.teamremind;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;
import com.belrebex.protocol.remindstruct.MemberUser;
import com.belrebex.protocol.remindstruct.RFrequency;
import com.belrebex.protocol.remindstruct.RemindAttachment;

import java.util.ArrayList;

public class TeamRemindDetail implements Packable
{
	/**
	 * Leaves content_, voiceUrl_, members_, voiceWave_ and attachment_ null but creates an
	 * RFrequency. A freshly built object therefore packs 16 fields, not 10, because the
	 * trailing-default trim in size() and packData() stops at the non-null rfrequency_.
	 */
	public  TeamRemindDetail()
	{
		voiceLength_ = 0;
		remindTime_ = 0L;
		createTime_ = 0L;
		remindType_ = 0;
		type_ = 0;
		fromSource_ = 0;
		extra_ = "";
		isPushMail_ = false;
		isVoiceRemind_ = false;
		isTimingSend_ = false;
		sendTime_ = 0L;
		rfrequency_ = new  RFrequency();
	}

	/**
	 * Lists the 17 field names in the same order that packData() writes them and unpackData()
	 * reads them.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> __fields = new ArrayList<String>(17);
		__fields.add("content");
		__fields.add("voiceUrl");
		__fields.add("voiceLength");
		__fields.add("remindTime");
		__fields.add("createTime");
		__fields.add("remindType");
		__fields.add("type");
		__fields.add("fromSource");
		__fields.add("extra");
		__fields.add("members");
		__fields.add("voiceWave");
		__fields.add("isPushMail");
		__fields.add("isVoiceRemind");
		__fields.add("isTimingSend");
		__fields.add("sendTime");
		__fields.add("rfrequency");
		__fields.add("attachment");
		return __fields;
	}

	public String getContent()
	{
		return content_;
	}

	public void setContent(String content_)
	{
		this.content_ = content_;
	}

	public String getVoiceUrl()
	{
		return voiceUrl_;
	}

	public void setVoiceUrl(String voiceUrl_)
	{
		this.voiceUrl_ = voiceUrl_;
	}

	public int getVoiceLength()
	{
		return voiceLength_;
	}

	public void setVoiceLength(int voiceLength_)
	{
		this.voiceLength_ = voiceLength_;
	}

	public long getRemindTime()
	{
		return remindTime_;
	}

	public void setRemindTime(long remindTime_)
	{
		this.remindTime_ = remindTime_;
	}

	public long getCreateTime()
	{
		return createTime_;
	}

	public void setCreateTime(long createTime_)
	{
		this.createTime_ = createTime_;
	}

	public int getRemindType()
	{
		return remindType_;
	}

	public void setRemindType(int remindType_)
	{
		this.remindType_ = remindType_;
	}

	public int getType()
	{
		return type_;
	}

	public void setType(int type_)
	{
		this.type_ = type_;
	}

	public int getFromSource()
	{
		return fromSource_;
	}

	public void setFromSource(int fromSource_)
	{
		this.fromSource_ = fromSource_;
	}

	public String getExtra()
	{
		return extra_;
	}

	public void setExtra(String extra_)
	{
		this.extra_ = extra_;
	}

	public ArrayList<MemberUser> getMembers()
	{
		return members_;
	}

	public void setMembers(ArrayList<MemberUser> members_)
	{
		this.members_ = members_;
	}

	public ArrayList<Integer> getVoiceWave()
	{
		return voiceWave_;
	}

	public void setVoiceWave(ArrayList<Integer> voiceWave_)
	{
		this.voiceWave_ = voiceWave_;
	}

	public boolean getIsPushMail()
	{
		return isPushMail_;
	}

	public void setIsPushMail(boolean isPushMail_)
	{
		this.isPushMail_ = isPushMail_;
	}

	public boolean getIsVoiceRemind()
	{
		return isVoiceRemind_;
	}

	public void setIsVoiceRemind(boolean isVoiceRemind_)
	{
		this.isVoiceRemind_ = isVoiceRemind_;
	}

	public boolean getIsTimingSend()
	{
		return isTimingSend_;
	}

	public void setIsTimingSend(boolean isTimingSend_)
	{
		this.isTimingSend_ = isTimingSend_;
	}

	public long getSendTime()
	{
		return sendTime_;
	}

	public void setSendTime(long sendTime_)
	{
		this.sendTime_ = sendTime_;
	}

	public RFrequency getRfrequency()
	{
		return rfrequency_;
	}

	public void setRfrequency(RFrequency rfrequency_)
	{
		this.rfrequency_ = rfrequency_;
	}

	public ArrayList<RemindAttachment> getAttachment()
	{
		return attachment_;
	}

	public void setAttachment(ArrayList<RemindAttachment> attachment_)
	{
		this.attachment_ = attachment_;
	}


	/////////////////////////////////////////////////////////////////
	// trailing optional fields left at their defaults are not sent

	public int size()
	{
		// Starts from all 17 fields and drops one for each trailing field, working back from
		// attachment_, while that field is null, zero or false. The first non-default field ends
		// the chain, so a default value earlier in the list is still sent. Example: attachment_
		// and rfrequency_ null, sendTime_ 0 and isTimingSend_ true gives 14. The count never goes
		// below 10, and this block must match the one in packData().
		byte __fieldcount = 17;
		if ( attachment_ == null )
		{
			__fieldcount--;
			if ( rfrequency_ == null )
			{
				__fieldcount--;
				if ( sendTime_ == 0L )
				{
					__fieldcount--;
					if ( isTimingSend_ == false )
					{
						__fieldcount--;
						if ( isVoiceRemind_ == false )
						{
							__fieldcount--;
							if ( isPushMail_ == false )
							{
								__fieldcount--;
								if ( voiceWave_ == null )
								{
									__fieldcount--;
								}
							}
						}
					}
				}
			}
		}
		// 12 bytes cover the count byte plus eleven tag bytes for the first ten fields, because
		// members_ carries two tags.
		int __size = 12;
		__size += MessagePacker.stringSize( content_ );
		__size += MessagePacker.stringSize( voiceUrl_ );
		__size += MessagePacker.intSize( voiceLength_ );

		__size += MessagePacker.longSize( remindTime_ );

		__size += MessagePacker.longSize( createTime_ );

		__size += MessagePacker.intSize( remindType_ );
		__size += MessagePacker.intSize( type_ );
		__size += MessagePacker.intSize( fromSource_ );
		__size += MessagePacker.stringSize( extra_ );
		// A null list is counted as one byte, matching the single zero byte packData() writes in
		// its place. Otherwise the size is the element count plus each element's own size.
		if ( members_ == null )
		{
			__size ++;
		}
		else
		{
			__size += MessagePacker.intSize( members_.size() );
			for ( int __i0 = 0; __i0 < members_.size(); __i0++ )
			{
				__size += members_.get( __i0 ).size();
			}
		}
		// From here on, each step adds one field's tag bytes and value, then returns once the
		// running field number reaches the count computed above.
		if ( __fieldcount == 10 )
		{
			return __size;
		}

		// Two tag bytes for the integer list, then the same null-or-count rule as members_.
		__size += 2;
		if ( voiceWave_ == null )
		{
			__size ++;
		}
		else
		{
			__size += MessagePacker.intSize( voiceWave_.size() );
			for ( int __i0 = 0; __i0 < voiceWave_.size(); __i0++ )
			{
				__size += MessagePacker.intSize( voiceWave_.get( __i0 ) );
			}
		}
		if ( __fieldcount == 11 )
		{
			return __size;
		}

		// Each boolean is counted as one tag byte plus one value byte.
		__size += 2;
		if ( __fieldcount == 12 )
		{
			return __size;
		}

		__size += 2;
		if ( __fieldcount == 13 )
		{
			return __size;
		}

		__size += 2;
		if ( __fieldcount == 14 )
		{
			return __size;
		}

		// One tag byte plus the encoded long.
		__size ++;
		__size += MessagePacker.longSize( sendTime_ );
		if ( __fieldcount == 15 )
		{
			return __size;
		}

		// One tag byte plus the nested struct's own size, which includes its own count byte.
		__size ++;
		__size += rfrequency_.size();
		if ( __fieldcount == 16 )
		{
			return __size;
		}

		// Two tag bytes for the attachment list; its elements are sized by their own size().
		__size += 2;
		if ( attachment_ == null )
		{
			__size ++;
		}
		else
		{
			__size += MessagePacker.intSize( attachment_.size() );
			for ( int __i0 = 0; __i0 < attachment_.size(); __i0++ )
			{
				__size += attachment_.get( __i0 ).size();
			}
		}
		return __size;

	}
	/**
	 * Writes the count byte, then the tag and value of each field up to the count, returning after
	 * the last field that count covers. The tag bytes written here are the ones unpackData()
	 * checks with matchType.
	 */
	public void packData( MessagePacker pk )
	{
		// Same trailing-default trim as size(). Both must compute the same count, or the predicted
		// length will not match the bytes written.
		byte __fieldcount = 17;
		if ( attachment_ == null )
		{
			__fieldcount--;
			if ( rfrequency_ == null )
			{
				__fieldcount--;
				if ( sendTime_ == 0L )
				{
					__fieldcount--;
					if ( isTimingSend_ == false )
					{
						__fieldcount--;
						if ( isVoiceRemind_ == false )
						{
							__fieldcount--;
							if ( isPushMail_ == false )
							{
								__fieldcount--;
								if ( voiceWave_ == null )
								{
									__fieldcount--;
								}
							}
						}
					}
				}
			}
		}
		// The count byte goes first so the reader knows how many fields follow.
		pk.putByte( __fieldcount );
		pk.putByte( (byte)3 );

		pk.putString( content_ );
		pk.putByte( (byte)3 );

		pk.putString( voiceUrl_ );
		pk.putByte( (byte)2 );

		pk.putInt( voiceLength_ );
		pk.putByte( (byte)2 );

		pk.putLong( remindTime_ );
		pk.putByte( (byte)2 );

		pk.putLong( createTime_ );
		pk.putByte( (byte)2 );

		pk.putInt( remindType_ );
		pk.putByte( (byte)2 );

		pk.putInt( type_ );
		pk.putByte( (byte)2 );

		pk.putInt( fromSource_ );
		pk.putByte( (byte)3 );

		pk.putString( extra_ );
		// A list is tagged 4 followed by its element tag: 6 for nested structs as here, 2 for the
		// integers of voiceWave_.
		pk.putByte( (byte)4 );
		pk.putByte( (byte)6 );
		// A null list is written as one zero byte instead of an int count.
		if ( members_ == null )
		{
			pk.putByte( (byte)0 );
		}
		else
		{
			pk.putInt( members_.size() );
			for ( int __i0 = 0; __i0 < members_.size(); __i0++ )
			{
				members_.get( __i0 ).packData( pk );
			}
		}
		// With a count of 10, packing stops after members_.
		if ( __fieldcount == 10 )
		{
			return;
		}

		pk.putByte( (byte)4 );
		pk.putByte( (byte)2 );
		if ( voiceWave_ == null )
		{
			pk.putByte( (byte)0 );
		}
		else
		{
			pk.putInt( voiceWave_.size() );
			for ( int __i0 = 0; __i0 < voiceWave_.size(); __i0++ )
			{
				pk.putInt( voiceWave_.get( __i0 ) );
			}
		}
		if ( __fieldcount == 11 )
		{
			return;
		}

		pk.putByte( (byte)1 );

		pk.putBoolean( isPushMail_ );
		if ( __fieldcount == 12 )
		{
			return;
		}

		pk.putByte( (byte)1 );

		pk.putBoolean( isVoiceRemind_ );
		if ( __fieldcount == 13 )
		{
			return;
		}

		pk.putByte( (byte)1 );

		pk.putBoolean( isTimingSend_ );
		if ( __fieldcount == 14 )
		{
			return;
		}

		pk.putByte( (byte)2 );

		pk.putLong( sendTime_ );
		if ( __fieldcount == 15 )
		{
			return;
		}

		// Tag 6 marks a nested struct, which then writes its own count and fields.
		pk.putByte( (byte)6 );
		rfrequency_.packData( pk );
		if ( __fieldcount == 16 )
		{
			return;
		}

		pk.putByte( (byte)4 );
		pk.putByte( (byte)6 );
		if ( attachment_ == null )
		{
			pk.putByte( (byte)0 );
		}
		else
		{
			pk.putInt( attachment_.size() );
			for ( int __i0 = 0; __i0 < attachment_.size(); __i0++ )
			{
				attachment_.get( __i0 ).packData( pk );
			}
		}
		return;

	}
	/**
	 * Reads the fields in packData() order and throws PackException code 5 on any tag mismatch.
	 * Fields the sender left out keep whatever values this object already holds. Fields beyond 17
	 * are skipped, so messages from both shorter and longer senders decode.
	 */
	public void unpackData( MessagePacker pk ) throws PackException
	{
		byte field_count = pk.getByte();
		// The first ten fields are read with no early-return checks, so a count below ten is
		// rejected as a length error, code 3.
		if ( field_count < 10 )
		{
			throw new PackException( 3, "PACK_LENGTH_ERROR" );
		}
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)3 ))
		{
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		content_ = pk.getString();
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)3 ))
		{
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		voiceUrl_ = pk.getString();
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)2 ))
		{
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		voiceLength_ = pk.getInt();
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)2 ))
		{
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		remindTime_ = pk.getLong();
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)2 ))
		{
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		createTime_ = pk.getLong();
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)2 ))
		{
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		remindType_ = pk.getInt();
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)2 ))
		{
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		type_ = pk.getInt();
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)2 ))
		{
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		fromSource_ = pk.getInt();
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)3 ))
		{
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		extra_ = pk.getString();
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)4 ))
		{
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		int __size0 = pk.getInt();
		// A count above 10 * 1024 * 1024 = 10485760, or below zero, is rejected before any list is
		// allocated.
		if (__size0 > 10 * 1024 * 1024 || __size0 < 0)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// A zero count allocates nothing and leaves members_ as it was, which is null on a new
		// object.
		if (__size0 > 0)
		{
			members_ = new ArrayList<MemberUser>(__size0);
		}
		for (int __i0 = 0; __i0 < __size0; __i0++ )
		{
			MemberUser member = new MemberUser();
			member.unpackData( pk );
			members_.add( member );
		}
		// 17 is the number of fields this class knows; any fields above it are skipped at the end.
		byte new_count = 17;
		// Each of these checks returns once the sender's count is used up. Example: a count of 12
		// reads voiceWave_ and isPushMail_, then returns here at the next check.
		if ( field_count < 11 )
		{
			return;
		}
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)4 ))
		{
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		int __size1 = pk.getInt();
		if (__size1 > 10 * 1024 * 1024 || __size1 < 0)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (__size1 > 0)
		{
			voiceWave_ = new ArrayList<Integer>(__size1);
		}
		for (int __i0 = 0; __i0 < __size1; __i0++ )
		{
			Integer wave = new Integer( pk.getInt() );
			voiceWave_.add( wave );
		}
		if ( field_count < 12 )
		{
			return;
		}
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)1 ))
		{
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		isPushMail_ = pk.getBoolean();
		if ( field_count < 13 )
		{
			return;
		}
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)1 ))
		{
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		isVoiceRemind_ = pk.getBoolean();
		if ( field_count < 14 )
		{
			return;
		}
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)1 ))
		{
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		isTimingSend_ = pk.getBoolean();
		if ( field_count < 15 )
		{
			return;
		}
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)2 ))
		{
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		sendTime_ = pk.getLong();
		if ( field_count < 16 )
		{
			return;
		}
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)6 ))
		{
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		// Creates the nested struct if it was cleared through the setter, then decodes into it in
		// place.
		if ( rfrequency_ == null )
		{
			rfrequency_ = new RFrequency();
		}
		rfrequency_.unpackData( pk );
		if ( field_count < 17 )
		{
			return;
		}
		if (!MessagePacker.matchType(pk.getFieldType().baseType, (byte)4 ))
		{
			throw new PackException( 5, "PACK_TYPEMATCH_ERROR" );
		}
		int __size2 = pk.getInt();
		if (__size2 > 10 * 1024 * 1024 || __size2 < 0)
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		if (__size2 > 0)
		{
			attachment_ = new ArrayList<RemindAttachment>(__size2);
		}
		for (int __i0 = 0; __i0 < __size2; __i0++ )
		{
			RemindAttachment attachment = new RemindAttachment();
			attachment.unpackData( pk );
			attachment_.add( attachment );
		}
		// skip fields added by newer protocol versions
		for ( int i = new_count; i < field_count; i++ )
		{
			pk.skipField();
		}

	}
	protected String content_;
	protected String voiceUrl_;
	protected int voiceLength_;
	protected long remindTime_;
	protected long createTime_;
	protected int remindType_;
	protected int type_;
	protected int fromSource_;
	protected String extra_;
	/**
	 * members_, voiceWave_ and attachment_ may be null; packData() writes a null list as one zero
	 * byte.
	 */
	protected ArrayList<MemberUser> members_;
	protected ArrayList<Integer> voiceWave_;
	protected boolean isPushMail_;
	protected boolean isVoiceRemind_;
	protected boolean isTimingSend_;
	protected long sendTime_;
	protected  RFrequency rfrequency_;
	protected ArrayList<RemindAttachment> attachment_;
}
