/*
 * A packing failure with a numeric code (3 length, 5 type mismatch, 6 decode) and a message.
 */
package com.belrebex.base.component.aace.packer;

/**
 * A packing or unpacking failure: 3 PACK_LENGTH_ERROR, 5 PACK_TYPEMATCH_ERROR, 6 decode failure.
 */
public class PackException extends Exception
{
	protected int code_;

	public PackException(int code, String msg)
	{
		super(msg);
		code_ = code;
	}
}
