/*
 * Maps a ResponseNode to string-keyed lists of RelationUser for a subclass. __process creates an
 * empty TreeMap, passes it to ContactsClient.__unpackGetOrgDeptUserRelation, and forwards the
 * returned _s and the map to process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetOrgDeptUserRelationCallback implements ResponseHandler{

	protected abstract void process(int _s, TreeMap<String, ArrayList<RelationUser>> relationUserList);

	@Override
	public void __process(ResponseNode response){
		
		// As a TreeMap, the map hands its keys to process in ascending string order, whatever
		// order the entries were added in.
		TreeMap<String, ArrayList<RelationUser>> relationUserList = new TreeMap<String, ArrayList<RelationUser>>();
		int _s = ContactsClient.__unpackGetOrgDeptUserRelation(response, relationUserList);
		process(_s, relationUserList);
		
	}
}
