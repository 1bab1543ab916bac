/*
 * A mutable box for a boolean, false by default, that lets a method return a result through an
 * argument.
 */
package com.belrebex.base.component.aace.holder;

public class BooleanHolder
{
	protected boolean value;

	public BooleanHolder()
	{
		value = false;
	}

	public BooleanHolder(boolean value)
	{
		this.value = value;
	}

	public void setValue(boolean value)
	{
		this.value = value;
	}

	public boolean getValue()
	{
		return value;
	}
}
