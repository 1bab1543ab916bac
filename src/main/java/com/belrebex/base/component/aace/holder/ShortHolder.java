/*
 * A mutable box for returning a short through an argument; it starts at zero.
 */
package com.belrebex.base.component.aace.holder;

public class ShortHolder
{
	protected short value = 0;

	public void setValue(short value)
	{
		this.value = value;
	}

	public short getValue()
	{
		return value;
	}
}
