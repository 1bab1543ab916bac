/*
 * Runs the AACE call cycle over the shared socket. start launches the dispatcher, reader and
 * sender threads and schedules the timeout checker and the heartbeat on the timer. Each call gets
 * a fresh sequence id and is registered with RequestTimeoutChecker before its packet (call header
 * plus body) is queued to MsgSender. The call is then completed either by the reply matched on
 * that id or by the checker. Transport code reports whole frames, keepalives and lost links back
 * through handlePacket, onEmptyPacket and closeChannel.
 */
package com.belrebex.base.component.aace;

import com.belrebex.base.component.aace.callback.ChannelProvider;
import com.belrebex.base.component.aace.callback.ResetCallback;
import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.handler.HandlerBase;
import com.belrebex.base.component.aace.handler.HandlerRegistry;
import com.belrebex.base.component.aace.handler.HeartbeatHandler;
import com.belrebex.base.component.aace.handler.MessageDispatcher;
import com.belrebex.base.component.aace.handler.RequestTimeoutChecker;
import com.belrebex.base.component.aace.handler.TimerThread;
import com.belrebex.base.component.aace.model.Event;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.model.SndPkgNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackData;
import com.belrebex.base.component.aace.transport.MsgParser;
import com.belrebex.base.component.aace.transport.MsgReader;
import com.belrebex.base.component.aace.transport.MsgSender;

import java.nio.channels.SocketChannel;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The AACE runtime: sends calls over the one socket (MsgSender), reads and parses the replies
 * (MsgReader, MsgParser), hands them to the waiting caller or to a registered handler
 * (MessageDispatcher), and times out calls and sends heartbeats (TimerThread).
 * A call's body is PackData (the call header) followed by its own fields; the reply's body is
 * varint retcode followed by the result fields.
 */
public class AaceManager
{
	public static final int RET_TIMEOUT = -90001;
	public static final int RET_SEND_ERROR = -90002;
	/**
	 * Marks a ResponseNode that has not been answered yet. invoke keeps waiting while the retcode
	 * still equals this value, so a reply must never carry it.
	 */
	protected static final int RET_PENDING = -90099;

	private static final AaceManager instance_ = new AaceManager();

	protected final HandlerRegistry registry_ = new HandlerRegistry();
	protected final RequestTimeoutChecker requestChecker_ = new RequestTimeoutChecker(this);
	protected final MsgParser parser_ = new MsgParser(this);
	protected final MsgSender sender_ = new MsgSender(this);
	protected final MsgReader reader_ = new MsgReader(this);
	protected final MessageDispatcher dispatcher_ = new MessageDispatcher(this);
	protected final TimerThread timer_ = new TimerThread();
	protected final HeartbeatHandler heartbeat_ = new HeartbeatHandler();
	// sequence ids pair replies with calls
	protected final AtomicLong sequence_ = new AtomicLong(System.currentTimeMillis());

	protected volatile ChannelProvider channelProvider_;
	protected volatile ResetCallback resetCallback_;
	protected volatile long lastEmptyPacketTime_;
	protected boolean started_;

	public static AaceManager getInstance()
	{
		return instance_;
	}

	public synchronized void start()
	{
		// The synchronized guard makes start idempotent: threads and timer tasks are started only
		// once, even if start is called repeatedly or concurrently.
		if (started_) {
			return;
		}
		started_ = true;
		dispatcher_.start();
		reader_.start();
		sender_.start();
		// The timeout checker is scheduled with 500 ms and the heartbeat with the heartbeat
		// interval (30000 ms unless changed), both before the timer thread starts.
		timer_.schedule(requestChecker_, 500);
		timer_.schedule(heartbeat_, AaceConfig.getHeartbeatInterval());
		timer_.start();
	}

	// ---- calls ----

	protected static byte[] packCall(String intf, String method, int type, long seq, byte[] body)
	{
		// The header is packed at offset 0 and the body is copied right after it, which relies on
		// header.size() equalling what packData writes. Example: interface "A", method "b" and seq
		// 300 give a 12-byte header, so a 5-byte body yields a 17-byte array.
		PackData header = new PackData(intf, method, (byte) type, seq);
		int bodyLen = (body == null ? 0 : body.length);
		byte[] bytes = new byte[header.size() + bodyLen];
		MessagePacker packer = new MessagePacker();
		packer.setBuffer(bytes);
		header.packData(packer);
		if (bodyLen > 0) {
			System.arraycopy(body, 0, bytes, packer.getPosition(), bodyLen);
		}
		return bytes;
	}

