/*
 * Describes a data entry (ids, name, icon, target, and visibility and click flags) and converts it
 * to and from the MessagePacker record format. The first nine fields are always written. The last
 * six, from visibleSetting through moreTarget, are trimmed from the end for as long as each holds
 * its default, so a field is dropped only when every field after it is dropped too. size() and
 * packData compute the same field count with the same nested tests and must change together.
 * unpackData reads whatever count arrived, from 9 up, and skips fields past the fifteenth.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DataVo implements Packable{

	protected int dataId_;	// 数据id
	protected String name_;	// 名字
	protected String icon_;	// 图标
	protected int src_;	// 服务来源
	protected int sequence_;	// 序列号
	protected int referTo_;	// 引用
	protected int viByAdmin_;	// 是否可见
	protected int targetType_;	// 目标类型
	protected String target_;	// 目标
	/**
	 * Non-null by default, so it is written unless it is set to null and every later field is at
	 * its default; unpackData creates a new one if it is null before reading into it.
	 */
	protected VisibleSetting visibleSetting_ = new VisibleSetting();	// 可见范围设置
	/**
	 * These initial values equal the ones that let packData drop the fields, so a fresh object
	 * read from a shorter record ends up with the defaults for the missing fields. On a reused
	 * object, fields absent from the record keep their previous values instead.
	 */
	protected int isVisibleModified_ = 0;	// 可见范围是否修改过
	protected int clicked_ = 0;	// 点击状态
	protected int deletable_ = 0;	// 是否可删除
	/**
	 * Its default is 2, not 0, and 2 is the value at which packData may drop it.
	 */
	protected int moreTargetType_ = 2;	// 更多的目标类型
	protected String moreTarget_ = "";	// 更多的目标

	/**
	 * Lists the wire names in the same order that packData writes the fields.
	 */
	public static ArrayList<String> names() {
		ArrayList<String>	arr = new ArrayList<String>(15);

		arr.add("dataId");
		arr.add("name");
		arr.add("icon");
		arr.add("src");
		arr.add("sequence");
		arr.add("referTo");
		arr.add("viByAdmin");
		arr.add("targetType");
		arr.add("target");
		arr.add("visibleSetting");
		arr.add("isVisibleModified");
		arr.add("clicked");
		arr.add("deletable");
		arr.add("moreTargetType");
		arr.add("moreTarget");
		return arr;
	}

	public int getDataId(){
		return dataId_;
	}

	public void setDataId(int _dataId){
		this.dataId_ = _dataId;
	}

	public String getName(){
		return name_;
	}

	public void setName(String _name){
		this.name_ = _name;
	}

	public String getIcon(){
		return icon_;
	}

	public void setIcon(String _icon){
		this.icon_ = _icon;
	}

	public int getSrc(){
		return src_;
	}

	public void setSrc(int _src){
		this.src_ = _src;
	}

	public int getSequence(){
		return sequence_;
	}

	public void setSequence(int _sequence){
		this.sequence_ = _sequence;
	}

	public int getReferTo(){
		return referTo_;
	}

	public void setReferTo(int _referTo){
		this.referTo_ = _referTo;
	}

	public int getViByAdmin(){
		return viByAdmin_;
	}

	public void setViByAdmin(int _viByAdmin){
		this.viByAdmin_ = _viByAdmin;
	}

	public int getTargetType(){
		return targetType_;
	}

	public void setTargetType(int _targetType){
		this.targetType_ = _targetType;
	}

	public String getTarget(){
		return target_;
	}

	public void setTarget(String _target){
		this.target_ = _target;
	}

	public VisibleSetting getVisibleSetting(){
		return visibleSetting_;
	}

	public void setVisibleSetting(VisibleSetting _visibleSetting){
		this.visibleSetting_ = _visibleSetting;
	}

	public int getIsVisibleModified(){
		return isVisibleModified_;
	}

	public void setIsVisibleModified(int _isVisibleModified){
		this.isVisibleModified_ = _isVisibleModified;
	}

	public int getClicked(){
		return clicked_;
	}

	public void setClicked(int _clicked){
		this.clicked_ = _clicked;
	}

	public int getDeletable(){
		return deletable_;
	}

	public void setDeletable(int _deletable){
		this.deletable_ = _deletable;
	}

	public int getMoreTargetType(){
		return moreTargetType_;
	}

	public void setMoreTargetType(int _moreTargetType){
		this.moreTargetType_ = _moreTargetType;
	}

	public String getMoreTarget(){
		return moreTarget_;
	}

	public void setMoreTarget(String _moreTarget){
		this.moreTarget_ = _moreTarget;
	}

	@Override
	public int size() {
		int len = 10;	// field count byte and the type bytes of the nine required fields
		// Mirrors the count rule in packData; each optional field then adds its type byte and
		// value only while the count is above its position.
		byte fieldCount = 15;
		if( "".equals(moreTarget_) ) {
			fieldCount--;
			if( moreTargetType_ == 2 ) {
				fieldCount--;
				if( deletable_ == 0 ) {
					fieldCount--;
					if( clicked_ == 0 ) {
						fieldCount--;
						if( isVisibleModified_ == 0 ) {
							fieldCount--;
							if( visibleSetting_ == null ) {
								fieldCount--;
							}
						}
					}
				}
			}
		}
		len += MessagePacker.sizeOfInt(dataId_);
		len += MessagePacker.sizeOfString(name_);
		len += MessagePacker.sizeOfString(icon_);
		len += MessagePacker.sizeOfInt(src_);
		len += MessagePacker.sizeOfInt(sequence_);
		len += MessagePacker.sizeOfInt(referTo_);
		len += MessagePacker.sizeOfInt(viByAdmin_);
		len += MessagePacker.sizeOfInt(targetType_);
		len += MessagePacker.sizeOfString(target_);
		// Count 9 includes none of the optional fields, 10 adds visibleSetting, and each step up
		// adds the next one, through moreTarget at 15.
		if( fieldCount != 9 ) {
			len += 1;
			// The nested object is measured by its own size(), just as packData writes its own
			// nested record after the type byte.
			len += visibleSetting_.size();
			if( fieldCount != 10 ) {
				len += 1;
				len += MessagePacker.sizeOfInt(isVisibleModified_);
				if( fieldCount != 11 ) {
					len += 1;
					len += MessagePacker.sizeOfInt(clicked_);
					if( fieldCount != 12 ) {
						len += 1;
						len += MessagePacker.sizeOfInt(deletable_);
						if( fieldCount != 13 ) {
							len += 1;
							len += MessagePacker.sizeOfInt(moreTargetType_);
							if( fieldCount != 14 ) {
								len += 1;
								len += MessagePacker.sizeOfString(moreTarget_);
							}
						}
					}
				}
			}
		}
		return len;
	}

	@Override
	public void packData(MessagePacker _packer) {
		// type codes: 2 int, 3 string, 6 object
		// field count
		byte	fieldCount = (byte)0x0F;
		// Example: with moreTarget_ empty, moreTargetType_ 2 and deletable_ 1, the count stops at
		// 13, so visibleSetting through deletable are written and the last two are left off.
		if( "".equals(moreTarget_) ) {
			fieldCount--;
			if( moreTargetType_ == 2 ) {
				fieldCount--;
				if( deletable_ == 0 ) {
					fieldCount--;
					if( clicked_ == 0 ) {
						fieldCount--;
						if( isVisibleModified_ == 0 ) {
							fieldCount--;
							if( visibleSetting_ == null ) {
								fieldCount--;
							}
						}
					}
				}
			}
		}
		// The count goes first so the reader knows how many of the optional fields follow.
		_packer.writeByte(fieldCount);
		_packer.writeByte((byte)2);
		_packer.writeInt(dataId_);
		_packer.writeByte((byte)3);
		_packer.writeString(name_);
		_packer.writeByte((byte)3);
		_packer.writeString(icon_);
		_packer.writeByte((byte)2);
		_packer.writeInt(src_);
		_packer.writeByte((byte)2);
		_packer.writeInt(sequence_);
		_packer.writeByte((byte)2);
		_packer.writeInt(referTo_);
		_packer.writeByte((byte)2);
		_packer.writeInt(viByAdmin_);
		_packer.writeByte((byte)2);
		_packer.writeInt(targetType_);
		_packer.writeByte((byte)3);
		_packer.writeString(target_);
		if( fieldCount != 9 ) {
			_packer.writeByte((byte)6);
			visibleSetting_.packData(_packer);
			if( fieldCount != 10 ) {
				_packer.writeByte((byte)2);
				_packer.writeInt(isVisibleModified_);
				if( fieldCount != 11 ) {
					_packer.writeByte((byte)2);
					_packer.writeInt(clicked_);
					if( fieldCount != 12 ) {
						_packer.writeByte((byte)2);
						_packer.writeInt(deletable_);
						if( fieldCount != 13 ) {
							_packer.writeByte((byte)2);
							_packer.writeInt(moreTargetType_);
							if( fieldCount != 14 ) {
								_packer.writeByte((byte)3);
								_packer.writeString(moreTarget_);
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void unpackData(MessagePacker _packer) throws PackException{
		byte fieldCount = _packer.readLength();
		// The nine leading fields are never trimmed, so fewer than nine means a malformed record.
		if (fieldCount < 9) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if( !MessagePacker.checkType(_packer.readHeader().type,(byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.dataId_ = _packer.readInt();
		if( !MessagePacker.checkType(_packer.readHeader().type,(byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.name_ = _packer.readString();
		if( !MessagePacker.checkType(_packer.readHeader().type,(byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.icon_ = _packer.readString();
		if( !MessagePacker.checkType(_packer.readHeader().type,(byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.src_ = _packer.readInt();
		if( !MessagePacker.checkType(_packer.readHeader().type,(byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.sequence_ = _packer.readInt();
		if( !MessagePacker.checkType(_packer.readHeader().type,(byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.referTo_ = _packer.readInt();
		if( !MessagePacker.checkType(_packer.readHeader().type,(byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.viByAdmin_ = _packer.readInt();
		if( !MessagePacker.checkType(_packer.readHeader().type,(byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.targetType_ = _packer.readInt();
		if( !MessagePacker.checkType(_packer.readHeader().type,(byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.target_ = _packer.readString();
		// Each optional field is read only if the count reaches its position, matching how
		// packData trims them from the end.
		if( fieldCount >= 10) {
			if( !MessagePacker.checkType(_packer.readHeader().type,(byte)6)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			 // The setter accepts null, so an object is created here before reading into it.
			 if(visibleSetting_==null)
			 visibleSetting_ = new VisibleSetting();
			visibleSetting_.unpackData(_packer);
		}
		if( fieldCount >= 11) {
			if( !MessagePacker.checkType(_packer.readHeader().type,(byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.isVisibleModified_ = _packer.readInt();
		}
		if( fieldCount >= 12) {
			if( !MessagePacker.checkType(_packer.readHeader().type,(byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.clicked_ = _packer.readInt();
		}
		if( fieldCount >= 13) {
			if( !MessagePacker.checkType(_packer.readHeader().type,(byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.deletable_ = _packer.readInt();
		}
		if( fieldCount >= 14) {
			if( !MessagePacker.checkType(_packer.readHeader().type,(byte)2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.moreTargetType_ = _packer.readInt();
		}
		if( fieldCount >= 15) {
			if( !MessagePacker.checkType(_packer.readHeader().type,(byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.moreTarget_ = _packer.readString();
		}

		// Fields beyond the fifteenth are skipped so the packer ends up after this record.
		for( int i=15; i<fieldCount; i++) {
			_packer.skipField();
		}
	}

}
