/*
 * Carries one list of integers as a single array field. packData writes the count byte, an array
 * tag and an element tag, then the element count and each value. unpackData checks the array tag,
 * bounds the element count and rebuilds the list.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class VocieWaveReservedBlob implements PackStruct {
	/**
	 * 音频的信息可以用于波形的绘制 服务端默认会提取数据
	 */
	protected ArrayList<Integer> voiceWave_;

	public static ArrayList<String> names() {
		ArrayList<String> fieldName = new ArrayList<String>(1);
		fieldName.add("voiceWave");
		return fieldName;
	}

	public ArrayList<Integer> getVoiceWave() {
 		return voiceWave_;
		}

	public void setVoiceWave(ArrayList<Integer> v) {
 		this.voiceWave_ = v;
		}


	@Override
	public int size() {
		// 3 is the count byte, the array tag and the element-type byte that follows it.
		int len = 3;

		// A null list is packed as a single zero byte, so it is sized as 1 instead of through
		// sizeInt.
		if (null == voiceWave_) {
			len += 1;
		} else {
			len += MessagePacker.sizeInt(voiceWave_.size());
			for(int i=0; i<voiceWave_.size(); ++i) {
				Integer el = voiceWave_.get(i);
				len += MessagePacker.sizeInt(el);
			}
		}
		return len;
	}

	@Override
	public void packData(MessagePacker os) {
		byte fieldNum = 1;
		os.putByte(fieldNum);
		os.putByte((byte)4);
		os.putByte((byte)2);
		if (null == voiceWave_) {
			os.putByte((byte)0);
		} else {
			os.putInt(voiceWave_.size());
			for (int i=0; i<voiceWave_.size(); ++i) {
				os.putInt(voiceWave_.get(i));
			}
		}
	}

	@Override
	public void unpackData(MessagePacker is) throws PackException {
		byte dstFieldNum = is.getByte();
		if (dstFieldNum < 1)
			throw new PackException(3, "PACK_LENGTH_ERROR");

		byte fieldNum = 0;
		if (!MessagePacker.matchType(is.getFieldType().type, (byte)4))
			throw new PackException(5, "PACK_TYPEMATCH_ERROR");
		{
			int vSize = is.getInt();
			// upper bound on the element count of an array
			if(vSize < 0 || vSize > 10485760) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}

			// For a count of zero no list is created, so voiceWave_ keeps its previous value,
			// which is null on a fresh object.
			if (vSize > 0) {
				voiceWave_ = new ArrayList<Integer>(vSize);
			}

			for (int i = 0; i < vSize;++i){
				Integer el = new Integer(is.getInt());
				voiceWave_.add(el);
			}
		}
		fieldNum++;

		for (byte i=fieldNum; i<dstFieldNum; ++i)
			is.skipField();
	}
}
