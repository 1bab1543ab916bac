/*
 * Turns error codes and network failures into localized messages and delivers failures to
 * DataCallback listeners. Every numeric report method first asks getRetErrorRes for codes shared
 * by all requests, and a result of 0 there means "not shared", so the method then looks up its own
 * table and finally falls back to common_error. Each report method returns true for code 0 and
 * posts nothing. For any other code it posts onException to the ComponentManager handler and
 * returns false, so the callback runs later, after the method has returned. The same number can
 * mean different text depending on which table is consulted.
 */
package com.belrebex.core.error;

import android.content.res.Resources;
import android.text.TextUtils;

import com.belrebex.base.component.aace.AaceManager;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.component.AppContext;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.volley.AuthFailureError;
import com.belrebex.component.volley.NetworkError;
import com.belrebex.component.volley.ParseError;
import com.belrebex.component.volley.ServerError;
import com.belrebex.component.volley.TimeoutError;
import com.belrebex.component.volley.VolleyError;
import com.belrebex.mail.R;
import com.belrebex.qoffice.biz.login.data.AccountManager;

public class ErrorHelper
{

	/**
	 * Maps a Volley error to a message by its type; a null error skips all checks and yields
	 * common_error.
	 */
	public static final String getErrorMessage(VolleyError e)
	{
		int res = 0;
		// The type checks are separate ifs rather than else-if, so an error matching more than one
		// type takes the resource of the last matching check.
		if (e != null)
		{
			/** 服务器异常 **/
			if (e instanceof ServerError)
			{
				res = R.string.server_error;
			}
			/** 网络错误 **/
			if (e instanceof NetworkError)
			{
				res = R.string.net_error;
			}
			/** 连接超时 **/
			if (e instanceof TimeoutError)
			{
				res = com.belrebex.ysx.R.string.net_timeout;
			}
			/** 解析错误 **/
			if (e instanceof ParseError)
			{
				res = com.belrebex.ysx.R.string.parse_error;
			}
			if (e instanceof AuthFailureError)
			{
				res = com.belrebex.ysx.R.string.auth_error;
			}
			// When no known type matched, the error's own message is returned as is and bypasses
			// resource lookup; only an empty or null message falls through to common_error.
			if (res == 0)
			{
				if (!TextUtils.isEmpty(e.getMessage()))
				{
					return e.getMessage();
				}
			}
		}

		if (res == 0)
		{
			res = com.belrebex.ysx.R.string.common_error;
		}
		return AppContext.getApplication().getResources().getString(res);
	}

	/**
	 * Returns 0 for any code not listed, which tells callers to try their own table; for example
	 * -90005 gives RET_NORESPONSE, while 303 gives 0. The flag argument does not affect the
	 * result.
	 */
	private static int getRetErrorRes(int errorCode, String flag)
	{
		int res = 0;
		switch (errorCode)
		{
		
			case -90008:
			{
				res = R.string.RET_FAILURE;
				break;
			}
			case -90099:
			{
				res = R.string.RET_UNKNOWN;
				break;
			}
			case -90100:
			{
				res = R.string.RET_UNUSE;
				break;
			}
			case -90007:
			{
				res = R.string.RET_NOSERVER;
				break;
			}
			case -90006:
			{
				res = R.string.RET_INVALID;
				break;
			}
			case -90005:
			{
				res = R.string.RET_NORESPONSE;
				break;
			}
			case -90004:
			{
				res = R.string.RET_NOMATHOD;
				break;
			}
			case -90003:
			{
				res = R.string.RET_NOINTERFACE;
				break;
			}
			// Java requires these constant labels to differ from every other case value, so the
			// AaceManager constants cannot equal any of the literal codes here.
			case AaceManager.RET_SEND_ERROR:
			{
				res = R.string.RET_DISCONN;
				break;
			}
			case AaceManager.RET_TIMEOUT:
			{
				res = R.string.RET_TIMEOUT;
				break;
			}
			// Code 100 has side effects beyond the lookup: cached connection configuration is
			// cleared and a node package is sent, and this happens on every report method and on
			// getLoginErrorMessage that receives 100.
			case 100:
			{
				// 断链接清除缓存
				AaceManager.getInstance().logoutClearCidBroadNodeConfig();
				AccountManager.getInstance().sendNodePackage();
				res = R.string.RET_DISCONN;
				break;
			}
		}
		return res;
	}
	