	/**
	 * A call that waits for its reply, at most timeout ms (then RET_TIMEOUT).
	 * checkLogin: the socket must be logged in before the call is sent (see ChannelProvider).
	 */
	public ResponseNode invoke(String intf, String method, byte[] body, int timeout, boolean checkLogin)
	{
		long seq = sequence_.incrementAndGet();
		Event event = new Event();
		ResponseNode rsp = new ResponseNode(RET_PENDING);
		long deadline = System.currentTimeMillis() + timeout;

		event.lock();
		try {
			// The request is registered before the packet is queued, so a reply that arrives early
			// still finds its request and its rsp.
			requestChecker_.addRequest(seq, intf, method, event, rsp, timeout);
			if (!sendPacket(new SndPkgNode(1, packCall(intf, method, 0, seq, body), checkLogin))) {
				// Removes the registration, so the checker never reports a timeout for a call that
				// was never sent.
				requestChecker_.takeMatching(seq, intf, method);
				rsp.setRetcode(RET_SEND_ERROR);
				return rsp;
			}
			// the dispatcher (reply) or the timeout checker fills rsp and signals
			while (rsp.getRetcode() == RET_PENDING) {
				long left = deadline - System.currentTimeMillis();
				// After the deadline, this thread claims the request itself. If takeMatching
				// returns null, the dispatcher or the checker has already taken it and is filling
				// rsp, so the loop waits again instead of overwriting that result.
				if (left <= 0 && requestChecker_.takeMatching(seq, intf, method) != null) {
					rsp.setRetcode(RET_TIMEOUT);
					break;
				}
				// Each wait lasts at least 100 ms, so once the deadline has passed the loop polls
				// every 100 ms. Example: with timeout 5000 and no reply, left reaches 0 after
				// about 5 s and the call returns RET_TIMEOUT.
				event.timeWait(Math.max(left, 100));
			}
		} finally {
			event.unlock();
		}
		return rsp;
	}

	// a call whose reply (or RET_TIMEOUT) goes to callback; 0 = sent
	public int asyncCall(String intf, String method, byte[] body, ResponseHandler callback, int timeout, boolean checkLogin)
	{
		long seq = sequence_.incrementAndGet();
		// As in invoke, the request is registered before queuing. A return of 0 only means the
		// packet was queued; the outcome reaches callback later.
		requestChecker_.addAsyncRequest(seq, intf, method, callback, timeout);
		if (!sendPacket(new SndPkgNode(1, packCall(intf, method, 0, seq, body), checkLogin))) {
			requestChecker_.takeMatching(seq, intf, method);
			return RET_SEND_ERROR;
		}
		return 0;
	}

	// a one-way message; 0 = sent
	public int sendNotify(String intf, String method, byte[] body, boolean checkLogin)
	{
		long seq = sequence_.incrementAndGet();
		// Uses type 2 in the header. No request is registered, so nothing waits for a reply or
		// times out on one.
		if (!sendPacket(new SndPkgNode(1, packCall(intf, method, 2, seq, body), checkLogin))) {
			return RET_SEND_ERROR;
		}
		return 0;
	}

	public boolean sendPacket(SndPkgNode node)
	{
		return sender_.enqueue(node);
	}

	public boolean sendPackage(SndPkgNode node)
	{
		return sendPacket(node);
	}

	// ---- handlers for messages the server pushes ----

	public boolean registerMethod(String service, String method, HandlerBase handler, String handlerMethod, int mode)
	{
		return registry_.register(service, method, handler, handlerMethod, mode);
	}

	public boolean register(String service, String method, HandlerBase handler, String handlerMethod, int mode)
	{
		return registerMethod(service, method, handler, handlerMethod, mode);
	}

	public boolean addHandler(String service, String method, HandlerBase handler, String handlerMethod, int mode)
	{
		return registerMethod(service, method, handler, handlerMethod, mode);
	}

	// ---- from the transport ----

	// a whole frame from the parser
	public void handlePacket(byte[] frame)
	{
		dispatcher_.enqueue(frame);
	}

	// an empty frame: the server's keepalive
	public void onEmptyPacket()
	{
		lastEmptyPacketTime_ = System.currentTimeMillis();
	}

	// the link was lost (null: the current one); whoever logs in is told to start over
	public void closeChannel(SocketChannel channel)
	{
		// Parser state is cleared together with the socket. The reset callback is then read once
		// from the volatile field, so a concurrent registerResetCallback cannot swap it between
		// the null check and the call.
		parser_.reset();
		AaceConfig.getInstance().closeChannel(channel);
		ResetCallback cb = resetCallback_;
		if (cb != null) {
			cb.reset();
		}
	}

	// drops the link and anything still queued for it
	public void resetAll()
	{
		// Unlike closeChannel, this also discards queued packets and does not notify the reset
		// callback.
		sender_.clearQueue();
		parser_.reset();
		AaceConfig.getInstance().reset();
	}

	public void logoutClearCidBroadNodeConfig()
	{
		resetAll();
	}

	public void registerResetCallback(ResetCallback cb)
	{
		resetCallback_ = cb;
	}

	public void registerChannelProvider(ChannelProvider provider)
	{
		channelProvider_ = provider;
	}

	public ChannelProvider getChannelProvider()
	{
		return channelProvider_;
	}

	public HandlerRegistry getHandlerRegistry()
	{
		return registry_;
	}

	public RequestTimeoutChecker getRequestChecker()
	{
		return requestChecker_;
	}

	public MsgParser getParser()
	{
		return parser_;
	}
}
