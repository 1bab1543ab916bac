/*
 * Carries an Id and a Token together. The only constructor takes both, and the setters can change
 * them later.
 */
package com.belrebex.qoffice.biz.ysx.model.request;

public class GetDetailRequest {
	
	private String Id;
	private String Token;
	
	public GetDetailRequest(String id, String token) {
		Id = id;
		Token = token;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getToken() {
		return Token;
	}

	public void setToken(String token) {
		Token = token;
	}
	
}
