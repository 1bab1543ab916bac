/*
 * Holds an UpdateTime String and a Token for a sync request. The two-argument constructor sets
 * both, and the setters can change them afterwards.
 */
package com.belrebex.qoffice.biz.ysx.model.request;

public class SynEnterpriseRequest {
	
	private String UpdateTime;
	private String Token;

	public SynEnterpriseRequest(String updateTime, String token) {
		UpdateTime = updateTime;
		Token = token;
	}

	public String getUpdateTime() {
		return UpdateTime;
	}

	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}
	
}
