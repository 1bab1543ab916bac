/*
 * Stores a call's error text and returns it through get(), which simply forwards to StringHolder's
 * getValue().
 */
package com.belrebex.base.component.aace.wrapper;

import com.belrebex.base.component.aace.holder.StringHolder;

/**
 * A StringHolder that carries a call's error message out of the client.
 */
public class ErrorHolder extends StringHolder
{
	public String get()
	{
		return getValue();
	}
}
