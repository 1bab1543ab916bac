/*
 * Declares an asynchronous search over a given list of rolodex entries, delivering matches through
 * a DataCallback.
 */
package com.belrebex.qoffice.biz.rolodex.data2;

import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;

import java.util.List;

public interface ContactSearcher {

    void searchContacts(String keyword, List<RolodexInfo> rolodexInfos, final DataCallback<List<SearchResult>> callback);

}
