/*
 * Base for handlers of server-pushed messages. Construction takes the AaceManager singleton and
 * calls the subclass's registerHandler. Later, process invokes the registered method by name
 * through reflection, according to the mode that HandlerRegistry.lookup placed in the MethodInfo
 * before MessageDispatcher calls it.
 */
package com.belrebex.base.component.aace.handler;

import com.belrebex.base.component.aace.AaceManager;
import com.belrebex.base.component.aace.model.MethodInfo;
import com.belrebex.base.component.aace.packer.PackData;

import java.lang.reflect.Method;

public abstract class HandlerBase
{
	protected AaceManager aaceMgr_;

	public HandlerBase()
	{
		aaceMgr_ = AaceManager.getInstance();

		// registerHandler runs from the superclass constructor, before subclass field
		// initializers, so an override cannot rely on the subclass's own fields being set.
		registerHandler();
	}

	// Registers this handler's methods
	protected abstract boolean registerHandler();

	// Calls the registered handler method by reflection
	public boolean process(byte[] packdata, PackData pd, MethodInfo mi)
	{
		if (mi == null)
			return false;

		int processMode = mi.getMode();
		// 0 - method(byte[]), 2 - method(byte[], PackData), other modes are ignored

		switch (processMode)
		{
		case 0:
		{
			try {
				// getMethod finds only public methods, inherited ones included, with exactly these
				// parameter types. A missing method and an exception thrown by the handler both
				// return false.
				Method m = mi.getHandler().getClass().getMethod(mi.getMethod(), byte[].class);
				m.invoke(mi.getHandler(), packdata);
			}
			catch (Throwable e) {
				return false; 
			}
		}
		break;
		case 2:
		{
			try {
				Method m = mi.getHandler().getClass().getMethod(mi.getMethod(), byte[].class, PackData.class);
				m.invoke(mi.getHandler(), packdata, pd);
			}
			catch (Throwable e) {
				return false;
			}
		}
		break;
		// Mode 1 and any unknown mode invoke nothing but still report true.
		case 1:
			break;
		}

		return true;
	}
}
