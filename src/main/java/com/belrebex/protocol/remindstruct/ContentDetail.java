/*
 * Holds one schedule entry's detail record and converts it to and from the MessagePacker wire
 * form. packData writes a field count and then each field in the order names() lists, each behind
 * a tag byte. Trailing optional fields still at their constructor defaults are left off, so the
 * count runs from 10 to 21. size() runs the same trimming and branch ladder so that it predicts
 * exactly the bytes packData writes. unpackData reads the count, requires the first ten fields,
 * reads as many optional ones as the count covers, and skips any fields past the 21 it knows.
 */
package com.belrebex.protocol.remindstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 *
 *日程的详细信息
 */
public class ContentDetail  implements Packable {
	
	/**
	 * Returns a new list of the 21 field names in the order packData writes them, so index i names
	 * the field at wire position i.
	 */
	public static ArrayList<String> names(){
		ArrayList<String> fields = new ArrayList<String>(21);
		fields.add("workBentchType");
		fields.add("fromSource");
		fields.add("fileType");
		fields.add("remindTime");
		fields.add("bid");
		fields.add("startTime");
		fields.add("endTime");
		fields.add("title");
		fields.add("user");
		fields.add("extra");
		fields.add("rfrequency");
		fields.add("createTime");
		fields.add("teamJoiners");
		fields.add("timeType");
		fields.add("teamId");
		fields.add("isCreatorJoin");
		fields.add("isAllIn");
		fields.add("eventStartTime");
		fields.add("eventEndTime");
		fields.add("extendedData");
		fields.add("holidayWorkType");
		return fields;
	}
	
	/**
	 * 
	 * 工作台类型
	 */
	protected int workBentchType_;
	
	public int getWorkBentchType(){
		return workBentchType_;
	}
	
	public void setWorkBentchType(int data){
		workBentchType_ = data;
	}
	
	/**
	 * 
	 * 来源
	 */
	protected int fromSource_;
	
	public int getFromSource(){
		return fromSource_;
	}
	
	public void setFromSource(int data){
		fromSource_ = data;
	}
	
	/**
	 * 
	 * 文件类型
	 */
	protected int fileType_;
	
	public int getFileType(){
		return fileType_;
	}
	
	public void setFileType(int data){
		fileType_ = data;
	}
	
	/**
	 * 
	 * 提醒时间
	 */
	protected long remindTime_;
	
	public long getRemindTime(){
		return remindTime_;
	}
	
	public void setRemindTime(long data){
		remindTime_ = data;
	}
	
	/**
	 * 
	 * 日程id
	 */
	protected long bid_;
	
	public long getBid(){
		return bid_;
	}
	
	public void setBid(long data){
		bid_ = data;
	}
	
	/**
	 * 
	 * 开始时间
	 */
	protected long startTime_;
	
	public long getStartTime(){
		return startTime_;
	}
	
	public void setStartTime(long data){
		startTime_ = data;
	}
	
	/**
	 * 
	 * 结束时间
	 */
	protected long endTime_;
	
	public long getEndTime(){
		return endTime_;
	}
	
	public void setEndTime(long data){
		endTime_ = data;
	}
	
	/**
	 * 
	 * 日程标题
	 */
	protected String title_;
	
	public String getTitle(){
		return title_;
	}
	
	public void setTitle(String data){
		title_ = data;
	}
	
	/**
	 * 
	 * 创建人
	 */
	protected CreateUser user_;
	
	public CreateUser getUser(){
		return user_;
	}
	
	public void setUser(CreateUser data){
		user_ = data;
	}
	
	/**
	 * 
	 * 额外信息
	 */
	protected String extra_;
	
	public String getExtra(){
		return extra_;
	}
	
	public void setExtra(String data){
		extra_ = data;
	}
	
	/**
	 * 
	 * 重复信息
	 */
	protected RFrequency rfrequency_;
	
	public RFrequency getRfrequency(){
		return rfrequency_;
	}
	
	public void setRfrequency(RFrequency data){
		rfrequency_ = data;
	}
	
	/**
	 * 
	 * 创建时间
	 */
	protected long createTime_;
	
	public long getCreateTime(){
		return createTime_;
	}
	
	public void setCreateTime(long data){
		createTime_ = data;
	}
	
	/**
	 * 
	 * 群日程参与人列表
	 */
	protected ArrayList<TeamScheduleUser> teamJoiners_;
	