	/**
	 * Returns true for code 0 without posting anything; any other code is turned into a login
	 * message and delivered to the callback asynchronously, with false returned at once.
	 */
	public static boolean reportError(int code, DataCallback callback) {
		if (code == 0) {
			return true;
		}
		
		String msg = getLoginErrorMessage(code);
		
		postException(code, msg, callback);
		
		return false;
	}
	
	/**
	 * Shared codes win over login codes: -90007 gives RET_NOSERVER without reaching the switch,
	 * 329 gets 0 from getRetErrorRes and then LOGIN_PWD_ERROR, and an unlisted code such as 999
	 * stays at common_error.
	 */
	public static String getLoginErrorMessage(int code)
	{
		Resources resources = AppContext.getApplication().getResources();
		int res = getRetErrorRes(code, "(5)");
		if(res==0){
			res =com.belrebex.ysx.R.string.common_error;
			switch(code)
			{
				case 303:
				{
					res = com.belrebex.ysx.R.string.LOGIN_CHECKCODE_ERROR;
					break;
				}
				case 304:
				{
					res = com.belrebex.ysx.R.string.LOGIN_CHECKCODE_TIMEOUT;
					break;
				}
				case 330:
				{
					res = com.belrebex.ysx.R.string.LOGIN_CHECKCODE_TOO_FREQENCE;
					break;
				}
				case 306:
				{
					res = com.belrebex.ysx.R.string.LOGIN_USERID_EMPTY;
					break;
				}
				case 314:
				{
					res = com.belrebex.ysx.R.string.LOGIN_PASSWD_EMPTY;
					break;
				}
				case 308:
				case 329:
				{
					res = com.belrebex.ysx.R.string.LOGIN_PWD_ERROR;
					break;
				}
				case 307:
				{
					res = com.belrebex.ysx.R.string.LOGIN_OLD_PWD_ERROR;
					break;
				}
				case 313:
				{
					res = com.belrebex.ysx.R.string.LOGIN_SENDSMS_ERROR;
					break;
				}
				case 309:
				{
					res = com.belrebex.ysx.R.string.LOGIN_TOKEN_ERROR;
					break;
				}
				case 310:
				{
					res = com.belrebex.ysx.R.string.LOGIN_TOKEN_TIMEOUT;
					break;
				}
				case 327:
				{
					res = com.belrebex.ysx.R.string.LOGIN_USER_NOT_SET_PASSWD;
					break;
				}
				case 328:
				{
					res = com.belrebex.ysx.R.string.LOGIN_NO_PRIVILEGE;
					break;
				}
				case 315:
				{
					res = com.belrebex.ysx.R.string.LOGIN_NO_VALID_LICENSE;
					break;
				}
				case 316:
				{
					res = com.belrebex.ysx.R.string.LOGIN_NEED_UPDATE;
					break;
				}
				case 319:
				case 322:
				{
					res = com.belrebex.ysx.R.string.LOGIN_TWODIMENSIONCODE_TOEKN_TIMEOUT;
					break;
				}
				case 331:
				{
					res = com.belrebex.ysx.R.string.LOGIN_NOT_ALLOW_LOGIN_WEB;
					break;
				}
				default:
					break;
			}
		}
		return resources.getString(res);
	}

	/**
	 * Same flow as reportError with a general table: 704 gives NO_RESOURCE, and any code in
	 * neither table posts common_error.
	 */
	public static boolean reportCommonError(int code, DataCallback callback)
	{
		if (code == 0)
		{
			return true;
		}

		Resources resources = AppContext.getApplication().getResources();
		int res = getRetErrorRes(code, "(2)");
		if(res==0){
			res =com.belrebex.ysx.R.string.common_error;
			switch (code)
			{
				case 700:
				{
					res = com.belrebex.ysx.R.string.SERVER_ERROR;
					break;
				}
				case 701:
				{
					res = com.belrebex.ysx.R.string.PARAM_ERROR;
					break;
				}
				case 500:
				{
					res = com.belrebex.ysx.R.string.CONTACTS_USER_FULL;
					break;
				}
				case 501:
				{
					res = com.belrebex.ysx.R.string.NO_USER_ID;
					break;
				}
				case 704:
				{
					res = com.belrebex.ysx.R.string.NO_RESOURCE;
					break;
				}
			}
		}
		
		postException(code, resources.getString(res), callback);
		
		return false;
	}
	
	
	
