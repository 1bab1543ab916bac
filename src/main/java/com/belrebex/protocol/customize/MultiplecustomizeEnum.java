/*
 * Holds a named return code used by this customize protocol.
 */
package com.belrebex.protocol.customize;

public class MultiplecustomizeEnum {
	public static final int APP_VER_ERR = 764;	// 客户端版本不符合
}
