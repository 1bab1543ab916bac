/*
 * A mutable box for returning a double through an argument; it starts at zero.
 */
package com.belrebex.base.component.aace.holder;

public class DoubleHolder
{
	protected double value = 0;

	public void setValue(double value)
	{
		this.value = value;
	}

	public double getValue()
	{
		return value;
	}
}
