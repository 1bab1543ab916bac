package com.belrebex.base.component.aace.packer;

/**
 * The same interface as Packable, under the name some structs use.
 */
public interface PackStruct extends Packable
{
}
