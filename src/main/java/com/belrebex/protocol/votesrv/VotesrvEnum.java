/*
 * Integer codes for the vote service: vote states, read states that reuse the values 0 and 1, and
 * error codes from 600 to 604.
 */
package com.belrebex.protocol.votesrv;

public class VotesrvEnum {

	public static final int ONGOING = 0;

	public static final int OVER = 1;

	public static final int HAVE_VOTED = 2;

	public static final int UNREAD = 0;

	public static final int READ = 1;

	public static final int ACCESS_DENIED = 600;

	public static final int NO_VOTE = 601;

	public static final int DB_ERR = 602;

	public static final int OPERATION_DENIED = 603;

	public static final int PARAM_ERR = 604;

}
