/*
 * Packs as an empty record, a single field-count byte of 0. On unpack it reads the count and skips
 * that many fields without keeping any value.
 */
package com.belrebex.protocol.groupstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

/**
 * A muted group member; its fields are read past, as no caller uses them.
 */
public class GroupMuteMember implements Packable {

	@Override
	public int size() {
		int __size = 1;
		return __size;
	}

	@Override
	public void packData(MessagePacker __packer) {
		__packer.putByte((byte) 0);
	}

	@Override
	public void unpackData(MessagePacker __packer) throws PackException {
		byte __count = __packer.getByte();
		// getByte returns a signed byte, so a count byte above 127 arrives negative and is
		// rejected here.
		if (__count < 0) {
			throw new PackException(3, "PACK_LENGTH_ERROR");
		}
		// skip fields added by newer protocol versions
		for (int i = 0; i < __count; ++i) {
			__packer.skipField();
		}
	}
}
