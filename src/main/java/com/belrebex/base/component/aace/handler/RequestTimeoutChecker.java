/*
 * Tracks requests awaiting a reply, keyed by timestamp, and fails them when their timeout expires.
 * The pending map is guarded by a read-write lock and the timeout queue by a separate lock. The
 * reply path calls takeMatching, which removes the request and cancels its timer. onTick removes
 * expired requests and completes them with RET_TIMEOUT. Both paths remove under the write lock, so
 * each request is completed once, by whichever path gets there first.
 */
package com.belrebex.base.component.aace.handler;

import com.belrebex.base.component.aace.AaceManager;
import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.Event;
import com.belrebex.base.component.aace.model.RequestNode;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.model.TimerQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class RequestTimeoutChecker implements Tickable
{
	protected ReentrantReadWriteLock rwLock;
	protected HashMap<Long, RequestNode> pendingRequests;

	protected ReentrantLock lock;
	protected TimerQueue<Long> timeoutQueue;

	protected AaceManager aaceMgr;

	public RequestTimeoutChecker(AaceManager aaceMgr)
	{
		rwLock   = new ReentrantReadWriteLock();
		pendingRequests = new HashMap<Long, RequestNode>();

		lock = new ReentrantLock();
		timeoutQueue = new TimerQueue<Long>();

		this.aaceMgr = aaceMgr;
	}

	/**
	 * The blocking caller supplies the event it waits on and the response node to fill;
	 * addAsyncRequest takes a callback instead.
	 */
	public boolean addRequest(long timestamp, String intf, String method, Event e, ResponseNode r, int timeout)
	{
		// A timestamp that is already pending is rejected and no timeout is scheduled, so callers
		// must keep timestamps unique among outstanding requests.
		if (!putRequest(timestamp, new RequestNode(intf, method, e, r))) {
			return false;
		}

		scheduleTimeout(timestamp, timeout);
		return true;
	}

	public boolean addAsyncRequest(long timestamp, String intf, String method, ResponseHandler cb, int timeout)
	{
		if (!putRequest(timestamp, new RequestNode(intf, method, cb))) {
			return false;
		}

		scheduleTimeout(timestamp, timeout);
		return true;
	}

	public RequestNode takeMatching(long timestamp, String intf, String method)
	{
		RequestNode rn = matchAndRemove(timestamp, intf, method);
		if (rn == null) {
			return null;
		}

		// The timeout is cancelled only after a successful removal; a reply that does not match
		// leaves the entry and its timer in place.
		cancelTimeout(timestamp);
		return rn;
	}

	protected boolean putRequest(long timestamp, RequestNode rn)
	{
		rwLock.writeLock().lock();

		if (pendingRequests.containsKey(timestamp)) {
			rwLock.writeLock().unlock();
			return false;
		}
		pendingRequests.put(timestamp, rn);

		rwLock.writeLock().unlock();
		return true;
	}

	protected RequestNode matchAndRemove(long timestamp, String interf, String method)
	{
		rwLock.writeLock().lock();

		RequestNode rn = pendingRequests.get(timestamp);
		if (rn == null) {
			rwLock.writeLock().unlock();
			return null;
		}

		// && binds tighter than ||, so either mismatch rejects the entry. A null interf or method
		// skips that check, which takeRequest relies on. A rejected entry stays in the map.
		if (interf != null && !rn.interface_.equals(interf)
		 || method != null && !rn.method_.equals(method))
		{
			rwLock.writeLock().unlock();
			return null;
		}

		pendingRequests.remove(timestamp);

		rwLock.writeLock().unlock();
		return rn;
	}

	protected RequestNode takeRequest(long timestamp)
	{
		return matchAndRemove(timestamp, null, null);
	}

	protected void scheduleTimeout(long timestamp, int timeout)
	{
		lock.lock();
		timeoutQueue.insert(timestamp, timeout);
		lock.unlock();
	}

	protected void cancelTimeout(long timestamp)
	{
		lock.lock();
		timeoutQueue.remove(timestamp);
		lock.unlock();
	}

	@Override
	public void onTick(Object arg)
	{
		lock.lock();
		// The keys the queue returns are treated as expired. The queue lock is released before the
		// map is touched or callbacks run, so scheduleTimeout and cancelTimeout are not held up by
		// slow callbacks.
		ArrayList<Long> timeoutKeys = timeoutQueue.get(10000);
		lock.unlock();

		if (timeoutKeys == null) return;

		for (Long key: timeoutKeys) {
			RequestNode nr = takeRequest(key);
			// Null means a reply claimed the request after the key was read from the queue.
			if (nr == null) continue;
			nr.response_.setRetcode(AaceManager.RET_TIMEOUT);

			if (nr.getMode() == 0) {
				nr.event_.lock();
				nr.event_.signal();
				nr.event_.unlock();
			}
			else {
				if (nr.getCallback() != null) {
					try {
						// The callback runs on whichever thread calls onTick, and its exceptions
						// are swallowed so the remaining keys are still processed.
						nr.getCallback().__process(nr.response_);
					}
					catch (Throwable ex) {
						// should not go here
					}
				}
			}
		}
	}
}
