/*
 * Handler subclass whose closeReminds receives the decoded map and leaves it unused.
 */
package com.belrebex.protocol.tasksrv;

@SuppressWarnings("all")
public class TaskSrvImpl extends TaskSrvInterface
{
	public void closeReminds(java.util.TreeMap<Long, Long> remind){
	}
}
