package com.belrebex.base.component.aace.model;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Pairs a ReentrantLock with one Condition; a thread must hold the lock through lock() before
 * calling signal, broadcast, timeWait or await, as Condition requires, and release it with
 * unlock().
 */
public class Event {
	protected ReentrantLock lock_;
	protected Condition cond_;
	
	public Event() {
		this.lock_ = new ReentrantLock();
		this.cond_ = this.lock_.newCondition();
	}

	public void lock() {
		this.lock_.lock();
	}

	public void unlock() {
		this.lock_.unlock();
	}

	public void signal() {
		this.cond_.signal();
	}

	public void broadcast() {
		this.cond_.signalAll();
	}

	public void timeWait(long msecs) {
		try {
			// Milliseconds become nanoseconds, e.g. 250 becomes 250000000.
			this.cond_.awaitNanos(msecs * 1000000);
		} catch (InterruptedException e) {

		}
	}

	public void await() {
		try {
			this.cond_.await();
		} catch (InterruptedException e) {

		}
	}
}