	/**
	 * Group table lookup; 600 here gives GROUP_LOAD_FAIL, while getServerErrorMessage turns the
	 * same 600 into NOT_WITHIN_THE_SCOPE, so the caller's choice of method decides the text.
	 */
	public static boolean reportGroupError(int code, DataCallback callback)
	{
		if (code == 0)
		{
			return true;
		}

		Resources resources = AppContext.getApplication().getResources();
		int res = getRetErrorRes(code, "(4)");
		if(res==0){
			res =com.belrebex.ysx.R.string.common_error;
			switch (code)
			{
				case 600:
				{
					res = com.belrebex.ysx.R.string.GROUP_LOAD_FAIL;
					break;
				}
				case 601:
				{
					res = com.belrebex.ysx.R.string.GROUP_NOT_EXIST;
					break;
				}
				case 611:
				{
					res = com.belrebex.ysx.R.string.GROUP_MEMBER_NUM_OUT;
					break;
				}
				case 607:
				{
					res = com.belrebex.ysx.R.string.GROUP_HAD_JOINED;
					break;
				}
				case 603:
				{
					res = com.belrebex.ysx.R.string.NOT_GROUP_CREATOR;
					break;
				}
				case 609:
				{
					res = com.belrebex.ysx.R.string.NO_MEMBER_OUTOF_GROUP;
					break;
				}
				case 608:
				{
					res = com.belrebex.ysx.R.string.NOT_FIND_CREATOR;
					break;
				}
				case 602:
				{
					res = com.belrebex.ysx.R.string.NOT_GROUP_MEMBER;
					break;
				}
				case 610:
				{
					res = com.belrebex.ysx.R.string.NOT_FIND_MEMBER_DATA;
					break;
				}
				case 605:
				{
					res = com.belrebex.ysx.R.string.JOIN_INVALID_TOKEN;
					break;
				}
				case 632:
				{
					res = com.belrebex.ysx.R.string.GROUP_NOT_FIND_DATA;
					break;
				}
				case 622:
				{
					res = com.belrebex.ysx.R.string.GROUP_MSG_FIND_NO_MSG;
					break;
				}
				case 623:
				{
					res = com.belrebex.ysx.R.string.GROUP_MSG_NOT_NEEDFEEDBACK;
					break;
				}
				case 624:
				{
					res = com.belrebex.ysx.R.string.GROUP_MSG_NOT_IN_UNREADLIST;
					break;
				}
				case 625:
				{
					res = com.belrebex.ysx.R.string.GROUP_MSG_PARAM_FAIL;
					break;
				}
				case 626:
				{
					res = com.belrebex.ysx.R.string.GROUP_MSG_NO_RECORD;
					break;
				}
				case 627:
				{
					res = com.belrebex.ysx.R.string.GROUP_MSG_MSGID_FAIL;
					break;
				}
				case 628:
				{
					res = com.belrebex.ysx.R.string.GROUP_MSG_NOT_SENDER;
					break;
				}
				case 613:
				{
					res = com.belrebex.ysx.R.string.CREATOR_HAD_SECURITY;
					break;
				}
				case 612:
				{
					res = com.belrebex.ysx.R.string.OPERATION_NO_AUTHORITY;
					break;
				}
				case 631:
				{
					res = com.belrebex.ysx.R.string.GROUP_VERSION_ERR;
					break;
				}
			}
		}
		
		postException(code, resources.getString(res), callback);
		
		return false;
	}
	
	/**
	 * Does not consult getRetErrorRes: it starts from server_error and overrides it only for 600
	 * and 601, so even code 0 returns server_error.
	 */
	public static String getServerErrorMessage(int code)
	{
		String msg = AppContext.getApplication().getResources().getString(R.string.server_error);
		switch (code)
		{
			case 600:
				msg = AppContext.getApplication().getResources().getString(com.belrebex.ysx.R.string.NOT_WITHIN_THE_SCOPE);
				break;
			case 601:
				msg = AppContext.getApplication().getResources().getString(com.belrebex.ysx.R.string.VOTE_DOES_NOT_EXIST);
				break;
			default:
				break;
		}
		return msg;
	}
	
	/**
	 * Delivery always goes through the handler, so the callback never runs inside the reporting
	 * call; with a null callback the runnable is still posted but does nothing.
	 */
	private static final void postException(final int errorCode, final String message, final DataCallback callback)
	{
		ComponentManager.getInstance().getHandler().post(new Runnable()
		{
			
			@Override
			public void run()
			{
				if (callback != null)
				{
					callback.onException(errorCode, message);
				}
			}
		});
	}
}
