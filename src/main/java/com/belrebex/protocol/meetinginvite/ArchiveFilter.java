/*
 * Carries a begin time, end time and keyword as a filter and packs them with MessagePacker as a
 * count byte and up to three tagged fields. Every field is optional. size() and packData() both
 * trim trailing defaults (a time of 0, an empty keyword), and unpackData() reads only as many
 * fields as the count says. The trimming rule must therefore be kept identical in both writers.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * 筛选条件
 */
public class ArchiveFilter implements Packable
{

	/**
	 * 开始时间
	 */
	protected long beginTime_ = 0l;

	/**
	 * 结束时间
	 */
	protected long endTime_ = 0l;

	/**
	 * 关键字
	 */
	protected String keyword_ = "";

	public static ArrayList<String> names()
	{
		ArrayList<String> fields = new ArrayList<String>(3);
		fields.add("beginTime");
		fields.add("endTime");
		fields.add("keyword");
		return fields;
	}

	public long getBeginTime()
	{
		return beginTime_;
	}

	public void setBeginTime(long _beginTime)
	{
		beginTime_ = _beginTime;
	}

	public long getEndTime()
	{
		return endTime_;
	}

	public void setEndTime(long _endTime)
	{
		endTime_ = _endTime;
	}

	public String getKeyword()
	{
		return keyword_;
	}

	public void setKeyword(String _keyword)
	{
		keyword_ = _keyword;
	}

	@Override
	public int size()
	{
		// Trimming stops at the first non-default field from the end. keyword_ "" and endTime_ 0
		// with beginTime_ 5 give flag 1, while a non-empty keyword_ gives 3 even when both times
		// are 0.
		byte flag = 3;
		if ("".equals(keyword_)) {
			flag -= 1;
			if (endTime_ == 0l) {
				flag -= 1;
				if (beginTime_ == 0l) {
					flag -= 1;
				}
			}
		}

		// The leading 1 is the count byte, and each written field adds a tag byte plus its value.
		// For flag 1 this is 1 + 1 + longSize(beginTime_); for flag 0 it is just 1.
		return 1 +
			(flag != 0? ((flag != 1? 
			((flag != 2? 1 + MessagePacker.stringSize(this.keyword_) : 0) + 1 + MessagePacker.longSize(this.endTime_)) : 0) + 1 + MessagePacker.longSize(this.beginTime_)) : 0);
	}

	@Override
	public void packData(MessagePacker packer)
	{
		byte flag = 3;
		if ("".equals(keyword_)) {
			flag -= 1;
			if (endTime_ == 0l) {
				flag -= 1;
				if (beginTime_ == 0l) {
					flag -= 1;
				}
			}
		}

		packer.putByte(flag);
		if (flag != 0) {
			packer.putByte((byte) 2);
			packer.putLong(this.beginTime_);
			if (flag != 1) {
				packer.putByte((byte) 2);
				packer.putLong(this.endTime_);
				if (flag != 2) {
					packer.putByte((byte) 3);
					packer.putString(this.keyword_);
				}
			}
		}
		

	}

	@Override
	public void unpackData(MessagePacker packer)
			throws PackException
	{
		// No minimum count is enforced, since every field is optional. Absent fields keep their
		// current values.
		byte ln = packer.getByte();

		if(ln >= 1){
			if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.beginTime_ = packer.getLong();
			if(ln >= 2){
				if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				this.endTime_ = packer.getLong();
				if(ln >= 3){
					if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
						throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					}
					this.keyword_ = packer.getString();
				}
			}
		}
		// Fields beyond the three known ones are skipped so the packer is left past this record.
		for (byte i = 3; i < ln; i++) {
			packer.skipField();
		}

	}

}
