/*
 * Holds one banner entry, a long id and three strings, and converts it to and from the packer's
 * tagged binary form. packData writes a field-count byte of 4, then a tag byte and a value for
 * each field. unpackData reads them back in the same order, and size() must equal the bytes
 * packData writes.
 */
package com.belrebex.protocol.banner;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public  class BannerNews implements Packable
{
	protected long id_;
	protected String title_;
	protected String bannerImg_;
	protected String jumpLink_;

	public BannerNews(){
	}

	/**
	 * Field names in the order they are packed, as a new list on each call.
	 */
	public static ArrayList<String> names() {
		 ArrayList<String> v = new ArrayList<String>(4);
		 v.add("id");
		 v.add("title");
		 v.add("bannerImg");
		 v.add("jumpLink");
		 return v;
	}
	public long getId() {
		 return id_;
	}
	public void setId(long id) {
		id_ = id;
	}
	public String getTitle() {
		return title_;
	}
	public void setTitle(String title) {
		title_ = title;
	}
	public String getBannerImg() {
		return bannerImg_;
	}
	public void setBannerImg(String bannerImg) {
		bannerImg_ = bannerImg;
	}
	public String getJumpLink() {
		return jumpLink_;
	}
	public void setJumpLink(String jumpLink) {
		jumpLink_ = jumpLink;
	}

	public int size()
	{ 
		// 5 = one field-count byte plus one tag byte for each of the four fields.
		int len = 5;
			
		len += MessagePacker.sizeOfLong(id_);
		len += MessagePacker.sizeOfString(title_);
		len += MessagePacker.sizeOfString(bannerImg_);
		len += MessagePacker.sizeOfString(jumpLink_);

		return len;
	}

	public void packData(MessagePacker packer)
	{
		 // field count
		 packer.putByte((byte)4);

		// id
		packer.putByte((byte)2);
		packer.putLong(id_);

		// title
		packer.putByte((byte)3);
		packer.putString(title_);

		// bannerImg
		packer.putByte((byte)3);
		packer.putString(bannerImg_);

		// jumpLink
		packer.putByte((byte)3);
		packer.putString(jumpLink_);

	}

	public void unpackData(MessagePacker packer) throws PackException
	{
		int attrCnt = 4;
		
		// Fewer than four announced fields fails at once. More than four are accepted, and the
		// extras are skipped after jumpLink.
		int cnt = packer.readByte();
		if(cnt < attrCnt) 
		{
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		
		// id
		if (MessagePacker.matchType(packer.readTypeDescriptor().type,(byte)2))
		{
			id_ = packer.readLong();
		}
		else 
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		// title
		if (MessagePacker.matchType(packer.readTypeDescriptor().type,(byte)3))
		{
			// A tag mismatch on any field throws code 5, and earlier fields keep the values
			// already assigned.
			title_ = packer.readString();
		}
		else 
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		// bannerImg
		if (MessagePacker.matchType(packer.readTypeDescriptor().type,(byte)3))
		{
			bannerImg_ = packer.readString();
		}
		else 
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}

		// jumpLink
		if (MessagePacker.matchType(packer.readTypeDescriptor().type,(byte)3))
		{
			jumpLink_ = packer.readString();
		}
		else 
		{
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		}
		
		// skip reserved attrs;
		for(int i = attrCnt; i < cnt; i++)
		{
			packer.skipField();
		}
	}
}
