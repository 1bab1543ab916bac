package com.belrebex.base.component.aace.imcore;

import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.ByteArrayHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.concurrent.locks.ReentrantLock;

public class IMCoreClient extends RpcClient {

	private static ReentrantLock lock = new ReentrantLock();
	private static volatile IMCoreClient instance = null;

	/**
	 * 获取单例模式对象
	 * 
	 * @return IMCoreClient 单例对象
	 */
	public static IMCoreClient getInstance() {
		// Double-checked creation under a static lock; the field is volatile, so the unlocked read
		// sees the instance only once it is fully constructed.
		if (instance != null) {
			return instance;
		}

		lock.lock();
		if (instance != null) {
			lock.unlock();
			return instance;
		}

		instance = new IMCoreClient();
		lock.unlock();
		return instance;
	}

	/**
	 * getPublicKey同步方式的构造请求包。
	 * 
	 * @return 只含一个0字节的byte数组
	 */
	static public byte[] zeroPayload() {
		// getPublicKey carries no arguments, so the request body is a single zero byte.
		return new byte[1];
	}

	/**
	 * getPublicKey同步方式的响应包解析。
	 * 
	 * @param response
	 *            ResponseNode对象。在从本地调用getPublicKey同步方法返回的情况下，是远端返回的响应。
	 * @param publicKey
	 *            用于接收服务器端的公钥。
	 * @return 成功标志，0表示成功，失败的情况整型值表示错误类型
	 */
	static public int parseKeyResponse(ResponseNode response,
			StringHolder publicKey) {
		int retcode;
		// A transport-level failure is returned as-is and the payload is not read.
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;

		// The first int in the body is the server's retcode; if even that cannot be read, -90006
		// is returned.
		int rcvRetcode = -90006;

		MessagePacker unpacker = new MessagePacker();
		unpacker.setUnpackBuffer(response.getRspdata());
		try {
			rcvRetcode = unpacker.unpackInt();
		} catch (PackException ex) {
			return rcvRetcode;
		}

		try {
			if (unpacker.fieldCount() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(unpacker.readField().type,
					(byte) 3)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}

			publicKey.setValue(unpacker.unpackString());
		} catch (PackException ex) {
			if (rcvRetcode != 0)
				return rcvRetcode;
			return -90006;
		}
		return rcvRetcode;
	}

	/**
	 * 获取服务器端的密钥。
	 * 
	 * @param publicKey
	 *            服务器端的RSA公钥。
	 * @param timeout
	 *            超时间，单位毫秒。
	 * @param async
	 *            是否同步。
	 * @return 成功标志，0为成功，错误用整型值表示。
	 */
	public int getPublicKey(StringHolder publicKey, int timeout, boolean async) {
		return parseKeyResponse(this.invoke("IMCore", "getPublicKey",
				zeroPayload(), timeout, async), publicKey);
	}

	/**
	 * @brief exchangeKey同步方式的构造请求包。
	 * @param encrptKey
	 *            会话密钥。
	 * @param exchangeType
	 *            交互方式。
	 * @return exchangeKey同步方式的构造请求包
	 */
	static public byte[] buildExchangeRequest(byte[] encrptKey,
			int exchangeType) {
		MessagePacker packer = new MessagePacker();
		// exchangeType 0 sends one field (the key); any other value sends two, adding the type as
		// an int. The leading byte is that field count.
		byte kType = (byte) (exchangeType == 0 ? 1 : 2);
		// Size is 2 bytes for the count and the bytes type tag, plus the key, plus 1 type tag and
		// the int when the second field is present.
		byte[] buffer = new byte[2 + MessagePacker.sizeOfBytes(encrptKey)
				+ (kType != 1 ? 1 + MessagePacker.sizeOfInt(exchangeType)
						: 0)];
		packer.setPackBuffer(buffer);
		packer.packByte(kType);

		packer.packByte((byte) 8);
		packer.packBytes(encrptKey);

		if (kType != 1) {
			packer.packByte((byte) 2);
			packer.packInt(exchangeType);
		}

		return buffer;
	}

	/**
	 * @brief exchangeKey同步方式的响应包解析。
	 * @param response
	 *            ResponseNode对象。在从本地调用exchangeKey同步方法返回的情况下，是远端返回的响应
	 * @param encrptKey
	 *            用于接收服务器端返回的密钥。
	 * @return 成功标志，0表示成功，失败的情况整型值表示错误类型
	 */
	static public int parseExchangeResponse(ResponseNode response,
			ByteArrayHolder encrptKey) {
		int retcode;
		retcode = response.getRetcode();
		if (retcode != 0)
			return retcode;

		int rcvRetcode = -90006;

		MessagePacker unpacker = new MessagePacker();
		unpacker.setUnpackBuffer(response.getRspdata());
		try {
			rcvRetcode = unpacker.unpackInt();
		} catch (PackException ex) {
			return rcvRetcode;
		}

		try {
			if (unpacker.fieldCount() < 1) {
				throw new PackException(3, "PACK_LENGTH_ERROR");
			}
			if (!MessagePacker.matchType(unpacker.readField().type,
					(byte) 8)) {
				throw new PackException(5, "PACK_TYPEMATCH_ERROR");
			}
            encrptKey.setValue(unpacker.unpackBytes());
		} catch (PackException ex) {
			if (rcvRetcode != 0)
				return rcvRetcode;
			return -90006;
		}
		return rcvRetcode;
	}

	/**
	 * @brief 交换服务器端的密钥。
	 * @param encrptKey
	 *            会话密钥。
	 * @param exchangeType
	 *            交互方式。
	 * @param retKey
	 *            服务器端的密钥。
	 * @param timeout
	 *            超时间，单位毫秒。
	 * @param async
	 *            是否同步。
	 * @return 成功标志，0为成功，错误用整型值表示。
	 */
	public int exchangeKey(byte[] encrptKey, int exchangeType,
			ByteArrayHolder retKey, int timeout, boolean async) {
		return parseExchangeResponse(
				this.invoke("IMCore", "exchangeKey", buildExchangeRequest(
						encrptKey, exchangeType), timeout, async),
				retKey);
	}
}
