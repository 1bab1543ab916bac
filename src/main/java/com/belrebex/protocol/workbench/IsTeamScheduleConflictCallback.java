/*
 * Unpacks a response node into a boolean flag and a ConflictInfo object and forwards both, with
 * the return code, to the subclass's process.
 */
package com.belrebex.protocol.workbench;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.ConflictInfo;

public abstract class IsTeamScheduleConflictCallback implements
		ResponseHandler {
	protected abstract void process(int ret, boolean have, ConflictInfo info);

	public void __process(ResponseNode __node) {
		// The flag travels through a holder and the info object is filled in place; both are read
		// only after the unpacker returns.
		BooleanHolder _have = new BooleanHolder();
		ConflictInfo _info = new ConflictInfo();
		int __ret = WorkBenchClient.__unpackIsTeamScheduleConflict(__node,
				_have, _info);
		process(__ret, _have.getValue(), _info);
	}
}
