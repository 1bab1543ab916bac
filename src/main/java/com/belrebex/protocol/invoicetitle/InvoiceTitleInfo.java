/*
 * Holds one invoice title record and serializes it with MessagePacker as a count byte followed by
 * fields, each a tag byte then its value. size() predicts the bytes packData() writes, and
 * unpackData() reads the same layout back, so the three must change together. The first seven
 * fields are always written. titleId_, uid_ and rqCode_ are dropped from the end while they hold
 * their defaults. The getters and setters only store and return values.
 */
package com.belrebex.protocol.invoicetitle;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class InvoiceTitleInfo implements Packable
{

	/**
	 * 公司名称
	 */
	protected String orgName_;

	/**
	 * 公司税号
	 */
	protected String taxNumber_;

	/**
	 * 公司地址
	 */
	protected String address_;

	/**
	 * 公司号码
	 */
	protected String mobile_;

	/**
	 * 开户银行名称
	 */
	protected String bankName_;

	/**
	 * 开户银行账号
	 */
	protected String bankAccount_;

	/**
	 * 是否个人
	 */
	protected boolean isPersonal_;

	/**
	 * 发票抬头id
	 */
	protected long titleId_ = 0l;

	/**
	 * 用户id
	 */
	protected String uid_ = "";

	/**
	 * 二维码
	 */
	protected String rqCode_ = "";

	/**
	 * Names follow packing order, so entry i names the (i+1)th field on the wire.
	 */
	public static ArrayList<String> names()
	{
		ArrayList<String> fields = new ArrayList<String>(10);
		fields.add("orgName");
		fields.add("taxNumber");
		fields.add("address");
		fields.add("mobile");
		fields.add("bankName");
		fields.add("bankAccount");
		fields.add("isPersonal");
		fields.add("titleId");
		fields.add("uid");
		fields.add("rqCode");
		return fields;
	}

	public String getOrgName()
	{
		return orgName_;
	}

	public void setOrgName(String _orgName)
	{
		orgName_ = _orgName;
	}

	public String getTaxNumber()
	{
		return taxNumber_;
	}

	public void setTaxNumber(String _taxNumber)
	{
		taxNumber_ = _taxNumber;
	}

	public String getAddress()
	{
		return address_;
	}

	public void setAddress(String _address)
	{
		address_ = _address;
	}

	public String getMobile()
	{
		return mobile_;
	}

	public void setMobile(String _mobile)
	{
		mobile_ = _mobile;
	}

	public String getBankName()
	{
		return bankName_;
	}

	public void setBankName(String _bankName)
	{
		bankName_ = _bankName;
	}

	public String getBankAccount()
	{
		return bankAccount_;
	}

	public void setBankAccount(String _bankAccount)
	{
		bankAccount_ = _bankAccount;
	}

	public boolean getIsPersonal()
	{
		return isPersonal_;
	}

	public void setIsPersonal(boolean _isPersonal)
	{
		isPersonal_ = _isPersonal;
	}

	public long getTitleId()
	{
		return titleId_;
	}

	public void setTitleId(long _titleId)
	{
		titleId_ = _titleId;
	}

	public String getUid()
	{
		return uid_;
	}

	public void setUid(String _uid)
	{
		uid_ = _uid;
	}

	public String getRqCode()
	{
		return rqCode_;
	}

	public void setRqCode(String _rqCode)
	{
		rqCode_ = _rqCode;
	}

	@Override
	public int size()
	{
		// The flag counts the fields to write. It starts at 10 and trims trailing defaults,
		// working inward from the end only. Example: rqCode_ "" and uid_ "u1" stop it at 9, so
		// titleId_ is written even if it is 0. A non-empty rqCode_ keeps it at 10, and uid_ and
		// titleId_ are written whatever they hold.
		byte flag = 10;
		if ("".equals(rqCode_)) {
			flag -= 1;
			if ("".equals(uid_)) {
				flag -= 1;
				if (titleId_ == 0l) {
					flag -= 1;
				}
			}
		}


		// 9 is the count byte, the seven tag bytes of the always-written fields and one byte for
		// isPersonal_, which has no size helper here.
		int size = 9 + MessagePacker.stringSize(this.orgName_);
		size += MessagePacker.stringSize(this.taxNumber_);
		size += MessagePacker.stringSize(this.address_);
		size += MessagePacker.stringSize(this.mobile_);
		size += MessagePacker.stringSize(this.bankName_);
		size += MessagePacker.stringSize(this.bankAccount_);

		// This nesting mirrors packData: flag 7 adds nothing, 8 adds titleId_, 9 adds uid_ too,
		// and 10 adds all three, each with its tag byte.
		if (flag != 7) {
			size += 1 + MessagePacker.longSize(this.titleId_);
			if (flag != 8) {
				size += 1 + MessagePacker.stringSize(this.uid_);
				if (flag != 9) {
					size += 1 + MessagePacker.stringSize(this.rqCode_);
				}
			}
		}

		return size;
	}

	@Override
	public void packData(MessagePacker packer)
	{
		// This must match the flag computation in size(), or the predicted size and the written
		// bytes disagree.
		byte flag = 10;
		if ("".equals(rqCode_)) {
			flag -= 1;
			if ("".equals(uid_)) {
				flag -= 1;
				if (titleId_ == 0l) {
					flag -= 1;
				}
			}
		}

		// The count goes first so the reader knows how many tagged fields follow.
		packer.putByte(flag);
		packer.putByte((byte) 3);
		packer.putString(this.orgName_);
		packer.putByte((byte) 3);
		packer.putString(this.taxNumber_);
		packer.putByte((byte) 3);
		packer.putString(this.address_);
		packer.putByte((byte) 3);
		packer.putString(this.mobile_);
		packer.putByte((byte) 3);
		packer.putString(this.bankName_);
		packer.putByte((byte) 3);
		packer.putString(this.bankAccount_);

		packer.putByte((byte) 1);
		packer.putBoolean(this.isPersonal_);
		if (flag != 7) {
			packer.putByte((byte) 2);
			packer.putLong(this.titleId_);
			if (flag != 8) {
				packer.putByte((byte) 3);
				packer.putString(this.uid_);
				if (flag != 9) {
					packer.putByte((byte) 3);
					packer.putString(this.rqCode_);
				}
			}
		}
	}

	@Override
	public void unpackData(MessagePacker packer)
			throws PackException
	{
		// ln is the sender's field count. Anything below the seven mandatory fields is rejected
		// before a field is read.
		byte ln = packer.getByte();
		if (ln < 7) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}

		// Each tag is checked against the expected type before the value is read, so a mismatch
		// stops decoding instead of misreading later bytes.
		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.orgName_ = packer.getString();

		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.taxNumber_ = packer.getString();

		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.address_ = packer.getString();

		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.mobile_ = packer.getString();

		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.bankName_ = packer.getString();

		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.bankAccount_ = packer.getString();

		if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 1)) {
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		this.isPersonal_ = packer.getBoolean();

		final byte EXTENDLN = 10;
		// Optional fields the count does not cover keep their current values, which are the
		// declared defaults on a fresh object.
		if(ln >= 8){
			if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			this.titleId_ = packer.getLong();
			if(ln >= 9){
				if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
					throw new PackException(5, "PACK_TYPEMATCH_ERROR");
				}
				this.uid_ = packer.getString();
				if(ln >= 10){
					if(!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 3)) {
						throw new PackException(5, "PACK_TYPEMATCH_ERROR");
					}
					this.rqCode_ = packer.getString();
				}
			}
		}
		// Fields past the tenth are skipped one by one so the packer ends after this record. For
		// example, ln 12 skips two.
		for (byte i = EXTENDLN; i < ln; i++) {
			packer.skipField();
		}

	}

}