	public ArrayList<TeamScheduleUser> getTeamJoiners(){
		return teamJoiners_;
	}
	
	public void setTeamJoiners(ArrayList<TeamScheduleUser> data){
		teamJoiners_ = data;
	}
	
	/**
	 * 
	 * 日程时间类型
	 */
	protected int timeType_;
	
	public int getTimeType(){
		return timeType_;
	}
	
	public void setTimeType(int data){
		timeType_ = data;
	}
	
	/**
	 * 
	 * 群id
	 */
	protected long teamId_;
	
	public long getTeamId(){
		return teamId_;
	}
	
	public void setTeamId(long data){
		teamId_ = data;
	}
	
	/**
	 * 
	 * 群创建者是否参与
	 */
	protected boolean isCreatorJoin_;
	
	public boolean getIsCreatorJoin(){
		return isCreatorJoin_;
	}
	
	public void setIsCreatorJoin(boolean data){
		isCreatorJoin_ = data;
	}
	
	/**
	 * Dropped from the wire when false. It is the 17th field, so a true value with every later
	 * field at its default gives a count of 17.
	 */
	protected boolean isAllIn_;
	
	public boolean getIsAllIn(){
		return isAllIn_;
	}
	
	public void setIsAllIn(boolean data){
		isAllIn_ = data;
	}
	
	/**
	 * 
	 * 事件开始时间
	 */
	protected long eventStartTime_;
	
	public long getEventStartTime(){
		return eventStartTime_;
	}
	
	public void setEventStartTime(long data){
		eventStartTime_ = data;
	}
	
	/**
	 * 
	 * 事件结束时间
	 */
	protected long eventEndTime_;
	
	public long getEventEndTime(){
		return eventEndTime_;
	}
	
	public void setEventEndTime(long data){
		eventEndTime_ = data;
	}
	
	/**
	 * 
	 * 扩展字段
	 */
	protected String extendedData_;
	
	public String getExtendedData(){
		return extendedData_;
	}
	
	public void setExtendedData(String data){
		extendedData_ = data;
	}
	
	/**
	 * 
	 * 假期工作类型
	 */
	protected int holidayWorkType_;
	
	public int getHolidayWorkType(){
		return holidayWorkType_;
	}
	
	public void setHolidayWorkType(int data){
		holidayWorkType_ = data;
	}
	
	/**
	 * The values set here are the ones the trimming treats as omittable. rfrequency_ is filled in,
	 * so the count only reaches 10 when it has been set to null. teamJoiners_ stays null, which
	 * lets trimming pass over it. The first ten fields are written whatever they hold.
	 */
	public ContentDetail(){
		user_ = new CreateUser();
		rfrequency_ = new RFrequency();
		createTime_ = 0;
		timeType_ = 0;
		teamId_ = 0;
		isCreatorJoin_ = false;
		isAllIn_ = false;
		eventStartTime_ = 0;
		eventEndTime_ = 0;
		extendedData_ = "";
		holidayWorkType_ = 0;
	}
	
