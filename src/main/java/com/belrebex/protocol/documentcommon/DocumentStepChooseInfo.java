/*
 * pairs a step id with a list of int step ids and moves them through the packer in a fixed
 * two-field layout. size() predicts the bytes that packData writes, counting a null list as one
 * zero byte. unpackData reads the id and the list back in that order, rejects short or mistyped
 * input, and skips extra trailing fields
 */
package com.belrebex.protocol.documentcommon;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class DocumentStepChooseInfo implements PackStruct {
	protected int stepId_;
	protected ArrayList<Integer> chooseNextSteps_;

	public static ArrayList<String> names() {
		ArrayList<String> ret = new ArrayList<String>(2);
		ret.add("stepId");
		ret.add("chooseNextSteps");
		return ret;
	}

	public  int getStepId()  {
		return stepId_;
	}

	public  void setStepId(int stepId)  {
		stepId_ = stepId;
	}

	public  ArrayList<Integer> getChooseNextSteps()  {
		return chooseNextSteps_;
	}

	public  void setChooseNextSteps(ArrayList<Integer> chooseNextSteps)  {
		chooseNextSteps_ = chooseNextSteps;
	}

	@Override
	public  int size() {
		// 2 + 1 and the 1 below cover the count byte, the two tag bytes and the second byte
		// written after the list tag
		int __size__ = 2 + 1;
		__size__ += MessagePacker.computeIntSize(stepId_);
		__size__ += 1;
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
		byte fieldCount = 2;
		packer.putByte(fieldCount);
		{
			byte fid;
			byte type;
			fid = 2;
			packer.putByte(fid);
			packer.putInt(stepId_);

			fid = 4;
			type = 2;
			packer.putByte(fid);
			packer.putByte(type);
			// a null list becomes a single zero byte instead of a length followed by elements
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
		if (fieldCount < 2)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)2))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		stepId_ = unpacker.getInt();

		if (!MessagePacker.matchType(unpacker.getFieldType().baseType, (byte)4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		int count;
		count = unpacker.getInt();
		// counts above 10485760 or below zero fail before anything is allocated
		if ((count > 10485760) || (count < 0))
			throw new PackException(3, "PACK_LENGTH_ERROR");
		// when the count is 0 no list is made, and chooseNextSteps_ keeps its previous value, null
		// on a new object
		if (count > 0)
			chooseNextSteps_ = new ArrayList<Integer>(count);

		for (int i=0;i<count;++i) {
			Integer tmp = new Integer(unpacker.getInt());
			chooseNextSteps_.add(tmp);
		}

		// fields past the second are skipped, so a longer message still parses
		for (int i=2;i<fieldCount;++i)
			unpacker.skipField();
	}
}
