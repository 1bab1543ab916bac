package com.belrebex.protocol.teamremind;

import java.util.ArrayList;

//Interface for Handler , All function in this class will be called when request from client
public class TeamRemindImpl extends TeamRemindInterface
{
	/**
	 * Handler for closeReminds requests; this implementation does nothing with the ids it
	 * receives.
	 */
	public  TeamRemindImpl()
	{
	}

	public void closeReminds( 
		ArrayList<Long>   reids 
	)
	{
	}
}
