/*
 * Holds two object lists (ShortCutGroup and DataVo), a name and a version, plus four optional
 * trailing fields, and converts them to and from the packer's byte format. size predicts the byte
 * count, packData writes the fields in declaration order, and unpackData reads them back in that
 * same order. Both size and packData first work out how many fields to send by trimming trailing
 * fields that still hold their initial values. This means the two methods must stay in step with
 * each other and with the field initializers.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class Homepage implements Packable{
	protected ArrayList<ShortCutGroup> shortCuts_; 
	protected ArrayList<DataVo> data_; 
	protected String name_; 
	protected long version_; 
	/**
	 * Both size and packData compare against 12 to decide whether this field can be omitted, so
	 * changing this initializer without changing those checks alters what is written.
	 */
	protected int commonUtilSize_ = 12; 
	protected ArrayList<DataVo> dataCards_; 
	/**
	 * This empty string and the 0 for isAbTest_ are the exact values the trimming checks test for.
	 */
	protected String homepageV_ = ""; 
	protected int isAbTest_ = 0; 
	/**
	 * Returns the field names in the same order that packData writes the fields.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> fields = new ArrayList<String>(8);
		fields.add("shortCuts");
		fields.add("data");
		fields.add("name");
		fields.add("version");
		fields.add("commonUtilSize");
		fields.add("dataCards");
		fields.add("homepageV");
		fields.add("isAbTest");
		return fields;
	}

	public ArrayList<ShortCutGroup> getShortCuts(){
		return this.shortCuts_;
	}

	public void setShortCuts(ArrayList<ShortCutGroup> value){
		this.shortCuts_ = value;
	}

	public ArrayList<DataVo> getData(){
		return this.data_;
	}

	public void setData(ArrayList<DataVo> value){
		this.data_ = value;
	}

	public String getName(){
		return this.name_;
	}

	public void setName(String value){
		this.name_ = value;
	}

	public long getVersion(){
		return this.version_;
	}

	public void setVersion(long value){
		this.version_ = value;
	}

	public int getCommonUtilSize(){
		return this.commonUtilSize_;
	}

	public void setCommonUtilSize(int value){
		this.commonUtilSize_ = value;
	}

	public ArrayList<DataVo> getDataCards(){
		return this.dataCards_;
	}

	public void setDataCards(ArrayList<DataVo> value){
		this.dataCards_ = value;
	}

	public String getHomepageV(){
		return this.homepageV_;
	}

	public void setHomepageV(String value){
		this.homepageV_ = value;
	}

	public int getIsAbTest(){
		return this.isAbTest_;
	}

	public void setIsAbTest(int value){
		this.isAbTest_ = value;
	}
	/**
	 * Mirrors packData write for write. Each header counts as one byte, and a null list costs one
	 * byte for its 0 marker. Any other list costs its length prefix plus every element's own size.
	 */
	@Override
	public int size(){
		// trailing optional fields still at their defaults are left out
		byte setFieldCount = 8;
		// Trimming only proceeds from the end. For example, isAbTest_ 0, homepageV_ "", dataCards_
		// null and commonUtilSize_ 12 give a count of 4. A non-null dataCards_ stops the count at
		// 6, and commonUtilSize_ is then sent even when it is 12.
		if(isAbTest_ == 0)
		{
			setFieldCount = 7;
			if("".equals(homepageV_)) {
				setFieldCount--;
				if(dataCards_ == null) {
					setFieldCount--;
					if(commonUtilSize_ == 12) {
						setFieldCount--;
					}
				}
			}
		}
		// One byte for the field-count header and two for the headers that open the shortCuts_
		// list.
		int allSize = 1 + 1 + 1;
		if(shortCuts_ == null) {
			allSize += 1;
		} else {
			allSize += MessagePacker.sizeOfLength(shortCuts_.size());
			for(int i = 0; i < shortCuts_.size(); i++) {
				allSize += shortCuts_.get(i).size();
			}
		}
		allSize += 1 + 1;
		if(data_ == null) {
			allSize += 1;
		} else {
			allSize += MessagePacker.sizeOfLength(data_.size());
			for(int i = 0; i < data_.size(); i++) {
				allSize += data_.get(i).size();
			}
		}
		allSize += 1 + MessagePacker.sizeOfString(name_);
		allSize += 1 + MessagePacker.sizeOfLong(version_);
		// Each early return matches the return in packData at the same count, so the size stops
		// exactly where writing stops.
		if(setFieldCount <= 4)return allSize;
		allSize += 1 + MessagePacker.sizeOfLength(commonUtilSize_);
		if(setFieldCount <= 5)return allSize;
		allSize += 1 + 1;
		if(dataCards_ == null) {
			allSize += 1;
		} else {
			allSize += MessagePacker.sizeOfLength(dataCards_.size());
			for(int i = 0; i < dataCards_.size(); i++) {
				allSize += dataCards_.get(i).size();
			}
		}
		if(setFieldCount <= 6)return allSize;
		allSize += 1 + MessagePacker.sizeOfString(homepageV_);
		if(setFieldCount <= 7)return allSize;
		allSize += 1 + MessagePacker.sizeOfLength(isAbTest_);
		return allSize;
	}

	@Override
	public void packData(MessagePacker packer){
		// Recomputed with the same chain as size, so the header written below agrees with the
		// predicted length.
		byte setFieldCount = 8;
		if(isAbTest_ == 0)
		{
			setFieldCount = 7;
			if("".equals(homepageV_)) {
				setFieldCount--;
				if(dataCards_ == null) {
					setFieldCount--;
					if(commonUtilSize_ == 12) {
						setFieldCount--;
					}
				}
			}
		}
		packer.writeHeader(setFieldCount);
		// A list is written as two header bytes. If the list is null, a 0 header follows;
		// otherwise the element count follows and each element packs itself in turn.
		packer.writeHeader((byte) 4);
		packer.writeHeader((byte) 6);
		if(shortCuts_ == null) {
			packer.writeHeader((byte) 0);
		} else {
			packer.writeInt(shortCuts_.size());
			for(int i = 0; i < shortCuts_.size(); i++) {
				shortCuts_.get(i).packData(packer);
			}
		}
		packer.writeHeader((byte) 4);
		packer.writeHeader((byte) 6);
		if(data_ == null) {
			packer.writeHeader((byte) 0);
		} else {
			packer.writeInt(data_.size());
			for(int i = 0; i < data_.size(); i++) {
				data_.get(i).packData(packer);
			}
		}
		packer.writeHeader((byte) 3);
		packer.writeString(name_);
		packer.writeHeader((byte) 2);
		packer.writeLong(version_);
		if(setFieldCount <= 4)return;
		packer.writeHeader((byte) 2);
		packer.writeInt(commonUtilSize_);
		if(setFieldCount <= 5)return;
		packer.writeHeader((byte) 4);
		packer.writeHeader((byte) 6);
		if(dataCards_ == null) {
			packer.writeHeader((byte) 0);
		} else {
			packer.writeInt(dataCards_.size());
			for(int i = 0; i < dataCards_.size(); i++) {
				dataCards_.get(i).packData(packer);
			}
		}
		if(setFieldCount <= 6)return;
		packer.writeHeader((byte) 3);
		packer.writeString(homepageV_);
		if(setFieldCount <= 7)return;
		packer.writeHeader((byte) 2);
		packer.writeInt(isAbTest_);
		return;
	}

	@Override
	public void unpackData(MessagePacker unpacker) throws PackException{
		// Fewer than four fields means a required field is absent, so the read fails with
		// PackException code 3.
		byte pacLen = unpacker.readStructLength();
		if(pacLen < 4) throw new PackException(3,"PACK_LENGTH_ERROR");
		byte type;
		type = unpacker.readHeader().type;
		// Each field's header must carry the type byte that packData wrote for it, or
		// PackException code 5 is thrown.
		if(!MessagePacker.typeMatches(type, (byte) 4)) {
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		int shortCutsSize = unpacker.readInt();
		// Counts below zero or above 10*1024*1024 are rejected before any list is allocated. A
		// count of zero leaves shortCuts_ untouched, so on a fresh object an empty list comes back
		// as null.
		if(shortCutsSize>10*1024*1024 || shortCutsSize<0) throw new PackException(3,"PACK_LENGTH_ERROR");
		if(shortCutsSize > 0) {
			shortCuts_ = new ArrayList<ShortCutGroup>(shortCutsSize);
			for(int i = 0; i < shortCutsSize; i++) {
				ShortCutGroup value =new ShortCutGroup(); 
				value.unpackData(unpacker);
				shortCuts_.add(value);
			}
		}
		type = unpacker.readHeader().type;
		if(!MessagePacker.typeMatches(type, (byte) 4)) {
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		int dataSize = unpacker.readInt();
		if(dataSize>10*1024*1024 || dataSize<0) throw new PackException(3,"PACK_LENGTH_ERROR");
		if(dataSize > 0) {
			data_ = new ArrayList<DataVo>(dataSize);
			for(int i = 0; i < dataSize; i++) {
				DataVo value =new DataVo(); 
				value.unpackData(unpacker);
				data_.add(value);
			}
		}
		type = unpacker.readHeader().type;
		if(!MessagePacker.typeMatches(type, (byte) 3)) {
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		name_ = unpacker.readString();
		type = unpacker.readHeader().type;
		if(!MessagePacker.typeMatches(type, (byte) 2)) {
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		version_ = unpacker.readLong();
		// Eight is the number of fields this class reads; any beyond that are skipped after the
		// optional block.
		int __index =8;
		// Runs once. Each break stops at the first optional field the sender left out, which
		// leaves that field and all later ones at their initial values.
		do{
			if(pacLen < 5) break;
			type = unpacker.readHeader().type;
			if(!MessagePacker.typeMatches(type, (byte) 2)) {
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			commonUtilSize_ = unpacker.readInt();
			if(pacLen < 6) break;
			type = unpacker.readHeader().type;
			if(!MessagePacker.typeMatches(type, (byte) 4)) {
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			int dataCardsSize = unpacker.readInt();
			if(dataCardsSize>10*1024*1024 || dataCardsSize<0) throw new PackException(3,"PACK_LENGTH_ERROR");
			if(dataCardsSize > 0) {
				dataCards_ = new ArrayList<DataVo>(dataCardsSize);
				for(int i = 0; i < dataCardsSize; i++) {
					DataVo value =new DataVo(); 
					value.unpackData(unpacker);
					dataCards_.add(value);
				}
			}
			if(pacLen < 7) break;
			type = unpacker.readHeader().type;
			if(!MessagePacker.typeMatches(type, (byte) 3)) {
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			homepageV_ = unpacker.readString();
			if(pacLen < 8) break;
			type = unpacker.readHeader().type;
			if(!MessagePacker.typeMatches(type, (byte) 2)) {
				throw new PackException(5,"PACK_TYPEMATCH_ERROR");
			}
			isAbTest_ = unpacker.readInt();
		}while(false);
		// For example, pacLen 10 skips two unread fields; for pacLen 4 through 8 nothing is
		// skipped.
		while(__index<pacLen){
			unpacker.skipField();
			__index++;
		}
	}
}
