/*
 * Holds a user's bill and flow strings plus a list of ShortCutVo entries, and converts them to and
 * from the MessagePacker record format. packData writes a field count of 3, then each field as a
 * type byte followed by its value. The list goes out as a vector header, its length and each
 * element's own packed form. size() must total the same bytes. unpackData reads the fields back in
 * that order, checks each type byte, and skips any fields past the third.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class ChinaMobileInfo implements Packable{

	protected String bill_;	// 用户话费
	protected String flow_;	// 用户流量
	protected ArrayList<ShortCutVo> appInfo_;	// app信息

	public static ArrayList<String> names() {
		ArrayList<String>	arr = new ArrayList<String>(3);

		arr.add("bill");
		arr.add("flow");
		arr.add("appInfo");
		return arr;
	}

	public String getBill(){
		return bill_;
	}

	public void setBill(String _bill){
		this.bill_ = _bill;
	}

	public String getFlow(){
		return flow_;
	}

	public void setFlow(String _flow){
		this.flow_ = _flow;
	}

	public ArrayList<ShortCutVo> getAppInfo(){
		return appInfo_;
	}

	public void setAppInfo(ArrayList<ShortCutVo> _appInfo){
		this.appInfo_ = _appInfo;
	}

	@Override
	public int size() {
		int len = 3;	// field count byte and the two string type bytes
		len += MessagePacker.sizeOfString(bill_);
		len += MessagePacker.sizeOfString(flow_);
		len += 2;	// vector type byte and element type byte
		// A null list is written as a single zero byte in place of the length, so it costs 1 byte
		// here.
		if( appInfo_ == null ) {
			len ++;
		} else {
			len += MessagePacker.sizeOfInt(appInfo_.size());
			for(int i=0;i<appInfo_.size();i++) {
				len += appInfo_.get(i).size();
			}
		}
		return len;
	}

	@Override
	public void packData(MessagePacker _packer) {
		// type codes: 3 string, 4 vector, 6 object
		// field count
		_packer.writeByte((byte)0x03);
		_packer.writeByte((byte)3);
		_packer.writeString(bill_);
		_packer.writeByte((byte)3);
		_packer.writeString(flow_);
		_packer.writeByte((byte)0x04);
		_packer.writeByte((byte)6);
		if(appInfo_ == null ) {
			_packer.writeByte((byte)0x00);
		} else {
			_packer.writeInt(appInfo_.size());
			for(int i=0;i<appInfo_.size();i++) {
				appInfo_.get(i).packData(_packer);
			}
		}
	}

	@Override
	public void unpackData(MessagePacker _packer) throws PackException{
		byte fieldCount = _packer.readLength();
		// All three fields are required, so a record with fewer is rejected before any field is
		// read.
		if (fieldCount < 3) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		int tmpLen = 0;

		if( !MessagePacker.checkType(_packer.readHeader().type,(byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.bill_ = _packer.readString();
		if( !MessagePacker.checkType(_packer.readHeader().type,(byte)3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.flow_ = _packer.readString();
		if( !MessagePacker.checkType(_packer.readHeader().type,(byte)4)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		tmpLen = _packer.readInt();
		// Rejects negative counts and counts above 10*1024*1024 before a list with that capacity
		// is allocated.
		if(tmpLen > 10*1024*1024 || tmpLen < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// With a count of 0 no list is created, so appInfo_ keeps what it held before, which is
		// null on a new object.
		if(tmpLen>0) {
			this.appInfo_ = new ArrayList<ShortCutVo>(tmpLen);
		}
		for( int i=0; i<tmpLen; i++ ) {
			ShortCutVo tempShortCutVo = new ShortCutVo();
			tempShortCutVo.unpackData(_packer);
			this.appInfo_.add(tempShortCutVo);
		}

		for( int i=3; i<fieldCount; i++) {
			_packer.skipField();
		}
	}

}
