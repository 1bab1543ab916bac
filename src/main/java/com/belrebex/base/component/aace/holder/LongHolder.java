/*
 * A mutable box for returning a long through an argument, zero by default; set is an alias for
 * setValue.
 */
package com.belrebex.base.component.aace.holder;

public class LongHolder
{
	protected long value;

	public LongHolder()
	{
		value = 0L;
	}

	public LongHolder(long value)
	{
		this.value = value;
	}

	public void setValue(long value)
	{
		this.value = value;
	}

	public void set(long value)
	{
		setValue(value);
	}

	public long getValue()
	{
		return value;
	}
}
