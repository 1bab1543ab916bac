/*
 * Stores a coordinate pair and an address and packs them with MessagePacker, the doubles under tag
 * 7 and the address under tag 3. size() and packData() compute the same count by trimming trailing
 * defaults. unpackData() reads only the fields that count covers and leaves the rest at their
 * current values.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class LocationInfo implements Packable
{

	/**
	 * 经度
	 */
	protected double x_ = 0;

	/**
	 * 纬度
	 */
	protected double y_ = 0;

	/**
	 * 位置信息
	 */
	protected String address_ = "";

	public static ArrayList<String> names()
	{
		ArrayList<String> fields = new ArrayList<String>(3);
		fields.add("x");
		fields.add("y");
		fields.add("address");
		return fields;
	}

	public double getX()
	{
		return x_;
	}

	public void setX(double _x)
	{
		x_ = _x;
	}

	public double getY()
	{
		return y_;
	}

	public void setY(double _y)
	{
		y_ = _y;
	}

	public String getAddress()
	{
		return address_;
	}

	public void setAddress(String _address)
	{
		address_ = _address;
	}

	@Override
	public int size()
	{
		// The == 0 tests are numeric, so -0.0 is trimmed like 0.0 and comes back as 0.0, while NaN
		// never equals 0 and is always written. Example: x_ 1.5, y_ 0 and address_ "" give flag 1,
		// and only x_ is sent.
		byte flag = 3;
		if ("".equals(address_)) {
			flag -= 1;
			if (y_ == 0) {
				flag -= 1;
				if (x_ == 0) {
					flag -= 1;
				}
			}
		}

		// One count byte, then a tag byte plus the value size for each written field. Flag 2 gives
		// 3 + doubleSize(x_) + doubleSize(y_).
		return 1 +
			(flag != 0? ((flag != 1? 
			((flag != 2? 1 + MessagePacker.stringSize(this.address_) : 0) + 1 + MessagePacker.doubleSize(this.y_)) : 0) + 1 + MessagePacker.doubleSize(this.x_)) : 0);
	}

	@Override
	public void packData(MessagePacker packer)
	{
		byte flag = 3;
		if ("".equals(address_)) {
			flag -= 1;
			if (y_ == 0) {
				flag -= 1;
				if (x_ == 0) {
					flag -= 1;
				}
			}
		}

		packer.putByte(flag);
		if (flag != 0) {
			packer.putByte((byte) 7);
			packer.putDouble(this.x_);
			if (flag != 1) {
				packer.putByte((byte) 7);
				packer.putDouble(this.y_);
				if (flag != 2) {
					packer.putByte((byte) 3);
					packer.putString(this.address_);
				}
			}
		}
		

	}

	@Override
	public void unpackData(MessagePacker packer)
			throws PackException
	{
		// No minimum is required, so ln 0 leaves all three fields unchanged.
		byte ln = packer.getByte();

		if(ln >= 1){
			if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 7)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.x_ = packer.getDouble();
			if(ln >= 2){
				if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 7)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				this.y_ = packer.getDouble();
				if(ln >= 3){
					if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
						throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					}
					this.address_ = packer.getString();
				}
			}
		}
		// Fields past the third are skipped so the packer ends after this record.
		for (byte i = 3; i < ln; i++) {
			packer.skipField();
		}

	}

}
