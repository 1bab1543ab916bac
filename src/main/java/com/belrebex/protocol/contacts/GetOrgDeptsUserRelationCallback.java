/*
 * Maps a ResponseNode to string-keyed RelationUser lists for a subclass. __process makes an empty
 * TreeMap, gives it to ContactsClient.__unpackGetOrgDeptsUserRelation, then passes the returned _s
 * and the map to process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;
import java.util.TreeMap;

public abstract class GetOrgDeptsUserRelationCallback implements ResponseHandler{

	protected abstract void process(int _s, TreeMap<String, ArrayList<RelationUser>> relationUserList);

	@Override
	public void __process(ResponseNode response){
		
		// The TreeMap orders its keys by natural string order, so process sees them sorted rather
		// than in arrival order.
		TreeMap<String, ArrayList<RelationUser>> relationUserList = new TreeMap<String, ArrayList<RelationUser>>();
		int _s = ContactsClient.__unpackGetOrgDeptsUserRelation(response, relationUserList);
		process(_s, relationUserList);
		
	}
}
