/*
 * describes one step: an id, a name, a type, a list of nested DocumentUser structs and two
 * optional int lists, all carried through the packer. size() and packData apply the same rule to
 * pick the field count, so the byte total that size() predicts matches what packData writes.
 * unpackData reads the fields back in that order, building each list from the count on the wire,
 * and returns early when the count shows the optional lists are absent
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class DocumentStep implements PackStruct {
	protected int stepId_;
	protected String stepName_;
	protected int stepType_;
	protected ArrayList<DocumentUser> users_;
	protected ArrayList<Integer> opers_;
	/**
	 * opers_ and chooseNextSteps_ are the trailing optional fields and may be left off the message
	 * when null, while users_ is written on every path
	 */
	protected ArrayList<Integer> chooseNextSteps_;

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(6);
		ret.add("stepId");
		ret.add("stepName");
		ret.add("stepType");
		ret.add("users");
		ret.add("opers");
		ret.add("chooseNextSteps");
		return ret;
	}

	public  int getStepId()  {
		return stepId_;
	}

	public  void setStepId(int stepId)  {
		stepId_ = stepId;
	}

	public  String getStepName()  {
		return stepName_;
	}

	public  void setStepName(String stepName)  {
		stepName_ = stepName;
	}

	public  int getStepType()  {
		return stepType_;
	}

	public  void setStepType(int stepType)  {
		stepType_ = stepType;
	}

	public  ArrayList<DocumentUser> getUsers()  {
		return users_;
	}

	public  void setUsers(ArrayList<DocumentUser> users)  {
		users_ = users;
	}

	public  ArrayList<Integer> getOpers()  {
		return opers_;
	}

	public  void setOpers(ArrayList<Integer> opers)  {
		opers_ = opers;
	}

	public  ArrayList<Integer> getChooseNextSteps()  {
		return chooseNextSteps_;
	}

	public  void setChooseNextSteps(ArrayList<Integer> chooseNextSteps)  {
		chooseNextSteps_ = chooseNextSteps;
	}

	@Override
	public  int size() {
		// optional trailing fields are only written up to the last one that is set
		byte fieldCount = 6;
		// example: with chooseNextSteps_ set and opers_ null the count stays 6, and opers_ is sent
		// as a lone zero byte so that chooseNextSteps_ keeps its sixth position; with both null
		// the count is 4
		if (chooseNextSteps_ == null) {
			fieldCount = 5;
			if (opers_ == null)
				fieldCount = 4;
		}
		// this 4 + 1 and the 1 below cover the count byte, the tag bytes of the four required
		// fields and the second byte written after the users list tag
		int __size__ = 4 + 1;
		__size__ += MessagePacker.computeIntSize(stepId_);
		__size__ += MessagePacker.computeStringSize(stepName_);
		__size__ += MessagePacker.computeIntSize(stepType_);
		__size__ += 1;
		if (users_ == null)
			__size__ += 1;
		else {
			// a non-null list costs its encoded length plus each element's own size(); a null one
			// costs the single zero byte that packData writes instead
			__size__ += MessagePacker.computeIntSize(users_.size());

			for (int i=0;i<users_.size();++i)
				__size__ += ((DocumentUser)users_.get(i)).size();
		}

		if (fieldCount == 4)
			return __size__;
		// the tag byte and the following second byte of the opers field; the chooseNextSteps block
		// below adds the same pair
		__size__ += 1 + 1;
		if (opers_ == null)
			__size__ += 1;
		else {
			__size__ += MessagePacker.computeIntSize(opers_.size());

			for (int i=0;i<opers_.size();++i)
				__size__ += MessagePacker.computeIntSize(((Integer)opers_.get(i)).intValue());
		}

		if (fieldCount == 5)
			return __size__;
		__size__ += 1 + 1;
		if (chooseNextSteps_ == null)
			__size__ += 1;
		else {
			__size__ += MessagePacker.computeIntSize(chooseNextSteps_.size());

			for (int i=0;i<chooseNextSteps_.size();++i)
				__size__ += MessagePacker.computeIntSize(((Integer)chooseNextSteps_.get(i)).intValue());
		}

		return __size__;
	}

	@Override
	public  void packData(MessagePacker packer) {
		byte fieldCount = 6;
		if (chooseNextSteps_ == null) {
			fieldCount = 5;
			if (opers_ == null)
				fieldCount = 4;
		}
		packer.putByte(fieldCount);
		{
			byte fid;
			byte type;
			fid = 2;
			packer.putByte(fid);
			packer.putInt(stepId_);

			fid = 3;
			packer.putByte(fid);
			packer.putString(stepName_);

			fid = 2;
			packer.putByte(fid);
			packer.putInt(stepType_);

			fid = 4;
			type = 6;
			packer.putByte(fid);
			// tag 4 is followed by a second byte: 6 for this list of structs, and 2 for the int
			// lists below
			packer.putByte(type);
			// null goes out as one zero byte instead of a length, matching the 1 counted in size()
			if (users_ == null)
				packer.putByte((byte)0);
			else {
				int n = users_.size();
				packer.putInt(n);

				for (int i=0;i<n;++i)
					((DocumentUser)users_.get(i)).packData(packer);
			}

		}

		// both optional lists are null, so they take no bytes at all
		if (fieldCount == 4)
			return;
		{
			byte fid;
			byte type;
			fid = 4;
			type = 2;
			packer.putByte(fid);
			packer.putByte(type);
			if (opers_ == null)
				packer.putByte((byte)0);
			else {
				int n = opers_.size();
				packer.putInt(n);

				for (int i=0;i<n;++i)
					packer.putInt((opers_.get(i)).intValue());
			}

		}

		if (fieldCount == 5)
			return;
		{
			byte fid;
			byte type;
			fid = 4;
			type = 2;
			packer.putByte(fid);
			packer.putByte(type);
			if (chooseNextSteps_ == null)
				packer.putByte((byte)0);
			else {
				int n = chooseNextSteps_.size();
				packer.putInt(n);

				for (int i=0;i<n;++i)
					packer.putInt((chooseNextSteps_.get(i)).intValue());
			}

		}

	}

	@Override
	public  void unpackData(MessagePacker unpacker) throws PackException {
		byte type = unpacker.getByte();
		int fieldCount = (int)type;
		// fewer than four fields cannot hold the required values and the users list
		if (fieldCount < 4)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		stepId_ = unpacker.getInt();

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)3))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		stepName_ = unpacker.getString();

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		stepType_ = unpacker.getInt();

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int count;
		count = unpacker.getInt();
		// a length outside 0 to 10485760 is rejected before any list is allocated
		if ((count > 10485760) || (count < 0))
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// a count of 0 allocates nothing, so the field keeps its previous value, which is null on
		// a freshly built object
		if (count > 0)
			users_ = new ArrayList<DocumentUser>(count);

		// each user decodes itself through DocumentUser, consuming its bytes from the same
		// unpacker in sequence
		for (int i=0;i<count;++i) {
			DocumentUser tmp = new DocumentUser();
			tmp.unpackData(unpacker);
			users_.add(tmp);
		}

		// a four-field message ends after the users list, and opers_ and chooseNextSteps_ keep
		// their previous values
		if (fieldCount == 4) {
			for (int i=4;i<fieldCount;++i)
				unpacker.skipField();

			return;
		}

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		count = unpacker.getInt();
		if ((count > 10485760) || (count < 0))
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if (count > 0)
			opers_ = new ArrayList<Integer>(count);

		for (int i=0;i<count;++i) {
			Integer tmp = new Integer(unpacker.getInt());
			opers_.add(tmp);
		}

		if (fieldCount == 5) {
			for (int i=5;i<fieldCount;++i)
				unpacker.skipField();

			return;
		}

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		count = unpacker.getInt();
		if ((count > 10485760) || (count < 0))
			throw new PackException(3, "PACK_LENGTH_ERROR");
		if (count > 0)
			chooseNextSteps_ = new ArrayList<Integer>(count);

		for (int i=0;i<count;++i) {
			Integer tmp = new Integer(unpacker.getInt());
			chooseNextSteps_.add(tmp);
		}

		// only fields past the sixth are skipped here
		for (int i=6;i<fieldCount;++i)
			unpacker.skipField();
	}
}
