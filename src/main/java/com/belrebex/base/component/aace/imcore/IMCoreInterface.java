/*
 * Routes incoming IMCore calls to subclass code: registerHandler gives the framework the names of
 * the two public __ handlers, each of which unpacks the raw request bytes with MessagePacker,
 * checks the field count and each field's type tag, and only then calls the matching abstract
 * method. A malformed packet yields 6 and the abstract method is not called; a decoded one yields
 * -90005 after that method returns.
 */
package com.belrebex.base.component.aace.imcore;

import com.belrebex.base.component.aace.handler.HandlerBase;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

/**
 * IMCore接口模块的基类，不要修改该类
 */
public abstract class IMCoreInterface extends HandlerBase {

	/**
	 * 将提供的接口注册到框架中
	 */
	@Override
	protected boolean registerHandler() {
		// Registration stops at the first failure, so shutdown is not registered if
		// reportLocationError fails.
		if (!aaceMgr_.registerMethod("IMCore", "reportLocationError", this,
				"__reportLocationError", 0)) {
			return false;
		}
		if (!aaceMgr_.registerMethod("IMCore", "shutdown", this, "__shutdown", 0)) {
			return false;
		}
		return true;
	}

	public int __reportLocationError(byte[] rcvData) {
		String srcService;
		String srcMethod;

		MessagePacker unpacker = new MessagePacker();
		unpacker.setUnpackBuffer(rcvData);

		try {
			// Fields are read in order, string then string; the count check up front makes a short
			// packet fail before any field is read.
			if (unpacker.fieldCount() < 2) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(unpacker.readField().type,
					(byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			srcService = unpacker.unpackString();
			if (!MessagePacker.matchType(unpacker.readField().type,
					(byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			srcMethod = unpacker.unpackString();
		} catch (PackException ex) {
			return 6;
		}

		reportLocationError(srcService, srcMethod);
		return -90005;
	}

	public int __shutdown(byte[] rcvData) {
		String srcService;
		String srcMethod;
		int retcode;

		MessagePacker unpacker = new MessagePacker();
		unpacker.setUnpackBuffer(rcvData);

		try {
			if (unpacker.fieldCount() < 3) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(unpacker.readField().type,
					(byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			srcService = unpacker.unpackString();
			if (!MessagePacker.matchType(unpacker.readField().type,
					(byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			srcMethod = unpacker.unpackString();
			// The third field is checked against tag 2 because it is read with unpackInt, unlike
			// the two string fields checked against 3.
			if (!MessagePacker.matchType(unpacker.readField().type,
					(byte) 2)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
			retcode = unpacker.unpackInt();
		} catch (PackException ex) {
			return 6;
		}

		shutdown(srcService, srcMethod, retcode);
		return -90005;
	}

	protected abstract void reportLocationError(String srcService,
			String srcMethod);

	protected abstract void shutdown(String srcService, String srcMethod,
			int retcode);
}
