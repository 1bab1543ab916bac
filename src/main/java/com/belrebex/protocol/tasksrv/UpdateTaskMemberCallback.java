/*
 * Base response handler: __process unpacks an update-task-member reply through TaskSrvClient and
 * hands the int result to the subclass's process.
 */
package com.belrebex.protocol.tasksrv;

public abstract class UpdateTaskMemberCallback implements com.belrebex.base.component.aace.callback.ResponseHandler
{

    @Override
    public void __process(com.belrebex.base.component.aace.model.ResponseNode responseNode)
    {
		process(TaskSrvClient.__unpackUpdateTaskMember(responseNode));
    }

	protected abstract void process(int ret);

}
