/*
 * A mutable box for returning an int through an argument; it starts at zero.
 */
package com.belrebex.base.component.aace.holder;

public class IntHolder
{
	protected int value = 0;

	public void setValue(int value)
	{
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
