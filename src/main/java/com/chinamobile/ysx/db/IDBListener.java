/*
 * Receives database update notifications as a type code and a value.
 */
package com.chinamobile.ysx.db;

public interface IDBListener {
	public void onDBUpdate(int type, int value);
}
