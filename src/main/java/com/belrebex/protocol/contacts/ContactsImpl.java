/*
 * Extends ContactsInterface with empty bodies for the four notification handlers it overrides.
 * Organization change, user, organization and shared-user notifications reaching this class are
 * received and ignored.
 */
package com.belrebex.protocol.contacts;

import java.util.ArrayList;

public class ContactsImpl extends ContactsInterface {

	@Override
	public void notifyOrgChange(long orgId, int orgNotifyType) {
	}
	
	@Override
	public void notifyOrgUsers(long orgId, long version, ArrayList<OrgDepartmentUser> users) {
	}

	@Override
	public void notifyOrg(long orgId, long version,int type) {
	}

	@Override
	public void notifyShareOrgUsers(long orgId, String nameFirstLetter,
			ArrayList<OrgDepartmentUser> orgUsers) {
		
	}
}
