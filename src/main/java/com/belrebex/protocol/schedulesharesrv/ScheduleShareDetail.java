/*
 * Holds one seventeen-field schedule-share record and converts it to and from the MessagePacker
 * wire format as a Packable. packData writes a field count, then each field as a one-byte type tag
 * followed by its value, in a fixed order. size computes the same byte total without writing, so
 * the two must change together. The first ten fields are always written; the last seven are
 * dropped from the end while they still hold their default values. unpackData reads the count,
 * checks each tag before reading, fills only the fields present and skips any past the
 * seventeenth.
 */
package com.belrebex.protocol.schedulesharesrv;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.protocol.remindstruct.MemberUser;
import com.belrebex.protocol.remindstruct.RemindAttachment;

import java.util.ArrayList;

public class ScheduleShareDetail implements Packable {
	protected String content_;
	protected long createtime_;
	protected long begintime_;
	protected long endtime_;
	protected boolean iswarn_ = false;
	/**
	 * warntime_, members_ and attachment_ start null. A null list goes out as one zero byte, and
	 * unpackData allocates a list only for a positive received count.
	 */
	protected ArrayList<Long> warntime_;
	protected int remindtype_;
	protected String straddr_;
	protected ArrayList<MemberUser> members_;
	protected String strdescrip_;
	/**
	 * fromsource_ through bookId_, plus a null attachment_, are the trailing optional fields. The
	 * initial values here are exactly what size and packData test when deciding to omit them, so
	 * changing a default changes what is left off the wire.
	 */
	protected int fromsource_ = 0;
	/**
	 * Created eagerly, so a default instance still sends wrdetail_: trimming only passes over it
	 * when it is null.
	 */
	protected WorkReportDetail wrdetail_ = new WorkReportDetail();
	protected boolean iswholeday_ = false;
	/**
	 * A type_ of exactly 10 counts as absent when trailing fields are trimmed.
	 */
	protected int type_ = 10;
	protected String extra_ = "";
	protected String bookId_ = "";
	protected ArrayList<RemindAttachment> attachment_;

	/**
	 * Returns the seventeen wire field names in the order packData writes them, building a new
	 * list on every call.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> __return__ = new ArrayList<>(17);
		__return__.add("content");
		__return__.add("createtime");
		__return__.add("begintime");
		__return__.add("endtime");
		__return__.add("iswarn");
		__return__.add("warntime");
		__return__.add("remindtype");
		__return__.add("straddr");
		__return__.add("members");
		__return__.add("strdescrip");
		__return__.add("fromsource");
		__return__.add("wrdetail");
		__return__.add("iswholeday");
		__return__.add("type");
		__return__.add("extra");
		__return__.add("bookId");
		__return__.add("attachment");
		return __return__;
	}

	public String getContent() {
		return this.content_;
	}

	public void setContent(String content) {
		this.content_ = content;
	}

	public long getCreatetime() {
		return this.createtime_;
	}

	public void setCreatetime(long createtime) {
		this.createtime_ = createtime;
	}

	public long getBegintime() {
		return this.begintime_;
	}

	public void setBegintime(long begintime) {
		this.begintime_ = begintime;
	}

	public long getEndtime() {
		return this.endtime_;
	}

	public void setEndtime(long endtime) {
		this.endtime_ = endtime;
	}

	public boolean getIswarn() {
		return this.iswarn_;
	}

	public void setIswarn(boolean iswarn) {
		this.iswarn_ = iswarn;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter what size and packData see
	 * later.
	 */
	public ArrayList<Long> getWarntime() {
		return this.warntime_;
	}

	public void setWarntime(ArrayList<Long> warntime) {
		this.warntime_ = warntime;
	}

	public int getRemindtype() {
		return this.remindtype_;
	}

	public void setRemindtype(int remindtype) {
		this.remindtype_ = remindtype;
	}

	public String getStraddr() {
		return this.straddr_;
	}

	public void setStraddr(String straddr) {
		this.straddr_ = straddr;
	}

	public ArrayList<MemberUser> getMembers() {
		return this.members_;
	}

	public void setMembers(ArrayList<MemberUser> members) {
		this.members_ = members;
	}

	public String getStrdescrip() {
		return this.strdescrip_;
	}

	public void setStrdescrip(String strdescrip) {
		this.strdescrip_ = strdescrip;
	}

	public int getFromsource() {
		return this.fromsource_;
	}

	public void setFromsource(int fromsource) {
		this.fromsource_ = fromsource;
	}

	public WorkReportDetail getWrdetail() {
		return this.wrdetail_;
	}

	/**
	 * Setting null lets trimming drop this field, but only when every later optional field is also
	 * at its default.
	 */
	public void setWrdetail(WorkReportDetail wrdetail) {
		this.wrdetail_ = wrdetail;
	}

