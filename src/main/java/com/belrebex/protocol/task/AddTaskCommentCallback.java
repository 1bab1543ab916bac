/*
 * Abstract handler for an asynchronous addTaskComment reply. __process decodes the node with
 * TaskSrvClient's static unpacker into a fresh LongHolder, then passes the result code and the
 * comment id to the subclass's process.
 */
package com.belrebex.protocol.task;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class AddTaskCommentCallback implements ResponseHandler {
	@Override
	public void __process(ResponseNode node) {
		LongHolder holder = new LongHolder();
		int result = TaskSrvClient.__unpackAddTaskComment(node, holder);
		process(result, holder.getValue());
	}

	protected abstract void process(int callbackResult, long comId);
}
