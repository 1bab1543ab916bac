/*
 * A mutable box for a byte-array reference, null until set; the array is stored without copying.
 */
package com.belrebex.base.component.aace.holder;

public class ByteArrayHolder
{
	protected byte[] value = null;

	public void setValue(byte[] value)
	{
		this.value = value;
	}

	public byte[] getValue()
	{
		return value;
	}
}
