/*
 * Maps a service name to a ServiceEntry holding one handler object, then a method name to a
 * MethodEntry holding the handler's method name and call mode. register changes the maps under the
 * write lock. lookup copies a match into the caller's MethodInfo under the read lock, so
 * concurrent dispatches can look up at the same time.
 */
package com.belrebex.base.component.aace.handler;

import com.belrebex.base.component.aace.model.MethodInfo;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class HandlerRegistry
{
	private ReentrantReadWriteLock rwLock;
	protected HashMap<String, ServiceEntry> services;

	public HandlerRegistry()
	{
		rwLock = new ReentrantReadWriteLock();
		services = new HashMap<String, ServiceEntry>();
	}

	/**
	 * The first registration of a service fixes its handler; later registrations for the same
	 * service add methods, but the hb they pass is not stored. A repeated method name returns
	 * false and keeps the earlier entry.
	 */
	public boolean register(String service, String method, HandlerBase hb, String hmethod, int mode) 
	{
		rwLock.writeLock().lock();

		ServiceEntry se = services.get(service);
		if (se == null) {
			se = new ServiceEntry(hb);
			se.addMethod(method, hmethod, mode);
			services.put(service, se);

			rwLock.writeLock().unlock();
			return true;
		}
		if (se.methods.containsKey(method)) {	// ignore same method twice register
			rwLock.writeLock().unlock();
			return false;
		}
		se.addMethod(method, hmethod, mode);

		rwLock.writeLock().unlock();
		return true;
	}

	/**
	 * Returns 0 and fills info on success, -90003 for an unknown service and -90004 for an unknown
	 * method; on failure info is left untouched.
	 */
	public int lookup(String service, String method, MethodInfo info)
	{
		rwLock.readLock().lock();

		ServiceEntry se = services.get(service);
		if (se == null) {
			rwLock.readLock().unlock();
			return -90003;
		}

		MethodEntry me = se.getMethod(method);
		if (me == null) {
			rwLock.readLock().unlock();
			return -90004;
		}
		
		info.setHandler(se.getHandler());
		info.setMethod(me.methodName);
		info.setMode(me.mode);

		rwLock.readLock().unlock();
		return 0;
	}

	private static class ServiceEntry
	{
		private HandlerBase handler;
		/**
		 * Package-private so register can check for an existing method name directly.
		 */
		HashMap<String, MethodEntry> methods;

		public ServiceEntry(HandlerBase hb)
		{
			handler = hb;
			methods = new HashMap<String, MethodEntry>();
		}

		public void addMethod(String method, String hmethod, int mode)
		{
			MethodEntry me = new MethodEntry(hmethod, mode);
			methods.put(method, me);
		}

		public MethodEntry getMethod(String key)
		{
			return methods.get(key);
		}

		public HandlerBase getHandler()
		{
			return handler;
		}
	}

	private static class MethodEntry
	{
		private String methodName;
		private int mode;

		public MethodEntry(String method, int mode)
		{
			this.methodName = method;
			this.mode = mode;
		}
	}
}
