/*
 * A mutable box for returning a String through an argument, null by default; set is an alias for
 * setValue.
 */
package com.belrebex.base.component.aace.holder;

public class StringHolder
{
	protected String value;

	public StringHolder()
	{
		value = null;
	}

	public StringHolder(String value)
	{
		this.value = value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public void set(String value)
	{
		setValue(value);
	}

	public String getValue()
	{
		return value;
	}
}
