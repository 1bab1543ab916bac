/*
 * Unpacks a response node into a PersonalRemind and a CreateUser, then passes both with the return
 * code to the subclass's process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.CreateUser;
import com.belrebex.protocol.remindstruct.PersonalRemind;

public abstract class GetPersonalRemindCallback implements ResponseHandler {
	protected abstract void process(int ret, PersonalRemind remind, CreateUser user);

	public void __process(ResponseNode __node) {
		// Both objects are built empty before unpacking because the unpacker writes into them
		// rather than returning them.
		PersonalRemind _remind = new PersonalRemind();
		CreateUser _user = new CreateUser();
		int __ret = WorkBenchClient.__unpackGetPersonalRemind(__node, _remind,
				_user);
		process(__ret, _remind, _user);
	}
}
