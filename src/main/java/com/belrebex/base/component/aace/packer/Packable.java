/*
 * Lets a struct report its exact packed size, write itself into a presized buffer, and read itself
 * back.
 */
package com.belrebex.base.component.aace.packer;

/**
 * A struct that writes itself as [field count][type tag, value]... and reads itself back.
 */
public interface Packable
{
	int size();

	void packData(MessagePacker packer);

	void unpackData(MessagePacker packer) throws PackException;
}
