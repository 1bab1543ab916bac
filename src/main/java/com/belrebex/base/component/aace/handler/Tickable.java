package com.belrebex.base.component.aace.handler;

// Callback for TimerThread
public interface Tickable
{
	// @param arg Customer format, packed by this class user himself.
	public void onTick(Object arg);
}
