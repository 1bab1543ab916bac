/*
 * Turns a guard-device response into a call to process. IMLoginClient.__unpackGetGuardDevice gets
 * a new empty list, and process receives the returned code and that same list object with whatever
 * was added.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetGuardDeviceCallback implements ResponseHandler{
@Override
public void __process(ResponseNode responseNode) {
	
	int __ret;
	ArrayList<GuardDevice> deviceList = new ArrayList<GuardDevice>();
	
		__ret = IMLoginClient.__unpackGetGuardDevice(responseNode, deviceList);
		
		process(__ret, deviceList );
}
protected abstract void process(int ret , ArrayList<GuardDevice> deviceList );
}