	public boolean getIswholeday() {
		return this.iswholeday_;
	}

	public void setIswholeday(boolean iswholeday) {
		this.iswholeday_ = iswholeday;
	}

	public int getType() {
		return this.type_;
	}

	public void setType(int type) {
		this.type_ = type;
	}

	public String getExtra() {
		return this.extra_;
	}

	public void setExtra(String extra) {
		this.extra_ = extra;
	}

	public String getBookId() {
		return this.bookId_;
	}

	public void setBookId(String bookId) {
		this.bookId_ = bookId;
	}

	public ArrayList<RemindAttachment> getAttachment() {
		return this.attachment_;
	}

	public void setAttachment(ArrayList<RemindAttachment> attachment) {
		this.attachment_ = attachment;
	}

	@Override
	public int size() {
		// Recomputes packData's field count. It starts at 17 and, beginning with attachment_,
		// subtracts one for each trailing field still at its default, stopping at the first
		// non-default one; the floor is 10. Example: a default instance loses attachment_,
		// bookId_, extra_, type_ and iswholeday_, then stops at the non-null wrdetail_, giving 12.
		byte totalcount = 17;
		if(this.attachment_ == null) {
			--totalcount;
			if("".equals(this.bookId_)) {
				--totalcount;
				if("".equals(this.extra_)) {
					--totalcount;
					if(this.type_ == 10) {
						--totalcount;
						if(!this.iswholeday_) {
							--totalcount;
							if(this.wrdetail_ == null) {
								--totalcount;
								if(this.fromsource_ == 0) {
									--totalcount;
								}
							}
						}
					}
				}
			}
		}

		// Fixed prefix. The 2 covers the count byte and content's tag, then one tag byte each for
		// createtime, begintime, endtime and iswarn, one byte for the boolean and 2 for the tag
		// pair before warntime.
		int __return__ = 2 + MessagePacker.sizeString(this.content_) + 1 + 1 + 1 + 2 + MessagePacker.sizeLong(this.createtime_) + 1 + MessagePacker.sizeLong(this.begintime_) + 1 + MessagePacker.sizeLong(this.endtime_);
		// A null list costs one byte, matching the single zero byte packData writes; otherwise the
		// count is sized as an int and each element as a long.
		if(this.warntime_ == null) {
			++__return__;
		} else {
			__return__ += MessagePacker.sizeInt(this.warntime_.size());
			int j = 0;

			while(j < this.warntime_.size()) {
				__return__ += MessagePacker.sizeLong(this.warntime_.get(j).longValue());
				++j;
			}
		}

		// One tag byte each for remindtype and straddr, plus 2 for the tag pair before members.
		__return__ += 1 + MessagePacker.sizeInt(this.remindtype_) + 1 + MessagePacker.sizeString(this.straddr_) + 2;
		int k;
		if(this.members_ == null) {
			++__return__;
		} else {
			__return__ += MessagePacker.sizeInt(this.members_.size());

			for(k = 0; k < this.members_.size(); ++k) {
				__return__ += this.members_.get(k).size();
			}
		}

		__return__ += 1 + MessagePacker.sizeString(this.strdescrip_);
		// Each nested level adds one more optional field, mirroring the packData branches exactly.
		// With totalcount 12, only fromsource and wrdetail are added.
		if(totalcount != 10) {
			++__return__;
			__return__ += MessagePacker.sizeInt(this.fromsource_);
			if(totalcount != 11) {
				++__return__;
				__return__ += this.wrdetail_.size();
				if(totalcount != 12) {
					__return__ += 2;
					if(totalcount != 13) {
						++__return__;
						__return__ += MessagePacker.sizeInt(this.type_);
						if(totalcount != 14) {
							++__return__;
							__return__ += MessagePacker.sizeString(this.extra_);
							if(totalcount != 15) {
								++__return__;
								__return__ += MessagePacker.sizeString(this.bookId_);
								if(totalcount != 16) {
									// Two tag bytes precede attachment, which is then sized like
									// the other lists: one byte if null, else an int count plus
									// each element's own size.
									__return__ += 2;
									if(this.attachment_ == null) {
										++__return__;
									} else {
										__return__ += MessagePacker.sizeInt(this.attachment_.size());

										for(k = 0; k < this.attachment_.size(); ++k) {
											__return__ += this.attachment_.get(k).size();
										}
									}
								}
							}
						}
					}
				}
			}
		}

		return __return__;
	}

