/*
 * Base response handler: __process unpacks an update-task-status reply through TaskSrvClient and
 * hands the int result to the subclass's process.
 */
package com.belrebex.protocol.tasksrv;

public abstract class UpdateTaskStatusCallback implements com.belrebex.base.component.aace.callback.ResponseHandler
{

    @Override
    public void __process(com.belrebex.base.component.aace.model.ResponseNode responseNode)
    {
		process(TaskSrvClient.__unpackUpdateTaskStatus(responseNode));
    }

	protected abstract void process(int ret);

}
