/*
 * Maps a ResponseNode to string-keyed RelationUser lists for a subclass. An empty TreeMap goes to
 * ContactsClient.__unpackGetOrgUsersRelation with the response, and process then gets the returned
 * _s and that map.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetOrgUsersRelationCallback implements ResponseHandler{

	protected abstract void process(int _s, TreeMap<String, ArrayList<RelationUser>> relationUserList);

	@Override
	public void __process(ResponseNode response){
		
		// Because this is a TreeMap, process iterates its keys in ascending string order; a null
		// key would throw there under natural ordering.
		TreeMap<String, ArrayList<RelationUser>> relationUserList = new TreeMap<String, ArrayList<RelationUser>>();
		int _s = ContactsClient.__unpackGetOrgUsersRelation(response, relationUserList);
		process(_s, relationUserList);
		
	}
}