	@Override
	public int size(){
		// Walks back from the last field. A nonzero holidayWorkType_ keeps all 21; otherwise each
		// trailing field at its default drops one, and the first non-default value stops the walk.
		// Example: with only createTime_ set to 5, the count goes from 20 down to 12 as
		// extendedData_ through teamJoiners_ are at their defaults, and createTime_ stops it at
		// 12.
		byte fields=0;
		if(holidayWorkType_!=0){
			fields=(byte)21;
		}else{
			fields = (byte)20;
			if("".equals(extendedData_)){
				--fields;
				if((eventEndTime_==0)) {
					--fields;
					if((eventStartTime_==0)) {
						--fields;
						if((isAllIn_==false)) {
							--fields;
							if((isCreatorJoin_==false)) {
								--fields;
								if((teamId_==0)) {
									--fields;
									if((timeType_==0)) {
										--fields;
										if((teamJoiners_==null)) {
											--fields;
											if((createTime_==0)) {
												--fields;
												if((rfrequency_==null)) {
													--fields;
												}	
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}	

		// 11 is one byte for the count tag plus one tag byte for each of the ten always-written
		// fields. Each optional branch below adds its own tag byte and its value size.
		int size=11+MessagePacker.sizeOfInt(workBentchType_)+MessagePacker.sizeOfInt(fromSource_)+MessagePacker.sizeOfInt(fileType_)+MessagePacker.sizeOfLong(remindTime_)+MessagePacker.sizeOfLong(bid_)+MessagePacker.sizeOfLong(startTime_)+MessagePacker.sizeOfLong(endTime_)+MessagePacker.sizeOfString(title_)+user_.size()+MessagePacker.sizeOfString(extra_);
		
		// Each level runs only while the count reaches the next field, mirroring packData level
		// for level.
		if(fields!=10){
			++size;
			size+=rfrequency_.size();
			if(fields!=11){
				++size;
				size+=MessagePacker.sizeOfLong(createTime_);
				if(fields!=12){
					// Two tag bytes come before the list. A null list adds one byte for the zero
					// tag packData writes in its place; a non-null list adds its length as an int
					// plus each element's size.
					size+=2;
					if(teamJoiners_==null){
						size+=1;
					}else{
						size+=(MessagePacker.sizeOfInt(teamJoiners_.size()));
						for(int loopi=0;loopi<teamJoiners_.size();++loopi){
							size+=teamJoiners_.get(loopi).size();
						}
					}
					
					if(fields!=13){
						++size;
						size+=MessagePacker.sizeOfInt(timeType_);
						if(fields!=14){
							++size;
							size+=MessagePacker.sizeOfLong(teamId_);
							if(fields!=15){
								// Counted as two bytes, the tag and the boolean value.
								size+=2;
								if(fields!=16){
									size+=2;
									if(fields!=17){
										++size;
										size+=MessagePacker.sizeOfLong(eventStartTime_);
										if(fields!=18){
											++size;
											size+=MessagePacker.sizeOfLong(eventEndTime_);
											if(fields!=19){
												++size;
												size+=MessagePacker.sizeOfString(extendedData_);
												if(fields!=20){
													++size;
													size+=MessagePacker.sizeOfInt(holidayWorkType_);
												}		
											}
										}
									}
								}
							}
						}
					}
				}
			}	
		}	
		return size;
	}
	
	@Override
	public void packData(MessagePacker packer){
		// Same trimming as size(); if the two differ, size() no longer matches the bytes written
		// here.
		byte fields=0;
		if(holidayWorkType_!=0){
			fields=(byte)21;
		}else{
			fields = (byte)20;
			if("".equals(extendedData_)){
				--fields;
				if((eventEndTime_==0)) {
					--fields;
					if((eventStartTime_==0)) {
						--fields;
						if((isAllIn_==false)) {
							--fields;
							if((isCreatorJoin_==false)) {
								--fields;
								if((teamId_==0)) {
									--fields;
									if((timeType_==0)) {
										--fields;
										if((teamJoiners_==null)) {
											--fields;
											if((createTime_==0)) {
												--fields;
												if((rfrequency_==null)) {
													--fields;
												}	
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}	

		// The count goes first so the reader knows how many fields follow. The first ten fields
		// are then written unconditionally, each behind the tag that unpackData checks with
		// matchesType.
		packer.writeTag(fields);
		packer.writeTag((byte)2);
		packer.writeInt(workBentchType_);
		packer.writeTag((byte)2);
		packer.writeInt(fromSource_);
		packer.writeTag((byte)2);
		packer.writeInt(fileType_);
		packer.writeTag((byte)2);
		packer.writeLong(remindTime_);
		packer.writeTag((byte)2);
		packer.writeLong(bid_);
		packer.writeTag((byte)2);
		packer.writeLong(startTime_);
		packer.writeTag((byte)2);
		packer.writeLong(endTime_);
		packer.writeTag((byte)3);
		packer.writeString(title_);
		packer.writeTag((byte)6);
		user_.packData(packer);
		packer.writeTag((byte)3);
		packer.writeString(extra_);
		
		// A count of 10 leaves out rfrequency_ and everything after it. Each deeper level writes
		// one more field in names() order.
		if(fields!=10){
			packer.writeTag((byte)6);
		    rfrequency_.packData(packer);	
			if(fields!=11){
				packer.writeTag((byte)2);
				packer.writeLong(createTime_);	
				if(fields!=12){
					packer.writeTag((byte)4);
					packer.writeTag((byte)6);
					
					// A null list gets a single zero tag where the length would go. Otherwise the
					// length is written as an int and each element packs itself in list order.
					if(teamJoiners_==null){
						packer.writeTag((byte)0);
					}else{
						packer.writeInt(teamJoiners_.size());
						for(int loopi=0;loopi<teamJoiners_.size();++loopi){
							teamJoiners_.get(loopi).packData(packer);
						}
					}
					
					if(fields!=13){
						packer.writeTag((byte)2);
						packer.writeInt(timeType_);	
						if(fields!=14){
							packer.writeTag((byte)2);
							packer.writeLong(teamId_);	
							if(fields!=15){
								packer.writeTag((byte)1);
								packer.writeBoolean(isCreatorJoin_);
								if(fields!=16){
									packer.writeTag((byte)1);
									packer.writeBoolean(isAllIn_);
									if(fields!=17){
										packer.writeTag((byte)2);
										packer.writeLong(eventStartTime_);	
										if(fields!=18){
											packer.writeTag((byte)2);
											packer.writeLong(eventEndTime_);	
											if(fields!=19){
												packer.writeTag((byte)3);
												packer.writeString(extendedData_);
												if(fields!=20){
													packer.writeTag((byte)2);
													packer.writeInt(holidayWorkType_);		
												}		
											}
										}
									}
								}
							}
						}
					}
				}
			}	
		}	
	}
	
	@Override
	public void unpackData(MessagePacker unpacker) throws PackException{
		// remaindCount is the number of fields past the 21 known ones that are skipped at the end;
		// for example, a count of 23 skips 2.
		byte fields=unpacker.readCount();
		int remaindCount = Math.max(0, fields-21);
		// packData always writes the first ten fields, so a count under 10 is a length error.
		if(fields<10) throw new PackException(3, "PACK_LENGTH_ERROR");
		// Before each read, the next header is peeked and a type-mismatch PackException is thrown
		// if it differs from the tag packData writes for that field.
		if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		workBentchType_=(int)unpacker.readInt();
		if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		fromSource_=(int)unpacker.readInt();
		if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		fileType_=(int)unpacker.readInt();
		if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		remindTime_=(long)unpacker.readLong();
		if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		bid_=(long)unpacker.readLong();
		if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		startTime_=(long)unpacker.readLong();
		if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		endTime_=(long)unpacker.readLong();
		if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		title_=(String)unpacker.readString();
		if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		// An existing user_ is filled in place; a new one is created only if it was set to null.
		if(user_==null){
			user_=new CreateUser();
		}
		user_.unpackData(unpacker);
		if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		extra_=(String)unpacker.readString();
		// Optional fields are read only as far as the count reaches. Fields beyond it are not
		// assigned, so on a reused object they keep their earlier values rather than going back to
		// defaults.
		if(fields>=11){
			if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)6)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			if(rfrequency_==null){
				rfrequency_=new RFrequency();
			}			
			rfrequency_.unpackData(unpacker);
			if(fields>=12){
				if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				createTime_=(long)unpacker.readLong();
				if(fields>=13){
					if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)4)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					// The list length must lie between 0 and 10485760 (1024*1024*10) before
					// anything is allocated; any other value throws a length error.
					int size=unpacker.readInt();
					if(size>1024*1024*10||size<0){
						throw new PackException(3, "PACK_LENGTH_ERROR");
					}else if(size>0){
						teamJoiners_=new ArrayList<TeamScheduleUser>(size);
					}
					for(int i=0;i<size;++i){
						TeamScheduleUser dstElem=new TeamScheduleUser();
						dstElem.unpackData(unpacker);
						teamJoiners_.add(dstElem);
					}
					
					if(fields>=14){
						if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
						timeType_=(int)unpacker.readInt();
						if(fields>=15){
							if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
							teamId_=(long)unpacker.readLong();
							if(fields>=16){
								if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
								isCreatorJoin_=(boolean)unpacker.readBoolean();
								if(fields>=17){
									if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)1)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
									isAllIn_=(boolean)unpacker.readBoolean();
									if(fields>=18){
										if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
										eventStartTime_=(long)unpacker.readLong();
										if(fields>=19){
											if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
											eventEndTime_=(long)unpacker.readLong();
											if(fields>=20){
												if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)3)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
												extendedData_=(String)unpacker.readString();
												if(fields>=21){
													if(!MessagePacker.matchesType(unpacker.peekHeader().type, (byte)2)) throw new PackException(5, "PACK_TYPEMATCH_ERROR");
													holidayWorkType_=(int)unpacker.readInt();
												}
											}	
										}
									}
								}
							}
						}
					}
				}
			}				
		}
		// Each unknown trailing field is skipped so the stream ends up just past this record.
		while(remaindCount>0){
			unpacker.skipField();
			remaindCount--;
		}
		
	}
	
}