	@Override
	public void packData(MessagePacker messagepacker) {
		// Must reach the same count as size, because the count byte written first tells the reader
		// how many fields follow.
		byte totalcount = 17;
		if(this.attachment_ == null) {
			--totalcount;
			if("".equals(this.bookId_)) {
				--totalcount;
				if("".equals(this.extra_)) {
					--totalcount;
					if(this.type_ == 10) {
						--totalcount;
						if(!this.iswholeday_) {
							--totalcount;
							if(this.wrdetail_ == null) {
								--totalcount;
								if(this.fromsource_ == 0) {
									--totalcount;
								}
							}
						}
					}
				}
			}
		}

		messagepacker.writeByte(totalcount);
		// Each tag written here is the one unpackData checks with matchType, so reordering or
		// changing any tag/value pair breaks decoding.
		messagepacker.writeByte((byte)3);
		messagepacker.writeString(this.content_);
		messagepacker.writeByte((byte)2);
		messagepacker.writeLong(this.createtime_);
		messagepacker.writeByte((byte)2);
		messagepacker.writeLong(this.begintime_);
		messagepacker.writeByte((byte)2);
		messagepacker.writeLong(this.endtime_);
		messagepacker.writeByte((byte)1);
		messagepacker.writeBoolean(this.iswarn_);
		// Lists get two tag bytes, then either a single zero byte for null or an int count
		// followed by the elements.
		messagepacker.writeByte((byte)4);
		messagepacker.writeByte((byte)2);
		int k;
		if(this.warntime_ == null) {
			messagepacker.writeByte((byte)0);
		} else {
			messagepacker.writeInt(this.warntime_.size());

			for(k = 0; k < this.warntime_.size(); ++k) {
				messagepacker.writeLong(this.warntime_.get(k).longValue());
			}
		}

		messagepacker.writeByte((byte)2);
		messagepacker.writeInt(this.remindtype_);
		messagepacker.writeByte((byte)3);
		messagepacker.writeString(this.straddr_);
		messagepacker.writeByte((byte)4);
		messagepacker.writeByte((byte)6);
		if(this.members_ == null) {
			messagepacker.writeByte((byte)0);
		} else {
			messagepacker.writeInt(this.members_.size());

			for(k = 0; k < this.members_.size(); ++k) {
				this.members_.get(k).packData(messagepacker);
			}
		}

		messagepacker.writeByte((byte)3);
		messagepacker.writeString(this.strdescrip_);
		// Fields after strdescrip are written in order until the trimmed count is reached. With
		// totalcount 14 it writes fromsource, wrdetail, iswholeday and type, then stops.
		if(totalcount != 10) {
			messagepacker.writeByte((byte)2);
			messagepacker.writeInt(this.fromsource_);
			if(totalcount != 11) {
				messagepacker.writeByte((byte)6);
				this.wrdetail_.packData(messagepacker);
				if(totalcount != 12) {
					messagepacker.writeByte((byte)1);
					messagepacker.writeBoolean(this.iswholeday_);
					if(totalcount != 13) {
						messagepacker.writeByte((byte)2);
						messagepacker.writeInt(this.type_);
						if(totalcount != 14) {
							messagepacker.writeByte((byte)3);
							messagepacker.writeString(this.extra_);
							if(totalcount != 15) {
								messagepacker.writeByte((byte)3);
								messagepacker.writeString(this.bookId_);
								if(totalcount != 16) {
									messagepacker.writeByte((byte)4);
									messagepacker.writeByte((byte)6);
									if(this.attachment_ == null) {
										messagepacker.writeByte((byte)0);
									} else {
										messagepacker.writeInt(this.attachment_.size());

										for(k = 0; k < this.attachment_.size(); ++k) {
											this.attachment_.get(k).packData(messagepacker);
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
	public void unpackData(MessagePacker messagepacker) throws PackException {
		// The sender's field count. Fewer than 10 means an always-present field is missing and
		// fails with PACK_LENGTH_ERROR, code 3.
		byte totalcount = messagepacker.readLength();
		if(totalcount < 10) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		} else {
			// Before each value the next tag is peeked and matched against the expected one. A
			// mismatch throws PACK_TYPEMATCH_ERROR, code 5, and fields already read keep their new
			// values.
			if(!MessagePacker.matchType(messagepacker.peekType().baseType, (byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			this.content_ = messagepacker.readString();
			if(!MessagePacker.matchType(messagepacker.peekType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			this.createtime_ = messagepacker.readLong();
			if(!MessagePacker.matchType(messagepacker.peekType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			this.begintime_ = messagepacker.readLong();
			if(!MessagePacker.matchType(messagepacker.peekType().baseType, (byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			this.endtime_ = messagepacker.readLong();
			if(!MessagePacker.matchType(messagepacker.peekType().baseType, (byte)1)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			this.iswarn_ = messagepacker.readBoolean();
			if(!MessagePacker.matchType(messagepacker.peekType().baseType, (byte)4)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			int k = messagepacker.readInt();
			// Counts outside 0 to 10485760 are rejected with PACK_LENGTH_ERROR before anything is
			// allocated.
			if(k <= 10485760 && k >= 0) {
				// A list is allocated only for a positive count. A zero count leaves warntime_ as
				// it was, which is null on a fresh instance.
				if(k > 0) {
					this.warntime_ = new ArrayList<>(k);
				}

				int m;
				for(m = 0; m < k; ++m) {
					Long p = new Long(messagepacker.readLong());
					this.warntime_.add(p);
				}

				if(!MessagePacker.matchType(messagepacker.peekType().baseType, (byte)2)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				this.remindtype_ = messagepacker.readInt();
				if(!MessagePacker.matchType(messagepacker.peekType().baseType, (byte)3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				this.straddr_ = messagepacker.readString();
				if(!MessagePacker.matchType(messagepacker.peekType().baseType, (byte)4)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}

				m = messagepacker.readInt();
				if(m <= 10485760 && m >= 0) {
					if(m > 0) {
						this.members_ = new ArrayList<>(m);
					}

					for(int j = 0; j < m; ++j) {
						MemberUser l = new MemberUser();
						l.unpackData(messagepacker);
						this.members_.add(l);
					}

					if(!MessagePacker.matchType(messagepacker.peekType().baseType, (byte)3)) {
						throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					}

					this.strdescrip_ = messagepacker.readString();
					// Starts at the seventeen known fields so the loop after the optional reads
					// skips only what the sender appended beyond them.
					int i = 17;
					// Optional fields are read only while totalcount reaches them, and omitted
					// ones keep their current values. Example: totalcount 13 reads fromsource,
					// wrdetail and iswholeday, leaving type_ at 10.
					if(totalcount >= 11) {
						if(!MessagePacker.matchType(messagepacker.peekType().baseType, (byte)2)) {
							throw new PackException(5, "PACK_TYPEMATCH_ERROR");
						}

						this.fromsource_ = messagepacker.readInt();
						if(totalcount >= 12) {
							if(!MessagePacker.matchType(messagepacker.peekType().baseType, (byte)6)) {
								throw new PackException(5, "PACK_TYPEMATCH_ERROR");
							}

							// Recreated if a setter cleared it, so the nested unpack has an object
							// to fill.
							if(this.wrdetail_ == null) {
								this.wrdetail_ = new WorkReportDetail();
							}

							this.wrdetail_.unpackData(messagepacker);
							if(totalcount >= 13) {
								if(!MessagePacker.matchType(messagepacker.peekType().baseType, (byte)1)) {
									throw new PackException(5, "PACK_TYPEMATCH_ERROR");
								}

								this.iswholeday_ = messagepacker.readBoolean();
								if(totalcount >= 14) {
									if(!MessagePacker.matchType(messagepacker.peekType().baseType, (byte)2)) {
										throw new PackException(5, "PACK_TYPEMATCH_ERROR");
									}

									this.type_ = messagepacker.readInt();
									if(totalcount >= 15) {
										if(!MessagePacker.matchType(messagepacker.peekType().baseType, (byte)3)) {
											throw new PackException(5, "PACK_TYPEMATCH_ERROR");
										}

										this.extra_ = messagepacker.readString();
										if(totalcount >= 16) {
											if(!MessagePacker.matchType(messagepacker.peekType().baseType, (byte)3)) {
												throw new PackException(5, "PACK_TYPEMATCH_ERROR");
											}

											this.bookId_ = messagepacker.readString();
											if(totalcount >= 17) {
												if(!MessagePacker.matchType(messagepacker.peekType().baseType, (byte)4)) {
													throw new PackException(5, "PACK_TYPEMATCH_ERROR");
												}

												m = messagepacker.readInt();
												// Same bound and positive-only allocation as the
												// other lists; for a zero count on a fresh instance,
												// attachment_ stays null.
												if(m <= 10485760 && m >= 0) {
													if(m > 0) {
														this.attachment_ = new ArrayList<>(m);
													}

													for(k = 0; k < m; ++k) {
														RemindAttachment j1 = new RemindAttachment();
														j1.unpackData(messagepacker);
														this.attachment_.add(j1);
													}
												} else {
													throw new PackException(3, "PACK_LENGTH_ERROR");
												}
											}
										}
									}
								}
							}
						}
					}

					// Skips each field past the seventeenth so the packer ends positioned after
					// this record. A count of 19 makes two skipField calls.
					while(i < totalcount) {
						messagepacker.skipField();
						++i;
					}

				} else {
					throw new PackException(3, "PACK_LENGTH_ERROR");
				}
			} else {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
		}
	}
}
