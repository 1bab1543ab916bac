/*
 * Keeps the AACE server endpoint and the single shared SocketChannel to it in one process-wide
 * instance, with lock_ guarding changes to both. setEndpoint records where to connect, and
 * openChannel either reuses the open socket or connects a new one. closeChannel or reset drops the
 * socket, so the next openChannel reconnects. Callers learn through the BooleanHolder when a fresh
 * socket was made, which voids any login done on the old one.
 */
package com.belrebex.base.component.aace;

import com.belrebex.base.component.aace.crypto.AesCipher;
import com.belrebex.base.component.aace.holder.BooleanHolder;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.channels.SocketChannel;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The AACE link settings (server endpoint, heartbeat, cipher) and the one socket to the server.
 */
public class AaceConfig
{
	private static final AaceConfig instance_ = new AaceConfig();

	// ms between heartbeats
	protected static int heartbeatInterval_ = 30 * 1000;

	// sent in the area_code slot of the login calls; -1 = not sent
	public int deviceId = -1;

	protected String host_;
	protected int port_;
	protected int timeout_;
	// 1 session start, 2 heartbeat, 3 keepalive (see HeartbeatHandler)
	protected int heartbeatMode_ = 1;
	// null = bodies are sent in the clear
	protected AesCipher cipher_;

	protected SocketChannel channel_;
	protected final ReentrantLock lock_ = new ReentrantLock();

	public static AaceConfig getInstance()
	{
		return instance_;
	}

	public static int getHeartbeatInterval()
	{
		return heartbeatInterval_;
	}

	public int getHeartbeatMode()
	{
		return heartbeatMode_;
	}

	/**
	 * Sets the server endpoint; the socket is opened by openChannel. timeout is the connect
	 * timeout in ms, <= 0 for the system's.
	 */
	public void setEndpoint(String host, int port, int timeout)
	{
		lock_.lock();
		host_ = host;
		port_ = port;
		timeout_ = timeout;
		lock_.unlock();
	}

	public String getHost()
	{
		return host_;
	}

	public boolean isEnabled()
	{
		return host_ != null;
	}

	// opens the link ahead of use, so the first call need not wait for it
	public void preconnect()
	{
		openChannel(false, new BooleanHolder());
	}

	public SocketChannel getChannel()
	{
		return channel_;
	}

	/**
	 * Returns the open socket, opening it if there is none (or a new one if retry). Sets reset
	 * when a new socket was opened, so an earlier login on the old one no longer counts.
	 */
	public SocketChannel openChannel(boolean retry, BooleanHolder reset)
	{
		lock_.lock();
		try {
			// A connected socket is reused unless retry forces a reconnect; a socket that is still
			// open but no longer connected falls through and is replaced.
			if (channel_ != null && channel_.isConnected() && !retry) {
				return channel_;
			}
			if (channel_ != null) {
				// lock_ is reentrant, so closeChannel can take it again while it is held here.
				// That call also sets channel_ to null, so a failed connect below leaves no socket
				// behind.
				closeChannel(channel_);
			}
			if (host_ == null) {
				return null;
			}
			SocketChannel channel = SocketChannel.open();
			try {
				// This is a blocking connect. Socket.connect throws on a negative timeout, so the
				// value is clamped to 0, which the socket treats as no limit.
				channel.socket().connect(new InetSocketAddress(host_, port_), Math.max(timeout_, 0));
			} catch (IOException e) {
				channel.close();
				return null;
			}
			channel_ = channel;
			// reset is only ever set to true here and never cleared, so its starting value is up
			// to the caller.
			reset.setValue(true);
			return channel_;
		} catch (IOException e) {
			return null;
		} finally {
			lock_.unlock();
		}
	}

	// closes the given socket (null: the current one); the current one is forgotten
	public void closeChannel(SocketChannel channel)
	{
		lock_.lock();
		try {
			// A socket that is not the current one is closed without touching channel_, so a late
			// close of an already replaced socket leaves the new link alone.
			if (channel == null || channel == channel_) {
				channel = channel_;
				channel_ = null;
			}
			if (channel != null) {
				channel.close();
			}
		} catch (IOException e) {
			// already closed
		} finally {
			lock_.unlock();
		}
	}

	public AesCipher getCipher()
	{
		return cipher_;
	}

	public AesCipher getAesCipher()
	{
		return getCipher();
	}

	// drops the current link; the next send opens a new one
	public void reset()
	{
		closeChannel(null);
	}

	public void clearCache()
	{
		reset();
	}

	public void refresh()
	{
		reset();
	}
}
