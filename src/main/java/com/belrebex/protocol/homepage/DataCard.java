/*
 * Describes a card record (id, name, two action strings, clicked state and an image URL) and
 * converts it to and from the MessagePacker record format. packData writes a field count, then a
 * type byte and a value for each field in fixed order. size() computes the same byte total, so the
 * two must stay in step. The image URL is the only optional field: it is left off when it is the
 * empty string, which drops the count from 6 to 5. unpackData reads the fields in the same order,
 * accepts 5 or more, and skips any past the sixth.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class DataCard implements Packable{

	protected long cardId_;	// 卡片ID
	protected String cardName_;	// 名字
	protected String moreAction_;	// 更多跳转
	protected String clickAction_;	// 点击跳转
	protected int clicked_;	// 点击状态
	/**
	 * Starting empty means a record read without the sixth field leaves the URL empty, which is
	 * also the value that makes packData omit it.
	 */
	protected String imgUrl_ = "";	// 卡片图片url

	public static ArrayList<String> names() {
		ArrayList<String>	arr = new ArrayList<String>(6);

		arr.add("cardId");
		arr.add("cardName");
		arr.add("moreAction");
		arr.add("clickAction");
		arr.add("clicked");
		arr.add("imgUrl");
		return arr;
	}

	public long getCardId(){
		return cardId_;
	}

	public void setCardId(long _cardId){
		this.cardId_ = _cardId;
	}

	public String getCardName(){
		return cardName_;
	}

	public void setCardName(String _cardName){
		this.cardName_ = _cardName;
	}

	public String getMoreAction(){
		return moreAction_;
	}

	public void setMoreAction(String _moreAction){
		this.moreAction_ = _moreAction;
	}

	public String getClickAction(){
		return clickAction_;
	}

	public void setClickAction(String _clickAction){
		this.clickAction_ = _clickAction;
	}

	public int getClicked(){
		return clicked_;
	}

	public void setClicked(int _clicked){
		this.clicked_ = _clicked;
	}

	public String getImgUrl(){
		return imgUrl_;
	}

	public void setImgUrl(String _imgUrl){
		this.imgUrl_ = _imgUrl;
	}

	@Override
	public int size() {
		int len = 6;	// field count byte and the type bytes of the five required fields
		// Follows the same rule as packData: with an empty imgUrl_ the count is 5, and neither its
		// type byte nor its string is counted.
		byte fieldCount = 6;
		if( "".equals(imgUrl_) ) {
			fieldCount--;
		}
		len += MessagePacker.sizeOfLong(cardId_);
		len += MessagePacker.sizeOfString(cardName_);
		len += MessagePacker.sizeOfString(moreAction_);
		len += MessagePacker.sizeOfString(clickAction_);
		len += MessagePacker.sizeOfInt(clicked_);
		if( fieldCount != 5 ) {
			len += 1;
			len += MessagePacker.sizeOfString(imgUrl_);
		}
		return len;
	}

	@Override
	public void packData(MessagePacker _packer) {
		// type codes: 2 int/long, 3 string
		// field count
		byte	fieldCount = (byte)0x06;
		if( "".equals(imgUrl_) ) {
			fieldCount--;
		}
		_packer.writeByte(fieldCount);
		_packer.writeByte((byte)2);
		_packer.writeLong(cardId_);
		_packer.writeByte((byte)3);
		_packer.writeString(cardName_);
		_packer.writeByte((byte)3);
		_packer.writeString(moreAction_);
		_packer.writeByte((byte)3);
		_packer.writeString(clickAction_);
		_packer.writeByte((byte)2);
		_packer.writeInt(clicked_);
		if( fieldCount != 5 ) {
			_packer.writeByte((byte)3);
			_packer.writeString(imgUrl_);
		}
	}

	@Override
	public void unpackData(MessagePacker _packer) throws PackException{
		byte fieldCount = _packer.readLength();
		// Only imgUrl is optional, so five fields is the smallest valid record.
		if (fieldCount < 5) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		if( !MessagePacker.checkType(_packer.readHeader().type,(byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.cardId_ = _packer.readLong();
		if( !MessagePacker.checkType(_packer.readHeader().type,(byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.cardName_ = _packer.readString();
		if( !MessagePacker.checkType(_packer.readHeader().type,(byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.moreAction_ = _packer.readString();
		if( !MessagePacker.checkType(_packer.readHeader().type,(byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.clickAction_ = _packer.readString();
		if( !MessagePacker.checkType(_packer.readHeader().type,(byte)2)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.clicked_ = _packer.readInt();
		if( fieldCount >= 6) {
			if( !MessagePacker.checkType(_packer.readHeader().type,(byte)3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.imgUrl_ = _packer.readString();
		}

		// Fields past the sixth are skipped one by one so the packer ends up positioned after this
		// record.
		for( int i=6; i<fieldCount; i++) {
			_packer.skipField();
		}
	}

}
