/*
 * A daemon thread that takes raw frames from a bounded queue and routes each one. unpackFrame
 * strips the frame header, decrypts and decompresses the body. handlePacket then decodes the
 * PackData message header. A type-1 message completes the pending request that
 * RequestTimeoutChecker holds. Any other type goes to the handler registered in HandlerRegistry.
 * Producers call enqueue and run is the only consumer, so waking blocked callers, async callbacks
 * and pushed-message handlers all happen on this thread.
 */
package com.belrebex.base.component.aace.handler;

import com.belrebex.base.component.aace.AaceConfig;
import com.belrebex.base.component.aace.AaceManager;
import com.belrebex.base.component.aace.crypto.AesCipher;
import com.belrebex.base.component.aace.model.MethodInfo;
import com.belrebex.base.component.aace.model.RequestNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackHeader;

import java.util.concurrent.ArrayBlockingQueue;

public class MessageDispatcher extends Thread
{
	protected ArrayBlockingQueue<byte[]> queue;

	protected AaceManager aaceMgr;

	public MessageDispatcher(AaceManager aaceMgr)
	{
		// Capacity 128; once full, enqueue blocks the producer until run takes a frame.
		queue = new ArrayBlockingQueue<byte[]>(128);

		this.aaceMgr = aaceMgr;

		this.setName("AACE-MsgDispatcher");
		this.setDaemon(true);
	}

	/**
	 * Returns false only when no handler is registered; the handler's own process result is
	 * ignored.
	 */
	public boolean dispatch(byte[] data, PackData pd)
	{
		MethodInfo info = new MethodInfo();

		int retcode = aaceMgr.getHandlerRegistry().lookup(pd.getInterface(), pd.getMethod(), info);
		if (retcode != 0) return false;

		info.getHandler().process(data, pd, info);
		return true;
	}

	public boolean handlePacket(byte[] inPacket)
	{
		byte[] refdata = unpackFrame(inPacket);
		if(refdata == null) return false;
		PackData messageHeader = new PackData();
		MessagePacker packer = new MessagePacker();
		packer.setInBuffer(refdata);
		try {
			messageHeader.unpackData(packer);
		} catch (PackException e) {
			return false;
		}

		// unpack body
		int hdrlen = packer.getPosition();
		// The packer's position after unpackData marks where the message header ends; everything
		// after it is the body handed on.
		byte[] data = new byte[refdata.length - hdrlen];
		System.arraycopy(refdata, hdrlen, data, 0, refdata.length - hdrlen);

		if (messageHeader.getType() == 1)
		{
			// find the pending request
			RequestNode nRequest = this.aaceMgr.getRequestChecker()
			.takeMatching(messageHeader.getTimestamp(), messageHeader.getInterface(), messageHeader.getMethod());
			if (nRequest == null)
			{
				return false;
			}
			nRequest.getResponse().setRetcode(0);
			nRequest.getResponse().setRspdata(data);
			// Retcode and data are stored before the signal, so the blocked caller wakes to a
			// complete response.
			if (nRequest.getMode() == 0)
			{
				nRequest.getEvent().lock();
				nRequest.getEvent().signal();
				nRequest.getEvent().unlock();
			}
			else
			{
				if (nRequest.getCallback() != null)
				{
					try
					{
						nRequest.getCallback().__process(
								nRequest.getResponse());
					}
					catch (Throwable e)
					{
						// should not go here
					}
				}
			}
			return true;
		}
		else 
		{
			// packet pushed by server, pass it to the registered handler
			dispatch(data, messageHeader);
		}

		return true;
	}
	
	public boolean enqueue(byte[] data)
	{
		try
		{
			// put waits while the queue is full; an interrupt during the wait drops the frame and
			// returns false.
			queue.put(data);
		}
		catch (InterruptedException e)
		{
			return false;
		}

		return true;
	}

	public byte[] unpackFrame(byte[] ori)
	{
		// unpack header
		PackHeader hdr = new PackHeader();

		if (hdr.unpack(ori) != 0) {
			return null;
		}

		// The bytes after the frame header are decrypted first if flag bit 1 is set, then checked
		// against the header checksum, then decompressed if flag bit 2 is set. The checksum
		// therefore covers the decrypted but still compressed data.
		int fragment = hdr.getHeaderLength();
		byte[] body = new byte[ori.length - fragment];
		System.arraycopy(ori, fragment, body, 0, ori.length - fragment);

		// 解密
		if ((hdr.getFlags() & 1) != 0) {
			AesCipher cipher = AaceConfig.getInstance().getAesCipher();
			// With no cipher configured, an encrypted body goes on to the checksum step still
			// encrypted.
			if (cipher != null) {
				body = cipher.decrypt(body);
				if (body == null) {
					return null;
				}
			}
		}

		int checksum = MessagePacker.checksum(body, 0);
		if (hdr.getChecksum() != checksum) {
			return null;
		}

		// 解压缩
		if ((hdr.getFlags() & 2) != 0) {
			try {
				body = MessagePacker.decompress(body, 0);
			} catch (Exception e) {
				body = null;
			}

			if (body == null) {
				return null;
			}
		}
		return body;
	}

	@Override
	public void run()
	{
		// The loop never ends; an interrupt only abandons the current wait. Being a daemon, the
		// thread does not keep the JVM alive.
		while (true)
		{
			byte[] buffer = null;

			try
			{
				buffer = queue.take();
				if (buffer == null)
				{
					continue;
				}

				handlePacket(buffer);
			}
			catch (InterruptedException ex)
			{
				// do nothing, continue
			}
		}
	}
}
